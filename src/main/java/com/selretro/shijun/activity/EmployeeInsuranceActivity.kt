/*
 * Shows labour workers' insurance counts: initData fetches them through WorkModel.getInsurIndex
 * behind a loading indicator, and the success callback writes five totals into text views, each
 * followed by 人. The same callback makes four of those totals tappable. Each one opens
 * NumberOfParticipantsActivity with the shown count as "num" and a code from "1" to "4" as "cb",
 * which tells that screen which group to list. A failure dismisses the indicator and shows the
 * server message as a toast. The back button finishes the top activity through
 * ActivityStackManager.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.EmployeeInsuranceEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

/**
 * @Description: 劳务工人参保情况
 */
class EmployeeInsuranceActivity : BaseAppActivity(){
    /**
     * Network model used only by getInsurIndex, created once per activity instance.
     */
    val mWorkModel=WorkModel();
    override fun initView(): Int = R.layout.activity_employee_insurance

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initData() {
        getInsurIndex()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.instances.finish()
        }
    }
    /**
     * 参保人数统计
     * */
     fun getInsurIndex(){
        showLoadingProgress("正在获取")
        mWorkModel.getInsurIndex(object : BaseCallback<EmployeeInsuranceEntity> {
            override fun onSuccess(result: EmployeeInsuranceEntity) {
                // The indicator is dismissed on both the success and the error path, so a finished
                // request does not leave it showing.
                cancelLoadingProgress()
                findViewById<TextView>(R.id.tvAllPeople).setText("${result?.data?.zong}人")
                findViewById<TextView>(R.id.tvNumberParticipants).setText("${result?.data?.cb}人")
                findViewById<TextView>(R.id.tvNoNumberParticipants).setText("${result?.data?.wcb}人")
                findViewById<TextView>(R.id.tvAbsenteeismNum).setText("${result?.data?.lz}人")
                findViewById<TextView>(R.id.tvUnreviewedPeople).setText("${result?.data?.sh}人")
                // Click handlers are attached only here, after the data arrives, so tapping a
                // count before the request succeeds does nothing. Each handler captures result, so
                // the "num" it passes matches the text shown: a cb of 12 displays "12人" and opens
                // the list with num "12" and cb "1".
                findViewById<TextView>(R.id.tvNumberParticipants).setOnClickListener {
                    startActivity(Intent(mContext,NumberOfParticipantsActivity::class.java)
                        .putExtra("num","${result?.data?.cb}")
                        .putExtra("cb","1"));
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                }
                findViewById<TextView>(R.id.tvNoNumberParticipants).setOnClickListener {
                    startActivity(Intent(mContext,NumberOfParticipantsActivity::class.java)
                        .putExtra("num","${result?.data?.wcb}")
                        .putExtra("cb","2"));
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                }
                findViewById<TextView>(R.id.tvAbsenteeismNum).setOnClickListener {
                    startActivity(Intent(mContext,NumberOfParticipantsActivity::class.java)
                        .putExtra("num","${result?.data?.lz}")
                        .putExtra("cb","3"));
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                }
                findViewById<TextView>(R.id.tvUnreviewedPeople).setOnClickListener {
                    startActivity(Intent(mContext,NumberOfParticipantsActivity::class.java)
                        .putExtra("num","${result?.data?.sh}")
                        .putExtra("cb","4"));
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                }

            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })
    }

}
