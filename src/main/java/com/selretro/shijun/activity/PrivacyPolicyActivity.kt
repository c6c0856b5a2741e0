package com.selretro.shijun.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R

/**
 * 隐私政策. No API serves the text, so it is the summary in R.string.privacy_policy_text; the full text is
 * provided by the company.
 */
class PrivacyPolicyActivity : BaseAppActivity() {

    override fun initView(): Int {
        return R.layout.activity_agreement
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        // Finishes the top of ActivityStackManager, which is this screen while it is shown.
        findViewById<ImageView>(R.id.ivReturn)?.setOnClickListener(PrivacyPolicyFinishListener)
    }

    override fun initData() {
        findViewById<TextView>(R.id.tvTitle)?.text = "隐私政策"
        findViewById<TextView>(R.id.tvContent)?.setText(R.string.privacy_policy_text)
    }
}
