/*
 * Wraps one preferences file named by fileName, keeping key names as constants and offering string
 * save, load and clear helpers that go through SharedPreferencesUtils with the application
 * context. WorkPlanFragment reads the protocol, staff level and wage keys to decide whether to ask
 * for wage pricing.
 */
package com.selretro.shijun.manager

import android.text.TextUtils
import com.selretro.shijun.safe.EasyCore
import com.selretro.shijun.utils.SharedPreferencesUtils

/**
 * 类描述：缓存管理类
 *
 */
object SharedPreferencesManager {
    //文件名称
    const val fileName = "SPSSetting"

    //启动状态
    const val FIRSTStart = "FIRSTStart"

    const val Authority = "Authority"

    //密钥
    const val signature = "signature"

    const val cashierIdKey = "cashierId"
    const val staffId = "staffId"
    const val staffLv = "staffLv"

    //用户名
    const val name = "name"

    const val wage = "wage"

    const val phone = "phone"

    const val address = "address"

    const val saasId = "saasId"

    const val isProtocol = "isprotocol"

    const val faceRecognition = "FaceRecognition"

    const val idCard = "idcard"

    const val IDpositive = "IDpositive"

    const val IDreverse = "IDreverse"
    const val lng = "lng"
    const val lat = "lat"
    /**
     * 保存字符数据
     */
    fun putString(key: String, value: String): Boolean {
        // Returns the Boolean from putCommit, so callers can see whether the write succeeded.
        return SharedPreferencesUtils.putCommit(EasyCore.applicationContext, key, value, fileName)
    }

    /**
     * 加载String
     *
     * @param key defaultValue
     * @return String
     */
    fun loadString(key: String, defaultValue: String): String {
        // The returned value is cast to String, so a non-string value stored under the key fails
        // with ClassCastException.
        return SharedPreferencesUtils[EasyCore.applicationContext, key, defaultValue, fileName] as String
    }

    fun checkLogin(): Boolean {
        // Returns true when FIRSTStart is missing or empty; the login state is inferred from that
        // key alone.
        return TextUtils.isEmpty(loadString(FIRSTStart, ""))
    }

    fun clear() {
        SharedPreferencesUtils.clear(EasyCore.applicationContext, fileName)
    }
}
