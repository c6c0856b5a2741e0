/*
 * Collects a day price and an overtime price in a non-cancelable dialog. showView prefills both
 * fields and stores the listener. Start checks that neither field is empty. Only then does it pass
 * both raw strings to the listener and dismiss; otherwise it shows a toast and keeps the dialog
 * open.
 */
package com.selretro.shijun.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.selretro.shijun.R
import com.selretro.shijun.base.BasicDialog
import com.selretro.shijun.tools.EasyToast
import com.selretro.shijun.tools.ZeroEditInputFilter
import kotlinx.android.synthetic.main.dialog_entry_salary.*

class EntrySalaryDialog(context: Context) : BasicDialog(context) {
    private var listener: DialogEvent? = null
    override fun getView(): Int {
        return R.layout.dialog_entry_salary
    }

    override fun reader(context: Context?, view: View?) {
        setCancelable(false)
        // Both fields get the same ZeroEditInputFilter(2), and assigning the array replaces any
        // filters the layout already set.
        etDayPrice.filters = arrayOf(
            ZeroEditInputFilter(
                2
            )
        )
        etOvertimePrice.filters = arrayOf(
            ZeroEditInputFilter(
                2
            )
        )

        view?.findViewById<TextView>(R.id.tvCancel)?.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }

        view?.findViewById<TextView>(R.id.tvStart)?.setOnClickListener {
            val dayPrice = etDayPrice.text.toString()
            val overTimePrice = etOvertimePrice.text.toString()


            // Day price is checked first, so with both fields empty only its prompt appears;
            // values are passed on as text and never parsed here.
            if (TextUtils.isEmpty(dayPrice)) {
                EasyToast.DEFAULT.show("请输入日劳务薪酬")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(overTimePrice)) {
                EasyToast.DEFAULT.show("请输入加班单价")
                return@setOnClickListener
            }


            listener?.onStart(dayPrice,overTimePrice)
            dismiss()

        }
    }

    fun showView(wage: String,jiaban: String,listener: DialogEvent?) {
        if (!isShowing) {
            this.listener = listener
            etDayPrice.setText(wage)
            etOvertimePrice.setText(jiaban)
            show()
        }
    }

    interface DialogEvent {
        fun onCancel()

        fun onStart(dayPrice:String,overTimePrice:String)
    }

}
