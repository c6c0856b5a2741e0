/*
 * Shows one reimbursement claim's details, looked up by the "id" string extra. initView supplies
 * the layout, bindEvent wires the back arrow, and initData starts the fetch. getClaimClView shows
 * a loading indicator and asks HomeModel for the record. Its success callback fills the text
 * fields, loads two images with Glide behind a fixed host prefix, and maps the numeric status to a
 * label. Tapping either image opens it full size through one shared dialog.
 */
package com.selretro.shijun.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.ReimburseApplyAnnalDetailsEntity
import com.selretro.shijun.dialog.ImageViewDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast

class ReimbursementZcDetailsActivity: BaseAppActivity() {
    /**
     * Created on the first image tap and then reused, so later taps show the same dialog instance
     * with a new URL.
     */
    private var mImageViewDialog: ImageViewDialog? = null
    /**
     * Source of the claim lookup; its results arrive asynchronously through BaseCallback.
     */
    val mHomeModel = HomeModel()

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    /**
     * The back arrow closes the screen through the shared activity stack manager rather than by
     * calling finish directly.
     */
    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener { ActivityStackManager.instances.finish() }
    }

    override fun initData() {
        val id = intent.getStringExtra("id")


        getClaimClView(id)
    }

    /**
     * Both callback paths dismiss the loading indicator first, so it does not stay up after the
     * request answers.
     */
    fun getClaimClView(id:String){
        showLoadingProgress("正在获取")
        mHomeModel.getClaimClView(id,object :BaseCallback<ReimburseApplyAnnalDetailsEntity>{
            override fun onSuccess(result: ReimburseApplyAnnalDetailsEntity) {
                cancelLoadingProgress()

                findViewById<TextView>(R.id.tvName).text = "${result.data?.name?.toString()}"
                findViewById<TextView>(R.id.tvIdCord).text = "${result.data?.id_card_code?.toString()}"
                findViewById<TextView>(R.id.tvAddress).text = "${result.data?.address?.toString()}"
                findViewById<TextView>(R.id.tvCode).text ="${result.data?.l_code?.toString()}"
                findViewById<TextView>(R.id.tvProject).text = "${result.data?.pname?.toString()}"
                findViewById<TextView>(R.id.tvBanZu).text = "${result.data?.bname?.toString()}"
                findViewById<TextView>(R.id.tvType).text = "${result.data?.le?.toString()}"
                findViewById<TextView>(R.id.tvPrice).text = "${result.data?.amount?.toString()}"
                findViewById<TextView>(R.id.tvInfo).text = "${result.data?.info?.toString()}"
                findViewById<TextView>(R.id.tvTime).text = "${result.data?.add_time.toString()}"

                // Image paths from the record are appended to a fixed host prefix. If loading
                // fails, the launcher background drawable is shown, and dontAnimate makes the
                // image appear without a transition.
                Glide.with(mContext as Activity)
                    .load("https://files.example"+"${result.data?.img}")
                    .apply(
                        RequestOptions().error(R.drawable.ic_launcher_background)//设置加载失败的图片
                            .dontAnimate()
                    )
                    .into(findViewById<ImageView>(R.id.ivPhoto))
                Glide.with(mContext as Activity)
                    .load("https://files.example"+"${result.data?.imgs}")
                    .apply(
                        RequestOptions().error(R.drawable.ic_launcher_background)//设置加载失败的图片
                            .dontAnimate()
                    )
                    .into(findViewById<ImageView>(R.id.ivImg))
                // Listeners are attached only after the data arrives. Each one reads its path from
                // this result and opens it through the shared dialog.
                findViewById<ImageView>(R.id.ivPhoto).setOnClickListener {
                    ImageViewDialog("https://files.example"+result.data?.img)
                }
                findViewById<ImageView>(R.id.ivImg).setOnClickListener {
                    ImageViewDialog("https://files.example"+result.data?.imgs)
                }

                // Status codes map to labels: 1 is pending review, 2 is approved and 3 is
                // rejected. Any other value, or a missing record, clears the label. Every branch
                // hides both action buttons, so staticX 2, for example, shows "approved" with no
                // buttons.
                when (result.data?.staticX) {
                    1 -> {
                        findViewById<TextView>(R.id.tvStatus).text = "待审核"
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                        findViewById<TextView>(R.id.tvButton1).visibility = View.GONE
                    }
                    2 -> {
                        findViewById<TextView>(R.id.tvStatus).text = "审核通过"
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                        findViewById<TextView>(R.id.tvButton1).visibility = View.GONE
                    }
                    3 -> {
                        findViewById<TextView>(R.id.tvStatus).text = "已驳回"
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                        findViewById<TextView>(R.id.tvButton1).visibility = View.GONE
                    }
                    else -> {
                        findViewById<TextView>(R.id.tvStatus).text = ""
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                        findViewById<TextView>(R.id.tvButton1).visibility = View.GONE
                    }
                }
            }

            // On failure the indicator is dismissed and the message is toasted, and the fields
            // keep their layout defaults.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }


        })
    }
    /**
     * This method shares its name with the dialog class. A String argument selects this method,
     * while the Context call inside selects the class constructor. The dialog is built once, and
     * showView then loads the new URL into it.
     */
    fun ImageViewDialog(url:String) {
        if (mImageViewDialog == null) {
            mImageViewDialog = ImageViewDialog(mContext)
        }
        mImageViewDialog?.showView(url)
    }


    /**
     * Layout resource the base activity inflates for this screen.
     */
    override fun initView(): Int {
        return R.layout.activity_reimburse_approval_d
    }
}
