/*
 * Displays a person's name, type and time in a non-cancelable dialog whose single confirm button
 * calls onStart and closes it.
 */
package com.selretro.shijun.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.selretro.shijun.R
import com.selretro.shijun.base.BasicDialog

class UserInfoDialog(context: Context) : BasicDialog(context) {
    private var listener: DialogEvent? = null
    override fun reader(context: Context?, view: View?) {
        setCancelable(false)
        view?.findViewById<TextView>(R.id.roundBtn)?.setOnClickListener {//确认
            listener?.onStart()
            dismiss()
        }
    }

    /**
     * Fills the text fields and replaces the listener only while hidden; a call during display
     * changes nothing, so showing other data requires dismissing first.
     */
    fun showView(name:String,type:String,time:String,listener: DialogEvent?) {
        if (!isShowing) {
            this.listener = listener
            findViewById<TextView>(R.id.tvName)?.text=name
            findViewById<TextView>(R.id.tvGongZhong)?.text=type
            findViewById<TextView>(R.id.tvTime)?.text=time
            show()
        }
    }

    override fun getView(): Int {
        return R.layout.dialog_user_info
    }

    interface DialogEvent {
        fun onCancel()
        fun onStart()
    }
}
