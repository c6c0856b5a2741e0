/*
 * Serves as a menu whose four text views each open a supplier or lease-company screen with a
 * right-to-left slide transition. The two entry screens receive type "0" and an empty id, while
 * the two list screens are started with no extras.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.manager.ActivityStackManager

import kotlinx.android.synthetic.main.activity_supplier.*

class SupplierActivity : BaseAppActivity() {

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView(): Int {
        return R.layout.activity_supplier
    }

    override fun initData() {

    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        // Back closes the screen through ActivityStackManager's shared instance.
        btnBack.setOnClickListener { ActivityStackManager.getInstances().finish() }
        //供应商录入
        tvSupplierEntry.setOnClickListener {
            // Both entry screens get the same type "0" and empty id pair, so any change to what
            // those extras mean has to be made for both launches.
            startActivity(Intent(mContext, SupplierEntryActivity::class.java).putExtra("type","0").putExtra("id",""))
            // overridePendingTransition is called right after startActivity so the slide applies
            // to this launch.
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        //租赁公司录入
        tvLeaseCompany.setOnClickListener {
            startActivity(Intent(mContext, LeaseCompanyActivity::class.java).putExtra("type","0").putExtra("id",""))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        //供应商列表
        tvSupplierList.setOnClickListener {
            startActivity(Intent(mContext, SupplierListActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        //租赁公司列表
        tvLeaseList.setOnClickListener {
            startActivity(Intent(mContext, LeaseListActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
    }
}
