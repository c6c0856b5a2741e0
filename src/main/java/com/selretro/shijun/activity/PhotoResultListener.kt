/*
 * Receives the picked photo, decodes it from a file path into a bitmap, shows it in ivImg and
 * stores its Base64 form in the activity's photoImg. From Android Q on, the path comes from
 * androidQToPath instead of path; the two branches are otherwise the same.
 */
package com.selretro.shijun.activity

import android.graphics.BitmapFactory
import android.os.Build
import android.widget.ImageView
import com.selretro.shijun.R
import com.selretro.shijun.utils.TimeUtil
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

class PhotoResultListener(private val pickListener: PhotoPickClickListener) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: MutableList<LocalMedia>?) {
        val path: String?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = result?.get(0)?.androidQToPath
            val bitmap = BitmapFactory.decodeFile(path)
            val ivImg = pickListener.activity.findViewById<ImageView>(R.id.ivImg)
            ivImg?.setImageBitmap(bitmap)
            pickListener.activity.photoImg = TimeUtil.bitmapToBase64(bitmap)
        } else {
            path = result?.get(0)?.path
            val bitmap = BitmapFactory.decodeFile(path)
            val ivImg = pickListener.activity.findViewById<ImageView>(R.id.ivImg)
            ivImg?.setImageBitmap(bitmap)
            pickListener.activity.photoImg = TimeUtil.bitmapToBase64(bitmap)
        }
    }

    /**
     * Cancelling leaves the earlier image and photoImg as they were.
     */
    override fun onCancel() {}
}
