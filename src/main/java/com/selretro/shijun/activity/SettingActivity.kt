/*
 * Offers a back button and a logout action. Tapping the logout text shows a confirmation
 * BtnDialog. Confirming clears the stored staffId and saasId, calls finishAll on the stack
 * manager, then opens LoginActivity.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.dialog.BtnDialog
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.manager.SharedPreferencesManager
import kotlinx.android.synthetic.main.activity_setting.*

class SettingActivity : BaseAppActivity() {

    // Created on first use in showOutDialog and reused for later taps.
    private var mBtnDialog : BtnDialog ?= null

    override fun initView(): Int = R.layout.activity_setting

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initData() {

    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            //返回
            ActivityStackManager.instances.finish()
        }

        tvOut.setOnClickListener {
            showOutDialog("确定退出的登录吗？")
        }

    }

    fun showOutDialog(text: String) {
        if (mBtnDialog == null) {
            mBtnDialog = BtnDialog(mContext)
        }

        mBtnDialog?.showView(text,object : BtnDialog.DialogEvent{
            // Cancelling does nothing; the dialog is the only thing affected.
            override fun onCancel() {

            }

            override fun onStart() {
                // Both ids are overwritten with empty strings rather than removed.
                SharedPreferencesManager.putString("staffId","")
                SharedPreferencesManager.putString("saasId","")

                // Runs before LoginActivity starts, so the existing screens are told to close
                // before the login screen opens.
                ActivityStackManager.instances.finishAll()

                startActivity(Intent(mContext,LoginActivity::class.java))
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }
        })
    }
}
