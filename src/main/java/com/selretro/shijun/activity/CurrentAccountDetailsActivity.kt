/*
 * Loads one current-account entry by the id from the launching intent and fills a detail screen
 * with its fields, two remote images and a process list. bindEvent wires the back button and the
 * list adapter. initData then reads the id and calls getCurrentAccountDetails, whose WorkModel
 * callback writes the views on success or shows a toast on error. The entry's staticX value
 * chooses between a receipt area and an action button, and pressing that button returns the id and
 * list position to the caller.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.CurrentAccountProcessAdapter
import com.selretro.shijun.bean.CurrentAccountDetailsEntity
import com.selretro.shijun.dialog.ImageViewDialog
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_current_account_details.*

/**
 * 往来帐明细
 */

class CurrentAccountDetailsActivity : BaseAppActivity(){
    // Created in bindEvent and refilled by onSuccess through updateData, so bindEvent must run
    // before a response arrives or the lateinit access throws.
    private lateinit var mCurrentAccountProcessAdapter: CurrentAccountProcessAdapter
    val mWorkModel = WorkModel()

    override fun initStatusBar() {
        statusBarColorForImageView()
    }


    override fun bindEvent(savedInstanceState: Bundle?) {
        ivReturn.setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }

        mCurrentAccountProcessAdapter = CurrentAccountProcessAdapter(mContext, mutableListOf(),R.layout.adapter_review_process)
        rvList.layoutManager = LinearLayoutManager(mContext)
        rvList.adapter = mCurrentAccountProcessAdapter
        rvList.isNestedScrollingEnabled = false
        // A zero change duration makes updated rows redraw without the default crossfade.
        rvList.itemAnimator?.changeDuration = 0
    }

    override fun initData() {

        val id = intent.getStringExtra("id")
        getCurrentAccountDetails(id)

    }

    fun getCurrentAccountDetails(id : String){
        showLoadingProgress("正在获取")
        mWorkModel.getCurrentAccountDetails(id,object : BaseCallback<CurrentAccountDetailsEntity>{
            override fun onSuccess(result: CurrentAccountDetailsEntity) {
                cancelLoadingProgress()
                tvCode.text = result.data?.l_code ?: ""
                tvType.text = result.data?.type ?:""
                // A null or empty shenhe leaves the status blank; otherwise it is wrapped in a
                // waiting-for-approval message, e.g. shenhe "A" gives 等待A审批. State 2 below
                // overwrites this text.
                tvStatus.text = if(TextUtils.isEmpty((result.data?.shenhe))) "" else "等待${result.data?.shenhe}审批"
                tvProject.text = result.data?.pname ?: ""
                tvBanZu.text = result.data?.bname ?: ""

                tvBankName.text = result.data?.bank_name ?: ""
                tvBankTitle.text = result.data?.bank_title ?: ""
                tvBankCard.text = result.data?.bank_card ?: ""
                tvAddTime.text = result.data?.add_time ?: ""
                tvAmount.text = result.data?.amount ?: ""
                tvCause.text = result.data?.info ?: ""
                // A null list becomes an empty mutable list, so the adapter is always refilled or
                // cleared.
                mCurrentAccountProcessAdapter.updateData((result.data?.list as MutableList<CurrentAccountDetailsEntity.DataBean.ListBean>?) ?: mutableListOf())

                Glide.with(mContext)
                    .load("https://images.example${result.data?.img}")
                    .apply(RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate())
                    .into(ivPhoto)

                Glide.with(mContext)
                    .load("https://images.example${result.data?.h_img}")
                    .apply(RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate())
                    .into(ivImg)

                ivImg.setOnClickListener {
                    // This resolves to the String overload declared below, not to the dialog
                    // constructor.
                    ImageViewDialog("https://images.example${result.data?.h_img}")
                }

                // States 1 and 3 hide the receipt area and show the button labelled to revoke or
                // to delete. State 2 marks the entry approved and shows the receipt. Any other
                // value, null included, shows the receipt with no button.
                when(result.data?.staticX){
                    1 ->{
                        rlSingleReceipt.visibility = View.GONE
                        tvButton.visibility = View.VISIBLE
                        tvButton.text = "撤销"
                    }
                    2 ->{
                        tvStatus.text = "审核通过"
                        rlSingleReceipt.visibility = View.VISIBLE
                        tvButton.visibility = View.GONE
                    }
                    3 ->{
                        rlSingleReceipt.visibility = View.GONE
                        tvButton.visibility = View.VISIBLE
                        tvButton.text = "删除"
                    }
                    else ->{
                        rlSingleReceipt.visibility = View.VISIBLE
                        tvButton.visibility = View.GONE
                    }
                }
                tvButton.setOnClickListener {
                    val intent = Intent()
                    intent.putExtra("id",getIntent().getStringExtra("id"))
                    // -100 is sent when the launcher passed no position.
                    intent.putExtra("position",getIntent().getIntExtra("position",-100))
                    // This screen neither revokes nor deletes; the caller gets result code 1 with
                    // the id and position and acts on them.
                    setResult(1,intent)
                    ActivityStackManager.getInstances().finish()
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })
    }

    private var mImageViewDialog : ImageViewDialog? = null
    // Builds the dialog on first use and reuses it for later clicks, changing only the shown URL.
    fun ImageViewDialog(url : String){
        if(mImageViewDialog == null){
            mImageViewDialog = ImageViewDialog(mContext)
        }
        mImageViewDialog?.showView(url)
    }
    override fun initView(): Int {
        return R.layout.activity_current_account_details
    }
}
