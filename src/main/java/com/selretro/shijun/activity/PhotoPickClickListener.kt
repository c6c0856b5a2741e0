/*
 * Opens the image gallery, with a camera option, so the user picks exactly one photo. The
 * selection goes to PhotoResultListener, which reaches the activity through this listener to show
 * and store the image.
 */
package com.selretro.shijun.activity

import android.view.View
import com.selretro.shijun.R
import com.selretro.shijun.utils.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType

class PhotoPickClickListener(val activity: InputInvoiceActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .theme(R.style.picture_default_style)//主题样式
            .maxSelectNum(1)
            .minSelectNum(1)
            .imageSpanCount(4)
            .selectionMode(3)
            .isCamera(true)
            .isZoomAnim(true)
            .glideOverride(160, 160)
            .withAspectRatio(1, 1)
            .isGif(false)
            .previewVideo(true)
            .enablePreviewAudio(true)
            .videoQuality(0)
            .recordVideoSecond(60)
            .forResult(PhotoResultListener(this))
    }
}
