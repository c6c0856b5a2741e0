/*
 * Shows one person's attendance for a given time: name and time from the intent form the heading,
 * and sid is used to load the record. The loaded response fills six time labels, each falling back
 * to "暂无" when its value, or the whole data object, is null.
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
 * 个人考勤详情
 */
class GLPersonalAttendanceDetailsActivity : BaseAppActivity() {
    val mWorkModel = WorkModel()
    override fun initView(): Int {
        return R.layout.activity_gl_pad
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
    }

    override fun initData() {
        val name = intent.getStringExtra("name")
        val time = intent.getStringExtra("time")
        // The heading reads as the name, "->", the time, then the attendance label.
        tvNameTime.text = "$name->$time" + "考勤"

        val sid = intent.getStringExtra("sid")
        getKqListInfo(sid)
    }

    // On failure the labels keep their layout text and only the server's message is shown.
    fun getKqListInfo(sid: String) {
        showLoadingProgress("")
        mWorkModel.getKqListInfo(sid, object : BaseCallback<GlPadEntity> {
            override fun onSuccess(result: GlPadEntity) {
                cancelLoadingProgress()
                tvMST.text = result.data?.morning_start_time ?: "暂无"
                tvMET.text = result.data?.morning_end_time ?: "暂无"
                tvAST.text = result.data?.afternoon_start_time ?: "暂无"
                tvAET.text = result.data?.afternoon_end_time ?: "暂无"

                // These two come from start_time and end_time, separate from the morning and
                // afternoon pairs above.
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
