/*
 * Fills the warehouse-manager field from a loaded user list: loading is dismissed, a preset id
 * picks the first name shown, and a click listener is attached that opens a picker over the same
 * list. Errors dismiss loading and toast the message.
 */
package com.selretro.shijun.activity

import android.text.TextUtils
import android.widget.TextView
import com.selretro.shijun.R
import com.selretro.shijun.bean.KQUserEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.tools.EasyToast

/**
 * activity is internal so that ChangKuClickListener can reach it through this callback.
 */
class ChangKuCallback(
        internal val activity: GroupInfoAddActivity,
        private val kq: String
) : BaseCallback<KQUserEntity> {
    override fun onSuccess(result: KQUserEntity) {
        activity.cancelLoadingProgress()

        if (!TextUtils.isEmpty(kq)) {
            for (bean in result.data!!) {
                // Ids are compared as strings, so a kq of "7" matches an id of 7, and the first
                // match wins.
                if (bean.id.toString() == kq) {
                    activity.findViewById<TextView>(R.id.tvWarehouseManager)
                            .text = bean.name
                    break
                }
            }
        }
        // The listener is attached even when kq is empty or unmatched, so the field can still be
        // chosen.
        activity.findViewById<TextView>(R.id.tvWarehouseManager)
                .setOnClickListener(ChangKuClickListener(this, result))
    }

    override fun onError(message: String) {
        activity.cancelLoadingProgress()
        EasyToast.DEFAULT.show(message)
    }
}
