/*
 * Presents text in a non-cancelable dialog with a single Start button.
 */
package com.selretro.shijun.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.selretro.shijun.R
import com.selretro.shijun.base.BasicDialog

class ProtocolDialog(context: Context) : BasicDialog(context) {
    private var listener: DialogEvent? = null

    private var mDescription : TextView? = null

    override fun getView(): Int {
        return R.layout.dialog_protocol
    }

    override fun reader(context: Context?, view: View?) {
        setCancelable(false)
        mDescription = view?.findViewById(R.id.description)


        // Start does not dismiss, so the dialog stays up until something else closes it; with a
        // null listener the button does nothing.
        view?.findViewById<TextView>(R.id.tvStart)?.setOnClickListener {
            listener?.onStart()
        }
    }

    /**
     * Ignored while already showing; the text is only set if reader found the description view.
     */
    fun showView(text: String, listener: DialogEvent?) {
        if (!isShowing) {
            this.listener = listener
            mDescription?.text = text
            show()
        }
    }

    interface DialogEvent {
        fun onStart()
    }

}
