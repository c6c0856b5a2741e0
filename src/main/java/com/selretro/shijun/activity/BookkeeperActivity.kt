/*
 * Menu screen with four entries, each opening its own receipt or reimbursement activity with the
 * same slide transition. The back button closes it through ActivityStackManager. It loads no data
 * of its own.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.manager.ActivityStackManager

class BookkeeperActivity : BaseAppActivity()
{
    override fun initStatusBar() {
        statusBarColorForImageView()

    }

    /**
     * Returns the layout resource for this menu.
     */
    override fun initView() = R.layout.activity_bookkeeper

    override fun bindEvent(savedInstanceState: Bundle?)
    {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener{
            ActivityStackManager.getInstances().finish()
        }

        findViewById<TextView>(R.id.tvWageReceipt).setOnClickListener {

            startActivity(Intent(mContext,WageReceiptActivity::class.java))
            // overridePendingTransition follows startActivity so the animation applies to this
            // launch: the new screen slides in from the right while this one slides out to the
            // left.
            mContext.overridePendingTransition(R.anim.move_right_in_activity,R.anim.move_left_out_activity);
        }

        findViewById<TextView>(R.id.tvBonusReceipt).setOnClickListener {
            startActivity(Intent(mContext,BonusReceiptActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity,R.anim.move_left_out_activity);
        }

        findViewById<TextView>(R.id.tvReimbursement).setOnClickListener {
            startActivity(Intent(mContext,ReimbursementActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity,R.anim.move_left_out_activity);
        }

        findViewById<TextView>(R.id.tvMaterialReceipt).setOnClickListener {
            startActivity(Intent(mContext,MaterialReceiptActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity,R.anim.move_left_out_activity);
        }
    }

    /**
     * Left empty because the menu has nothing to fetch.
     */
    override fun initData()
    {
    }


}
