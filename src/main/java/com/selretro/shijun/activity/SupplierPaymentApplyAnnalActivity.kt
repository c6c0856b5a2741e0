/*
 * Shows a supplier's payment application records in a list filtered by four tabs, and lets the
 * user revoke or delete a record or open its details. bindEvent builds the adapter and wires its
 * item callbacks, then mTabLayouts adds the tabs, and selecting a tab triggers a load. Each load
 * replaces the shared list field and pushes it to the adapter. A successful delete removes the
 * entry at the clicked position from that same list, so adapter positions must match list indices.
 * Returning from the detail screen with result code 1 runs the same delete path.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.tabs.TabLayout
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.SupplierPaymentApplyAnnalAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.SupplierPriceListEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_supplier_payment_apply_annal.*

class SupplierPaymentApplyAnnalActivity : BaseAppActivity() {

    // Performs the load and delete requests, and results come back through BaseCallback.
    val mWorkModel = WorkModel()

    private lateinit var mSupplierPaymentApplyAnnalAdapter: SupplierPaymentApplyAnnalAdapter

    // Rows currently shown: it is replaced on each load and edited in place on delete, so its
    // indices are what removeAt relies on.
    private var list: MutableList<SupplierPriceListEntity.DataBean> = ArrayList()

    override fun initView(): Int = R.layout.activity_supplier_payment_apply_annal

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initData() {
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.instances.finish()
        }
        // The adapter starts empty, and rows arrive only after a tab selection triggers a load.
        mSupplierPaymentApplyAnnalAdapter =
            SupplierPaymentApplyAnnalAdapter(mContext, ArrayList(), R.layout.adapter_supplier_payment_apply_annal)
        mSupplierPaymentApplyAnnalAdapter.setOnItemBtnClickListener(object :
            SupplierPaymentApplyAnnalAdapter.BtnClickListener {
            // Revoke and delete both send the row's id and clicked position to
            // getSupplierPriceDel.
            override fun onItemRevokeClick(view: View, position: Int) {
                getSupplierPriceDel((mSupplierPaymentApplyAnnalAdapter.getItem(position)).id.toString(),position)
            }

            override fun onItemDeleteClick(view: View, position: Int) {
                getSupplierPriceDel((mSupplierPaymentApplyAnnalAdapter.getItem(position)).id.toString(),position)
            }

            // Request code 1 plus the id and position extras let onActivityResult remove this same
            // row later.
            override fun onItemClick(view: View, position: Int) {
                startActivityForResult(
                    Intent(mContext, SupplierPaymentDetailsActivity::class.java).putExtra(
                        "id",
                        (mSupplierPaymentApplyAnnalAdapter.getItem(position)).id.toString()
                    ).putExtra("position", position), 1
                )
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
            }

        })
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mSupplierPaymentApplyAnnalAdapter
        mRecyclerView.isNestedScrollingEnabled = false
        // Zero change duration makes row updates swap without a fade.
        mRecyclerView.itemAnimator?.changeDuration = 0

        mTabLayouts()

    }

    fun mTabLayouts() {
        val arrayList: ArrayList<String> = ArrayList()
        arrayList.add(" 全部 ")
        arrayList.add("审核中")
        arrayList.add("已通过")
        arrayList.add("已驳回")

        // The listener is registered before any tab exists, so TabLayout's automatic selection of
        // the first added tab already fires onTabSelected and the initial load.
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView = null
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Position 0 passes an empty string and positions 1 to 3 pass "1" to "3". For
                // example, tapping the third tab (position 2) requests "2". A null tab matches no
                // branch and loads nothing.
                var integer = tab?.position
                when (integer) {
                    0 -> {
                        getSupplierPriceList("")
                    }
                    1 -> {
                        getSupplierPriceList("1")
                    }
                    2 -> {
                        getSupplierPriceList("2")
                    }
                    3 -> {
                        getSupplierPriceList("3")
                    }
                }
            }

        })

        for (i in arrayList) {
            mTabLayout.addTab(mTabLayout.newTab().setText(i))
        }

        // Tab 0 is already selected by then, so this reaches only onTabReselected, which does
        // nothing.
        mTabLayout.getTabAt(0)?.select()
    }

    // The status argument is forwarded unchanged to WorkModel as the filter.
    fun getSupplierPriceList(static: String) {
        showLoadingProgress("正在获取")
        mWorkModel.getSupplierPriceList(static, object : BaseCallback<SupplierPriceListEntity> {
            override fun onSuccess(result: SupplierPriceListEntity) {
                cancelLoadingProgress()
                // A null data field becomes an empty list, so the adapter is cleared rather than
                // still showing the previous tab's rows.
                list = (result.data as MutableList<SupplierPriceListEntity.DataBean>?) ?: mutableListOf()
                mSupplierPaymentApplyAnnalAdapter.updateData(list)
                mRecyclerView.smoothScrollToPosition(0)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    fun getSupplierPriceDel(id: String, position: Int) {
        showLoadingProgress("正在撤回")
        mWorkModel.getSupplierPriceDel(id,object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                // Removal is by index. For example, deleting position 2 of five rows leaves four,
                // and the adapter is then refreshed from the whole list.
                list.removeAt(position)
                mSupplierPaymentApplyAnnalAdapter.updateData(list)
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, result code, or a missing Intent is ignored.
        if(resultCode == 1 && requestCode == 1 && data != null){
            val id = data.getStringExtra("id")!!
            getSupplierPriceDel(id,data.getIntExtra("position",-100))
        }
    }
}
