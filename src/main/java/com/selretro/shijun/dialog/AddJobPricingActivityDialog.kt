/*
 * Lets the user pick a job type and set a price with an optional note, then returns them to the
 * caller. The job-type list is fetched as soon as data loads. Only after it arrives does the name
 * row get a click listener that opens a picker. Picking writes the name into tvName and the id
 * into gzId, which OK reads. OK checks that a name is shown and a price is entered, then returns a
 * JobPriceEntity under "data" with result code 1.
 */
package com.selretro.shijun.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.selretro.shijun.BaseAppDialogActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.JobPriceEntity
import com.selretro.shijun.bean.JobPricingEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast
import com.selretro.shijun.tools.ZeroEditInputFilter
import java.io.Serializable

/**
 * 添加工价
 */
class AddJobPricingActivityDialog : BaseAppDialogActivity() {
    val mPersonalCenterModel = PersonalCenterModel()
    /**
     * Set only by the picker callback, and always together with the tvName text.
     */
    var gzId = "" //工种id

    override fun initStatusBar() {

    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        // Assigning the array replaces any filters the EditText already had.
        findViewById<EditText>(R.id.etPrice).filters = arrayOf(ZeroEditInputFilter(2))
        findViewById<TextView>(R.id.btnCancel).setOnClickListener { ActivityStackManager.instances.finish(this) }
        findViewById<TextView>(R.id.btnOk).setOnClickListener {
            val etPrice = findViewById<EditText>(R.id.etPrice).text.toString()
            // Validation reads the shown name rather than gzId, since the picker sets both at
            // once.
            val tvName = findViewById<TextView>(R.id.tvName).text.toString()
            when {
                TextUtils.isEmpty(tvName) -> EasyToast.DEFAULT.show("请选择工种")
                TextUtils.isEmpty(etPrice) -> EasyToast.DEFAULT.show("请输入定价")
                else -> confirm(gzId, etPrice, findViewById<EditText>(R.id.etContent).text.toString(), tvName)
            }
        }
    }

    override fun initView(): Int {
        return R.layout.activity_dialog_add_job_pricing
    }

    override fun initData() {
        // The fetch starts at load time, not on the first tap.
        getLaborerMerber()
    }

    fun getLaborerMerber() {
        showLoadingProgress("正在获取")
        // Both callback paths cancel the loading indicator first.
        mPersonalCenterModel.getLaborerMerber(object :BaseCallback<JobPricingEntity>{
            override fun onSuccess(result: JobPricingEntity) {
                cancelLoadingProgress()
                val items = ArrayList<String>()
                // Nameless entries are dropped so that items and entries share indices for
                // options1.
                val entries = result.data!!.filter { it.name != null }
                entries.forEach { it.name?.let { name -> items.add(name) } }
                // Until this runs, tapping the name row does nothing, and after an error it stays
                // that way. Each tap builds a new picker from the same fetched list.
                findViewById<TextView>(R.id.tvName).setOnClickListener {
                    OptionsPickerBuilder(mContext, OnOptionsSelectListener { options1: Int, _: Int, _: Int, _: View ->
                        findViewById<TextView>(R.id.tvName).text = items[options1]
                           // The string template turns a null id into the text "null".
                           gzId = "${entries[options1].id}"
                    })
                            .build<String>().apply {
                                setPicker(items)
                                show()
                            }
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })
    }
    /**
     * 确定
     */
    fun confirm( gzid: String,price: String,bz : String,name :String) {
        val intent = intent
        // The note comes from etContent and may be empty, and the name is passed last.
        intent.putExtra("data", JobPriceEntity(gzid,price,bz,name) as Serializable)
        // The caller must test for result code 1.
        setResult(1, intent)
        ActivityStackManager.instances.finish(this)
    }

}
