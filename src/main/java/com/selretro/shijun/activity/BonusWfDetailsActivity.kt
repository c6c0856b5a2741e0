/*
 * Shows the details of one bonus application, found by the "id" extra of the launching intent.
 * bindEvent sets up the list with an empty adapter, and initData then calls getBonusJJView, whose
 * callback fills it in. On success the callback fills the text fields, passes the approval steps
 * to that adapter and loads two images. It also picks which views show from the status code. On
 * error it only hides the progress indicator and shows the message as a toast.
 */
package com.selretro.shijun.activity

import android.app.Activity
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
import com.selretro.shijun.adapter.BonusProcessAdapter
import com.selretro.shijun.bean.BonusApplyAnnalSetailsEntity
import com.selretro.shijun.dialog.ImageViewDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast

class BonusWfDetailsActivity : BaseAppActivity() {
    /**
     * Created empty in bindEvent, then refilled by each successful fetch; it must exist before
     * getBonusJJView returns a result.
     */
    private lateinit var mBonusProcessAdapter: BonusProcessAdapter
    /**
     * Built on the first image tap and reused for later taps.
     */
    private var mImageViewDialog: ImageViewDialog?=null
    val mHomeModel = HomeModel()

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
        mBonusProcessAdapter = BonusProcessAdapter(
            mContext,
            mutableListOf<BonusApplyAnnalSetailsEntity.DataBean.ListBean>(),
            R.layout.adapter_review_process
        )
        findViewById<RecyclerView>(R.id.rvList).apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = mBonusProcessAdapter
            isNestedScrollingEnabled = false
            // A zero change duration makes updated rows redraw at once rather than animate.
            itemAnimator?.changeDuration = 0
        }
    }

    override fun initData() {
        // The "!!" throws if the intent carries no "id" extra, so no request is made.
        val id = intent.getStringExtra("id")!!
        getBonusJJView(id)
    }


    fun getBonusJJView(id: String) {
        // The progress indicator says "Fetching" and stays up until either callback cancels it.
        showLoadingProgress("正在获取")
        mHomeModel.getBonusJJView(id, object : BaseCallback<BonusApplyAnnalSetailsEntity> {
            override fun onSuccess(result: BonusApplyAnnalSetailsEntity) {
                cancelLoadingProgress()
                // Calling toString on a null name gives the text "null".
                findViewById<TextView>(R.id.tvName).text = result.data?.name.toString()
                // An empty or null approver leaves the status blank; otherwise it reads "waiting
                // for <approver> to approve", and status 2 replaces this text below.
                findViewById<TextView>(R.id.tvStatus).text = if (TextUtils.isEmpty(result.data?.shenhe)){
                    ""
                }else{
                    "等待${result.data?.shenhe}审批"
                }
                findViewById<TextView>(R.id.tvCode).text = "审核编码：${result.data?.l_code}"
                findViewById<TextView>(R.id.tvProject).text = "所在工程：${result.data?.pname}"
                findViewById<TextView>(R.id.tvBanZu).text = "所在班组：${result.data?.bname}"
                findViewById<TextView>(R.id.tvAmount).text = "本次申请奖金金额：${result.data?.amount}"
                findViewById<TextView>(R.id.tvCause).text = "申请事由：${result.data?.info}"
                // A null data or list shows no steps.
                mBonusProcessAdapter.updateData((result.data?.list as MutableList<BonusApplyAnnalSetailsEntity.DataBean.ListBean>?) ?: mutableListOf())
                // The cast throws if mContext is not an Activity; a null img path still builds a
                // URL string, and a failed load shows the error drawable.
                Glide.with(mContext as Activity)
                    .load("https://files.example${result.data?.img}")
                    .apply(RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate())
                    .into(findViewById(R.id.ivPhoto))
                Glide.with(mContext as Activity)
                    .load("https://files.example${result.data?.h_img}")
                    .apply(RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate())
                    .into(findViewById(R.id.ivImg))
                findViewById<ImageView>(R.id.ivImg).setOnClickListener {
                    // With a String argument this call goes to the activity's own ImageViewDialog
                    // method, not the dialog class.
                    ImageViewDialog("https://files.example${result.data?.h_img}")
                }
                // Every branch hides tvButton and only the receipt row varies. For status 1 or 3
                // the receipt is hidden. For status 2 it is shown and the status reads "approved".
                // For any other value, null data included, it is shown.
                if (result.data?.staticX == 1) {
                    findViewById<RelativeLayout>(R.id.rlSingleReceipt).visibility = View.GONE
                    findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                } else if (result.data?.staticX == 2) {
                    findViewById<RelativeLayout>(R.id.rlSingleReceipt).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                    findViewById<TextView>(R.id.tvStatus).text = "审核通过"
                } else if (result.data?.staticX == 3) {
                    findViewById<RelativeLayout>(R.id.rlSingleReceipt).visibility = View.GONE
                    findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                } else {
                    findViewById<RelativeLayout>(R.id.rlSingleReceipt).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    override fun initView(): Int {
        return R.layout.activity_baad
    }
    /**
     * Shares one dialog instance across calls, so repeated taps reuse it with a new URL.
     */
    fun ImageViewDialog(url: String) {
        if (mImageViewDialog == null) mImageViewDialog = ImageViewDialog(mContext)
        mImageViewDialog?.showView(url)
    }
}
