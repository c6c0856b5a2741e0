/*
 * Shows a salary summary for the pid, bid, start and end values from the launching intent, and
 * lets the user open one of three categories. initData passes the four extras to
 * WorkModel.getCollectGzList. Its success callback writes the total price, plus a count and price
 * for each of the nq, wq and jb groups, into the layout. Each of the three category price views
 * also works as a button. It opens SalaryAmountListActivity with the same four extras and a type
 * of "1", "2" or "3".
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.SalaryAmountEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

class SalaryAmountActivity : BaseAppActivity() {

    /**
     * One model per screen instance; the request from this activity goes through it.
     */
    val mWorkModel: WorkModel = WorkModel()

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {

        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.instances.finish()
        }

        // Type "1" goes with the nq figures this same view displays. The other extras are copied
        // unchanged from this screen's intent, so the list covers the same pid, bid and date
        // range.
        findViewById<TextView>(R.id.tvAttendance).setOnClickListener {
            startActivity(
                Intent(mContext, SalaryAmountListActivity::class.java)
                    .putExtra("pid", intent.getStringExtra("pid"))
                    .putExtra("bid", intent.getStringExtra("bid"))
                    .putExtra("start", intent.getStringExtra("start"))
                    .putExtra("end", intent.getStringExtra("end"))
                    .putExtra("type", "1")
            )
            // Called right after startActivity, so the slide-in and slide-out pair applies to the
            // transition just started.
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }

        findViewById<TextView>(R.id.tvFieldwork).setOnClickListener {
            startActivity(
                Intent(mContext, SalaryAmountListActivity::class.java)
                    .putExtra("pid", intent.getStringExtra("pid"))
                    .putExtra("bid", intent.getStringExtra("bid"))
                    .putExtra("start", intent.getStringExtra("start"))
                    .putExtra("end", intent.getStringExtra("end"))
                    .putExtra("type", "2")
            )
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }

        findViewById<TextView>(R.id.tvOvertime).setOnClickListener {
            startActivity(
                Intent(mContext, SalaryAmountListActivity::class.java)
                    .putExtra("pid", intent.getStringExtra("pid"))
                    .putExtra("bid", intent.getStringExtra("bid"))
                    .putExtra("start", intent.getStringExtra("start"))
                    .putExtra("end", intent.getStringExtra("end"))
                    .putExtra("type", "3")
            )
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
    }

    /**
     * All four extras are declared as non-null Strings, so the launching screen must supply each
     * of them.
     */
    override fun initData() {

        val strPid: String = intent.getStringExtra("pid")
        val strBid: String = intent.getStringExtra("bid")
        val strStart: String = intent.getStringExtra("start")
        val strEnd: String = intent.getStringExtra("end")


        getCollectGzList(strPid, strBid, strStart, strEnd)
    }

    fun getCollectGzList(pid: String, bid: String, start: String, end: String) {
        // The progress indicator is dismissed in both onSuccess and onError, so every finished
        // request clears it.
        showLoadingProgress("")
        mWorkModel.getCollectGzList(pid, bid, start, end, object : BaseCallback<SalaryAmountEntity> {
            override fun onSuccess(result: SalaryAmountEntity) {
                cancelLoadingProgress()
                // The safe calls feed toString(). When data or a group such as nq is null, the
                // view shows the literal text "null" instead of throwing.
                findViewById<TextView>(R.id.tvBalance).text = result.data?.price.toString()
                findViewById<TextView>(R.id.tvAttendanceNum).text = result.data?.nq?.num.toString()
                findViewById<TextView>(R.id.tvAttendance).text = result.data?.nq?.price.toString()
                findViewById<TextView>(R.id.tvFieldworkNum).text = result.data?.wq?.num.toString()
                findViewById<TextView>(R.id.tvFieldwork).text = result.data?.wq?.price.toString()
                findViewById<TextView>(R.id.tvOvertimeNum).text = result.data?.jb?.num.toString()
                findViewById<TextView>(R.id.tvOvertime).text = result.data?.jb?.price.toString()
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    override fun initView(): Int {
        return R.layout.activity_salary_amount
    }

}
