/*
 * Shows the details of one salary report entry. initData reads the "id" extra and requests the
 * record through HomeModel, and the success callback fills the text fields, the review-process
 * list and the photos. bindEvent creates the adapter that this callback later updates, so it must
 * run before any response arrives. A loading indicator is shown for the request and hidden on both
 * success and error. Tapping a loaded photo opens a single ImageViewDialog, which is created on
 * first use and reused after that.
 */
package com.selretro.shijun.activity

import android.app.Activity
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
import com.selretro.shijun.adapter.ReviewProcessAdapter
import com.selretro.shijun.bean.SalaryApplyAnnalDetailsEntity
import com.selretro.shijun.dialog.ImageViewDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast

class TotalSalaryDetailsActivity :BaseAppActivity(){
    val mHomeModel = HomeModel()
    /**
     * Set in bindEvent. Because it is lateinit, the updateData call in onSuccess throws if a
     * response arrives before that.
     */
    private lateinit var mReviewProcessAdapter: ReviewProcessAdapter
    /**
     * Stays null until the first photo tap, then is kept and reused by the ImageViewDialog(url)
     * method.
     */
    private var mImageViewDialog : ImageViewDialog?=null

    override fun initStatusBar() {
        statusBarColorForImageView()
    }
    override fun initView(): Int {
        return R.layout.activity_total_salary_details
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener { ActivityStackManager.getInstances().finish() }
        // The list starts empty, and rows arrive only through updateData after the request
        // succeeds.
        mReviewProcessAdapter = ReviewProcessAdapter(mContext,ArrayList(),R.layout.adapter_review_process)
        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.rvList).adapter = mReviewProcessAdapter
        findViewById<RecyclerView>(R.id.rvList).isNestedScrollingEnabled = false
        // A zero change duration makes item updates redraw at once, with no change animation.
        findViewById<RecyclerView>(R.id.rvList).itemAnimator?.changeDuration = 0
    }

    override fun initData() {
        findViewById<TextView>(R.id.tvTitle).text ="查看详情"
        // The caller's "id" extra identifies which record to load.
        var aid = intent.getStringExtra("id")
        getSalarysGzview(aid)
    }
//    获取薪酬报告工资详情
    fun getSalarysGzview(id: String){
        showLoadingProgress("正在获取")
        mHomeModel.getSalarysGzview(id,object : BaseCallback<SalaryApplyAnnalDetailsEntity>{

            override fun onSuccess(result: SalaryApplyAnnalDetailsEntity) {
                cancelLoadingProgress()
                // When data is null, the safe call yields null and toString() shows the text
                // "null". The same holds for every field set below.
                findViewById<TextView>(R.id.tvName).text =result.data?.name.toString()
                findViewById<TextView>(R.id.tvIdCord    ).text =result.data?.id_card_code.toString()
                findViewById<TextView>(R.id.tvAddress    ).text =result.data?.address.toString()
                findViewById<TextView>(R.id.tvCode    ).text =result.data?.l_code.toString()
                findViewById<TextView>(R.id.tvProject    ).text =result.data?.pname.toString()
                findViewById<TextView>(R.id.tvBanZu    ).text =result.data?.bname.toString()
                findViewById<TextView>(R.id.tvAllWage    ).text =result.data?.xs_price.toString()
                findViewById<TextView>(R.id.tvJiangJin    ).text =result.data?.jj_price.toString()
                findViewById<TextView>(R.id.tvFaKuan    ).text =result.data?.fk_price.toString()
                findViewById<TextView>(R.id.tvYiZhiFu    ).text =result.data?.yzf_price.toString()
                findViewById<TextView>(R.id.tvBalance    ).text =result.data?.wzf_price.toString()
                findViewById<TextView>(R.id.tvAmount    ).text =result.data?.amount.toString()
                findViewById<TextView>(R.id.tvCardNumber    ).text =result.data?.card_number.toString()
                findViewById<TextView>(R.id.tvOpenBank    ).text =result.data?.open_bank.toString()
                findViewById<TextView>(R.id.tvBanZuCard    ).text =result.data?.b_card.toString()
                // A missing list falls back to an empty one, so the adapter is cleared rather than
                // keeping old rows.
                mReviewProcessAdapter.updateData((result.data?.list as MutableList<SalaryApplyAnnalDetailsEntity.DataBean.ListBean>?) ?: mutableListOf())
                // The record's image path is appended to a fixed base string. If loading fails,
                // the launcher background drawable is shown instead.
                Glide.with(mContext as Activity).load("https://files.example"+result.data?.img)
                    .apply(RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate()).into(findViewById<ImageView>(R.id.ivPhoto))
                findViewById<ImageView>(R.id.ivPhoto).setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        // The argument is a String, so this resolves to the method at the bottom
                        // of the class, not to the dialog constructor.
                        ImageViewDialog("https://files.example"+result.data?.img)
                    }
                })
                // fk: 0 = unpaid, 1 = paid
                when(result.data?.fk) {
                    0 ->{
                        findViewById<TextView>(R.id.tvStatus).text = "未付款"

                    }
                    1 ->{
                        findViewById<TextView>(R.id.tvStatus).text = "已付款"
                        // Only the paid case loads the receipt image, makes it tappable and fills
                        // the payment type. The other cases leave those views as they were.
                        Glide.with(mContext as Activity).load("https://files.example"+result.data?.f_img)
                            .apply(RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate()).into(findViewById<ImageView>(R.id.ivSingleReceipt))
                        findViewById<ImageView>(R.id.ivSingleReceipt).setOnClickListener(object : View.OnClickListener{
                            override fun onClick(v: View?) {
                                ImageViewDialog("https://files.example"+result.data?.f_img)
                            }
                        })
                        findViewById<TextView>(R.id.tvPayType).text = result.data?.type.toString()
                    }
                    else ->{
                        // Any other fk value, including a null data object, blanks the status
                        // text.
                        findViewById<TextView>(R.id.tvStatus).text = ""

                    }
                }

            }

            // Hides the loading indicator and shows the error message as a toast. No fields are
            // changed.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }
        })
    }

    /**
     * This method has the same name as the dialog class. Inside it, Kotlin picks the constructor
     * because that call passes a context, not a String.
     */
    fun ImageViewDialog(url:String){
        if(null == mImageViewDialog){
            mImageViewDialog = ImageViewDialog(mContext)
        }
        // The safe call is still required because the field is a nullable var, even though it was
        // just assigned.
        mImageViewDialog?.showView(url)
    }
}
