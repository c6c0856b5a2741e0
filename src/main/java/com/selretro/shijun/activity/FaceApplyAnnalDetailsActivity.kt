/*
 * Shows one face-registration review record: reads the "id" extra, fetches the record through
 * HomeModel, and fills in the name, status, codes, two photos and a review-process list. The
 * lateinit mFaceProcessAdapter is created in bindEvent, and onSuccess later reads it, so it must
 * exist by then or Kotlin throws. The action button sends result code 4 back with the id and
 * position, then finishes the screen.
 */
package com.selretro.shijun.activity

import android.app.Activity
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
import com.selretro.shijun.adapter.FaceProcessAdapter
import com.selretro.shijun.bean.FaceApplyAnnalDetailsEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast

class FaceApplyAnnalDetailsActivity:BaseAppActivity() {

    val mHomeModel:HomeModel = HomeModel()

    override fun initView(): Int {
        return R.layout.activity_face_apply_annal_details
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }

        // The adapter starts with an empty list, and onSuccess fills it with the record's process
        // steps.
        mFaceProcessAdapter = FaceProcessAdapter(mContext!!,ArrayList(),R.layout.adapter_review_process)
        val rvList: RecyclerView = findViewById(R.id.rvList)
        rvList.layoutManager = LinearLayoutManager(mContext!!)
        rvList.adapter = mFaceProcessAdapter
        rvList.isNestedScrollingEnabled = false
        // Setting the change duration to zero turns off the fade animation when items are updated.
        rvList.itemAnimator?.changeDuration = 0
    }

    private lateinit var mFaceProcessAdapter: FaceProcessAdapter


    override fun initData() {
       val id =  intent.getStringExtra("id")
        // If the "id" extra is missing, the !! throws.
        getFaceDetails(id!!)
    }


    fun getFaceDetails(id:String) {
        // The loading dialog is closed in both onSuccess and onError, so it never stays on screen
        // after the call ends.
        showLoadingProgress("正在获取")
        mHomeModel.getFaceDetails(id,object: BaseCallback<FaceApplyAnnalDetailsEntity> {
            override fun onSuccess(result: FaceApplyAnnalDetailsEntity) {
                cancelLoadingProgress()
                val data = result.data
                findViewById<TextView>(R.id.tvName).text = data?.name.toString()
                // An empty shenhe leaves the status blank. Otherwise its value is wrapped in the
                // waiting-for-approval text. Status 2 below replaces this text.
                findViewById<TextView>(R.id.tvStatus).text = if(TextUtils.isEmpty(data?.shenhe)){""}else{"等待${data?.shenhe}审批"}

                findViewById<TextView>(R.id.tvCode).text = "审核编码："+data?.l_code
                findViewById<TextView>(R.id.tvProject).text = "所在工程："+data?.pname
                findViewById<TextView>(R.id.tvBanZu).text = "所在班组："+data?.bname
                // Both image paths are added to the same fixed host. A failed load shows the
                // launcher background drawable.
                Glide.with(mContext!! as Activity).load("https://media.example" + data?.img).apply(RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate()).into(findViewById<ImageView>(R.id.ivPhoto))
                Glide.with(mContext!! as Activity).load("https://media.example" + data?.face_img).apply(RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate()).into(findViewById<ImageView>(R.id.ivImg))

                // A null list becomes an empty list, so the adapter is still updated and clears
                // any old rows.
                mFaceProcessAdapter.updateData((data?.list as MutableList<FaceApplyAnnalDetailsEntity.DataBean.ListBean>?) ?: mutableListOf())
                // A staticX of 1 shows the button as revoke, and 3 shows it as delete. A value of
                // 2 marks the record approved and hides the button. Any other value, including
                // null, hides it.
                when(data?.staticX){
                    1->{
                        findViewById<TextView>(R.id.tvButton).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvButton).text = "撤销"

                    }
                    2->{//成功
                        findViewById<TextView>(R.id.tvStatus).text = "审核通过"
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE

                    }
                    3->{
                        findViewById<TextView>(R.id.tvButton).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvButton).text = "删除"

                    }
                    else->{
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                    }
                }
                findViewById<TextView>(R.id.tvButton).setOnClickListener {
                    val intent = Intent()
                    intent.putExtra("id",this@FaceApplyAnnalDetailsActivity.intent.getStringExtra("id"))
                    // If no position was passed in, the caller gets -100 back.
                    intent.putExtra("position",this@FaceApplyAnnalDetailsActivity.intent.getIntExtra("position",-100))
                    setResult(4,intent)
                    ActivityStackManager.getInstances().finish()
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })

    }
}
