/*
 * Shows one wage pricing request for review and lets the reviewer return a decision to the calling
 * screen. initData reads the "id" extra and calls getWageDetails, and HomeModel answers through a
 * BaseCallback. Its onSuccess fills the header texts, the photo and the review-process list, then
 * sets the buttons from the status code. The process adapter is created in bindEvent and updated
 * in onSuccess, so bindEvent must have run before the callback arrives. No decision is sent from
 * this screen: the buttons only set a result and close it.
 */
package com.selretro.shijun.activity

import android.app.Activity
import android.content.Context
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
import com.selretro.shijun.adapter.WagePricingDetailsProcessAdapter
import com.selretro.shijun.bean.WagePricingDetailsEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast

class WagePricingApproveDetailsActivity : BaseAppActivity() {
    val mHomeModel = HomeModel()
    /**
     * lateinit and assigned in bindEvent, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mWagePricingDetailsProcessAdapter: WagePricingDetailsProcessAdapter



    override fun initStatusBar() = statusBarColorForImageView()

    override fun bindEvent(savedInstanceState: Bundle?) {

        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.instances.finish()
        }

        // Starts with an empty list so the RecyclerView can be attached now and filled once the
        // fetch succeeds.
        mWagePricingDetailsProcessAdapter = WagePricingDetailsProcessAdapter(
            mContext as Context,
            mutableListOf<WagePricingDetailsEntity.DataBean.ListBean>(),
            R.layout.adapter_review_process
        )
        findViewById<RecyclerView>(R.id.rvList).run {
                layoutManager = LinearLayoutManager(mContext as Context)
                adapter = mWagePricingDetailsProcessAdapter
                isNestedScrollingEnabled = false
                // A zero change duration stops changed rows from cross-fading when updateData
                // refreshes them.
                itemAnimator?.changeDuration = 0
            }

    }

    override fun initData() {
        val id = intent.getStringExtra("id")
       getWageDetails(id)
    }

    /**
     * Shows a loading dialog that both onSuccess and onError dismiss first, so any new callback
     * path must also call cancelLoadingProgress.
     */
    fun getWageDetails(id:String){
        showLoadingProgress("正在获取")
        mHomeModel.getWageDetails(id,object:BaseCallback<WagePricingDetailsEntity>{
            override fun onSuccess(result: WagePricingDetailsEntity) {
                cancelLoadingProgress()
                // Labels and values are joined by string concatenation, so a missing field shows
                // as the text "null" after its label.
                findViewById<TextView>(R.id.tvCode).text = "审核编码："+result.data?.l_code
                findViewById<TextView>(R.id.tvProject).text = "所在工程："+result.data?.pname
                findViewById<TextView>(R.id.tvBanZu).text = "所在班组："+result.data?.bname
                findViewById<TextView>(R.id.tvTime).text = "申请日期："+result.data?.add_time
                findViewById<TextView>(R.id.tvCause).text = "申请事由："+result.data?.info
                findViewById<TextView>(R.id.tvDay).text = "日劳务薪酬："+result.data?.wage+"元"
                findViewById<TextView>(R.id.tvJB).text = "加班劳务薪酬（小时）："+result.data?.jb_price+"元"
                findViewById<TextView>(R.id.tvMouth).text = "约定月支付劳务薪酬："+result.data?.sq_mouth_wage+"元"
                // A null list is replaced by an empty mutable list, so updateData always receives
                // a non-null list.
                mWagePricingDetailsProcessAdapter.updateData((result.data?.list as MutableList<WagePricingDetailsEntity.DataBean.ListBean>?) ?: mutableListOf())
                // The image path from the response is appended to a fixed base address, and the
                // launcher background drawable is shown if loading fails.
                Glide.with(mContext as Activity)
                    .load("https://files.example"+result.data?.img)
                    .apply(
                        RequestOptions()
                            .error(R.drawable.ic_launcher_background)
                            .dontAnimate()
                    )
                    .into(findViewById<ImageView>(R.id.ivPhoto))


                // 1: pending, 2: approved, 3: rejected
                when(result.data?.staticX){
                    // Only a pending request shows both buttons. Every other status, including
                    // null or unknown codes, hides them.
                    1->{
                        findViewById<TextView>(R.id.tvStatus).text = "审核状态：待审核"
                        findViewById<TextView>(R.id.tvButton).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvButton1).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvButton).text = "同意"
                        findViewById<TextView>(R.id.tvButton1).text = "拒绝"

                        findViewById<TextView>(R.id.tvButton).setOnClickListener {
                            val intent = Intent()
                            // Returns the "flow_id" extra rather than the "id" used for the fetch,
                            // plus the caller's list position, which falls back to -100 when
                            // absent. Result code 1 marks the agree choice here and 2 marks reject
                            // below.
                            intent.putExtra("id",getIntent().getStringExtra("flow_id"))
                            intent.putExtra("position",getIntent().getIntExtra("position",-100))
                            setResult(1,intent)
                            ActivityStackManager.instances.finish()
                        }

                        findViewById<TextView>(R.id.tvButton1).setOnClickListener {
                            val intent = Intent()
                            intent.putExtra("id",getIntent().getStringExtra("flow_id"))
                            intent.putExtra("position",getIntent().getIntExtra("position",-100))
                            setResult(2,intent)
                            ActivityStackManager.instances.finish()
                        }
                    }
                    2->{
                        findViewById<TextView>(R.id.tvStatus).text = "审核状态：审核通过"
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                        findViewById<TextView>(R.id.tvButton1).visibility = View.GONE
                    }
                    3->{
                        findViewById<TextView>(R.id.tvStatus).text = "审核状态：已驳回"
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                        findViewById<TextView>(R.id.tvButton1).visibility = View.GONE
                    }
                    else->{
                        // An unknown or null status blanks the status line instead of leaving any
                        // earlier text.
                        findViewById<TextView>(R.id.tvStatus).text =""
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                        findViewById<TextView>(R.id.tvButton1).visibility = View.GONE
                    }
                }



            }

            // On failure the model's message is shown as a toast, and the screen stays open with
            // whatever it already displayed.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })

    }

    override fun initView(): Int =R.layout.activity_wage_pricing_approve_details

}
