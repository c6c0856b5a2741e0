/*
 * Handles the team list response: hides the loading progress, then opens a picker of each entry's
 * info_title, or shows a toast when data is null or empty. BanZuOptionsListener gets the same
 * result, so a picked index maps back to its entry's title and id.
 */
package com.selretro.shijun.activity

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.selretro.shijun.bean.FinanceBanZuEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.tools.EasyToast

/**
 * 选择班组回调
 */
class BanZuCallback(val activity: InputInvoiceActivity) : BaseCallback<FinanceBanZuEntity> {

    override fun onSuccess(result: FinanceBanZuEntity) {
        activity.cancelLoadingProgress()
        if (result.data?.isNotEmpty() == true) {
            val list = ArrayList<String>()
            result.data!!.forEach {
                list.add(it.info_title.toString())
            }
            val banzu = OptionsPickerBuilder(activity,
                BanZuOptionsListener(this, result)).build<String>()
            banzu.setPicker(list)
            banzu.show()
        }else {
            EasyToast.DEFAULT.show("工程列表为空")
        }
    }

    /**
     * Failure also hides the progress first.
     */
    override fun onError(message: String) {
        activity.cancelLoadingProgress()
        EasyToast.DEFAULT.show(message)
    }
}
