/*
 * Shows a salary summary built only from intent extras: a balance string plus three serializable
 * records under "kq", "wq" and "jb", each with a count and an amount. Tapping one of the amount
 * labels sends the matching record on, unchanged, as the "data" extra to
 * GrSalaryAmountDetailsActivity, using a slide transition.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.PADEntity
import com.selretro.shijun.manager.ActivityStackManager
import kotlinx.android.synthetic.main.activity_gr_salary_amount.*

class GrSalaryAmountActivity : BaseAppActivity() {

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.instances.finish()
        }
        // The record is read again from this screen's intent when the label is tapped, so the
        // details screen gets exactly what was passed here under "kq".
        tvAttendance.setOnClickListener {
            startActivity(
                Intent(mContext, GrSalaryAmountDetailsActivity::class.java)
                    .putExtra("data", intent.getSerializableExtra("kq"))
            )
            // This comes right after startActivity so the slide animation applies to the launch
            // just made.
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        tvFieldwork.setOnClickListener {
            startActivity(
                Intent(mContext, GrSalaryAmountDetailsActivity::class.java)
                    .putExtra("data", intent.getSerializableExtra("wq"))
            )
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        tvOvertime.setOnClickListener {
            startActivity(
                Intent(mContext, GrSalaryAmountDetailsActivity::class.java)
                    .putExtra("data", intent.getSerializableExtra("jb"))
            )
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
    }

    override fun initView(): Int {
        return R.layout.activity_gr_salary_amount
    }

    override fun initData() {
        // All three extras are required; a missing one fails the cast to a non-null type and ends
        // initData with an exception.
        val kq: PADEntity.DataBeanXX.DataBeanX =
            intent.getSerializableExtra("kq") as PADEntity.DataBeanXX.DataBeanX
        val wq: PADEntity.DataBeanXX.DataBeanX =
            intent.getSerializableExtra("wq") as PADEntity.DataBeanXX.DataBeanX

        val jb: PADEntity.DataBeanXX.DataBeanX =
            intent.getSerializableExtra("jb") as PADEntity.DataBeanXX.DataBeanX

        tvBalance.text = intent.getStringExtra("price")

        // A null count or amount shows as empty text rather than "null".
        tvAttendanceNum.text = kq.num ?: ""
        tvAttendance.text = kq.price ?: ""

        tvFieldworkNum.text = wq.num ?: ""
        tvFieldwork.text = wq.price ?: ""

        tvOvertimeNum.text = jb.num ?: ""
        tvOvertime.text = jb.price ?: ""

    }

}
