/*
 * Form for submitting an invoice code range with an optional remark. Save reads both fields and
 * stops with a prompt toast when the range field is empty; otherwise it calls getCodingAdd. That
 * method shows a loading dialog, sends both strings through PersonalCenterModel and cancels the
 * dialog in either callback. On success the server message is shown and the screen closes; on
 * error the message is shown and the form stays open for another try.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import android.text.TextUtils
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_invoice_entry.*

/**
 * 发票代码录入
 */
class InvoiceEntryActivity : BaseAppActivity() {
    val mPersonalCenterModel = PersonalCenterModel()

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initData() {

    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener { ActivityStackManager.instances.finish() }
        tvSave.setOnClickListener {
            val toString = etContent.text.toString()
            val toString1 = etRemark.text.toString()

            // Only the range is checked, so an empty remark is sent as an empty string.
            // TextUtils.isEmpty tests length only, so whitespace-only input passes.
            if (TextUtils.isEmpty(toString)){
                EasyToast.DEFAULT.show("请输入开始号段-结束号段")
                // The labeled return leaves just the click lambda, so no request is sent.
                return@setOnClickListener
            }

            getCodingAdd(toString,toString1)
        }
    }

    fun getCodingAdd(content:String,info:String) {
        showLoadingProgress("正在录入")
        mPersonalCenterModel.getCodingAdd(content,info,object : BaseCallback<CommonEntity> {
                override fun onSuccess(result: CommonEntity) {
                    // The progress dialog is dismissed first in both callbacks so it does not
                    // outlive the request.
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(result.msg)
                    ActivityStackManager.instances.finish()
                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }
            })
    }

    override fun initView(): Int {
        return R.layout.activity_invoice_entry
    }
}
