/*
 * Collects a new team leader's name, phone, password, ID card, address, bank and account number,
 * checks that none is empty, and submits them through PersonalCenterModel. The submit listener
 * reads every field, and a when chain stops at the first empty one with a prompt. Only a fully
 * filled form reaches getLaborerAddBanzu. That method shows a loading indicator until the callback
 * returns and closes the screen on success.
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
import kotlinx.android.synthetic.main.activity_teamleader_input.*

class TeamLeaderInputActivity : BaseAppActivity() {


    override fun initView(): Int = R.layout.activity_teamleader_input

    override fun initStatusBar()=statusBarColorForImageView()

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener { ActivityStackManager.instances.finish() }
        tvSubmit.setOnClickListener {
            val name = etName.text.toString()
            val tel = etPhone.text.toString()
            val pwd = etPwd.text.toString()
            val idCard = etIdCard.text.toString()
            val address = etAddress.text.toString()
            val bank = etBank.text.toString()
            val bankCard = etBankCard.text.toString()
            // Checks run in screen order, so if name and phone are both blank only the name prompt
            // appears. TextUtils.isEmpty rejects only zero-length text, so a field of spaces
            // passes.
            when {
                TextUtils.isEmpty(name) -> EasyToast.DEFAULT.show("请输入姓名")
                TextUtils.isEmpty(tel) -> EasyToast.DEFAULT.show("请输入联系方式")
                TextUtils.isEmpty(pwd) -> EasyToast.DEFAULT.show("请输入密码")
                TextUtils.isEmpty(idCard) -> EasyToast.DEFAULT.show("请输入身份证号")
                TextUtils.isEmpty(address) -> EasyToast.DEFAULT.show("请输入家庭住址")
                TextUtils.isEmpty(bank) -> EasyToast.DEFAULT.show("请输入开户银行")
                TextUtils.isEmpty(bankCard) -> EasyToast.DEFAULT.show("请输入银行账号")
                else -> getLaborerAddBanzu(name, pwd, tel, idCard, bankCard, bank, address)

            }
        }
    }

    override fun initData() {

    }

    val mPersonalCenterModel = PersonalCenterModel()

    fun getLaborerAddBanzu(
        name: String,
        password: String,
        tel: String,
        idCard: String,
        bankCard: String,
        openBank: String,
        address: String
    ) {
        showLoadingProgress("正在提交")
        mPersonalCenterModel.getLaborerAddBanzu(
            name,
            password,
            tel,
            idCard,
            bankCard,
            openBank,
            address,
            object : BaseCallback<CommonEntity> {
                override fun onSuccess(result: CommonEntity) {
                    cancelLoadingProgress()
                    // The server's msg is shown before the screen closes.
                    EasyToast.DEFAULT.show(result.msg)
                    ActivityStackManager.instances.finish()
                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    // The screen stays open with the entered values, so the user can submit again.
                    EasyToast.DEFAULT.show(message)
                }
            })
    }
}
