package com.selretro.shijun.activity

import com.selretro.shijun.R

/**
 * 隐私政策. No API serves the text, so it is the summary in R.string.privacy_policy_text; the full
 * text is provided by the company. The screen is the agreement screen with this title and text.
 */
class PrivacyPolicyActivity : ServiceAgreementActivity() {

    override val agreementTitle = "隐私政策"
    override val agreementText = R.string.privacy_policy_text
}
