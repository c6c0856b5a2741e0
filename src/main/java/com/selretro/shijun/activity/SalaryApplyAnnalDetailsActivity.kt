/*
 * Shows the details of one salary payment request: it reads the request id from the launching
 * intent, fetches the record through HomeModel and fills the labels, images and review-process
 * list from the response. bindEvent sets up the list adapter with no rows, and initData then
 * starts the fetch, whose success callback fills that adapter. The footer button's label depends
 * on the record's status, and tapping it returns the id and list position to the caller as result
 * code 1 before closing the screen.
 */
package com.selretro.shijun.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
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

class SalaryApplyAnnalDetailsActivity:BaseAppActivity(){
    val mHomeModel = HomeModel()
    /**
     * Created the first time the full-size image is opened and reused on later taps, so only one
     * dialog instance exists per activity.
     */
    private var mImageViewDialog: ImageViewDialog? = null

     /**
      * Layout resource that the base activity inflates for this screen.
      */
     override fun initView(): Int {
         return R.layout.activity_saad
     }
    /**
     * Assigned in bindEvent; the success callback calls updateData on it, so bindEvent must run
     * before the request returns or the lateinit access throws.
     */
    lateinit var mReviewProcessAdapter: ReviewProcessAdapter
    override fun initStatusBar() {
        statusBarColorForImageView()
    }
     /**
      * The adapter starts with an empty mutable list and gets its rows only when the request
      * succeeds.
      */
     override fun bindEvent(savedInstanceState: Bundle?) {
         findViewById<ImageView>(R.id.btnBack).setOnClickListener {
             ActivityStackManager.getInstances().finish()
         }
         val list: MutableList<SalaryApplyAnnalDetailsEntity.DataBean.ListBean> = ArrayList()
         mReviewProcessAdapter = ReviewProcessAdapter(
             mContext as Context, list, R.layout.adapter_review_process
         )
         findViewById<RecyclerView>(R.id.rvList).layoutManager =
             LinearLayoutManager(mContext as Context)
         findViewById<RecyclerView>(R.id.rvList).adapter = mReviewProcessAdapter
         // Nested scrolling is turned off so the list scrolls together with the rest of the page
         // rather than on its own.
         findViewById<RecyclerView>(R.id.rvList).isNestedScrollingEnabled = false
         // A zero change duration removes the cross-fade that RecyclerView plays when a row
         // changes.
         findViewById<RecyclerView>(R.id.rvList).itemAnimator?.changeDuration =
             0
     }
     override fun initData() {
         val id = intent.getStringExtra("id")
         // The non-null assertion throws if the activity was started without an "id" extra.
         getSalarysGzview(id!!)
     }

     fun getSalarysGzview(id: String) {
         // The progress indicator is cancelled in both onSuccess and onError, so it is dismissed
         // whatever the outcome.
         showLoadingProgress("正在获取")
         mHomeModel.getSalarysGzview(id,object:BaseCallback<SalaryApplyAnnalDetailsEntity>{
             override fun onSuccess(result: SalaryApplyAnnalDetailsEntity) {
                 cancelLoadingProgress()
                 // Calling toString on a null name produces the text "null", and the string
                 // concatenations below show "null" the same way for missing fields.
                 findViewById<TextView>(R.id.tvName).text = result.data?.name.toString()
                 //审核中
                 findViewById<TextView>(R.id.tvStatus).text =
                     if (TextUtils.isEmpty(result.data?.shenhe)) ""
                     else "等待" + result.data?.shenhe + "审批"
                 findViewById<TextView>(R.id.tvCode).text = "审核编码：" + result.data?.l_code
                 findViewById<TextView>(R.id.tvProject).text = "所在工程：" + result.data?.pname
                 findViewById<TextView>(R.id.tvBanZu).text = "所在班组：" + result.data?.bname
                 findViewById<TextView>(R.id.tvAllWage).text = "总劳务薪酬：" + result.data?.xs_price
                 findViewById<TextView>(R.id.tvJiangJin).text = "奖金金额：" + result.data?.jj_price
                 findViewById<TextView>(R.id.tvFaKuan).text = "罚款金额：" + result.data?.fk_price
                 findViewById<TextView>(R.id.tvYiZhiFu).text =
                     "已支付劳务薪酬金额：" + result.data?.yzf_price
                 findViewById<TextView>(R.id.tvBalance).text =
                     "剩余劳务薪酬金额：" + result.data?.wzf_price
                 findViewById<TextView>(R.id.tvAmount).text =
                     "本次申请金额：" + result.data?.amount
                 findViewById<TextView>(R.id.tvCardNumber).text =
                     "收款银行卡号：" + result.data?.card_number
                 findViewById<TextView>(R.id.tvOpenBank).text =
                     "收款开户银行：" + result.data?.open_bank
                 findViewById<TextView>(R.id.tvJGOpenBank).text =
                     "监管开户银行：" + result.data?.jg_name
                 findViewById<TextView>(R.id.tvJGCardNumber).text =
                     "监管银行卡号：" + result.data?.jg_number
                 findViewById<TextView>(R.id.tvBanZuCard).text =
                     "班组账号：" + result.data?.b_card
                 findViewById<TextView>(R.id.tvAddTime).text =
                     "申请时间：" + result.data?.add_time
                 mReviewProcessAdapter.run {
                     // A null list becomes an empty list, so the adapter is cleared instead of
                     // keeping its old rows.
                     updateData((result.data?.list as MutableList<SalaryApplyAnnalDetailsEntity.DataBean.ListBean>?) ?: mutableListOf())
                 }
                 // img is appended to the server base address; if loading fails the launcher
                 // background drawable is shown, and dontAnimate skips the fade-in.
                 Glide.with(mContext as Activity).load("https://app-server.example" + result.data?.img)
                     .apply(
                         RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate()
                     )
                     .into(findViewById(R.id.ivPhoto))
                 Glide.with(mContext as Activity).load("https://app-server.example" + result.data?.f_img)
                     .apply(
                         RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate()
                     )
                     .into(findViewById(R.id.ivImg))
                 // Tapping the thumbnail opens the same f_img address at full size in the shared
                 // dialog.
                 findViewById<ImageView>(R.id.ivImg).setOnClickListener {

                     ImageViewDialog("https://app-server.example" + result.data?.f_img)
                 }
                 // staticX selects the footer: 1 offers the 撤销 button, 2 marks the request
                 // approved and shows the receipt block, 3 offers the 删除 button, and any other value
                 // (including null) shows only the receipt block.
                 when (result.data?.staticX) {
                     1 -> {
                         findViewById<RelativeLayout>(R.id.rlSingleReceipt).visibility = View.GONE
                         findViewById<TextView>(R.id.tvButton).visibility = View.VISIBLE
                         findViewById<TextView>(R.id.tvButton).text = "撤销"
                     }
                     2 -> {
                         findViewById<TextView>(R.id.tvStatus).text = "审核通过"
                         findViewById<RelativeLayout>(R.id.rlSingleReceipt).visibility = View.VISIBLE
                         findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                     }
                     3 -> {
                         findViewById<RelativeLayout>(R.id.rlSingleReceipt).visibility = View.GONE
                         findViewById<TextView>(R.id.tvButton).visibility = View.VISIBLE
                         findViewById<TextView>(R.id.tvButton).text = "删除"
                     }
                     else -> {
                         findViewById<RelativeLayout>(R.id.rlSingleReceipt).visibility = View.VISIBLE
                         findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                     }
                 }
                 // The result is the same whether the button reads 撤销 or 删除, so the caller has to
                 // choose the action from its own state for that id.
                 findViewById<TextView>(R.id.tvButton).setOnClickListener {
                     val resultIntent = Intent()
                     resultIntent.putExtra("id", intent.getStringExtra("id"))
                     // Returns -100 as the position when the launching intent carried no
                     // "position" extra.
                     resultIntent.putExtra("position", intent.getIntExtra("position", -100))
                     // Result code 1 is what the caller receives; the activity is then closed
                     // through the stack manager instead of calling finish directly.
                     setResult(1, resultIntent)
                     ActivityStackManager.getInstances().finish()
                 }
             }
             // Only the message is shown; the labels keep their layout defaults and the footer is
             // left unchanged.
             override fun onError(message: String) {
                 cancelLoadingProgress()
                 EasyToast.DEFAULT.show(message)
             }
         })

     }
     /**
      * Creates the dialog on the first call with the activity context and then hands it the image
      * address to display.
      */
     fun ImageViewDialog(url: String) {
         if (mImageViewDialog == null) {
             mImageViewDialog = ImageViewDialog(mContext as Context)
         }
         mImageViewDialog?.showView(url)
     }
}
