/*
 * Shows a non-cancelable two-button prompt whose body text changes per call. reader caches the
 * description view and wires Cancel and Start, and each button notifies the listener before
 * dismissing. showView stores the listener and text, so it relies on reader having run first.
 */
package com.selretro.shijun.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.selretro.shijun.R
import com.selretro.shijun.base.BasicDialog

class BtnDialog(context: Context) : BasicDialog(context) {
    private var listener: DialogEvent? = null

    private var mDescription : TextView? = null

    override fun getView(): Int {
        return R.layout.api_version_view
    }

    override fun reader(context: Context?, view: View?) {
        setCancelable(false)
        mDescription = view?.findViewById(R.id.description)


        view?.findViewById<TextView>(R.id.tvCancel)?.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }

        view?.findViewById<TextView>(R.id.tvStart)?.setOnClickListener {
            listener?.onStart()
            dismiss()
        }
    }

    /**
     * Does nothing while already showing, so a second call cannot swap the visible prompt's
     * listener or text; a null listener makes both buttons just close.
     */
    fun showView(text: String, listener: DialogEvent?) {
        if (!isShowing) {
            this.listener = listener
            mDescription?.text = text
            show()
        }
    }

    interface DialogEvent {
        fun onCancel()

        fun onStart()
    }

}
