/*
 * Shows a land-tax breakdown in two columns: initData fills seven tax amounts and a total from the
 * LandTaxBean passed as the "landTax" argument, then getTheLandTax asks PersonalCenterModel for a
 * TheLandTaxEntity and writes its seven values into the tvTaxRate fields. The loading indicator
 * shown before the request is dismissed in both callbacks. The tvTaxRate fields are written only
 * if the fragment still has a view when the success callback runs.
 */
package com.selretro.shijun.fragment

import android.widget.TextView

import com.selretro.shijun.BaseAppFragment
import com.selretro.shijun.R
import com.selretro.shijun.bean.InvoiceInfoEntity
import com.selretro.shijun.bean.TheLandTaxEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast

class LandTaxFragment : BaseAppFragment() {

    /**
     * One model per fragment instance, used in this file only by getTheLandTax.
     */
    val mPersonalCenterModel = PersonalCenterModel()

    override fun bindEvent() {

    }

    override fun initView(): Int {
        return R.layout.fragment_land_tax
    }

    override fun initData() {
        // A missing "landTax" argument shows every tax as "null".
        val landTax = (arguments?.getSerializable("landTax") as InvoiceInfoEntity.DataBean.LandTaxBean?) ?: InvoiceInfoEntity.DataBean.LandTaxBean()
        requireView().findViewById<TextView>(R.id.tvTax1).text = "${landTax.tax1}"
        requireView().findViewById<TextView>(R.id.tvTax2).text = "${landTax.tax2}"
        requireView().findViewById<TextView>(R.id.tvTax3).text = "${landTax.tax3}"
        requireView().findViewById<TextView>(R.id.tvTax4).text = "${landTax.tax4}"
        requireView().findViewById<TextView>(R.id.tvTax5).text = "${landTax.tax5}"
        requireView().findViewById<TextView>(R.id.tvTax6).text = "${landTax.tax6}"
        requireView().findViewById<TextView>(R.id.tvTax7).text = "${landTax.tax7}"
        // The total comes straight from the argument and is not summed from tax1 to tax7 here.
        requireView().findViewById<TextView>(R.id.tvTotal).text = "${landTax.total}"
        // Called last, so the argument values are on screen before the request returns.
        getTheLandTax()
    }

    fun getTheLandTax() {
        showLoadingProgress("")
        mPersonalCenterModel.getTheLandTax(object : BaseCallback<TheLandTaxEntity> {
            override fun onSuccess(result: TheLandTaxEntity) {
                cancelLoadingProgress()
                // Guards against the view being destroyed while the request was in flight, where
                // requireView would throw IllegalStateException; the progress is cancelled first
                // so it never stays up.
                if (view == null) return
                // If result.data is null, each safe call yields null and every tvTaxRate field
                // shows "null".
                requireView().findViewById<TextView>(R.id.tvTaxRate1).text = "${result.data?.tax1}"
                requireView().findViewById<TextView>(R.id.tvTaxRate2).text = "${result.data?.tax2}"
                requireView().findViewById<TextView>(R.id.tvTaxRate3).text = "${result.data?.tax3}"
                requireView().findViewById<TextView>(R.id.tvTaxRate4).text = "${result.data?.tax4}"
                requireView().findViewById<TextView>(R.id.tvTaxRate5).text = "${result.data?.tax5}"
                requireView().findViewById<TextView>(R.id.tvTaxRate6).text = "${result.data?.tax6}"
                requireView().findViewById<TextView>(R.id.tvTaxRate7).text = "${result.data?.tax7}"
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                // No view access here, so no view check is needed before showing the message.
                EasyToast.DEFAULT.show(message)
            }

        })
    }

}
