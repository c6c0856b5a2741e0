/*
 * Shows an image from a URL in a non-cancelable dialog that only the return button closes.
 * showView starts the Glide load into the zoom view, then shows the dialog.
 */
package com.selretro.shijun.dialog

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.selretro.shijun.R
import com.selretro.shijun.base.BasicDialog
import kotlinx.android.synthetic.main.dialog_imageview.*

class ImageViewDialog  (context: Context) : BasicDialog(context) {
    override fun getView(): Int {
        return R.layout.dialog_imageview
    }
    override fun reader(context: Context?, view: View?) {
        setCancelable(false)

        ivReturn.setOnClickListener {
            dismiss()
        }
    }
    fun showView(url: String) {
        if (!isShowing) {

            Glide.with(mZoomImageView).load(url).into(mZoomImageView)

            show()
        }
    }

}
