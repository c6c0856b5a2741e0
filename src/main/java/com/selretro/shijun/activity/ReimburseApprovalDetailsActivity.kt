/*
 * Shows one reimbursement claim fetched by id and lets the user act on it according to its status.
 * initData reads the "id" extra and calls getClaimClView, which shows a loading indicator and asks
 * HomeModel for the claim. On success it fills the text fields, loads two images and sets up the
 * status label and the two action buttons. Button taps return an Intent carrying an id and the
 * list "position" to the caller, with result code 1, 2 or 3, then close the screen. Errors appear
 * as a toast, and one image preview dialog is created on first tap and reused.
 */
package com.selretro.shijun.activity

import android.content.Intent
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

/**
 * 报销申请记录，申请详情和审批
 */
class ReimburseApprovalDetailsActivity :BaseAppActivity (){

    /**
     * One model instance per activity, used only by getClaimClView.
     */
    val mHomeModel = HomeModel()
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
    }

    override fun initData() {
        // The "id" extra is required: the !! throws NullPointerException if the launching Intent
        // omits it.
        val id = intent.getStringExtra("id")!!
        getClaimClView(id)
    }

    fun getClaimClView(id:String){
        // Both callback paths dismiss this indicator, so each request closes it exactly once.
        showLoadingProgress("正在获取")
        mHomeModel.getClaimClView(id,object : BaseCallback<ReimburseApplyAnnalDetailsEntity>{
            override fun onSuccess(result: ReimburseApplyAnnalDetailsEntity) {
                cancelLoadingProgress()
                // The safe call is followed by toString(), so a missing data object or field shows
                // the literal text "null" instead of an empty field; the same holds for every
                // field below.
                findViewById<TextView>(R.id.tvName).text = result.data?.name.toString()
                findViewById<TextView>(R.id.tvIdCord).text = result.data?.id_card_code.toString()
                findViewById<TextView>(R.id.tvAddress).text = result.data?.address.toString()
                findViewById<TextView>(R.id.tvCode).text = result.data?.l_code.toString()
                findViewById<TextView>(R.id.tvProject).text = result.data?.pname.toString()
                findViewById<TextView>(R.id.tvBanZu).text = result.data?.bname.toString()
                findViewById<TextView>(R.id.tvType).text = result.data?.le.toString()
                findViewById<TextView>(R.id.tvPrice).text = result.data?.amount.toString()
                findViewById<TextView>(R.id.tvInfo).text = result.data?.info.toString()
                findViewById<TextView>(R.id.tvTime).text = result.data?.add_time.toString()
                findViewById<TextView>(R.id.tvCardNumber).text = result.data?.card_number.toString()
                findViewById<TextView>(R.id.tvOpenBank).text = result.data?.open_bank.toString()
                findViewById<TextView>(R.id.tvJGBank).text = result.data?.jg_name.toString()
                findViewById<TextView>(R.id.tvJGCardNumber).text = result.data?.jg_number.toString()

                // The stored image path is appended to a fixed host prefix. If loading fails, the
                // launcher background drawable is shown, and dontAnimate turns off the transition
                // animation.
                Glide.with(mContext)
                    .load("https://img.example"+result.data?.img)
                    .apply(RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate()).into(findViewById(R.id.ivPhoto))
                Glide.with(mContext)
                    .load("https://img.example"+result.data?.imgs)
                    .apply(RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate()).into(findViewById(R.id.ivImg))

                // Each image opens a preview of the same URL it was loaded from. These listeners
                // are attached only after a successful fetch.
                findViewById<ImageView>(R.id.ivPhoto).setOnClickListener {
                    ImageViewDialog("https://img.example"+result.data?.img)
                }
                findViewById<ImageView>(R.id.ivImg).setOnClickListener {
                    ImageViewDialog("https://img.example"+result.data?.imgs)
                }

                // staticX selects the UI state. Null, or any value other than 1, 2 or 3, falls to
                // the else branch.
                val s = result.data?.staticX

                when(s){
                    1->{//待审核
                        findViewById<TextView>(R.id.tvStatus).text = "待审核"
                        findViewById<TextView>(R.id.tvButton).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvButton1).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvButton).text = "同意"
                        findViewById<TextView>(R.id.tvButton1).text = "拒绝"
                        // Approve and reject both return the caller's "flow_id" extra under the
                        // key "id", with result codes 1 and 2. Position is -100 when the caller
                        // passed none.
                        findViewById<TextView>(R.id.tvButton).setOnClickListener {
                            val intent = Intent()
                            intent.putExtra("id",getIntent().getStringExtra("flow_id"))
                            intent.putExtra("position",getIntent().getIntExtra("position",-100))
                            setResult(1,intent)
                            ActivityStackManager.getInstances().finish()
                        }
                        findViewById<TextView>(R.id.tvButton1).setOnClickListener {
                            val intent = Intent()
                            intent.putExtra("id",getIntent().getStringExtra("flow_id"))
                            intent.putExtra("position",getIntent().getIntExtra("position",-100))
                            setResult(2,intent)
                            ActivityStackManager.getInstances().finish()
                        }
                    }
                    2->{//审核通过
                        findViewById<TextView>(R.id.tvStatus).text = "审核通过"
                        // An approved claim offers no action, so both buttons are hidden.
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                        findViewById<TextView>(R.id.tvButton1).visibility = View.GONE
                    }
                    3->{//已驳回
                        findViewById<TextView>(R.id.tvStatus).text = "已驳回"
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                        findViewById<TextView>(R.id.tvButton1).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvButton1).text = "删除"
                        // Delete differs from approve and reject: it returns the caller's "id"
                        // extra, not "flow_id", with result code 3.
                        findViewById<TextView>(R.id.tvButton1).setOnClickListener {
                            val intent = Intent()
                            intent.putExtra("id",getIntent().getStringExtra("id"))
                            intent.putExtra("position",getIntent().getIntExtra("position",-100))
                            setResult(3,intent)
                            ActivityStackManager.getInstances().finish()
                        }
                    }
                    else->{//其它
                        // Unknown statuses get a blank label and no buttons.
                        findViewById<TextView>(R.id.tvStatus).text = ""
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                        findViewById<TextView>(R.id.tvButton1).visibility = View.GONE
                    }
                }
            }

            override fun onError(message: String) {
                // Only the indicator is cleared and the message shown; no fields are filled and no
                // buttons are configured.
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })
    }

    /**
     * Created on first use and kept for the activity's lifetime, so repeated taps reuse one
     * dialog.
     */
    private var mImageViewDialog:ImageViewDialog?= null
    fun ImageViewDialog(url:String){
        if (mImageViewDialog == null){
            // With a Context argument, this call resolves to the dialog class constructor, not to
            // this same-named method, which takes a String.
            mImageViewDialog = ImageViewDialog(mContext)
        }
        mImageViewDialog?.showView(url)
    }


    /**
     * Layout resource for this screen.
     */
    override fun initView(): Int {
        return R.layout.activity_reimburse_approval_d
    }
}
