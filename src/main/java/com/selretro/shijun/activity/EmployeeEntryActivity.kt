/*
 * Collects a job type name and a remark, checks that both are filled in, submits them through
 * PersonalCenterModel and closes on success.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast

class EmployeeEntryActivity : BaseAppActivity() {

    val mPersonalCenterModel = PersonalCenterModel()

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }

        // The name is checked before the remark, so with both empty only the name prompt appears.
        // The request is sent only when both fields are non-empty, and whitespace-only text counts
        // as filled.
        findViewById<TextView>(R.id.tvSave).setOnClickListener {
            val etName = findViewById<EditText>(R.id.etName).text.toString()
            val etRemark = findViewById<EditText>(R.id.etRemark).text.toString()

            if (TextUtils.isEmpty(etName)) {
                EasyToast.DEFAULT.show("请输入工种名称")
            } else if (TextUtils.isEmpty(etRemark)) {
                EasyToast.DEFAULT.show("请输入备注")
            } else {
                getUsersAdd(etName, etRemark)
            }
        }
    }

    override fun initData() {

    }

    /**
     * 新增用户
     * name 工种名称
     * info 备注
     */
    fun getUsersAdd(name: String, info: String) {
        showLoadingProgress("正在提交")
        // On success the server's message is toasted and the screen closes. On error the screen
        // stays open with the typed text intact, so the user can retry.
        mPersonalCenterModel.getUsersAdd(name, info, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(result.msg)
                ActivityStackManager.getInstances().finish()
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    override fun initView(): Int {
        return R.layout.activity_employee_entry
    }
}
