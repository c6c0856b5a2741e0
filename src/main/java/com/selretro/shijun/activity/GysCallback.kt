/*
 * Handles the supplier list response: hides the loading progress, then opens a picker of each
 * entry's nickname, or shows a toast when data is null or empty. GysOptionsListener keeps the full
 * result so that the picked index maps back to the supplier record.
 */
package com.selretro.shijun.activity

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.selretro.shijun.bean.FinanceGysEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.tools.EasyToast

/**
 * 选择供应商回调
 */
class GysCallback(val activity: InputInvoiceActivity) : BaseCallback<FinanceGysEntity> {

    override fun onSuccess(result: FinanceGysEntity) {
        activity.cancelLoadingProgress()
        if (result.data?.isNotEmpty() == true) {
            val list = ArrayList<String>()
            result.data!!.forEach {
                list.add(it.nickname.toString())
            }
            val gys = OptionsPickerBuilder(activity,
                GysOptionsListener(this, result)).build<String>()
            gys.setPicker(list)
            gys.show()
        }else {
            EasyToast.DEFAULT.show("工程列表为空")
        }
    }

    /**
     * Failure also hides the progress before showing the message.
     */
    override fun onError(message: String) {
        activity.cancelLoadingProgress()
        EasyToast.DEFAULT.show(message)
    }
}
