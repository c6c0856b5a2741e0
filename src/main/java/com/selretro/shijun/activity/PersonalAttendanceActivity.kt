/*
 * Shows one user's pay summary for a period and lets each amount open a detail screen. initData
 * reads pid, bid, start, end, userId and userName from the launching intent, sets the title and
 * asks WorkModel for the summary. The callback then writes the balance, bonus, penalty and three
 * count/amount pairs into the layout. bindEvent wires the clickable amounts so each one starts a
 * detail screen. It forwards the same intent extras plus a "type" code that picks the category to
 * show.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.PersonalAttendanceEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

/**
 * 个人考勤页面
 */
class PersonalAttendanceActivity : BaseAppActivity(){

    /**
     * Shared model instance, used only by getCollectGzSum to request the summary.
     */
    val mWorkModel = WorkModel()

    override fun initView(): Int {
        return R.layout.activity_personal_attendance
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            // Closing goes through ActivityStackManager rather than calling finish() on this
            // activity directly.
            ActivityStackManager.instances.finish()
        }

        findViewById<TextView>(R.id.tvBonusAmount).setOnClickListener {
            // Extras are re-read from this activity's intent at click time, so an extra missing
            // here arrives as null in the bonus list. The bonus list is sent type "1".
            startActivity(Intent(mContext, SSTBonusListActivity::class.java)
                .putExtra("pid", intent.getStringExtra("pid"))
                .putExtra("bid", intent.getStringExtra("bid"))
                .putExtra("start", intent.getStringExtra("start"))
                .putExtra("end", intent.getStringExtra("end"))
                .putExtra("type", "1")
                .putExtra("userId", intent.getStringExtra("userId"))
                .putExtra("userName", intent.getStringExtra("userName")))
            // The slide transition is set right after startActivity so that it applies to the
            // launch just made.
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }

        findViewById<TextView>(R.id.tvPenalty).setOnClickListener {
            // Penalties go to a separate list screen with type "2"; the type value only has
            // meaning together with the target activity.
            startActivity(Intent(mContext, SSTFineListActivity::class.java)
                .putExtra("pid", intent.getStringExtra("pid"))
                .putExtra("bid", intent.getStringExtra("bid"))
                .putExtra("start", intent.getStringExtra("start"))
                .putExtra("end", intent.getStringExtra("end"))
                .putExtra("type", "2")
                .putExtra("userId", intent.getStringExtra("userId"))
                .putExtra("userName", intent.getStringExtra("userName")))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }

        findViewById<TextView>(R.id.tvAttendance).setOnClickListener {
            // Attendance, fieldwork and overtime share SalaryAmountDetailsActivity and differ only
            // by type: "1", "2" and "3" respectively.
            startActivity(Intent(mContext, SalaryAmountDetailsActivity::class.java)
                .putExtra("pid", intent.getStringExtra("pid"))
                .putExtra("bid", intent.getStringExtra("bid"))
                .putExtra("start", intent.getStringExtra("start"))
                .putExtra("end", intent.getStringExtra("end"))
                .putExtra("type", "1")
                .putExtra("userId", intent.getStringExtra("userId"))
                .putExtra("userName", intent.getStringExtra("userName")))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }

        findViewById<TextView>(R.id.tvFieldwork).setOnClickListener {
            startActivity(Intent(mContext, SalaryAmountDetailsActivity::class.java)
                .putExtra("pid", intent.getStringExtra("pid"))
                .putExtra("bid", intent.getStringExtra("bid"))
                .putExtra("start", intent.getStringExtra("start"))
                .putExtra("end", intent.getStringExtra("end"))
                .putExtra("type", "2")
            .putExtra("userId", intent.getStringExtra("userId"))
            .putExtra("userName", intent.getStringExtra("userName")))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }

        findViewById<TextView>(R.id.tvOvertime).setOnClickListener {
            startActivity(Intent(mContext, SalaryAmountDetailsActivity::class.java)
                .putExtra("pid", intent.getStringExtra("pid"))
                .putExtra("bid", intent.getStringExtra("bid"))
                .putExtra("start", intent.getStringExtra("start"))
                .putExtra("end", intent.getStringExtra("end"))
                .putExtra("type", "3")
                .putExtra("userId", intent.getStringExtra("userId"))
                .putExtra("userName", intent.getStringExtra("userName")))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
    }

    override fun initData() {
        val pid = intent.getStringExtra("pid")
        val bid = intent.getStringExtra("bid")
        val start = intent.getStringExtra("start")
        val end = intent.getStringExtra("end")
        val userId = intent.getStringExtra("userId")
        val userName = intent.getStringExtra("userName")

        // If the userName extra is absent, the string template renders the title as "null考勤".
        findViewById<TextView>(R.id.tvTitle).text = "${userName}考勤"

        // The summary is fetched once per initData call, using the extras read above.
        getCollectGzSum(pid, bid, start, end, userId)
    }

    /**
     * 工资总和，考勤待遇
     */
    fun getCollectGzSum(pid: String, bid: String, start: String, end: String, userId: String) {
        // The progress dialog opens before the request, and both onSuccess and onError cancel it,
        // so it closes whether the call succeeds or fails.
        this.showLoadingProgress("")
        mWorkModel.getCollectGzSum(pid, bid, start, end, userId, object : BaseCallback<PersonalAttendanceEntity> {
            override fun onSuccess(result: PersonalAttendanceEntity) {
                this@PersonalAttendanceActivity.cancelLoadingProgress()

                // The safe calls make a missing data object produce the text "null" instead of a
                // crash, because toString on a null value returns "null". For example, if data is
                // null, all nine views show "null".
                findViewById<TextView>(R.id.tvBalance).text = result.data?.price.toString()
                findViewById<TextView>(R.id.tvBonusAmount).text = result.data?.jj_price.toString()
                findViewById<TextView>(R.id.tvPenalty).text = result.data?.fk_price.toString()

                // nq, wq and jb each carry a num and a price. num fills the ...Num label, and
                // price fills the amount view that bindEvent made clickable.
                findViewById<TextView>(R.id.tvAttendanceNum).text = result.data?.nq?.num.toString()
                findViewById<TextView>(R.id.tvAttendance).text = result.data?.nq?.price.toString()
                findViewById<TextView>(R.id.tvFieldworkNum).text = result.data?.wq?.num.toString()
                findViewById<TextView>(R.id.tvFieldwork).text = result.data?.wq?.price.toString()
                findViewById<TextView>(R.id.tvOvertimeNum).text = result.data?.jb?.num.toString()
                findViewById<TextView>(R.id.tvOvertime).text = result.data?.jb?.price.toString()
            }

            override fun onError(message: String) {
                this@PersonalAttendanceActivity.cancelLoadingProgress()
                // On failure only a toast is shown, and any values already in the views stay as
                // they were.
                EasyToast.DEFAULT.show(message)
            }
        })
    }

}
