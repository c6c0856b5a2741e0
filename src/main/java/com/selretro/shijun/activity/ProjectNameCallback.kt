/*
 * Answers a project list request for InputInvoiceActivity by closing the loading indicator and
 * showing project titles in a wheel picker, or a fixed toast when the list is null or empty.
 * Picking a project stores its id in the activity's pid and resets every tax and amount field and
 * the tariff. If the project carries a tax value, it applies that rate the same way a manual rate
 * pick does and recomputes tax and net amount from any typed invoice price. The project's cargo
 * name, spec and unit are then copied into the goods fields, with null becoming an empty string.
 */
package com.selretro.shijun.activity

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.selretro.shijun.R
import com.selretro.shijun.bean.FinanceProjectEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.tools.Arith
import com.selretro.shijun.tools.EasyToast

class ProjectNameCallback(private val inputActivity: InputInvoiceActivity): BaseCallback<FinanceProjectEntity> {

    override fun onSuccess(result: FinanceProjectEntity) {
        inputActivity.cancelLoadingProgress()
        if(result.data?.isNotEmpty() == true) {
            val list=ArrayList<String>()
            for(item in result.data!!){
                list.add("${item.title}")
            }
            //创建选择器
            val pvOptions = OptionsPickerBuilder(inputActivity, object : OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                    inputActivity.findViewById<TextView>(R.id.tvProject).text="${result.data?.get(options1)?.title}"
                    inputActivity.pid="${result.data?.get(options1)?.id}"
                    // Everything derived from an earlier project's rate is cleared first. A
                    // project without a tax value therefore leaves these fields empty and tariff
                    // at 0.0 rather than showing stale figures.
                    inputActivity.findViewById<TextView>(R.id.tvTaxRate).text=""
                    inputActivity.findViewById<TextView>(R.id.tvPrice).text=""
                    inputActivity.findViewById<TextView>(R.id.tvUnitPrice).text=""
                    inputActivity.findViewById<TextView>(R.id.tvTariffZD).text=""
                    inputActivity.findViewById<TextView>(R.id.tvInvoicePrice).text=""
                    inputActivity.findViewById<TextView>(R.id.tvTariff).text=""
                    inputActivity.tariff=0.0

                    val tax=result.data?.get(options1)?.tax
                    if (tax != null) {
                        inputActivity.findViewById<TextView>(R.id.tvTariff).text="$tax%"
                        // Removing % before parsing accepts the value with or without a percent
                        // sign, e.g. "9" gives 0.09.
                        inputActivity.tariff = tax.replace("%","").toDouble()/100
                        val invoicePrice = inputActivity.findViewById<EditText>(R.id.etInvoicePrice).text.toString()
                        if (!TextUtils.isEmpty(invoicePrice)) {
                            // Tax-inclusive split: with price 109 and tariff 0.09, tax = 109 /
                            // 1.09 * 0.09 = 9.0 and net = 100.0, each rounded to two decimals.
                            inputActivity.taxRate =
                                Arith.round((invoicePrice.toDouble()/(1+inputActivity.tariff) * inputActivity.tariff),2)

                            inputActivity.findViewById<TextView>(R.id.tvTaxRate).text="${inputActivity.taxRate}"
                            inputActivity.findViewById<TextView>(R.id.tvPrice).text="${ Arith.round((invoicePrice.toDouble() - inputActivity.taxRate),2)}"
                            inputActivity.findViewById<TextView>(R.id.tvUnitPrice).text="${Arith.round((invoicePrice.toDouble() - inputActivity.taxRate),2)}"
                            inputActivity.findViewById<TextView>(R.id.tvTariffZD).text="$tax%"
                            inputActivity.findViewById<TextView>(R.id.tvInvoicePrice).text=invoicePrice
                        } else {
                            // Without a typed price, only the rate label and tariff stay set, and
                            // the computed fields are blanked again.
                            inputActivity.findViewById<TextView>(R.id.tvTaxRate).text=""
                            inputActivity.findViewById<TextView>(R.id.tvPrice).text=""
                            inputActivity.findViewById<TextView>(R.id.tvUnitPrice).text=""
                            inputActivity.findViewById<TextView>(R.id.tvTariffZD).text=""
                            inputActivity.findViewById<TextView>(R.id.tvInvoicePrice).text=""
                        }
                    }

                    // These lines run whether or not a tax value was present, and the elvis
                    // operator turns a missing field into an empty string instead of the text
                    // "null".
                    inputActivity.findViewById<TextView>(R.id.tvGoodsName).text=result.data?.get(options1)?.cargo_name?:""
                    inputActivity.findViewById<EditText>(R.id.etNorm).setText(result.data?.get(options1)?.cargo_spec?:"")
                    inputActivity.findViewById<EditText>(R.id.etUnit).setText(result.data?.get(options1)?.cargo_unit?:"")
                }
            }).build<Any?>()
            pvOptions.setPicker(list)
            pvOptions.show()
        }else{
            EasyToast.DEFAULT.show("工程列表为空")
        }
    }

    override fun onError(message: String) {
        inputActivity.cancelLoadingProgress()
        EasyToast.DEFAULT.show(message)
    }
}
