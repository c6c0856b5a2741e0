/*
 * Shows a wage and attendance summary screen. When data loads, it asks WorkModel for attendance
 * records with all five filters empty and shows a loading dialog until the callback answers. On
 * success it fills twelve text views with amounts and counts plus a unit suffix. It then wires six
 * rows to open AttendanceStatisticsActivity with the matching category object, the same filter
 * strings and a type key. On error it closes the dialog and shows the message as a toast.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.PADEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

/**
 * 考勤统计
 */
class ADActivity : BaseAppActivity() {
    /**
     * A single model instance lives as long as the activity and serves every getAttendanceRecords
     * call.
     */
    val mWorkModel = WorkModel()

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            // Closing goes through ActivityStackManager's finish rather than this activity's own
            // finish().
            ActivityStackManager.getInstances().finish()
        }
        findViewById<TextView>(R.id.tvInquiry).setOnClickListener {
            startActivity(Intent(mContext, SalaryInquiryActivity::class.java))
            // The transition call comes right after startActivity so the slide animation applies
            // to the launch that just happened.
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
    }

    override fun initData() {
        // The first load passes empty strings for every filter, and those same empty values are
        // later forwarded as extras when a row is tapped.
        getAttendanceRecords("", "", "", "", "")
    }

    /**
     * The filter arguments go unchanged to the model and are also captured by the row listeners
     * below. A detail screen therefore receives the filters of the request whose data is on
     * screen. Of the five, id is the only one not forwarded as an extra.
     */
    fun getAttendanceRecords(start: String, end: String, pid: String, bid: String, id: String) {
        // Both callback branches cancel this dialog, so it never stays open after a response or an
        // error.
        showLoadingProgress("正在获取")
        mWorkModel.getAttendanceRecords(start, end, pid, bid, id, object : BaseCallback<PADEntity> {
            override fun onSuccess(result: PADEntity) {
                cancelLoadingProgress()
                // The template applies no null fallback: if data or zgz is null, the view reads
                // "null 元".
                findViewById<TextView>(R.id.tvTotalWages).text = "${result.data?.zgz} 元"
                findViewById<TextView>(R.id.tvPriceWage).text = "${result.data?.gz_jr} 元" //计日工资
                findViewById<TextView>(R.id.tvBonusAmount).text = "${result.data?.jj_gz} 元" //奖惩
                findViewById<TextView>(R.id.tvPenalty).text = "${result.data?.fk_gz} 元" //罚款
                findViewById<TextView>(R.id.tvPayAmount).text = "${result.data?.yf_gz} 元"
                findViewById<TextView>(R.id.tvBalance).text = "${result.data?.sy_gz} 元"
                // Count fields sit one level deeper in each category object, so a missing kq or
                // num shows "null 工日".
                findViewById<TextView>(R.id.tvAttendanceDays).text = "${result.data?.kq?.num} 工日" //出勤天数
                findViewById<TextView>(R.id.tvOutAttendance).text = "${result.data?.wq?.num} 天"
                findViewById<TextView>(R.id.tvOvertimeAttendance).text = "${result.data?.jb?.num} 小时" //加班时长
                findViewById<TextView>(R.id.tvLeaveDays).text = "${result.data?.qj?.num} 天"
                findViewById<TextView>(R.id.tvNumberOfLate).text = "${result.data?.cd?.num} 次" //迟到次数
                findViewById<TextView>(R.id.tvLeaveEarly).text = "${result.data?.zt?.num} 次" //早退次数


                // The row listeners are attached only after a successful response, so tapping a
                // row earlier does nothing here. Each success replaces the previous listeners, so
                // after two loads the rows carry the second result's data and filters.
                findViewById<LinearLayout>(R.id.llAttendanceDays).setOnClickListener {
                    // The "type" extra matches the category object sent as "data" (kq here). This
                    // lets the detail screen tell the six categories apart.
                    startActivity(
                        Intent(mContext, AttendanceStatisticsActivity::class.java)
                            .putExtra("data", result.data?.kq)
                            .putExtra("start", start)
                            .putExtra("end", end)
                            .putExtra("pid", pid)
                            .putExtra("bid", bid)
                            .putExtra("type", "kq")
                    )
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                }
                // Same pattern as the row above, but it passes the wq object with type "wq".
                findViewById<LinearLayout>(R.id.llOutAttendance).setOnClickListener {
                    startActivity(
                        Intent(mContext, AttendanceStatisticsActivity::class.java)
                            .putExtra("data", result.data?.wq)
                            .putExtra("start", start)
                            .putExtra("end", end)
                            .putExtra("pid", pid)
                            .putExtra("bid", bid)
                            .putExtra("type", "wq")
                    )
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                }
                // Carries the jb object, whose count is shown as hours, with type "jb".
                findViewById<LinearLayout>(R.id.llOvertimeAttendance).setOnClickListener {
                    startActivity(
                        Intent(mContext, AttendanceStatisticsActivity::class.java)
                            .putExtra("data", result.data?.jb)
                            .putExtra("start", start)
                            .putExtra("end", end)
                            .putExtra("pid", pid)
                            .putExtra("bid", bid)
                            .putExtra("type", "jb")
                    )
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                }
                // Carries the qj object with type "qj".
                findViewById<LinearLayout>(R.id.llLeaveDays).setOnClickListener {
                    startActivity(
                        Intent(mContext, AttendanceStatisticsActivity::class.java)
                            .putExtra("data", result.data?.qj)
                            .putExtra("start", start)
                            .putExtra("end", end)
                            .putExtra("pid", pid)
                            .putExtra("bid", bid)
                            .putExtra("type", "qj")
                    )
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                }
                // Carries the cd object, shown as a count of times, with type "cd".
                findViewById<LinearLayout>(R.id.llNumberOfLate).setOnClickListener {
                    startActivity(
                        Intent(mContext, AttendanceStatisticsActivity::class.java)
                            .putExtra("data", result.data?.cd)
                            .putExtra("start", start)
                            .putExtra("end", end)
                            .putExtra("pid", pid)
                            .putExtra("bid", bid)
                            .putExtra("type", "cd")
                    )
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                }
                // Carries the zt object with type "zt". This is the last of the six rows wired the
                // same way.
                findViewById<LinearLayout>(R.id.llLeaveEarly).setOnClickListener {
                    startActivity(
                        Intent(mContext, AttendanceStatisticsActivity::class.java)
                            .putExtra("data", result.data?.zt)
                            .putExtra("start", start)
                            .putExtra("end", end)
                            .putExtra("pid", pid)
                            .putExtra("bid", bid)
                            .putExtra("type", "zt")
                    )
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                }
            }

            // On failure the text views keep their previous contents and no row listeners are
            // added or changed.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    override fun initView(): Int {
        // Supplies the layout resource for this screen; the findViewById calls above rely on the
        // ids defined in it.
        return R.layout.activity_ad
    }
}
