/*
 * Shows the details of one bonus application. The id passed in the launching intent is fetched
 * through HomeModel, and the reply fills the text fields, the step list and two images. The status
 * code in the reply decides whether the receipt area or the action button is shown. The adapter is
 * created in bindEvent and filled later from the network callback.
 */
package com.selretro.shijun.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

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
import kotlinx.android.synthetic.main.activity_baad.*

class BonusApplyAnnalDetailsActivity:BaseAppActivity() {
    override fun initStatusBar() {
        statusBarColorForImageView()
    }
    // The adapter starts with an empty list so the screen can be drawn before data arrives.
    // Setting changeDuration to 0 turns off the change animation when rows update.
    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
        mBonusProcessAdapter= BonusProcessAdapter(mContext, mutableListOf(), R.layout.adapter_review_process)
        rvList.layoutManager=LinearLayoutManager(mContext)
        rvList.adapter=mBonusProcessAdapter
        rvList.isNestedScrollingEnabled=false
        rvList.itemAnimator?.changeDuration = 0
    }
    override fun initData() {
        val id=intent.getStringExtra("id")
        // The !! throws if the launching intent carries no "id" extra.
        getBonusJJView(id!!)
    }
    fun getBonusJJView(id: String) {
        // The progress indicator is dismissed on both the success path and the error path.
        showLoadingProgress("正在获取")
        mHomeModel.getBonusJJView(id,object : BaseCallback<BonusApplyAnnalSetailsEntity>{
            override fun onSuccess(result: BonusApplyAnnalSetailsEntity) {
                cancelLoadingProgress()
                tvName.text=result.data?.name.toString()
                // A null or empty shenhe leaves the status blank. Status 2 below overwrites this
                // text anyway.
                tvStatus.text= if (TextUtils.isEmpty(result.data?.shenhe)){"" }else{"等待${result.data?.shenhe}审批"}
                tvCode.text="审核编码：${result.data?.l_code}"
                tvProject.text="所在工程：${result.data?.pname}"
                tvBanZu.text="所在班组：${result.data?.bname}"
                tvAmount.text="本次申请奖金金额：${result.data?.amount}"
                tvCause.text="申请事由：${result.data?.info}"
                // A null list shows no steps.
                mBonusProcessAdapter.updateData((result.data?.list as MutableList<BonusApplyAnnalSetailsEntity.DataBean.ListBean>?) ?: mutableListOf())
                Glide.with(mContext as Activity).load("https://media.example"+result.data?.img).apply(
                    RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate()).into(ivPhoto)
                Glide.with(mContext as Activity).load("https://media.example"+result.data?.h_img).apply(
                    RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate()).into(ivImg)
                // Tapping the image opens the same h_img address in the shared dialog.
                ivImg.setOnClickListener {
                    ImageViewDialog("https://media.example"+result.data?.h_img)
                }
                // For example, 1 and 3 both hide the receipt and show the button, each with its
                // own label. 2 shows the receipt, hides the button and replaces the status text.
                // Any other value, including null, shows the receipt and hides the button.
                when(result.data?.staticX){
                    1->{
                        rlSingleReceipt.visibility=View.GONE
                        tvButton.visibility=View.VISIBLE
                        tvButton.text="撤销"
                    }
                    2->{
                        rlSingleReceipt.visibility=View.VISIBLE
                        tvButton.visibility=View.GONE
                        tvStatus.text="审核通过"
                    }
                    3->{
                        rlSingleReceipt.visibility=View.GONE
                        tvButton.visibility=View.VISIBLE
                        tvButton.text="删除"
                    }
                    else->{
                        rlSingleReceipt.visibility=View.VISIBLE
                        tvButton.visibility=View.GONE
                    }
                }
                // Both button labels run the same code: the id and position from the launching
                // intent go back with result code 5. A missing position is sent as -100.
                tvButton.setOnClickListener {
                    val i=Intent()
                    i.putExtra("id",intent.getStringExtra("id"))
                    i.putExtra("position",intent.getIntExtra("position",-100))
                    setResult(5,i)
                    ActivityStackManager.getInstances().finish()
                }
            }
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.getDEFAULT().show(message)
            }
        })
    }
    private var mImageViewDialog:ImageViewDialog?=null
    // One dialog is created on first use and reused for every later tap.
    fun ImageViewDialog(url:String) {
        if (mImageViewDialog==null) mImageViewDialog=ImageViewDialog(mContext)
        mImageViewDialog?.showView(url)
    }
    val mHomeModel = HomeModel()
    override fun initView(): Int {
        return R.layout.activity_baad
    }
    // This must be assigned in bindEvent before a success callback reads it; otherwise the
    // lateinit access throws.
    private lateinit var mBonusProcessAdapter: BonusProcessAdapter
}
