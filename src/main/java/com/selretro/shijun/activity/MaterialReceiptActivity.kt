/*
 * Shows material payment records in a list under three status tabs, and each row opens a details
 * screen. bindEvent builds the adapter on an empty list, sets up the RecyclerView and then builds
 * the tabs. initData later puts fixed sample values into that same adapter. Both item callbacks
 * start MaterialReceiptDetailsActivity for a result with request code 1 and use the same slide
 * transition.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.MaterialReceiptAdapter
import com.selretro.shijun.manager.ActivityStackManager

class MaterialReceiptActivity : BaseAppActivity() {


    /**
     * This is set only in bindEvent, and initData calls it, so reading it before bindEvent runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mMaterialReceiptAdapter: MaterialReceiptAdapter
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tvTitle).text="材料付款单"
        //返回
        findViewById<ImageView>(R.id.ivReturn).setOnClickListener {
            ActivityStackManager.instances.finish(this)
        }

        // The list starts empty so the screen can render before initData supplies rows.
        val datas = ArrayList<Int>()
        mMaterialReceiptAdapter = MaterialReceiptAdapter(
            mContext,
            datas,
            R.layout.adapter_wage_receipt
        )
        mMaterialReceiptAdapter.setOnItemBtnClickListener(object :
            MaterialReceiptAdapter.BtnClickListener {
            override fun onItemAgreeClick(view: View, position: Int) {
                startActivityForResult(
                 Intent(mContext, MaterialReceiptDetailsActivity::class.java), 1
                )
                // This is called right after the launch, so the slide replaces the default
                // transition for that launch.
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }

            override fun onItemClick(view: View, position: Int) {
                startActivityForResult(
                    Intent(mContext, MaterialReceiptDetailsActivity::class.java), 1
                )
                mContext.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }
        })
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager =
            LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mMaterialReceiptAdapter
        findViewById<RecyclerView>(R.id.mRecyclerView).setNestedScrollingEnabled(false)
        // A change duration of zero stops the crossfade when a row is refreshed through the
        // adapter.
        findViewById<RecyclerView>(R.id.mRecyclerView).itemAnimator?.changeDuration =
            0

        mTabLayouts()
    }



    override fun initData() {
        val datas = ArrayList<Int>()
        datas.add(1)
        datas.add(2)
        datas.add(3)
        // This replaces the empty list from bindEvent with three entries, so three rows are shown.
        mMaterialReceiptAdapter.updateData(datas)
    }

    fun mTabLayouts(){
        val tab=ArrayList<String>()
        tab.add(" 全部 ")
        tab.add("待付款")
        tab.add("已付款")
        // The listener is registered before any tab exists, so it also receives the automatic
        // selection TabLayout makes when the first tab is added.
        findViewById<TabLayout>(R.id.mTabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(p0: TabLayout.Tab?) {
                when(p0?.position){
                    0 ->{

                    }
                    1 ->{

                    }
                    2 ->{

                    }
                }

            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
                // This clears any custom view on the tab being left, while the tabs built below
                // only set text.
                p0?.customView = null
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

        })

        for (itemData in tab) {
            findViewById<TabLayout>(R.id.mTabLayout).addTab(findViewById<TabLayout>(R.id.mTabLayout).newTab().setText(itemData))
        }
        // The intent's "type" extra picks the starting tab and defaults to 0. An index outside 0
        // to 2, such as 5, makes getTabAt return null, so select is skipped and the first tab
        // stays selected.
        val tabAt = findViewById<TabLayout>(R.id.mTabLayout).getTabAt(
            intent.getIntExtra(
                "type",
                0
            )
        )
        tabAt?.select()
    }

    override fun initView(): Int {
        return R.layout.activity_bookkeeper_receipt
    }
}
