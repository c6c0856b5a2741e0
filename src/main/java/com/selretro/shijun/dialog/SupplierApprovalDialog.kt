/*
 * Asks for an approved amount, prefilled with the requested amount, and reports it through
 * DialogEvent. showView writes the requested amount into both tvPrice and etPrice before showing;
 * the agree button checks etPrice against tvPrice and only then calls onStart and closes, while
 * cancel calls onCancel and closes.
 */
package com.selretro.shijun.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.selretro.shijun.R
import com.selretro.shijun.base.BasicDialog
import com.selretro.shijun.tools.EasyToast
import com.selretro.shijun.tools.ZeroEditInputFilter

class SupplierApprovalDialog(context: Context) : BasicDialog(context) {
    private var listener: DialogEvent? = null
    override fun reader(context: Context?, view: View?) {
        setCancelable(false)
        val etPrice=findViewById<EditText>(R.id.etPrice)
        etPrice.filters= arrayOf(ZeroEditInputFilter(2))
        view?.findViewById<TextView>(R.id.roundBtn2)?.setOnClickListener {//取消
            listener?.onCancel()
            dismiss()
        }
        view?.findViewById<TextView>(R.id.roundBtn)?.setOnClickListener {//同意
            val tvPrice=findViewById<TextView>(R.id.tvPrice).text.toString()
            val price=findViewById<EditText>(R.id.etPrice).text.toString()
            // Empty input shows a toast and keeps the dialog open; otherwise both texts are parsed
            // as doubles, e.g. requested 100 with 120 entered is rejected, while 80 passes and
            // onStart receives the raw string "80".
            if (TextUtils.isEmpty(price)){
                EasyToast.DEFAULT.show("请输入金额")
            }else if (tvPrice.toDouble()<price.toDouble()){
                EasyToast.DEFAULT.show("同意金额不可大于申请金额")
            }else{
                listener?.onStart(price)
                dismiss()
            }
        }
    }

    fun showView(text: String,listener: DialogEvent?) {
        if (!isShowing) {
            this.listener = listener
            findViewById<TextView>(R.id.tvPrice).text=text
            findViewById<EditText>(R.id.etPrice).setText(text)
            show()
        }
    }

    override fun getView(): Int {
        return R.layout.dialog_supplier_approval
    }

    interface DialogEvent {
        fun onCancel()
        fun onStart(price:String)
    }
}
