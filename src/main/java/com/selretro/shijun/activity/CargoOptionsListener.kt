/*
 * Applies a chosen material to the invoice form. The picker index selects the display name from
 * the names list and also the data entry whose spec and unit fill the norm and unit fields. Both
 * lists share one order because CargoCallback builds them together.
 */
package com.selretro.shijun.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.selretro.shijun.R
import com.selretro.shijun.bean.FinanceCargoEntity

/**
 * 选择材料名称监听
 */
class CargoOptionsListener(private val callback: CargoCallback, private val list: List<String>, private val result: FinanceCargoEntity) : OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
        val tvGoodsName = callback.activity.findViewById<TextView>(R.id.tvGoodsName)
        tvGoodsName.text = list[options1]

        val etNorm = callback.activity.findViewById<EditText>(R.id.etNorm)
        val bean = result.data!![options1]
        // etNorm is filled from spec and etUnit from unit. A null entry leaves the field with null
        // text.
        etNorm.setText(bean?.spec)

        val etUnit = callback.activity.findViewById<EditText>(R.id.etUnit)
        // Reads the same entry again, as bean did.
        val cargoUnit = result.data!![options1]
        etUnit.setText(cargoUnit?.unit)
    }
}
