package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.LeaveApplyAnnalDetailsEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast

//请假审批详情页面
class LeaveApprovalDetailsActivity : BaseAppActivity() {
    val mHomeModel: HomeModel = HomeModel()
    override fun initStatusBar() {
        statusBarColorForImageView()
    }
    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                ActivityStackManager.getInstances().finish(this@LeaveApprovalDetailsActivity)
            }

        })

    }

    override fun initData() {
        val id = intent.getStringExtra("id")
        // The "id" extra is required. Without it, the non-null assertion throws before any request
        // is made.
        getAuditsQjview(id!!)
    }
    fun getAuditsQjview(id: String) {
        // Both callbacks dismiss this progress dialog, so it never stays open after the request
        // ends.
        showLoadingProgress("正在获取")
        mHomeModel.getAuditsQjview(id, object : BaseCallback<LeaveApplyAnnalDetailsEntity> {
            override fun onSuccess(bean: LeaveApplyAnnalDetailsEntity) {
                cancelLoadingProgress()
                findViewById<TextView>(R.id.tvName).text = bean.data?.name.toString()
                findViewById<TextView>(R.id.tvCode).text = bean.data?.l_code.toString()
                findViewById<TextView>(R.id.tvProject).text = bean.data?.pname.toString()
                findViewById<TextView>(R.id.tvBanZu).text = bean.data?.bname.toString()
                // Leave types 1 to 4 map to fixed labels. Any other value, including null data,
                // clears the field instead of keeping old text.
                when (bean.data?.qingjia_type) {
                    1 -> findViewById<TextView>(R.id.tvQJType).text = "事假"
                    2 -> findViewById<TextView>(R.id.tvQJType).text = "病假"
                    3 -> findViewById<TextView>(R.id.tvQJType).text = "休班"
                    4 -> findViewById<TextView>(R.id.tvQJType).text = "回家"
                    else -> findViewById<TextView>(R.id.tvQJType).text = ""
                }
                findViewById<TextView>(R.id.tvStarTime).text = bean.data?.start_time.toString()
                findViewById<TextView>(R.id.tvEndTime).text = bean.data?.end_time.toString()
                findViewById<TextView>(R.id.tvDuration).text = bean.data?.shichang.toString()
                findViewById<TextView>(R.id.tvCause).text = bean.data?.note.toString()
                // The image path is appended to a fixed host. A failed or missing image shows the
                // launcher drawable, and dontAnimate skips the crossfade.
                Glide.with(this@LeaveApprovalDetailsActivity.mContext)
                        .load("https://img.app.example"+bean.data?.img).apply(
                                RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate()
                        )
                        .into(findViewById(R.id.ivPhoto))
                // Status 1 shows both action buttons and status 3 shows only delete. Status 2 and
                // any other value hide both buttons, so their state never depends on the layout defaults.
                when (bean.data?.statusX) {
                    1 -> {//待审核
                        findViewById<TextView>(R.id.tvStatus).text = "待审核"
                        findViewById<TextView>(R.id.tvButton).visibility=View.VISIBLE
                        findViewById<TextView>(R.id.tvButton1).visibility=View.VISIBLE
                        findViewById<TextView>(R.id.tvButton).text = "同意"
                        findViewById<TextView>(R.id.tvButton1).text = "拒绝"
                        findViewById<TextView>(R.id.tvButton).setOnClickListener(object :View.OnClickListener{
                            override fun onClick(view: View?) {
                                //同意按钮
                                val intent = Intent()
                                // The caller gets "flow_id" back under the key "id", not the
                                // record id used for loading. "position" falls back to -100 when
                                // the caller did not pass one.
                                intent.putExtra("id", this@LeaveApprovalDetailsActivity.intent.getStringExtra("flow_id"))
                                intent.putExtra("position", this@LeaveApprovalDetailsActivity.intent.getIntExtra("position", -100))
                                // Result code 1 means agree and 2 means reject. The caller tells
                                // the two apart only by this code, because both send the same
                                // extras.
                                setResult(1, intent)
                                ActivityStackManager.getInstances().finish()
                            }
                        })
                        findViewById<TextView>(R.id.tvButton1).setOnClickListener(object :View.OnClickListener{
                            override fun onClick(view: View?) {
                                //拒绝按钮
                                val intent = Intent()
                                intent.putExtra("id", this@LeaveApprovalDetailsActivity.intent.getStringExtra("flow_id"))
                                intent.putExtra("position", this@LeaveApprovalDetailsActivity.intent.getIntExtra("position", -100))
                                setResult(2, intent)
                                ActivityStackManager.getInstances().finish()
                            }
                        })
                    }
                    2 -> {//审核通过
                        findViewById<TextView>(R.id.tvStatus).text = "审核通过"
                        findViewById<TextView>(R.id.tvButton).visibility=View.GONE
                        findViewById<TextView>(R.id.tvButton1).visibility=View.GONE
                    }
                    3 -> {//已驳回
                        findViewById<TextView>(R.id.tvStatus).text = "已驳回"
                        findViewById<TextView>(R.id.tvButton).visibility=View.GONE
                        findViewById<TextView>(R.id.tvButton1).visibility=View.VISIBLE
                        findViewById<TextView>(R.id.tvButton1).setText("删除")
                        findViewById<TextView>(R.id.tvButton1).setOnClickListener(object :View.OnClickListener{
                            override fun onClick(view: View?) {
                                val intent = Intent()
                                // Unlike agree and reject, delete returns the record "id" extra,
                                // with result code 3.
                                intent.putExtra("id", this@LeaveApprovalDetailsActivity.intent.getStringExtra("id"))
                                intent.putExtra("position", this@LeaveApprovalDetailsActivity.intent.getIntExtra("position", -100))
                                //删除按钮
                                setResult(3, intent)
                                ActivityStackManager.getInstances().finish()
                            }

                        })

                    }
                    else -> {
                        findViewById<TextView>(R.id.tvButton).visibility=View.GONE
                        findViewById<TextView>(R.id.tvButton1).visibility=View.GONE
                    }


                }
            }

            // The dialog is dismissed before the message is shown, and the fields keep their
            // layout defaults.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }

        })
    }

    override fun initView(): Int {
        return R.layout.activity_leave_approval_d

    }

}
