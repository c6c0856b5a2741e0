/*
 * Shows wage totals fetched from the server in one request, and lets the user open an inquiry
 * screen. initView supplies the layout, bindEvent wires the back and inquiry buttons, and initData
 * starts the fetch. The callback then writes six figures from the response into their TextViews.
 * The loading dialog shown before the request is dismissed in both the success and the error
 * callback, so it does not stay up after a reply.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.WageIssueCountEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

class WageIssueCountActivity : BaseAppActivity() {
    /*********************************************************************************************
     * 获取网络数据
     ********************************************************************************************/
    val mWorkModel = WorkModel()

    /*********************************************************************************************
     * 初始化状态栏
     ********************************************************************************************/
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    /*********************************************************************************************
     * 全局事件
     ********************************************************************************************/
    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            // Closing goes through the activity stack manager rather than calling finish() on this
            // activity directly.
            ActivityStackManager.getInstances().finish()
        }

        findViewById<TextView>(R.id.tvInquiry).setOnClickListener {
            startActivity(
                Intent(mContext, WageIssueInquireActivity::class.java)
            )
            // Must follow startActivity immediately so the slide pair applies to this transition.
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
    }

    override fun initData() {
        // The first load passes empty strings for all five parameters.
        gerAttendanceGzLists("", "", "", "", "")
    }

    /**
     * Forwards its arguments unchanged to the model in the same order: start, end, pid, bid,
     * userId.
     */
    fun gerAttendanceGzLists(
        start: String,
        end: String,
        pid: String,
        bid: String,
        userId: String
    ) {
        showLoadingProgress("正在获取")
        mWorkModel.gerAttendanceGzLists(
            start,
            end,
            pid,
            bid,
            userId,
            object : BaseCallback<WageIssueCountEntity> {
                override fun onSuccess(result: WageIssueCountEntity) {
                    cancelLoadingProgress()
                    // Each value goes through a string template, so a null data or nested object
                    // shows the text "null" rather than leaving the view blank.
                    findViewById<TextView>(R.id.tvTotalWages).text = "${result.data?.zgz}"
                    findViewById<TextView>(R.id.tvPriceWage).text = "${result.data?.gz_jr}"
                    findViewById<TextView>(R.id.tvBonusAmount).text = "${result.data?.jj_gz?.price}"
                    findViewById<TextView>(R.id.tvPenalty).text = "${result.data?.fk_gz?.price}"
                    findViewById<TextView>(R.id.tvPayAmount).text = "${result.data?.yf_gz?.price}"
                    findViewById<TextView>(R.id.tvBalance).text = "${result.data?.sy_gz}"
                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    // The server message is shown as-is, and the six views keep whatever text they
                    // had before.
                    EasyToast.DEFAULT.show(message)
                }
            })
    }

    /*********************************************************************************************
     * 布局
     ********************************************************************************************/
    override fun initView(): Int {
        return R.layout.activity_wage_issue_count
    }
}
