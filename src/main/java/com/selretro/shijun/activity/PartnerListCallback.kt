/*
 * Answers a partner list request for InputInvoiceActivity by closing the loading indicator and
 * showing the partners' titles in a wheel picker. If the list is null or empty, it shows a fixed
 * toast instead. Picking a partner stores that entry's id in the activity's partnerId and copies
 * its card code, address, phone, bank and account number into the form. On error it closes the
 * loader and toasts the message.
 */
package com.selretro.shijun.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.selretro.shijun.R
import com.selretro.shijun.bean.PartnerListEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.tools.EasyToast

class PartnerListCallback(private val inputActivity: InputInvoiceActivity): BaseCallback<PartnerListEntity> {

    override fun onSuccess(result: PartnerListEntity) {
        inputActivity.cancelLoadingProgress()
        // The == true comparison treats a null list the same as an empty one, so both reach the
        // toast branch.
        if(result.data?.isNotEmpty() == true) {
            val list=ArrayList<String>()
            for(item in result.data!!){
                list.add("${item.title}")
            }
            //创建选择器
            val pvOptions = OptionsPickerBuilder(inputActivity, object : OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                    // options1 indexes result.data directly because list was built from it in the
                    // same order. A null field is written as the text "null", since the string
                    // template does not substitute an empty string.
                    inputActivity.findViewById<TextView>(R.id.tvPartner).text="${result.data?.get(options1)?.title}"
                    inputActivity.partnerId="${result.data?.get(options1)?.id}"

                    inputActivity.findViewById<EditText>(R.id.etCardCode).setText("${result.data?.get(options1)?.card_code}")
                    inputActivity.findViewById<EditText>(R.id.etAddress).setText("${result.data?.get(options1)?.address}")
                    inputActivity.findViewById<EditText>(R.id.etPhone).setText("${result.data?.get(options1)?.tel}")
                    inputActivity.findViewById<EditText>(R.id.etOpenBank).setText("${result.data?.get(options1)?.open_bank}")
                    inputActivity.findViewById<EditText>(R.id.etCardNumber).setText("${result.data?.get(options1)?.card_number}")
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
