/*
 * Serves as the team leader's home screen: four tap targets each open another activity with the
 * same slide transition, and the header shows the name and phone saved in SharedPreferences. Each
 * listener starts its target from mContext, then overrides the pending transition so the new
 * screen slides in from the right while this one leaves to the left. The back key goes through a
 * DoubleExitUtil helper instead of closing the screen directly.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.manager.SharedPreferencesManager
import com.selretro.shijun.utils.DoubleExitUtil
import kotlinx.android.synthetic.main.activity_team_leader.*

class TeamLeaderActivity : BaseAppActivity() {

    override fun initView(): Int =R.layout.activity_team_leader

    override fun initStatusBar() = statusBarColorForImageView()

    private val mDoubleExitUtil by lazy { DoubleExitUtil(this) }

    override fun bindEvent(savedInstanceState: Bundle?) {
        tvSalaryApply.setOnClickListener {
            startActivity(Intent(mContext, TemporaryWorkerSalaryApplyActivity::class.java))
            // Called right after startActivity so the custom animation applies to this launch.
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        //临时工价格
        tvJobPricing.setOnClickListener {
            startActivity(Intent(mContext, TemporaryWorkersJobPricingActivity::class.java))
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
        tvLSGPQ.setOnClickListener {
            //劳工派遣
            startActivity(Intent(mContext, WorkerDispatchedActivity::class.java))
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }

        //系统设置
        tvSetting.setOnClickListener {
            startActivity(Intent(mContext, SettingActivity::class.java))
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }

    }

    override fun initData() {
        // An empty string is the fallback when nothing is saved under the key, so the view is
        // blank rather than null.
        tvName.text = SharedPreferencesManager.loadString("name", "")
        tvPhone.text = SharedPreferencesManager.loadString("phone", "")

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first event of a press is handled here; auto-repeat events from a held back key
        // fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            if (mDoubleExitUtil.onKeyDown(keyCode)) {
                ActivityStackManager.instances.finish(this)
            }
            // The press is consumed even when the helper returns false, so the platform's default
            // back action never runs for a first press.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
