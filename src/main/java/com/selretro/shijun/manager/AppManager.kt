/*
 * Holds app-wide constants (server base, image prefix, maximum picture count, download folder),
 * the last known location, and a singleton that runs background work on one shared cached thread
 * pool and installs downloaded APKs. installApk resolves the named file under external storage
 * plus APP_SAVE_PATH and, only if it exists, opens the system package installer with it: through a
 * FileProvider content URI from Android 7.0 on, and a plain file URI below that.
 */
package com.selretro.shijun.manager

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.selretro.shijun.safe.EasyCore
import com.selretro.shijun.tools.LocationResult
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class AppManager {
    companion object {
        /**
         * 单例
         */
        val instances: AppManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AppManager()
        }

        /**
         * 服务器地址
         */
        const val BASE_URL = "http://server.example/api/"

        /**
         * 图片前置地址
         */
        const val  IMAGE_URL = "https://server.example"
        /**
         * 当前位置  经纬度
         */
        var currentPoint = LocationResult()

        const val MAX_SELECT_PIC_NUM = 9

        /**
         * 文件下载地址
         */
        const val APP_SAVE_PATH = "/download/"


    }

    private var cachedThreadPool: ExecutorService? = null

    fun applyCachedThreadPool(runnable: Runnable) {
        // The pool is created on first use and kept; a cached pool starts threads as tasks arrive
        // and reuses idle ones.
        if (cachedThreadPool == null) {
            cachedThreadPool = Executors.newCachedThreadPool()
        }
        cachedThreadPool?.execute(runnable)
    }

    /**
     * 设备编号
     */
    private var machineId = ""

    /**
     * 安装apk
     */
    fun installApk(apkName: String) {

        //判断apk是否存在，如果存在则安装
        if (TextUtils.isEmpty(apkName)) return
        // For example, apkName "app.apk" resolves to the external storage root followed by
        // /download/app.apk.
        val path = File(Environment.getExternalStorageDirectory().toString() + APP_SAVE_PATH, apkName)

        if (!path.exists()) return
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        if (Build.VERSION.SDK_INT >= 24) intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // Required because the installer is started from the application context, which is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority string must match a FileProvider registered under that name, otherwise
            // getUriForFile throws IllegalArgumentException.
            val contentUri = FileProvider.getUriForFile(
                EasyCore.applicationContext,
                "com.selretro.shijun.fileprovider",
                path
            )
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            // Below Android 7.0 a raw file URI can be passed to another app, so no provider is
            // used.
            intent.setDataAndType(
                Uri.parse("file://$path"),
                "application/vnd.android.package-archive"
            )
        }
        EasyCore.applicationContext.startActivity(intent)
    }
}
