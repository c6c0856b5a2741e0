/*
 * Shows the about screen: a fixed version label and two links. The links open the service
 * agreement and the privacy policy, each with the same slide-in animation used elsewhere in the
 * app.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.manager.ActivityStackManager

/**
 * 关于
 */
class AboutActivity : BaseAppActivity() {

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        // Passes this activity to the stack manager's finish by reference, unlike the no-argument
        // call used on other screens.
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener { ActivityStackManager.getInstances().finish(this@AboutActivity) }
        findViewById<TextView>(R.id.tvServiceAgreement).setOnClickListener {
            startActivity(Intent(mContext, ServiceAgreementActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity); }
        findViewById<TextView>(R.id.tvPrivacyPolicy).setOnClickListener {
            startActivity(Intent(mContext, PrivacyPolicyActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity); }
    }

    override fun initData() {
        // The label is a literal in code, so it does not follow the app's build version and must
        // be edited by hand.
        findViewById<TextView>(R.id.tvVersionName).text = "版本号1.0.5"
    }

    override fun initView(): Int {
        return R.layout.activity_about
    }

}
