/*
 * Answers a tax-rate request for InputInvoiceActivity by closing the loading indicator and
 * offering the returned rates as percent labels in a wheel picker. Picking a rate stores it as a
 * fraction in the activity's tariff. If an invoice price has been typed, the pick also splits that
 * price into tax and net amount and fills the summary fields; otherwise it blanks them. On error
 * it only closes the loader and shows the message as a toast.
 */
package com.selretro.shijun.activity

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.selretro.shijun.R
import com.selretro.shijun.bean.FinanceTaxEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.tools.Arith
import com.selretro.shijun.tools.EasyToast

class FinanceTaxCallback(private val inputActivity: InputInvoiceActivity): BaseCallback<FinanceTaxEntity> {

    override fun onSuccess(result: FinanceTaxEntity) {
        inputActivity.cancelLoadingProgress()
        val list=ArrayList<String>()
        for(item in result.data!!){
            // Each label gets a trailing % sign, which the select listener strips again before
            // parsing.
            list.add("$item%")
        }
        //创建选择器
        val pvOptions = OptionsPickerBuilder(inputActivity, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                inputActivity.findViewById<TextView>(R.id.tvTariff).text="${list[options1]}"
                // Turns the picked label back into a fraction, e.g. "13%" becomes 0.13, which the
                // tax split below and other callbacks read from the activity.
                inputActivity.tariff = list[options1].replace("%","").toDouble()/100

                val invoicePrice = inputActivity.findViewById<EditText>(R.id.etInvoicePrice).text.toString()
                if (!TextUtils.isEmpty(invoicePrice)) {
                    // The typed price is treated as tax-inclusive, so tax = price / (1 + rate) *
                    // rate; for 113 at 0.13 that is 13.0, and the net amount is 100.0, each
                    // rounded to two decimals.
                    inputActivity.taxRate =
                        Arith.round((invoicePrice.toDouble()/(1+inputActivity.tariff) * inputActivity.tariff),2)

                    inputActivity.findViewById<TextView>(R.id.tvTaxRate).text="${inputActivity.taxRate}"
                    inputActivity.findViewById<TextView>(R.id.tvPrice).text="${Arith.round((invoicePrice.toDouble() - inputActivity.taxRate),2)}"
                    inputActivity.findViewById<TextView>(R.id.tvUnitPrice).text="${Arith.round((invoicePrice.toDouble() - inputActivity.taxRate),2)}"
                    inputActivity.findViewById<TextView>(R.id.tvTariffZD).text="${list[options1]}"
                    inputActivity.findViewById<TextView>(R.id.tvInvoicePrice).text=invoicePrice
                } else {
                    // With no price typed, the derived fields are cleared so they don't keep
                    // figures computed under an earlier rate.
                    inputActivity.findViewById<TextView>(R.id.tvTaxRate).text=""
                    inputActivity.findViewById<TextView>(R.id.tvPrice).text=""
                    inputActivity.findViewById<TextView>(R.id.tvUnitPrice).text=""
                    inputActivity.findViewById<TextView>(R.id.tvTariffZD).text=""
                    inputActivity.findViewById<TextView>(R.id.tvInvoicePrice).text=""
                }

            }
        }).build<Any?>()
        pvOptions.setPicker(list)
        pvOptions.show()
    }
    override fun onError(message: String) {
        inputActivity.cancelLoadingProgress()
        EasyToast.DEFAULT.show(message)
    }

}
