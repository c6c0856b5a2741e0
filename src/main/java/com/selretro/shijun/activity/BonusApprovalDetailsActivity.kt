/*
 * Loads one bonus application named by the "id" extra and fills a detail screen with its fields
 * and photo. It then turns the application's status into the action buttons shown. initData starts
 * the request through HomeModel. The success callback writes every view, and the error callback
 * only hides the progress and shows the message. Each button finishes the activity with a result
 * code and an Intent carrying an id and the list position, so the caller can update the row that
 * opened this screen.
 */
package com.selretro.shijun.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.BonusApplyAnnalSetailsEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast

class BonusApprovalDetailsActivity : BaseAppActivity() {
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
        val id = intent.getStringExtra("id")
        // The launching Intent must carry an "id" string; without it the !! throws before any
        // request is made.
        getBonusJJView(id!!)
    }

    fun getBonusJJView(id:String) {
        // The progress started here is dismissed in both onSuccess and onError, so either outcome
        // of the request closes it.
        showLoadingProgress("正在获取")
        mHomeModel.getBonusJJView(id,object : BaseCallback<BonusApplyAnnalSetailsEntity> {
            override fun onSuccess(result: BonusApplyAnnalSetailsEntity) {
                cancelLoadingProgress()
                // Each field goes through toString on a nullable value, so a missing data object
                // or field shows the literal text "null" rather than an empty view.
                findViewById<TextView>(R.id.tvName).text = result.data?.name.toString()
                findViewById<TextView>(R.id.tvIdCord).text = result.data?.id_card_code.toString()
                findViewById<TextView>(R.id.tvAddress).text = result.data?.address.toString()
                findViewById<TextView>(R.id.tvCode).text = result.data?.l_code.toString()
                findViewById<TextView>(R.id.tvProject).text = result.data?.pname.toString()
                findViewById<TextView>(R.id.tvBanZu).text = result.data?.bname.toString()
                findViewById<TextView>(R.id.tvAmount).text = result.data?.amount.toString()
                findViewById<TextView>(R.id.tvCause).text = result.data?.info.toString()
                findViewById<TextView>(R.id.tvCardNumber).text = result.data?.card_number.toString()
                findViewById<TextView>(R.id.tvOpenBank).text = result.data?.open_bank.toString()
                findViewById<TextView>(R.id.tvJGBank).text = result.data?.jg_name.toString()
                findViewById<TextView>(R.id.tvJGCardNumber).text = result.data?.jg_number.toString()
                // The image path from the response is appended to a fixed host; when img is absent
                // the URL ends in "null", the load fails and the error drawable is shown instead.
                Glide.with(mContext as Activity)
                    .load("https://images.example" + result.data?.img)
                    .apply(
                        RequestOptions()
                            .error(R.drawable.ic_launcher_background)
                            .dontAnimate()
                    )
                    .into(findViewById<ImageView>(R.id.ivPhoto))
                // Status 1 shows both buttons and status 3 shows only the delete button. Any other
                // value, including a missing status, hides both.
                when (result.data?.staticX) {
                    1 -> {
                        findViewById<TextView>(R.id.tvStatus).text = "待审核"
                        findViewById<TextView>(R.id.tvButton).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvButton1).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvButton).text = "同意"
                        findViewById<TextView>(R.id.tvButton1).text = "拒绝"
                        findViewById<TextView>(R.id.tvButton).setOnClickListener {
                            // Result codes 1 and 2 return the caller's "flow_id" extra under the
                            // key "id", together with the position the caller passed in, or -100
                            // when none was passed.
                            val p = Intent()
                            p.putExtra("id", intent.getStringExtra("flow_id"))
                            p.putExtra("position", intent.getIntExtra("position", -100))
                            setResult(1, p)
                            ActivityStackManager.getInstances().finish()
                        }
                        // Same payload as the first button but with result code 2, so the caller
                        // tells the two choices apart only by the code.
                        findViewById<TextView>(R.id.tvButton1).setOnClickListener {
                            val p = Intent()
                            p.putExtra("id", intent.getStringExtra("flow_id"))
                            p.putExtra("position", intent.getIntExtra("position", -100))
                            setResult(2, p)
                            ActivityStackManager.getInstances().finish()
                        }
                    }
                    2 -> {
                        findViewById<TextView>(R.id.tvStatus).text = "审核通过"
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                        findViewById<TextView>(R.id.tvButton1).visibility = View.GONE
                    }
                    3 -> {
                        findViewById<TextView>(R.id.tvStatus).text = "已驳回"
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                        findViewById<TextView>(R.id.tvButton1).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvButton1).text = "删除"
                        findViewById<TextView>(R.id.tvButton1).setOnClickListener {
                            val p = Intent()
                            // The delete result carries the caller's "id" extra instead of
                            // "flow_id"; for example an Intent with id "7", flow_id "12" and
                            // position 4 returns code 3 with id "7" and position 4.
                            p.putExtra("id", intent.getStringExtra("id"))
                            p.putExtra("position", intent.getIntExtra("position", -100))
                            setResult(3, p)
                            ActivityStackManager.getInstances().finish()
                        }
                    }
                    else -> {
                        findViewById<TextView>(R.id.tvStatus).text = ""
                        findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                        findViewById<TextView>(R.id.tvButton1).visibility = View.GONE
                    }
                }
            }

            // Only onSuccess sets button labels, visibility and listeners, so after an error the
            // buttons keep whatever the layout defines.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    override fun initView(): Int {
        return R.layout.activity_bonus_approval_d
    }
}
