/*
 * Shows the details of one wage application, fetched by the id passed in the launching intent.
 * bindEvent wires the back button and an initially empty review-process list. initData reads the
 * id and calls getSalarysGzview, whose success callback fills the text fields, loads two images,
 * refills the list and shows or hides the receipt block by status. The adapter is lateinit, so
 * bindEvent must have run before a success callback arrives. A preview dialog is created on first
 * image tap and then reused.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.ReviewProcessAdapter
import com.selretro.shijun.bean.SalaryApplyAnnalDetailsEntity
import com.selretro.shijun.dialog.ImageViewDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast

/**
 * 无发收据
 */
class WagesWfDetailsActivity : BaseAppActivity() {

    /**
     * One model instance per activity, used for the network request in getSalarysGzview.
     */
    val mHomeModel: HomeModel = HomeModel()
    /**
     * Assigned in bindEvent and read in onSuccess; reading it before assignment throws.
     */
    private lateinit var mReviewProcessAdapter: ReviewProcessAdapter//审核流程
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
        // Starts with an empty list; rows arrive only through updateData after a successful fetch.
        mReviewProcessAdapter = ReviewProcessAdapter(mContext, mutableListOf(), R.layout.adapter_review_process)
        findViewById<RecyclerView>(R.id.rvList).apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = mReviewProcessAdapter
            setNestedScrollingEnabled(false)//关闭嵌套滚动
            // A zero change duration makes item-change animations instant when the list is
            // refreshed.
            itemAnimator?.changeDuration = 0
        }
    }

    override fun initData() {
        val intent = intent
        // The record id is read from the intent extra keyed "id".
        val stringExtra = intent.getStringExtra("id")
        getSalarysGzview(stringExtra)

    }

    fun getSalarysGzview(id: String) {
        // The progress indicator is dismissed in both onSuccess and onError, so every finished
        // request clears it.
        showLoadingProgress("正在获取")
        mHomeModel.getSalarysGzview(id, object : BaseCallback<SalaryApplyAnnalDetailsEntity> {
            override fun onSuccess(result: SalaryApplyAnnalDetailsEntity) {
                cancelLoadingProgress()
                // If data or name is null, toString yields the text "null".
                findViewById<TextView>(R.id.tvName).text = result.data?.name.toString()
                // Empty or null shenhe leaves the status blank; otherwise the reviewer is inserted
                // into the waiting text.
                findViewById<TextView>(R.id.tvStatus).text = if ((TextUtils.isEmpty(result.data?.shenhe))) ""
                else "等待${result.data?.shenhe}审批"
                // In these templates a null field is printed as the literal text "null".
                findViewById<TextView>(R.id.tvCode).text = "审核编码：${result.data?.l_code}"
                findViewById<TextView>(R.id.tvProject).text = "所在工程：${result.data?.pname}"//工程
                findViewById<TextView>(R.id.tvBanZu).text = "所在班组：${result.data?.bname}"//班组
                findViewById<TextView>(R.id.tvAllWage).text = "总劳务薪酬：${result.data?.xs_price}"
                findViewById<TextView>(R.id.tvJiangJin).text = "奖金金额：${result.data?.jj_price}"
                findViewById<TextView>(R.id.tvFaKuan).text = "罚款金额：${result.data?.fk_price}"
                findViewById<TextView>(R.id.tvYiZhiFu).text = "已支付劳务薪酬金额：${result.data?.yzf_price}"
                findViewById<TextView>(R.id.tvBalance).text = "剩余劳务薪酬金额：${result.data?.wzf_price}"
                findViewById<TextView>(R.id.tvAmount).text = "本次申请金额：${result.data?.amount}"
                findViewById<TextView>(R.id.tvCardNumber).text = "收款银行卡号：${result.data?.card_number}"
                findViewById<TextView>(R.id.tvOpenBank).text = "开户银行：${result.data?.open_bank}"
                findViewById<TextView>(R.id.tvJGOpenBank).text = "监管账户开户银行：${result.data?.jg_name}"
                findViewById<TextView>(R.id.tvJGCardNumber).text = "监管账户银行卡号：${result.data?.jg_number}"

                findViewById<TextView>(R.id.tvBanZuCard).text = "班组账号：${result.data?.b_card}"//班组账号b_card
                //审核流程
                mReviewProcessAdapter.updateData((result.data?.list as MutableList<SalaryApplyAnnalDetailsEntity.DataBean.ListBean>?) ?: mutableListOf())
                // Each image path is appended to a fixed host prefix; a failed load shows the
                // launcher background drawable instead.
                Glide.with(mContext).load("https://img.example" + result.data?.img).apply(RequestOptions()
                    .error(R.drawable.ic_launcher_background).dontAnimate()).into(findViewById(R.id.ivPhoto))
                Glide.with(mContext).load("https://img.example" + result.data?.f_img).apply(RequestOptions()
                    .error(R.drawable.ic_launcher_background).dontAnimate()).into(findViewById(R.id.ivImg))
                // A tap opens the preview dialog with the same full URL used to load ivImg.
                findViewById<ImageView>(R.id.ivImg).setOnClickListener {
                    ImageViewDialog("https://img.example" + result.data?.f_img)
                }

                //static	状态；1=待审核，未有任何审核过，是批次  2=已审核，审核已通过，是批次  3=审核未通过，是批次  排序以提交时间为主（非批次提交的没有数字）
                when (result.data?.staticX) {
                    // Statuses 1 and 3 hide the receipt block.
                    1 -> {
                        findViewById<RelativeLayout>(R.id.rlSingleReceipt).visibility = View.GONE
                    }
                    2 -> {
                        // Overwrites the status text set earlier: with staticX = 2 and shenhe =
                        // "A", the waiting text is replaced by the approved text.
                        findViewById<TextView>(R.id.tvStatus).text = "审核通过"
                        findViewById<RelativeLayout>(R.id.rlSingleReceipt).visibility = View.VISIBLE
                    }
                    3 -> {
                        findViewById<RelativeLayout>(R.id.rlSingleReceipt).visibility = View.GONE
                    }
                    else -> {
                        // A null or unlisted status, such as a non-batch record, shows the receipt
                        // block.
                        findViewById<RelativeLayout>(R.id.rlSingleReceipt).visibility = View.VISIBLE
                    }
                }
            }

            // On failure the views keep their layout defaults and only the message is toasted.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })
    }

    private var mImageViewDialog: ImageViewDialog? = null
    /**
     * The member takes a String, so the call with mContext resolves to the dialog class
     * constructor; the dialog is built once and reused for later taps.
     */
    fun ImageViewDialog(url: String) {
        if (mImageViewDialog == null) {
            mImageViewDialog = ImageViewDialog(mContext)
        }
        mImageViewDialog?.showView(url)

    }

    /**
     * Layout id handed to the base activity.
     */
    override fun initView(): Int {
        return R.layout.activity_wages_wf_details
    }
}
