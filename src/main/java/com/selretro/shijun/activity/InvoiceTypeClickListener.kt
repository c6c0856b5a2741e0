/*
 * On click, opens a picker with the two fixed invoice types. InvoiceTypeOptionsListener receives
 * the same list, so the chosen index maps back to its label.
 */
package com.selretro.shijun.activity

import android.view.View
import com.bigkoo.pickerview.builder.OptionsPickerBuilder

/**
 * 选择发票类型
 */
class InvoiceTypeClickListener(val activity: InputInvoiceActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val list = ArrayList<String>()
        list.add("增值税专用发票")
        list.add("普通发票")
        val invoiceType = OptionsPickerBuilder(activity,
            InvoiceTypeOptionsListener(this, list)).build<String>()
        invoiceType.setPicker(list)
        invoiceType.show()
    }
}
