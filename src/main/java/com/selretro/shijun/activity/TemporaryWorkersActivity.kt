/*
 * Main menu screen for the temporary-worker features. The back icon closes this screen through
 * ActivityStackManager. Each menu TextView opens its own feature activity with the same
 * slide-in/slide-out animation pair. The screen keeps no state and loads no data; every listener
 * is bound once in bindEvent.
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
 * BaseAppActivity builds the screen from the layout id that initView returns, then calls
 * bindEvent, where the click handlers are wired.
 */
class TemporaryWorkersActivity : BaseAppActivity() {

    override fun initView(): Int {
        return R.layout.activity_temporary_workers
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {

        // Unlike the job pricing screen, finish() is called here without passing this activity.
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            //返回
            ActivityStackManager.instances.finish()
        }

        findViewById<TextView>(R.id.tvTeamLeaderInput).setOnClickListener {
            //班组长录入
            startActivity(Intent(mContext, TeamLeaderInputActivity::class.java))
            // overridePendingTransition takes effect only when called right after startActivity,
            // so this call must stay directly after the launch; otherwise the default transition
            // plays. Every menu entry below repeats this pair.
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }

        findViewById<TextView>(R.id.tvTeamLeaderList).setOnClickListener {
            //班组长名单
            startActivity(Intent(mContext, TeamLeaderListActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }

        findViewById<TextView>(R.id.tvTemporaryWorkerSalaryApply).setOnClickListener {
            //临时工工资申请
            startActivity(Intent(mContext, TemporaryWorkerSalaryApplyActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }

        findViewById<TextView>(R.id.tvTemporaryWorkerSalaryReview).setOnClickListener {
            //临时工工资审批
            startActivity(Intent(mContext, TemporaryWorkerSalaryReviewActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }

        findViewById<TextView>(R.id.tvTemporaryWorkersCount).setOnClickListener {
            //临时工工时统计
            startActivity(Intent(mContext, TemporaryWorkersCountActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }

        findViewById<TextView>(R.id.tvJobPricing).setOnClickListener {
            //工种定价
            startActivity(Intent(mContext, JobPricingActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }

        // Every entry from here to the end follows the same launch-then-animate pattern, so a new
        // entry should copy the pair unchanged.
        findViewById<TextView>(R.id.tvWithWorkersApply).setOnClickListener {
            //带班领导申请
            startActivity(Intent(mContext, WithWorkersApplyActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }

        findViewById<TextView>(R.id.tvPlatformDispatched).setOnClickListener {
            //平台派工
            startActivity(Intent(mContext, PlatformDispatchedActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
    }

    /**
     * Left empty because the menu has nothing to fetch.
     */
    override fun initData() {

    }
}
