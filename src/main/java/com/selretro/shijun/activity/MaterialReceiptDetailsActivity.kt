/*
 * Shows the review result and payment entry screen that the material payment list opens, with a
 * back button that closes it through ActivityStackManager.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.manager.ActivityStackManager

class MaterialReceiptDetailsActivity : BaseAppActivity() {
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        //返回
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener {
            ActivityStackManager.instances.finish(this)
        }


    }

    override fun initData() {
        // Unlike the list screen, this screen sets its title in initData rather than in bindEvent.
        findViewById<TextView>(R.id.tvTitle).text="审核结果及付款信息录入"

    }

    override fun initView(): Int {
        return R.layout.activity_material_receipt_details
    }
}
