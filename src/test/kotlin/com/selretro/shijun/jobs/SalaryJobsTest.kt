package com.selretro.shijun.jobs

import com.selretro.shijun.AppTest
import com.selretro.shijun.R
import com.selretro.shijun.waitFor
import com.selretro.shijun.activity.WagePricingActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/** Jobs #39-#51: wage pricing, salary, bonus, fines and pay statistics. */
class SalaryJobsTest : AppTest() {

    @Test
    fun workerAppliesForWagePricing() {
        backend.reply("money/add", "1", "提交成功")
        val main = main("0")
        click(main, R.id.llWagePricing)
        val pricing = follow(main, WagePricingActivity::class.java)
        type(pricing, R.id.etDayPrice, "300")
        type(pricing, R.id.etJBPrice, "40")
        type(pricing, R.id.etYuePrice, "9000")
        type(pricing, R.id.etInfo, "木工")
        click(pricing, R.id.tvSubmit)
        captureFace(pricing)
        waitFor { backend.sent("money/add").isNotEmpty() }
        val sent = backend.sent("money/add").single()
        assertEquals(listOf("5", "300", "40", "9000", "木工"), listOf("uid", "wage", "jb_price", "sq_mouth_wage", "info").map { sent[it] })
        assertEquals(true, (sent["img"] as String).isNotEmpty())
        waitFor { toast() == "提交成功" }
    }
}
