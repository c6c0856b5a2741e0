/*
 * Shows the details of one face verification record and lets the user act on it. bindEvent wires
 * the back button and the process list, and initData reads the record id from the launching
 * intent. getFaceDetails then fetches the record through HomeModel and fills the text fields, two
 * Glide images and the adapter. The record's staticX status decides which action buttons appear.
 * Each button returns a result code with an id and list position to the caller, then closes the
 * screen.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.FaceProcessAdapter
import com.selretro.shijun.bean.FaceApplyAnnalDetailsEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast

class FaceApprovalDetailsActivity : BaseAppActivity() {

    /**
     * Created in bindEvent and filled in getFaceDetails's success callback, so bindEvent must have
     * run before that callback arrives.
     */
    private lateinit var mFaceProcessAdapter: FaceProcessAdapter
    val mHomeModel = HomeModel()

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
        mFaceProcessAdapter =
            FaceProcessAdapter(getMContext(), mutableListOf(), R.layout.adapter_review_process)
        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(getMContext())
        findViewById<RecyclerView>(R.id.rvList).adapter = mFaceProcessAdapter
        // The list does not run nested scrolling of its own.
        findViewById<RecyclerView>(R.id.rvList).isNestedScrollingEnabled = false
        //解决刷新闪烁 Android 刷新数据时控件会一直闪烁的问题
        val animator = findViewById<RecyclerView>(R.id.rvList).itemAnimator
        if (animator != null) {
            animator.changeDuration = 0
        }

    }

    override fun initData() {
        // The caller supplies the record id under the "id" extra, and it is passed unchanged to
        // the request.
        val mID = intent.getStringExtra("id")
        getFaceDetails(mID)
    }


    /**
     * 人脸首页之检验记录的详情
     */
    fun getFaceDetails(id: String) {
        // The loading dialog is dismissed in both onSuccess and onError, so either outcome of the
        // request closes it.
        showLoadingProgress("正在获取")
        mHomeModel.getFaceDetails(id,object :BaseCallback<FaceApplyAnnalDetailsEntity>{
            override fun onSuccess(result: FaceApplyAnnalDetailsEntity) {
                cancelLoadingProgress()
                // Each missing field falls back to an empty string, so the view shows blank text
                // rather than keeping earlier text.
                findViewById<TextView>(R.id.tvCode).text = result.data?.l_code ?:""
                findViewById<TextView>(R.id.tvName).text = result.data?.name ?:""
                findViewById<TextView>(R.id.tvProject).text = result.data?.pname ?:""
                findViewById<TextView>(R.id.tvBanZu).text = result.data?.bname ?:""
                findViewById<TextView>(R.id.tvTime).text = result.data?.add_time ?:""
                // The image path from the response is appended to a fixed host. If loading fails,
                // Glide shows the launcher background drawable, and dontAnimate skips the fade-in.
                Glide.with(getMContext()).load("https://files.example"+result.data?.img)
                    .apply(RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate())
                    .into(findViewById<ImageView>(R.id.ivPhoto))
                Glide.with(getMContext()).load("https://files.example"+result.data?.face_img)
                    .apply(RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate())
                    .into(findViewById<ImageView>(R.id.ivImg))
                // A null list becomes an empty one, so the adapter is emptied instead of keeping
                // earlier rows.
                mFaceProcessAdapter.updateData((result.data?.list as MutableList<FaceApplyAnnalDetailsEntity.DataBean.ListBean>?) ?: mutableListOf())

                // Status 1 is pending review, with agree and reject buttons. Status 2 is approved,
                // with no buttons. Status 3 is rejected, with a single delete button. Any other
                // value, or null, clears the label and hides both buttons.
                when (result.data?.staticX) {
                    1 -> {
                        findViewById<TextView>(R.id.tvStatus).text = "待审核"
                        findViewById<TextView>(R.id.tvButton).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvButton1).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvButton).text = "同意"
                        findViewById<TextView>(R.id.tvButton1).text = "拒绝"
                        findViewById<TextView>(R.id.tvButton).setOnClickListener {
                            val mIntent = Intent()
                            // Agree returns result code 1 with the "flow_id" extra and the list
                            // position. The position is -100 when the caller sent none.
                            mIntent.putExtra("id",intent.getStringExtra("flow_id"))
                            mIntent.putExtra("position",intent.getIntExtra("position",-100))
                            setResult(1,mIntent)
                            ActivityStackManager.getInstances().finish()
                        }
                        findViewById<TextView>(R.id.tvButton1).setOnClickListener {
                            val mIntent = Intent()
                            mIntent.putExtra("id",intent.getStringExtra("flow_id"))
                            mIntent.putExtra("position",intent.getIntExtra("position",-100))
                            // Reject sends the same payload with result code 2.
                            setResult(2,mIntent)
                            ActivityStackManager.getInstances().finish()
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
                            val mIntent = Intent()
                            // Delete returns code 3, but unlike agree and reject it echoes the
                            // record's "id" extra rather than "flow_id".
                            mIntent.putExtra("id",intent.getStringExtra("id"))
                            mIntent.putExtra("position",intent.getIntExtra("position",-100))
                            setResult(3,mIntent)
                            ActivityStackManager.getInstances().finish()
                        }
                    }
                    else -> {
                        findViewById<TextView>(R.id.tvStatus).text = ""
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                        findViewById<TextView>(R.id.tvButton1).visibility = View.GONE
                    }
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                // On failure only the message is shown, and the fields keep whatever they already
                // held.
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    override fun initView(): Int {
        return R.layout.activity_face_approval_details
    }
}
