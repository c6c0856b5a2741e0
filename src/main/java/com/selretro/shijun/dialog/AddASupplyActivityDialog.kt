/*
 * Lets the user pick a material from a list fetched from the server, enter a quantity and a note,
 * and hands the result back to the launching screen. Tapping the name row fetches the list through
 * PersonalCenterModel and opens an options picker. The picker's callback fills the private fields
 * and the visible rows, and the OK button later reads those fields. OK needs a picked material and
 * a non-empty quantity before it returns an ASupplierItemEntity under "item" with result code 1.
 * Cancel finishes without setting a result.
 */
package com.selretro.shijun.dialog

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.selretro.shijun.BaseAppDialogActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.ASupplierItemEntity
import com.selretro.shijun.bean.DataInfoListEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast
import java.io.Serializable
import android.os.Bundle

/**
 * 添加供材信息
 */
class AddASupplyActivityDialog : BaseAppDialogActivity() {
    /**
     * Source of the material list; each call to getMaterialInfoIndex goes through it.
     */
    val mPersonalCenterModel = PersonalCenterModel()
    /**
     * These five fields stay empty until a material is picked, and each later pick overwrites all
     * of them.
     */
    private var sName = "" //材料名
    private var clId = "" //材料id
    private var unit = "" // 单位
    private var guige = "" // 规格
    private var num_sn = "" // 编码

    override fun initStatusBar() {

    }

    @SuppressLint("SetTextI18n")
    override fun bindEvent(savedInstanceState: Bundle?) {
        // Every tap sends a new request and builds a new picker, so the list is never cached.
        findViewById<TextView>(R.id.tvName).setOnClickListener { getMaterialInfoIndex() }
        findViewById<TextView>(R.id.btnCancel).setOnClickListener { ActivityStackManager.instances.finish(this) }
        findViewById<TextView>(R.id.btnOk).setOnClickListener {
            // The quantity is checked only for emptiness; the note may be empty.
            val etNum = findViewById<EditText>(R.id.etNum).text.toString()
            val etInfo = findViewById<EditText>(R.id.etInfo).text.toString()
            when {
                // The material check runs first, so an empty quantity is reported only after a
                // material is chosen.
                TextUtils.isEmpty(sName) -> EasyToast.DEFAULT.show("请选择材料")
                TextUtils.isEmpty(etNum) -> EasyToast.DEFAULT.show("请输入数量")
                else -> determine(sName, etNum, unit, clId, etInfo, num_sn, guige)
            }
        }
    }

    override fun initView(): Int {
        return R.layout.activity_dialog_add_asupplier
    }

    override fun initData() {

    }

    /**
     * 获取材料信息列表
     */
    @SuppressLint("SetTextI18n")
    fun getMaterialInfoIndex() {
        // Both callback paths cancel this indicator before doing anything else.
        showLoadingProgress("正在获取")
        mPersonalCenterModel.getMaterialInfoIndex(object : BaseCallback<DataInfoListEntity> {
            override fun onSuccess(result: DataInfoListEntity) {
                cancelLoadingProgress()
                // A null list becomes empty, and entries with null names are dropped so that items
                // and data share indices. For example, [A, unnamed, B] gives items [A, B], and
                // options1 = 1 selects B in both.
                val data = result.data.orEmpty().filter { it.name != null }
                val items = ArrayList<String>()
                data.forEach { it.name?.let { items.add(it) } }
                // sName holds the picked material's name, shown in the row and sent as name. The
                // OK button only checks that sName is non-empty.
                OptionsPickerBuilder(mContext, OnOptionsSelectListener { options1: Int, _: Int, _: Int, _: View ->
                    sName = items[options1]
                    // If id, unit, guige or num_sn is null, the template stores the text "null",
                    // so a pick never leaves these fields empty.
                    clId = "${data[options1].id}"
                    unit = "${data[options1].unit}"
                    guige = "${data[options1].guige}"
                    num_sn = "${data[options1].num_sn}"
                    findViewById<TextView>(R.id.tvName).text = items[options1]
                    // The code row shows the raw num_sn, while the field holds its string form.
                    findViewById<TextView>(R.id.tvCode).text = data[options1].num_sn
                    findViewById<TextView>(R.id.tvGuiGe).text = guige
                    findViewById<TextView>(R.id.tvUnit).text = unit
                })
                        .build<String>().apply {
                            setPicker(items)
                            show()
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
    fun determine(
            name: String,
            num: String,
            unit: String,
            cl_id: String,
            info: String,
            num_sn: String,
            guige: String,
    ) {
        // The intent that launched this activity is reused to carry the result.
        val intent = intent
        // The constructor takes the quantity fourth, after unit, which is not the order of this
        // method's parameters.
        intent.putExtra("item", ASupplierItemEntity(name, cl_id, unit, num, info, num_sn, guige) as Serializable)
        // Result code 1, not RESULT_OK, so the caller must test for 1.
        setResult(1, intent)
        ActivityStackManager.instances.finish(this)
    }

}
