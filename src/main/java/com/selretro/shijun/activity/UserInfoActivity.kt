/*
 * Lets the user view and edit their bank account and supervisory account details. initData fills
 * the name and phone from SharedPreferences, then fetches the profile to fill the editable fields,
 * the wage labels and the employment-status checkboxes. Saving checks the four account fields in
 * order and submits them together with statusI. statusI is shared between the fetch, which sets
 * it, and the save, which sends it. A successful save closes the screen.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import android.text.TextUtils

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.UserInfoEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.manager.SharedPreferencesManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast

import kotlinx.android.synthetic.main.activity_user_info.*

//个人信息
class UserInfoActivity : BaseAppActivity() {

    //数据
    val mPersonalCenterModel: PersonalCenterModel = PersonalCenterModel()
    // Status sent on save, with 1 meaning on the job. It stays at 1 until a fetched profile with a
    // non-null status replaces it, so a save made before the fetch returns sends 1.
    var statusI = 1
    override fun initView() = R.layout.activity_user_info

    override fun initStatusBar() = statusBarColorForImageView()

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener { ActivityStackManager.getInstances().finish() }
        // The fields are checked in a fixed order and only the first empty one is reported. For
        // example, if both bank fields are empty, only the open-bank prompt appears.
        tvSave.setOnClickListener {
            val openBank: String = etOpenBank.text.toString()
            val cardNumber: String = etBankNum.text.toString()
            val jgOpenBank: String = etJGOpenBank.text.toString()
            val jgCardNumber: String = etJGBankNum.text.toString()
            if (TextUtils.isEmpty(openBank)) {
                EasyToast.DEFAULT.show("请输入银行卡开户银行")
            } else if (TextUtils.isEmpty(cardNumber)) {
                EasyToast.DEFAULT.show("请输入银行卡号")
            } else if (TextUtils.isEmpty(jgOpenBank)) {
                EasyToast.DEFAULT.show("请输入监管账户开户银行")
            } else if (TextUtils.isEmpty(jgCardNumber)) {
                EasyToast.DEFAULT.show("请输入监管账户银行卡号")
            } else {
                // The card number is passed before the open bank to match the order of
                // getUpdUser's parameters.
                getUpdUser(cardNumber, openBank, jgOpenBank, jgCardNumber, statusI)
            }
        }
    }

    override fun initData() {
        // Name and phone come from local preferences and default to empty strings; the server
        // response does not change them.
        tvName.text = SharedPreferencesManager.loadString("name", "")
        tvPhone.text = SharedPreferencesManager.loadString("phone", "")
        getUserInfo()
    }

    //修改信息
    fun getUpdUser(
        cardNumber: String,
        openBank: String,
        jgName: String,
        jgNumber: String,
        status: Int
    ) {
        showLoadingProgress("")
        // A success shows the server's message and closes the screen; an error leaves the screen
        // open with the entered values unchanged.
        mPersonalCenterModel.getUpdUser(cardNumber, openBank, jgName, jgNumber, status, object : BaseCallback<CommonEntity> {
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

    //获取用户
    fun getUserInfo() {
        showLoadingProgress("")
        mPersonalCenterModel.getUserInfo(object : BaseCallback<UserInfoEntity> {
            override fun onSuccess(result: UserInfoEntity) {
                cancelLoadingProgress()
                etOpenBank.setText(result.data?.open_bank ?: "")
                etBankNum.setText(result.data?.card_number ?: "")
                etJGOpenBank.setText(result.data?.jg_name ?: "")
                etJGBankNum.setText(result.data?.jg_number ?: "")
                // The wage amounts are set as plain text and are never read back or sent on save.
                etDayAmount.text = result.data?.wage ?: ""
                etJbAmount.text = result.data?.jiaban?: ""
                etJbYueAmount.text = result.data?.sq_mouth_wage?: ""
                // A null status keeps the current value, so the value sent on save is never null.
                statusI = result.data?.status ?: statusI
                // Status 1 checks on-job and status 2 checks resigned; any other value leaves both
                // unchecked. The checkboxes only display the status, because save sends statusI
                // and never reads them.
                if (result.data?.status == 1) {//在职
                    cbOnTheJob.isChecked = true
                    cbResign.isChecked = false
                } else if (result.data?.status == 2) {//  离职
                    cbOnTheJob.isChecked = false
                    cbResign.isChecked = true
                } else {
                    cbOnTheJob.isChecked = false
                    cbResign.isChecked = false
                }
            }

            // On failure the fields keep their earlier contents and statusI keeps its default.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

}
