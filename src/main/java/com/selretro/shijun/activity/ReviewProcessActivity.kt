/*
 * Serves as a menu screen for review progress. The base activity inflates the layout that initView
 * returns and tints the status bar. bindEvent then wires a back button, which closes through the
 * shared ActivityStackManager instead of calling this activity's finish(), and two text entries,
 * which open the review entry and review list screens with a right-in, left-out slide.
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
 * @Description:审核进度
 */
class ReviewProcessActivity : BaseAppActivity() {
    override fun initView(): Int {
        return R.layout.activity_review_process
    }

    override fun initStatusBar() {
        statusBarColorForImageView()//设置状态栏颜色
    }

    override fun initData() {

    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.getInstances().finish();
        }
        //审核录入
        findViewById<TextView>(R.id.tvReviewEntry).setOnClickListener {
            startActivity(Intent(getMContext(), ReviewEntryActivity::class.java))
            // overridePendingTransition has to come right after startActivity so that the slide
            // applies to the transition that call just started.
            getMContext().overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
        }
        //审核列表
        findViewById<TextView>(R.id.tvReviewList).setOnClickListener {
            startActivity(Intent(getMContext(), ReviewListActivity::class.java))
            getMContext().overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
        }
    }

}
