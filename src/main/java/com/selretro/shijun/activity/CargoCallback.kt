/*
 * Handles the material list response by hiding the loading progress and opening a picker of each
 * entry's name. CargoOptionsListener gets both the names and the result, and indexes them in the
 * same order. Errors hide the progress and show the message in a toast.
 */
package com.selretro.shijun.activity

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.selretro.shijun.bean.FinanceCargoEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.tools.EasyToast

/**
 * 选择材料名称回调
 */
class CargoCallback(val activity: InputInvoiceActivity) : BaseCallback<FinanceCargoEntity> {

    override fun onSuccess(result: FinanceCargoEntity) {
        activity.cancelLoadingProgress()
        val list = ArrayList<String>()
        result.data!!.forEach {
            list.add(it?.name!!)
        }
        val cargo = OptionsPickerBuilder(activity,
            CargoOptionsListener(this, list, result)).build<String>()
        cargo.setPicker(list)
        cargo.show()
    }

    override fun onError(message: String) {
        activity.cancelLoadingProgress()
        EasyToast.DEFAULT.show(message)
    }
}
