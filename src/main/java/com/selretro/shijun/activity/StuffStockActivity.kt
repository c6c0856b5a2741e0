/*
 * Offers a back button and a text link that opens ReviewMaterialListActivity with a slide-in
 * transition. The screen fetches nothing itself, so initData stays empty.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.manager.ActivityStackManager
import kotlinx.android.synthetic.main.activity_stuff_stock.*

/*
 * 描述：材料库存
 */
class StuffStockActivity : BaseAppActivity() {

    override fun initView(): Int =  R.layout.activity_stuff_stock

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initData() {

    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            //返回
            ActivityStackManager.instances.finish()
        }

        tvReviewMaterial.setOnClickListener {
            startActivity(Intent(mContext,ReviewMaterialListActivity::class.java))
            // Uses the same right-in, left-out animation pair as the back-stack navigation
            // elsewhere.
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
    }

}
