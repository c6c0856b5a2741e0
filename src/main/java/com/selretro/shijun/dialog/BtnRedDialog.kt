/*
 * Shows a non-cancelable two-button prompt from the dialog_tishi layout. reader caches the
 * description view and wires Cancel and Start, each notifying the listener before dismissing, and
 * showView then sets the text and listener.
 */
package com.selretro.shijun.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.selretro.shijun.R
import com.selretro.shijun.base.BasicDialog

class BtnRedDialog(context: Context) : BasicDialog(context) {
    private var listener: DialogEvent? = null

    private var mDescription : TextView? = null

    override fun getView(): Int {
        return R.layout.dialog_tishi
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
     * If the description view was never found, mDescription stays null and the text is skipped
     * without error; calls while showing are ignored.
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
