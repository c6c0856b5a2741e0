/*
 * Offers three fixed attendance labels in a dialog that cannot be cancelled; a tap sends the label
 * to the listener and closes the dialog. showView stores the listener only when the dialog is not
 * already showing.
 */
package com.selretro.shijun.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.selretro.shijun.R
import com.selretro.shijun.base.BasicDialog

class AttendanceTypeDialog(context: Context) : BasicDialog(context) {

    private var listener: DialogEvent? = null

    override fun getView(): Int {
        return R.layout.dialog_attendance_type
    }

    override fun reader(context: Context?, view: View?) {
        this.setCancelable(false)
        view?.findViewById<TextView>(R.id.tvNormal)?.setOnClickListener {
            listener?.onStart("正常考勤")
            dismiss()
        }
        view?.findViewById<TextView>(R.id.tvGoOut)?.setOnClickListener {
            listener?.onStart("外出考勤")
            dismiss()
        }
        view?.findViewById<TextView>(R.id.tvInspection)?.setOnClickListener {
            listener?.onStart("加班考勤")
            dismiss()
        }
    }

    fun showView(listener: DialogEvent?) {
        // A second call while the dialog is open is ignored, so the first listener stays in place.
        if (!isShowing) {
            this.listener = listener
            show()
        }
    }

    interface DialogEvent {
        fun onStart(type: String)
    }
}
