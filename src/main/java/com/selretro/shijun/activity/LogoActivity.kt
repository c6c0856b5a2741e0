/*
 * Runs at start-up: shows the service-agreement dialog or goes straight to the runtime permission
 * request, and once permissions are granted waits two seconds before routing. With no stored
 * staffId it opens LoginActivity; otherwise it refreshes role and profile data through
 * LoginModel.getIndexRole and opens TeamLeaderActivity or MainActivity by the staffLv saved at the
 * last login. The dialog's start button and the direct path both hand the same callback to
 * EasyPermissions, so all routing passes through that lambda. A denied request or a cancelled
 * dialog finishes this activity.
 */
package com.selretro.shijun.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.AuthorityEntity
import com.selretro.shijun.dialog.ServiceAgreementDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.manager.SharedPreferencesManager
import com.selretro.shijun.model.LoginModel
import com.selretro.shijun.tools.EasyPermissions
import com.selretro.shijun.tools.EasyToast

/**
 * Class: 开机
 */
class LogoActivity : BaseAppActivity() {

    /**
     * Used only by getIndexRole here; the full login request lives in LoginActivity.
     */
    val mLoginModel: LoginModel = LoginModel()

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        val version = findViewById<TextView>(R.id.tvContent)
        version.text = "示例应用 - v1.0.5"
    }

    override fun initView(): Int = R.layout.activity_logo

    /**
     * Shared by both permission requests in this class, so a change to the routing here affects
     * the dialog path and the direct path alike.
     */
    private val callback: (isGranted: Boolean) -> Unit = {
        //当是否允许后回掉
        if (!it) {
            //没有允许
            ActivityStackManager.instances.finish(this)
        } else {
            // 请求成功
            uiHandler.postDelayed({
                // An empty staffId means no earlier login was stored, so the user is sent to sign
                // in instead of refreshing roles.
                if (TextUtils.isEmpty(SharedPreferencesManager.loadString("staffId", ""))) {
                    //登录
                    startActivity(Intent(this@LogoActivity, LoginActivity::class.java))
                    overridePendingTransition(
                            R.anim.move_right_in_activity,
                            R.anim.move_left_out_activity
                    )
                } else {
                    //主页
                    getIndexRole(SharedPreferencesManager.loadString("staffId", ""))
                }
            }, 2000)
        }
    }

    /**
     * The agreement dialog and the direct request list the same permissions, so the two lists have
     * to be edited together.
     */
    override fun initData() {
        // When checkLogin returns true, the dialog comes first and permissions are only requested
        // from its onStart; otherwise they are requested at once.
        if (SharedPreferencesManager.checkLogin()) {
            ServiceAgreementDialog()
        } else {
            //申请权限
            EasyPermissions.create(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.CHANGE_WIFI_STATE,
                    Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            ).callback(callback)
                    .request(this)
        }
        // Written on both branches, before the user answers the dialog; a cancel in the dialog
        // resets it to an empty string.
        SharedPreferencesManager.putString("FIRSTStart", "true")
    }

    //获取权限
    fun getIndexRole(id: String) {
        // Dismissed in both onSuccess and onError, so the dialog never outlives the request's
        // callback.
        showLoadingProgress("正在登录")
        mLoginModel.getIndexRole(id, object : BaseCallback<AuthorityEntity> {
            override fun onSuccess(result: AuthorityEntity) {
                cancelLoadingProgress()
                // Unlike the login flow, this refresh also rewrites name, phone and idcard, but
                // leaves staffLv, staffId and saasId as stored.
                SharedPreferencesManager.putString("Authority", result.data?.role.toString())
                SharedPreferencesManager.putString("isprotocol", result.data?.is_protocol.toString())  //是否同意服务协议
                SharedPreferencesManager.putString("wage", result.data?.wage ?: "0")   //工资
                SharedPreferencesManager.putString("name", result.data?.name.toString())   //姓名
                SharedPreferencesManager.putString("phone", result.data?.phone.toString())   //手机号
                SharedPreferencesManager.putString("idcard", result.data?.id_card_code.toString())  //身份证号
                // staffLv is not returned by this request; the value saved by the last login
                // decides the branch, so "999" opens TeamLeaderActivity and anything else opens
                // MainActivity.
                if (SharedPreferencesManager.loadString("staffLv", "") == "999") {
                    startActivity(Intent(this@LogoActivity, TeamLeaderActivity::class.java))
                    overridePendingTransition(
                            R.anim.move_right_in_activity,
                            R.anim.move_left_out_activity
                    )
                } else {
                    startActivity(Intent(this@LogoActivity, MainActivity::class.java))
                    overridePendingTransition(
                            R.anim.move_right_in_activity,
                            R.anim.move_left_out_activity
                    )
                }
            }

            // A failed refresh shows the message and falls back to the login screen without
            // clearing the stored staffId.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
                startActivity(Intent(this@LogoActivity, LoginActivity::class.java))
                overridePendingTransition(
                        R.anim.move_right_in_activity,
                        R.anim.move_left_out_activity
                )
            }
        })
    }

    /**
     * Created lazily on the first call to ServiceAgreementDialog and reused after that.
     */
    private var mServiceAgreementDialog: ServiceAgreementDialog? = null

    /**
     * ServiceAgreementDialog:服务协议隐私条款页面
     */
    fun ServiceAgreementDialog() {
        // Keeps one dialog instance for the activity's lifetime, so repeated calls show the same
        // dialog again.
        if (mServiceAgreementDialog == null) {
            mServiceAgreementDialog = ServiceAgreementDialog(mContext)
        }
        mServiceAgreementDialog?.showView(object : ServiceAgreementDialog.DialogEvent {
            override fun onCancel() {
                // Clears the flag written by initData, then closes the app entry screen without
                // requesting permissions.
                SharedPreferencesManager.putString("FIRSTStart","")
                ActivityStackManager.instances.finish(this@LogoActivity)
            }

            // Starting from the dialog runs the same permission request and callback as the direct
            // path in initData.
            override fun onStart() {
                //申请权限
                EasyPermissions.create(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.CHANGE_WIFI_STATE,
                    Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ).callback(callback)
                    .request(this@LogoActivity)
            }

            override fun onServiceAgreement() {
                startActivity(
                    Intent(
                        mContext,
                        ServiceAgreementActivity::class.java
                    )
                )
                // Called on mContext rather than on this activity; the slide animation still
                // follows the startActivity call just made.
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }

            override fun onPrivacyPolicy() {
                startActivity(
                    Intent(
                        mContext,
                        PrivacyPolicyActivity::class.java
                    )
                )
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }
        })
    }

}
