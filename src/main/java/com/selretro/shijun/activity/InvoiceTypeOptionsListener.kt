/*
 * Writes the chosen invoice type label into tvInvoiceType, indexing the list passed from
 * InvoiceTypeClickListener. Nothing is stored on the activity; the label text alone holds the
 * choice.
 */
package com.selretro.shijun.activity

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.selretro.shijun.R

/**
 * 发票类型选择监听
 */
class InvoiceTypeOptionsListener(private val clickListener: InvoiceTypeClickListener, private val list: List<String>) : OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
        val tvInvoiceType = clickListener.activity.findViewById<TextView>(R.id.tvInvoiceType)
        tvInvoiceType.text = list[options1]
    }
}
