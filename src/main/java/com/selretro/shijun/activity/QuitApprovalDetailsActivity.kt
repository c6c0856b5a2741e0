/*
 * Shows one resignation approval record and lets the caller act on it. initData reads the "id"
 * extra and passes it to getLeaveLeView, which shows a loading dialog, asks HomeModel for the
 * record, and on success fills the text views, loads the photo with Glide and sets the status
 * label and buttons from staticX. The buttons make no request themselves: they return a result
 * code, the "flow_id" or "id" extra and the list position to the launching screen, then close,
 * leaving that screen to carry out the action. An error only dismisses the dialog and toasts the
 * message.
 */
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
import com.selretro.shijun.bean.QuitApplyAnnalDetailsEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast

/**
 *离职审批详情
 */
class QuitApprovalDetailsActivity  :BaseAppActivity() {
    /**
     * HomeModel instance created with the activity; it serves the single detail request made from
     * initData.
     */
    val mHomeModel: HomeModel = HomeModel()

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView(): Int = R.layout.activity_quit_approval_d

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener {
            // Closing goes through ActivityStackManager rather than calling finish() directly.
            ActivityStackManager.getInstances()!!.finish()
        }
    }

    override fun initData() {
        getLeaveLeView(intent.getStringExtra("id"))
    }

    fun getLeaveLeView(id: String) {
        showLoadingProgress("正在获取")
        mHomeModel!!.getLeaveLeView(id,object : BaseCallback<QuitApplyAnnalDetailsEntity>{
            override fun onSuccess(result: QuitApplyAnnalDetailsEntity) {
                // The dialog is dismissed before any view is filled, so it closes on every success
                // reply.
                cancelLoadingProgress()
                // If data is null, calling toString() on the null value yields the text "null",
                // not an empty string.
                findViewById<TextView>(R.id.tvName).text = result.data?.name.toString()
                findViewById<TextView>(R.id.tvCode).text = result.data?.l_code.toString()
                findViewById<TextView>(R.id.tvProject).text = result.data?.pname.toString()
                findViewById<TextView>(R.id.tvBanZu).text = result.data?.bname.toString()
                findViewById<TextView>(R.id.tvApplyTime).text = result.data?.add_time.toString()
                findViewById<TextView>(R.id.tvRZTime).text = result.data?.rz_time.toString()
                findViewById<TextView>(R.id.tvLZTime).text = result.data?.lz_time.toString()
                findViewById<TextView>(R.id.tvInfo).text = result.data?.info.toString()
                // The stored img path is appended to a fixed host prefix; if loading fails the
                // launcher background drawable is shown, and dontAnimate skips the fade-in.
                Glide.with(mContext).load("https://app-server.example"+result.data?.img)
                        .apply(
                                RequestOptions()
                                        .error(R.drawable.ic_launcher_background)
                                        .dontAnimate()
                        )
                        .into(findViewById(R.id.ivImg))
                // staticX picks the actions: 1 (pending) shows agree and reject, 2 (approved)
                // hides both buttons, 3 (rejected) shows only a delete button, and any other
                // value, including null data, clears the status text.
                when (result.data?.staticX) {
                    1 -> {
                        findViewById<TextView>(R.id.tvStatus).text = "待审核"
                        findViewById<TextView>(R.id.tvButton).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvButton1).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvButton).text = "同意"
                        findViewById<TextView>(R.id.tvButton1).text = "拒绝"
                        findViewById<TextView>(R.id.tvButton).setOnClickListener {
                            val intent = Intent()
                            intent.putExtra("id", getIntent().getStringExtra("flow_id"))
                            // Position falls back to -100 when the launcher passed none.
                            intent.putExtra("position", getIntent().getIntExtra("position", -100));
                            // Result code 1 means agree, 2 reject and 3 delete; the caller reads
                            // this code together with the returned id and position.
                            setResult(1, intent)//设置返回数据
                            ActivityStackManager.getInstances()!!.finish()
                        }
                        findViewById<TextView>(R.id.tvButton1).setOnClickListener {
                            val intent = Intent()
                            intent.putExtra("id", getIntent().getStringExtra("flow_id"))
                            intent.putExtra("position", getIntent().getIntExtra("position", -100));
                            setResult(2, intent)//设置返回数据
                            ActivityStackManager.getInstances()!!.finish()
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
                        findViewById<TextView>(R.id.tvButton1).setOnClickListener {
                            val intent = Intent()
                            // Delete returns the record's "id" extra, while agree and reject
                            // return "flow_id".
                            intent.putExtra("id", getIntent().getStringExtra("id"))
                            intent.putExtra("position", getIntent().getIntExtra("position", -100));
                            setResult(3, intent)//设置返回数据
                            ActivityStackManager.getInstances()!!.finish()
                        }
                    }
                    else -> {
                        findViewById<TextView>(R.id.tvStatus).text = ""
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                    }
                }
            }

            override fun onError(message: String) {
                // On failure every view keeps its layout default.
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }
}
