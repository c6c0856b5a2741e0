/*
 * Material information form that works in one of two modes, chosen by the "id" intent extra. An
 * empty id selects add mode: the save button is shown, and a tap checks the five fields in order,
 * then sends them through PersonalCenterModel.getMaterialInfoAdd and closes the screen on success.
 * Any other id selects view mode: the save button is hidden, and getMaterialInfoView fetches the
 * record, then fills and disables the fields. Both requests show a loading dialog first and cancel
 * it in both the success and the error callback.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.DataInfoDetailsEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_data_info_entry.*

class DataInfoEntryActivity : BaseAppActivity() {
    // This single model instance serves both the view request and the add request of this screen.
    val mPersonalCenterModel = PersonalCenterModel()
    override fun initView(): Int = R.layout.activity_data_info_entry
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.instances.finish()
        }

    }

    override fun initData() {
        val id = intent.getStringExtra("id")
        // Only the exact empty string selects add mode; any other id value goes to the view branch
        // and is used as the record to load.
        when (id) {
            "" -> {
                tvTitle.text = "材料信息录入"
                tvSave.visibility = View.VISIBLE
                // The listener is attached only in add mode, so in view mode the hidden save
                // button has no click handler.
                tvSave.setOnClickListener {
                    //获取输入的值
                    val tvType = tvType.text.toString()
                    val tvName = tvName.text.toString()
                    val etUnit = etUnit.text.toString()
                    val etGuide = etGuide.text.toString()
                    val etRemark = etRemark.text.toString()
                    //判断输入的值
                    when {
                        TextUtils.isEmpty(tvType) -> EasyToast.DEFAULT.show("请输入材料类型名称")
                        TextUtils.isEmpty(tvName) -> EasyToast.DEFAULT.show("请输入材料名称")
                        TextUtils.isEmpty(etUnit) -> EasyToast.DEFAULT.show("请输入材料单位")
                        TextUtils.isEmpty(etGuide) -> EasyToast.DEFAULT.show("请输入规格型号")
                        TextUtils.isEmpty(etRemark) -> EasyToast.DEFAULT.show("请输入备注")
                        else -> {
                            //请求数据
                            getMaterialInfoAdd(tvName, etUnit, etGuide, etRemark, tvType)
                        }
                    }
                }
            }
            else -> {
                tvTitle.text = "材料信息查看"
                tvSave.visibility = View.GONE
                getMaterialInfoView(id)
            }
        }
    }


    /**
     * 根据id获取细信息
     */
    fun getMaterialInfoView(id: String) {
        showLoadingProgress("正在获取")
        mPersonalCenterModel.getMaterialInfoView(id, object : BaseCallback<DataInfoDetailsEntity> {
            override fun onSuccess(result: DataInfoDetailsEntity) {
                cancelLoadingProgress()
                // Every field is disabled before it is filled, so a loaded record is shown
                // read-only.
                tvType.isEnabled = false
                tvName.isEnabled = false
                etUnit.isEnabled = false
                etGuide.isEnabled = false
                etRemark.isEnabled = false
                tvType.setText(result.data?.type.toString())
                tvName.setText(result.data?.name.toString())
                etUnit.setText(result.data?.unit.toString())
                etGuide.setText(result.data?.guige.toString())
                etRemark.setText(result.data?.note.toString())
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)

            }

        })
    }

    /**
     * 材料信息录入
     */
    fun getMaterialInfoAdd(
        name: String,
        unit: String,
        guige: String,
        note: String,
        type: String
    ) {
        showLoadingProgress("正在录入")
        mPersonalCenterModel.getMaterialInfoAdd(
            name,
            unit,
            guige,
            note,
            type,
            object : BaseCallback<CommonEntity> {
                override fun onSuccess(result: CommonEntity) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(result.msg)
                    // The screen closes only on success. On error the form stays open with its
                    // input intact, so saving can be tried again.
                    ActivityStackManager.instances.finish()
                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }

            })
    }
}
