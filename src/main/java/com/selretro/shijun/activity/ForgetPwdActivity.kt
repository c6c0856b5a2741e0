/*
 * Resets a forgotten password in two steps: first request a verification code by company number
 * and phone, then submit that code with a new password. Each button validates only its own inputs
 * and stops at the first problem with a toast, so no request is sent with an empty field. Each
 * request shows a loading dialog, and both callbacks dismiss it before doing anything else. The
 * code countdown and the closing of the screen happen only in the success callbacks.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.PhoneCodeEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.LoginModel
import com.selretro.shijun.tools.EasyToast
import com.selretro.shijun.view.TimeCount

import kotlinx.android.synthetic.main.activity_forget_pwd.*

class ForgetPwdActivity : BaseAppActivity(){
    val mLoginModel = LoginModel()
    override fun initView(): Int {
        return R.layout.activity_forget_pwd
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        ivReturn.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                ActivityStackManager.getInstances().finish(this@ForgetPwdActivity)
            }
        })

        // 获取验证码
        tvCode.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val phone = etPhone.text.toString()
                val saas = etSaaS.text.toString()
                // The company number is checked before the phone, so when both are empty only the
                // company prompt is shown.
                if (TextUtils.isEmpty(saas)){
                    EasyToast.DEFAULT.show("请输入公司编号")
                    return
                }
                if (TextUtils.isEmpty(phone)){
                    EasyToast.DEFAULT.show("请输入手机号")
                    return
                }
                getCodeByPhone(saas,phone)
            }
        })
        // 提交
        tvSubmit.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val saas = etSaaS.text.toString()
                val phone = etPhone.text.toString()
                val code = etCode.text.toString()
                val pwd = etPwd.text.toString()
                val rePwd = etRePwd.text.toString()

                // Checks run in form order (company, phone, code, password, repeated password),
                // and the first empty field ends the click.
                if (TextUtils.isEmpty(saas)){
                    EasyToast.DEFAULT.show("请输入公司编号")
                    return
                }
                if (TextUtils.isEmpty(phone)){
                    EasyToast.DEFAULT.show("请输入手机号")
                    return
                }
                if (TextUtils.isEmpty(code)){
                    EasyToast.DEFAULT.show("请输入验证码")
                    return
                }
                if (TextUtils.isEmpty(pwd)){
                    EasyToast.DEFAULT.show("请输入密码")
                    return
                }
                if (TextUtils.isEmpty(rePwd)){
                    EasyToast.DEFAULT.show("请再次输入密码")
                    return
                }
                // Compared only after both fields are non-empty; for example, "abc1" against
                // "abc2" stops here with the mismatch toast.
                if (pwd != rePwd){
                    EasyToast.DEFAULT.show("两次密码不一致")
                    return
                }

                getForgetPassWord(saas,phone,pwd,code)
            }
        })
    }

    override fun initData() {
    }

    fun getCodeByPhone(saasId: String, phone: String){
        showLoadingProgress("正在获取")
        // The model takes the phone first and the company number second, which is the reverse of
        // this method's parameter order.
        mLoginModel.getCodeByPhone(phone,saasId,object :BaseCallback<PhoneCodeEntity>{
            override fun onSuccess(result: PhoneCodeEntity) {
                cancelLoadingProgress()
                // 开始倒计时
                val timeCount = TimeCount(60000, 1000,tvCode)
                timeCount.start() //开始计时
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    fun getForgetPassWord(saasId : String ,phone : String , password : String , code : String ){
        showLoadingProgress("")
        mLoginModel.getForgetPassWord(saasId,phone,password,code,object :BaseCallback<CommonEntity>{
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                // The server's own message is shown as the success toast before the screen is
                // closed.
                EasyToast.DEFAULT.show(result.msg)
                ActivityStackManager.getInstances().finish()
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }
}
