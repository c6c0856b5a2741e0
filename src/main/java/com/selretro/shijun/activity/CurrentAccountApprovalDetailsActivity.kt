package com.selretro.shijun.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.CurrentAccountProcessAdapter
import com.selretro.shijun.bean.CurrentAccountDetailsEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

/**
 * 往来账审批详情
 */
class CurrentAccountApprovalDetailsActivity : BaseAppActivity() {

    val mWorkModel = WorkModel()

    /**
     * 初始化数据
     */
    override fun initData() {
        val id = intent.getStringExtra("id")
        getCurrentAccountDetails(id)
    }

    /**
     * Assigned in bindEvent, which must run before the detail request succeeds, because onSuccess
     * calls updateData on it.
     */
    private lateinit var mCurrentAccountProcessAdapter: CurrentAccountProcessAdapter
    /**
     * 初始化事件
     */
    override fun bindEvent(savedInstanceState: Bundle?) {
        //返回
        findViewById<ImageView>(R.id.ivReturn)
            .setOnClickListener {
                ActivityStackManager.instances.finish()
            }

        //流程
        mCurrentAccountProcessAdapter =
            CurrentAccountProcessAdapter(mContext, mutableListOf(), R.layout.adapter_review_process)

        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.rvList).adapter = mCurrentAccountProcessAdapter

        // 禁用当前 RecyclerView 的嵌套滚动
        findViewById<RecyclerView>(R.id.rvList).isNestedScrollingEnabled = false

        // 将条目变更动画时长设为 0
        findViewById<RecyclerView>(R.id.rvList).itemAnimator?.changeDuration = 0
    }

    /**
     * 设置布局
     */
    override fun initView() = R.layout.activity_current_account_approval_details

    /**
     * 设置状态栏
     */
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    /**
     * 获取往来账详情
     */
    fun getCurrentAccountDetails(id: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getCurrentAccountDetails(id, object : BaseCallback<CurrentAccountDetailsEntity> {
            override fun onSuccess(result: CurrentAccountDetailsEntity) {
                // The dialog is dismissed before the views are filled, so it closes on both the
                // success and error paths.
                cancelLoadingProgress()

                findViewById<TextView>(R.id.tvCode).text = result.data?.l_code ?: ""//代码
                findViewById<TextView>(R.id.tvType).text = result.data?.type ?: ""//类型
                // Every branch of the staticX switch below sets tvStatus again, so this text is
                // replaced once the switch runs.
                findViewById<TextView>(R.id.tvStatus).text =
                    if (TextUtils.isEmpty(result.data?.shenhe))
                        "" else "等待${result.data?.shenhe}审批"//状态
                findViewById<TextView>(R.id.tvProject).text = result.data?.pname ?: ""//项目
                findViewById<TextView>(R.id.tvBanZu).text = result.data?.bname ?: ""//班组
                findViewById<TextView>(R.id.tvBankName).text = result.data?.bank_name ?: ""//银行名称
                findViewById<TextView>(R.id.tvBankTitle).text = result.data?.bank_title ?: ""
                findViewById<TextView>(R.id.tvBankCard).text = result.data?.bank_card ?: ""//银行卡号
                findViewById<TextView>(R.id.tvAddTime).text = result.data?.add_time ?: ""//申请日期
                findViewById<TextView>(R.id.tvAmount).text = result.data?.amount ?: ""//金额
                findViewById<TextView>(R.id.tvCause).text = result.data?.info ?: ""//原因
                //流程
                mCurrentAccountProcessAdapter.updateData((result.data?.list as MutableList<CurrentAccountDetailsEntity.DataBean.ListBean>?) ?: mutableListOf())

                // mContext must be an Activity here; Glide ties the request to that Activity's
                // lifecycle. A failed load shows the error drawable, and dontAnimate skips the
                // fade-in.
                Glide.with(mContext as Activity)
                    .load("https://app.example" + result.data?.img)
                    .apply(
                        RequestOptions()
                            .error(R.drawable.ic_launcher_background).dontAnimate()
                    )
                    .into(findViewById<ImageView>(R.id.ivPhoto))//照片
                // staticX picks the final status text and buttons: 1 pending (agree and reject
                // shown), 2 approved, 3 rejected; any other value or null clears the status and
                // hides both buttons.
                when (result.data?.staticX) {
                    1 -> {
                        findViewById<TextView>(R.id.tvStatus).text = "待审核"
                        findViewById<TextView>(R.id.tvButton).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvButton1).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvButton).text = "同意"
                        findViewById<TextView>(R.id.tvButton1).text = "拒绝"

                        //点击同意
                        findViewById<TextView>(R.id.tvButton).setOnClickListener {
                            val intent = Intent()
                            // Agree and reject return the caller's "flow_id" extra as "id", not
                            // the detail "id" used to load this page.
                            intent.putExtra("id", getIntent().getStringExtra("flow_id"))
                            // -100 is returned as position when the caller passed none, so the
                            // caller can tell it apart from a real list index.
                            intent.putExtra("position", getIntent().getIntExtra("position", -100))
                            // Result code 1 means agree, 2 means reject, 3 means delete; the
                            // caller's onActivityResult branches on these values.
                            setResult(1, intent)
                            ActivityStackManager.instances.finish()
                        }
                        //点击拒绝
                        findViewById<TextView>(R.id.tvButton1).setOnClickListener {
                            val intent = Intent()
                            intent.putExtra("id", getIntent().getStringExtra("flow_id"))
                            intent.putExtra("position", getIntent().getIntExtra("position", -100))
                            setResult(2, intent)
                            ActivityStackManager.instances.finish()
                        }
                    }
                    2 -> {
                        findViewById<TextView>(R.id.tvStatus).text = "审核通过"
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                        findViewById<TextView>(R.id.tvButton1).visibility = View.GONE
                    }
                    3 -> {
                        findViewById<TextView>(R.id.tvStatus).text = "已驳回"
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                        findViewById<TextView>(R.id.tvButton1).visibility = View.VISIBLE

                        findViewById<TextView>(R.id.tvButton1).text = "删除"
                        //点击删除
                        findViewById<TextView>(R.id.tvButton1).setOnClickListener {
                            val intent = Intent()
                            // Delete returns the detail "id" extra, unlike agree and reject, which
                            // return "flow_id".
                            intent.putExtra("id", getIntent().getStringExtra("id"))
                            intent.putExtra("position", getIntent().getIntExtra("position", -100))
                            setResult(3, intent)
                            ActivityStackManager.instances.finish()
                        }
                    }
                    else -> {
                        findViewById<TextView>(R.id.tvStatus).text = ""
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                        findViewById<TextView>(R.id.tvButton1).visibility = View.GONE
                    }
                }
            }

            // On error only the toast is shown; the fields and buttons keep their layout defaults.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }


}
