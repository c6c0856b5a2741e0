/*
 * Shows a non-cancelable prompt with caller-supplied description text and two buttons that forward
 * to a DialogEvent listener. reader looks up the description view and wires the buttons, and
 * showView then sets the text and listener and shows the dialog.
 */
package com.selretro.shijun.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import com.selretro.shijun.R
import com.selretro.shijun.base.BasicDialog

class ProtocolLoginDialog(context: Context) : BasicDialog(context) {

    interface DialogEvent {
        fun onStart()
        fun onCancel()
    }

    private var listener: DialogEvent? = null
    private var mDescription: TextView? = null

    override fun getView(): Int {
        return R.layout.dialog_protocol_login
    }

    override fun reader(context: Context?, view: View?) {
        setCancelable(false)
        mDescription = view?.findViewById(R.id.description)
        // Neither button dismisses the dialog here; each only calls the current listener, and a
        // null listener makes the click do nothing.
        view?.findViewById<TextView>(R.id.btnStart)?.setOnClickListener {
            listener?.onStart()
        }
        view?.findViewById<TextView>(R.id.btnCancel)?.setOnClickListener {
            listener?.onCancel()
        }
    }

    fun showView(text: String, listener: DialogEvent?) {
        if (!isShowing) {
            this.listener = listener
            mDescription?.text = text
            show()
        }
    }
}
