/*
 * A confirm dialog that can't be cancelled: Cancel calls onCancel and Submit calls onStart on the
 * listener passed to showView, and each then dismisses the dialog.
 */
package com.selretro.shijun.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.selretro.shijun.R
import com.selretro.shijun.base.BasicDialog

class AddDetailsDialog(context: Context) : BasicDialog(context) {
    /**
     * Null until showView is called; both buttons use the safe call, so a null listener only
     * dismisses.
     */
    private var listener: DialogEvent? = null
    override fun getView(): Int {
        return R.layout.dialog_add_details
    }

    override fun reader(context: Context?, view: View?) {
        // Back and outside taps do nothing, so the dialog closes only through its two buttons.
        setCancelable(false)
        view?.findViewById<TextView>(R.id.btnCancel)?.setOnClickListener { v ->
            listener?.onCancel()
            dismiss()
        }
        view?.findViewById<TextView>(R.id.btnSubmit)?.setOnClickListener { v ->
            listener?.onStart()
            dismiss()
        }
    }

    fun showView(listener: DialogEvent?) {
        // A call made while the dialog is showing is ignored, and the earlier listener is kept.
        if (!isShowing) {
            this.listener = listener
            show()
        }

    }
   interface DialogEvent{
        fun onCancel()
        fun onStart()
    }
}
