/*
 * Offers a choice between taking a photo and picking from the album, using the BaseDialogStyle1
 * theme. Each choice calls the matching listener method and dismisses. Cancel only dismisses and
 * tells the listener nothing, and setCancelable(false) stops the back key from closing it.
 */
package com.selretro.shijun.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.selretro.shijun.R
import com.selretro.shijun.base.BasicDialog

class PhotoDialog(context: Context) : BasicDialog(context,R.style.BaseDialogStyle1) {
    private var listener: DialogEvent? = null
    override fun getView(): Int {
        return R.layout.dialog_photo
    }

    override fun reader(context: Context?, view: View?) {
        setCancelable(false)
        view?.findViewById<TextView>(R.id.tvPhoto)?.setOnClickListener {
            listener?.onPhoto()
            dismiss()
        }

        view?.findViewById<TextView>(R.id.tvAlbum)?.setOnClickListener {
            listener?.onAlbum()
            dismiss()
        }


        view?.findViewById<TextView>(R.id.tvCancel)?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * A null listener still shows the dialog, but every button then just closes it.
     */
    fun showView(listener: DialogEvent?) {
        if (!isShowing) {
            this.listener = listener

            show()
        }
    }

    interface DialogEvent {
        fun onPhoto()

        fun onAlbum()
    }

}
