package com.selretro.shijun.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R

/**
 * 服务协议. No API serves the text, so it is the summary in R.string.service_agreement_text; the full text is
 * provided by the company.
 */
open class ServiceAgreementActivity : BaseAppActivity() {

    open val agreementTitle = "服务协议"
    open val agreementText = R.string.service_agreement_text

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
        findViewById<TextView>(R.id.tvTitle)?.text = agreementTitle
        findViewById<TextView>(R.id.tvContent)?.setText(agreementText)
    }
}
