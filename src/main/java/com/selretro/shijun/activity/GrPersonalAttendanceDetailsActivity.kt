/*
 * Shows the clock times of one attendance record. initData reads the "time" and "sid" extras sent
 * by GrSalaryAmountDetailsActivity, puts the time in the title and passes the sid to
 * getKqListInfo, which asks WorkModel for the record. The callback hides the loading dialog on
 * both outcomes, fills six time labels on success and toasts the message on error.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.GlPadEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_gl_pad.*

/**
 * 个人中心 考勤明细
 */
class GrPersonalAttendanceDetailsActivity : BaseAppActivity() {

    val mWorkModel = WorkModel()

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.instances.finish()
        }
    }

    override fun initView(): Int {
        return R.layout.activity_gl_pad
    }

    override fun initData() {
        val tvTime = intent.getStringExtra("time")
        tvNameTime.text = "${tvTime}考勤"
        val sid = intent.getStringExtra("sid")

        // The !! throws NullPointerException if the activity starts without a "sid" extra, so no
        // request is made.
        getKqListInfo(sid!!)
    }

    fun getKqListInfo(sid: String) {
        this.showLoadingProgress("")
        mWorkModel.getKqListInfo(sid, object : BaseCallback<GlPadEntity> {
            override fun onSuccess(result: GlPadEntity) {
                cancelLoadingProgress()
                // A missing field, or a null data object, shows the placeholder "暂无" so no label
                // is left blank.
                tvMST.text = result.data?.morning_start_time ?: "暂无"
                tvMET.text = result.data?.morning_end_time ?: "暂无"
                tvAST.text = result.data?.afternoon_start_time ?: "暂无"
                tvAET.text = result.data?.afternoon_end_time ?: "暂无"
                tvJBST.text = result.data?.start_time ?: "暂无"
                tvJBET.text = result.data?.end_time ?: "暂无"
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })
    }

}
