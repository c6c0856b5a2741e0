/*
 * Asks for an approved amount against an applied amount and reports it to a listener. showView
 * fills the read-only tvPrice and the editable etPrice with the same text, so confirming without
 * edits approves the full amount. The Start handler validates the input before calling onStart and
 * dismissing.
 */
package com.selretro.shijun.dialog

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.selretro.shijun.R
import com.selretro.shijun.base.BasicDialog
import com.selretro.shijun.tools.EasyToast
import com.selretro.shijun.tools.ZeroEditInputFilter

class SalaryApprovalDialog(context: Context) : BasicDialog(context) {

    interface DialogEvent {
        fun onStart(price: String)
        fun onCancel()
    }

    private var listener: DialogEvent? = null


    override fun getView(): Int {
        return R.layout.dialog_salary_approval
    }

    override fun reader(context: Context?, view: View?) {

        setCancelable(false)
        val etPrice = findViewById<EditText>(R.id.etPrice)
        etPrice.filters = arrayOf<InputFilter>(ZeroEditInputFilter(2))

        view?.findViewById<TextView>(R.id.btnCancel)?.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }

        view?.findViewById<TextView>(R.id.btnStart)?.setOnClickListener {
            val tvPrice = findViewById<TextView>(R.id.tvPrice).getText().toString()
            val etPrice = findViewById<EditText>(R.id.etPrice).getText().toString()
            if (TextUtils.isEmpty(etPrice)) {
                EasyToast.DEFAULT.show("请输入金额")
                return@setOnClickListener
            }

            // Both texts are compared as doubles: with tvPrice "100", an input of "120" shows a
            // toast and keeps the dialog open, while "80" or "100" passes the raw input string to
            // onStart.
            if (tvPrice.toDouble() < etPrice.toDouble()) {
                EasyToast.DEFAULT.show("同意金额不可大于申请金额")
                return@setOnClickListener
            } else {
                listener?.onStart(etPrice)
                dismiss()
            }
        }
    }

    /**
     * 初始化
     */
    fun showView(text: String, listener: DialogEvent?) {
        // While the dialog is already showing, the call is ignored, so the new text and listener
        // are dropped.
        if (!isShowing) {
            this.listener = listener
            findViewById<TextView>(R.id.tvPrice).text = text
            findViewById<EditText>(R.id.etPrice).setText(text)
            show()
        }
    }
}
