/*
 * Shows the details of one bonus application record. initData reads the "id" extra and passes it
 * to getBonusJJView, which asks HomeModel for the record. The callback then fills the text fields,
 * loads the photo with Glide and turns the numeric status into a label. A loading dialog is shown
 * before the request and cancelled on both success and error. The back arrow closes the screen
 * through ActivityStackManager.
 */
package com.selretro.shijun.activity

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

class BonusZcDetailsActivity : BaseAppActivity() {
    /**
     * Created with the activity and used only for the single detail request below.
     */
    val mHomeModel = HomeModel()
    override fun initStatusBar()= statusBarColorForImageView()

    override fun bindEvent(savedInstanceState: Bundle?)
    {
        this.findViewById<ImageView>(R.id.ivReturn).setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
    }

    override fun initData()
    {
        val  id:String? = intent.getStringExtra("id")
        // The !! throws NullPointerException when the intent carries no "id" extra, so the screen
        // fails before any request is sent.
        getBonusJJView(id!!);
    }

    override fun initView()= R.layout.activity_bonus_approval_d

    /**
     * The id is passed unchanged to the model, and the outcome arrives through the BaseCallback,
     * either onSuccess or onError.
     */
    fun getBonusJJView(id:String)
    {
        showLoadingProgress("正在获取")
        mHomeModel.getBonusJJView(id,object : BaseCallback<BonusApplyAnnalSetailsEntity>
        {
            override fun onSuccess(result: BonusApplyAnnalSetailsEntity)
            {
                cancelLoadingProgress()
                // Each field goes through a string template, so a null data object or a null field
                // shows the literal text "null" instead of an empty view.
                this@BonusZcDetailsActivity.findViewById<TextView>(R.id.tvName).text = "${result.data?.name}"
                this@BonusZcDetailsActivity.findViewById<TextView>(R.id.tvIdCord).text = "${result.data?.id_card_code}"
                this@BonusZcDetailsActivity.findViewById<TextView>(R.id.tvAddress).text = "${result.data?.address}"
                this@BonusZcDetailsActivity.findViewById<TextView>(R.id.tvCode).text = "${result.data?.l_code}"
                this@BonusZcDetailsActivity.findViewById<TextView>(R.id.tvProject).text = "${result.data?.pname}"
                this@BonusZcDetailsActivity.findViewById<TextView>(R.id.tvBanZu).text = "${result.data?.bname}"
                this@BonusZcDetailsActivity.findViewById<TextView>(R.id.tvAmount).text = "${result.data?.amount}"
                this@BonusZcDetailsActivity.findViewById<TextView>(R.id.tvCause).text = "${result.data?.info}"
                // The record's image path is appended to the fixed host. If loading fails, the
                // launcher background is shown, and a null path becomes "null" in the URL.
                // dontAnimate skips the fade-in.
                Glide.with(mContext)
                    .load("https://app-host.example${result.data?.img}")
                    .apply(RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate())
                    .into(this@BonusZcDetailsActivity.findViewById(R.id.ivPhoto))

                // A staticX of 1, 2 or 3 maps to the pending, approved or rejected label, and any
                // other value or null data clears the label. Every branch hides both action
                // buttons, so this screen never offers an action.
                if(result.data?.staticX == 1)
                {
                    this@BonusZcDetailsActivity.findViewById<TextView>(R.id.tvStatus).text = "待审核"
                    this@BonusZcDetailsActivity.findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                    this@BonusZcDetailsActivity.findViewById<TextView>(R.id.tvButton1).visibility = View.GONE
                }else if(result.data?.staticX == 2)
                {
                    this@BonusZcDetailsActivity.findViewById<TextView>(R.id.tvStatus).text = "审核通过"
                    this@BonusZcDetailsActivity.findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                    this@BonusZcDetailsActivity.findViewById<TextView>(R.id.tvButton1).visibility = View.GONE
                }else if(result.data?.staticX == 3)
                {
                    this@BonusZcDetailsActivity.findViewById<TextView>(R.id.tvStatus).text = "已驳回"
                    this@BonusZcDetailsActivity.findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                    this@BonusZcDetailsActivity.findViewById<TextView>(R.id.tvButton1).visibility = View.GONE
                }else
                {
                    this@BonusZcDetailsActivity.findViewById<TextView>(R.id.tvStatus).text = ""
                    this@BonusZcDetailsActivity.findViewById<TextView>(R.id.tvButton).visibility = View.GONE
                    this@BonusZcDetailsActivity.findViewById<TextView>(R.id.tvButton1).visibility = View.GONE
                }
            }

            override fun onError(msg: String)
            {
                // On error the progress dialog is dismissed and the model's message is shown as a
                // toast; the views keep their layout defaults.
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(msg);
            }

        })
    }
}
