/*
 * Lets the user create a receipt type from a name and a remark. bindEvent wires the back and save
 * controls. Save checks the two fields in order and prompts for the first empty one. Only when
 * both are filled does it call getReceipTypeAdd, which sends them through PersonalCenterModel and
 * closes the screen once the server reports success.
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

/**
 *收款录入
 */
class ReceiptEntryActivity   :BaseAppActivity() {
    val mPersonalCenterModel: PersonalCenterModel = PersonalCenterModel()
    override fun initStatusBar() {
        statusBarColorForImageView()
    }
    override fun initView(): Int = R.layout.activity_receipt_entry
    /**
     * Nothing is loaded here; the form starts empty.
     */
    override fun initData() {

    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.getInstances()!!.finish()
        }

        findViewById<TextView>(R.id.tvSave).setOnClickListener {
            var name = findViewById<EditText>(R.id.etName).text.toString()
            var info = findViewById<EditText>(R.id.etRemark).text.toString()
            // TextUtils.isEmpty rejects only zero-length text, so a name made of spaces passes the
            // check.
            if (TextUtils.isEmpty(name)){
                EasyToast.DEFAULT.show("请输入收据类型名称")
            }else if (TextUtils.isEmpty(info)){
                EasyToast.DEFAULT.show("请输入备注")
            }else{
                getReceipTypeAdd(name,info)
            }
        }
    }

    fun getReceipTypeAdd(name:String,info:String) {
        showLoadingProgress("正在提交")
        mPersonalCenterModel.getReceipTypeAdd(name,info,object :BaseCallback<CommonEntity>{
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                // The server's msg is shown before closing; on error the screen stays open with
                // the typed input kept, so the user can submit again.
                EasyToast.DEFAULT.show(result.msg)
                ActivityStackManager.getInstances()!!.finish()
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

}
