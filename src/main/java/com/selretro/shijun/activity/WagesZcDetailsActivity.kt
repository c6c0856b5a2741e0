/*
 * Loads one salary application by the id passed in the intent, fills the detail screen with its
 * fields and photo, and lists its review steps. The review-step adapter is built empty in
 * bindEvent and is filled only by updateData in the network callback, so it must exist before the
 * result of getSalarysGzview arrives. A loading dialog is shown before the request and closed in
 * both the success and the error callback, and the numeric status picks the status label.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.ReviewProcessAdapter
import com.selretro.shijun.bean.SalaryApplyAnnalDetailsEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast

import kotlinx.android.synthetic.main.activity_wages_zc_details.*

/**
 * 工资申请详情及审核流程
 */
class WagesZcDetailsActivity : BaseAppActivity() {

    override fun initView(): Int {
        return R.layout.activity_wages_zc_details
    }

    val mHomeModel = HomeModel()
    val mWorkModel = WorkModel()
    // Declared lateinit because it is created in bindEvent; reading it in the success callback
    // before then throws UninitializedPropertyAccessException.
    private lateinit var mReviewProcessAdapter: ReviewProcessAdapter

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        ivReturn.setOnClickListener {
            ActivityStackManager.instances.finish()
        }
        // Starts with an empty list; the rows arrive later through updateData in getSalarysGzview.
        val data = ArrayList<SalaryApplyAnnalDetailsEntity.DataBean.ListBean>()
        mReviewProcessAdapter =
            ReviewProcessAdapter(mContext, data, R.layout.adapter_review_process)
        rvList.layoutManager = LinearLayoutManager(mContext)
        rvList.adapter = mReviewProcessAdapter
        rvList.isNestedScrollingEnabled = false
        // A zero change duration lets updateData refresh rows without the change cross-fade.
        rvList.itemAnimator?.changeDuration = 0
    }

    override fun initData() {
        // The record id comes from the intent extra keyed "id".
        val id = intent.getStringExtra("id")
        getSalarysGzview(id)
    }

    fun getSalarysGzview(id: String) {
        showLoadingProgress("正在获取")
        mHomeModel.getSalarysGzview(id, object : BaseCallback<SalaryApplyAnnalDetailsEntity> {
            override fun onSuccess(result: SalaryApplyAnnalDetailsEntity) {
                cancelLoadingProgress()
                tvName.text = result.data?.name.toString()
                tvIdCord.text = result.data?.id_card_code.toString()
                tvAddress.text = result.data?.address.toString()
                tvCode.text = result.data?.l_code.toString()
                tvProject.text = result.data?.pname.toString()
                tvBanZu.text = result.data?.bname.toString()
                tvAllWage.text = result.data?.xs_price.toString()
                tvJiangJin.text = result.data?.jj_price.toString()
                tvFaKuan.text = result.data?.fk_price.toString()
                tvYiZhiFu.text = result.data?.yzf_price.toString()
                tvBalance.text = result.data?.wzf_price.toString()
                tvAmount.text = result.data?.amount.toString()
                tvCardNumber.text = result.data?.card_number.toString()
                tvOpenBank.text = result.data?.open_bank.toString()
                tvBanZuCard.text = result.data?.b_card.toString()
                // A null list falls back to an empty mutable list, so updateData always receives a
                // list.
                mReviewProcessAdapter.updateData((result.data?.list as MutableList<SalaryApplyAnnalDetailsEntity.DataBean.ListBean>?) ?: mutableListOf())
                // The record's image path is appended to the fixed image host; a failed load shows
                // the launcher background drawable, and dontAnimate skips the fade-in.
                Glide.with(mContext)
                    .load("https://images.example" + result.data?.img)
                    .apply(
                        RequestOptions()
                            .error(R.drawable.ic_launcher_background)
                            .dontAnimate()
                    )
                    .into(ivPhoto)
                // Status 1 shows pending review, 2 approved and 3 rejected; any other value, or a
                // null record, shows an empty label. Every branch hides both action buttons, so
                // neither is visible whatever the status.
                when (result.data?.staticX) {
                    1 -> {
                        tvStatus.text = "待审核"
                        tvButton.visibility = View.GONE
                        tvButton1.visibility = View.GONE
                    }
                    2 -> {
                        tvStatus.text = "审核通过"
                        tvButton.visibility = View.GONE
                        tvButton1.visibility = View.GONE
                    }
                    3 -> {
                        tvStatus.text = "已驳回"
                        tvButton.visibility = View.GONE
                        tvButton1.visibility = View.GONE
                    }
                    else -> {
                        tvStatus.text = ""
                        tvButton.visibility = View.GONE
                        tvButton1.visibility = View.GONE
                    }
                }
            }

            // On failure the loading dialog is closed, the model's message is shown as a toast,
            // and no field is filled.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })
    }
}
