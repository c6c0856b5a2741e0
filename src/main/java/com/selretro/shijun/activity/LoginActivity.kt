/*
 * Collects a company number, user name and password, then signs in through LoginModel in two
 * chained requests: login stores the returned profile in SharedPreferencesManager, and its success
 * handler calls getIndexRole with the staffId it just stored to fetch role data. One loading
 * dialog spans both requests and is dismissed by whichever callback ends the chain. The stored
 * staffLv then decides whether TeamLeaderActivity or MainActivity opens next.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.AuthorityEntity
import com.selretro.shijun.bean.LoginEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.manager.SharedPreferencesManager
import com.selretro.shijun.model.LoginModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_login.*

/**
 * Class: 登录
 */
class LoginActivity : BaseAppActivity() {

    // One model instance serves both the login request and the role request that follows it.
    val mLoginModel: LoginModel = LoginModel()

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        // Asks the activity stack to finish the start-up screen, which opened this one, so it no
        // longer sits behind the login screen.
        ActivityStackManager.instances.finish(LogoActivity::class.java)

        tvLogin.setOnClickListener {
            val userName = edName.text.toString()
            val password = edPwd.text.toString()
            val saasId = edCompanyNumber.text.toString()
            // Fields are checked in the order company number, user name, password, and only the
            // first empty one is reported; login runs only when all three are non-empty.
            when {
                TextUtils.isEmpty(saasId) -> {
                    EasyToast.DEFAULT.show("请输入公司编号")
                }
                TextUtils.isEmpty(userName) -> {
                    EasyToast.DEFAULT.show("请输入用户名")
                }
                TextUtils.isEmpty(password) -> {
                    EasyToast.DEFAULT.show("请输入密码")
                }
                else -> login(userName, password, saasId)
            }
        }
        tvRegistered.setOnClickListener {
            //注册
            startActivity(Intent(this@LoginActivity, RegisteredActivity::class.java))
            // Called right after startActivity, so the slide animation applies to the screen just
            // opened.
            overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
            )
        }
        tvForgetPwd.setOnClickListener {
            //忘记密码
            startActivity(Intent(this@LoginActivity, ForgetPwdActivity::class.java))
            overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
            )
        }

    }

    override fun initView(): Int = R.layout.activity_login

    override fun initData() {

    }

    /**
     * 登录验证
     * @param phone 用户名
     * @param password 密码
     */
    fun login(phone: String, password: String, saasId: String) {
        // Stays visible until getIndexRole finishes, or until this request fails; the success path
        // here does not dismiss it.
        showLoadingProgress("正在登录")
        mLoginModel.login(phone, password, saasId, object : BaseCallback<LoginEntity> {
            override fun onSuccess(result: LoginEntity) {
                //保存用户信息
                SharedPreferencesManager.putString("staffLv", result.data?.user_position_id.toString())
                SharedPreferencesManager.putString("staffId", result.data?.id.toString())
                SharedPreferencesManager.putString("saasId", result.data?.saas_id.toString())
                SharedPreferencesManager.putString("name", result.data?.name.toString())
                SharedPreferencesManager.putString("phone", result.data?.phone.toString())
                SharedPreferencesManager.putString("idcard", result.data?.id_card_code.toString())
                SharedPreferencesManager.putString("isprotocol", result.data?.is_protocol.toString())  //是否同意服务协议
                // Uses the elvis operator, so a null data or wage is stored as "0" rather than as
                // the text "null".
                SharedPreferencesManager.putString("wage", result.data?.wage ?: "0")   //工资
                // Reads staffId back from storage rather than from result, so the id just saved is
                // the one used for the role request.
                getIndexRole(SharedPreferencesManager.loadString("staffId", ""))//获取权限
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    //获取权限
    fun getIndexRole(id: String) {
        mLoginModel.getIndexRole(id, object : BaseCallback<AuthorityEntity> {
            override fun onSuccess(result: AuthorityEntity) {
                cancelLoadingProgress()
                // Overwrites the isprotocol and wage values saved by login with the ones from the
                // role response.
                SharedPreferencesManager.putString("Authority", result.data?.role.toString())
                SharedPreferencesManager.putString("isprotocol", result.data?.is_protocol.toString())
                SharedPreferencesManager.putString("wage", result.data?.wage ?: "0")
                // staffLv was saved from the login response; only the exact string "999" routes to
                // TeamLeaderActivity, and any other value, including "null", goes to MainActivity.
                if (SharedPreferencesManager.loadString("staffLv", "") == "999") {
                    startActivity(Intent(this@LoginActivity, TeamLeaderActivity::class.java))
                    overridePendingTransition(
                            R.anim.move_right_in_activity,
                            R.anim.move_left_out_activity
                    )
                } else {
                    startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                    overridePendingTransition(
                            R.anim.move_right_in_activity,
                            R.anim.move_left_out_activity
                    )
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    // Resets these three keys to empty strings each time the screen leaves the foreground,
    // including when the registration or forget-password screen opens.
    override fun onPause() {
        super.onPause()
        SharedPreferencesManager.putString("signature", "")
        SharedPreferencesManager.putString("IDpositive", "")
        SharedPreferencesManager.putString("IDreverse", "")
    }
}
