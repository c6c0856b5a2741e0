/*
 * Shows a wage summary: initData calls getPAS with empty range, pid and bid, and the HomeModel
 * callback writes eight amounts into the layout's text views, each followed by the yuan unit. A
 * loading indicator is shown before the request and dismissed on both the success and error paths.
 * The price-wage view becomes clickable only after a successful load and then opens a detail
 * screen with values from that response.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.PADEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast

class PADActivity : BaseAppActivity(){
    /**
     * One model instance per activity; every getPAS request from this screen goes through it.
     */
    val mHomeModel: HomeModel = HomeModel()

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.instances.finish()
        }

        findViewById<TextView>(R.id.tvInquiry).setOnClickListener {
            startActivity(Intent(mContext, PersonalSalaryInquiryActivity::class.java))
            // Called right after startActivity so this slide animation pair applies to that
            // transition.
            mContext.overridePendingTransition(
                R.anim.move_right_in_activity,
                R.anim.move_left_out_activity
            )
        }
    }

    override fun initData() {
        // All three filters are empty here; getPAS accepts non-empty values when called directly.
        getPAS("","","")
    }

    fun getPAS(range: String, pid: String, bid: String){
        showLoadingProgress("正在获取")
        mHomeModel.getPAS(range, pid, bid, object : BaseCallback<PADEntity> {
            override fun onSuccess(result: PADEntity) {
                cancelLoadingProgress()
                findViewById<TextView>(R.id.tvTotalWages).text =
                    result.data?.zgz + " 元"
                findViewById<TextView>(R.id.tvPriceWage).text =
                    result.data?.gz_jr + " 元"
                findViewById<TextView>(R.id.tvBonusAmount).text =
                    result.data?.jj_gz + " 元"
                findViewById<TextView>(R.id.tvPenalty).text =
                    result.data?.fk_gz + " 元"
                findViewById<TextView>(R.id.tvPayAmount).text =
                    result.data?.yf_gz + " 元"
                findViewById<TextView>(R.id.tvGSPayAmount).text =
                    result.data?.yf_gs_gz + " 元"
                findViewById<TextView>(R.id.tvJGPayAmount).text =
                    result.data?.yf_jg_gz + " 元"
                findViewById<TextView>(R.id.tvBalance).text =
                    result.data?.sy_gz + " 元"
                // Set inside the success callback, so a tap before a load succeeds does nothing,
                // and each later success replaces the listener with one that uses the newer data.
                findViewById<TextView>(R.id.tvPriceWage).setOnClickListener {
                    startActivity(
                        Intent(
                            mContext,
                            GrSalaryAmountActivity::class.java
                        )
                            .putExtra("kq",result.data?.kq)
                            .putExtra("wq",result.data?.wq)
                            .putExtra("jb",result.data?.jb)
                            .putExtra("price",result.data?.gz_jr ?: "")
                    )
                    mContext.overridePendingTransition(
                        R.anim.move_right_in_activity,
                        R.anim.move_left_out_activity
                    )
                }
            }

            // Only a toast is shown; the text views keep whatever they displayed before.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * Supplies the layout resource id for this screen through the base class override.
     */
    override fun initView(): Int {
        return R.layout.activity_pad
    }
}
