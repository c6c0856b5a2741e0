/*
 * Lists salary applications filtered by review status through four tabs, and lets each item be
 * opened, revoked or deleted. bindEvent builds the adapter and its click handlers, then
 * mTabLayouts adds the tabs. Selecting a tab calls getSalarysLists with that tab's status code,
 * which replaces the shared list and hands it to the adapter. Revoke, delete, and a result code 1
 * from SalaryApplyAnnalDetailsActivity all go through getSalarysDel, which calls HomeModel and on
 * success removes the row at the given position from that same list.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.SalaryApplyAnnalAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.SalaryApplyAnnalEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_apply_annal.*

class SalaryApplyAnnalActivity : BaseAppActivity() {

    override fun initView(): Int {
        return R.layout.activity_apply_annal
    }

    val mHomeModel = HomeModel()
    // Holds the rows last loaded by getSalarysLists; getSalarysDel removes from it by index, so
    // any position passed in must match this list's current order.
    private var list: MutableList<SalaryApplyAnnalEntity.DataBean> = ArrayList()
    private lateinit var mSalaryApplyAnnalAdapter: SalaryApplyAnnalAdapter


    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }

        mSalaryApplyAnnalAdapter =
            SalaryApplyAnnalAdapter(
                getMContext(),
                mutableListOf(),
                R.layout.adapter_salary_apply_annal
            )
        mSalaryApplyAnnalAdapter.setOnItemBtnClickListener(object :
            SalaryApplyAnnalAdapter.BtnClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Request code 1 and the row's position go along, so onActivityResult can delete
                // that same row when the details screen comes back with result code 1.
                this@SalaryApplyAnnalActivity.startActivityForResult(
                    Intent(
                        getMContext(),
                        SalaryApplyAnnalDetailsActivity::class.java
                    )
                        .putExtra("id", mSalaryApplyAnnalAdapter.getItem(position).id.toString())
                        .putExtra("position", position)
                    , 1
                )
                //overridePendingTransition 方法，一定要代在startActivity后面
                getMContext().overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity
                )
            }

            // Revoke and delete both end in getSalarysDel with the row's id and position; the two
            // buttons differ only in which callback fires.
            override fun onItemRevokeClick(view: View, position: Int) {
                getSalarysDel(mSalaryApplyAnnalAdapter.getItem(position).id.toString(),position)
            }

            override fun onItemDeleteClick(view: View, position: Int) {
                getSalarysDel(mSalaryApplyAnnalAdapter.getItem(position).id.toString(),position)
            }


        })


        mRecyclerView.layoutManager =
            LinearLayoutManager(getMContext())//创建默认的垂直布局管理器
        mRecyclerView.adapter = mSalaryApplyAnnalAdapter
        mRecyclerView.isNestedScrollingEnabled=false


        val itemAnimator = mRecyclerView.itemAnimator
        itemAnimator?.changeDuration = 0
        mTabLayouts()

    }


    // Nothing is loaded here; the first fetch comes from selecting tab 0 in mTabLayouts.
    override fun initData() {


    }

    fun mTabLayouts() {
        var mTabStrings: MutableList<String> = ArrayList()
        mTabStrings.add(" 全部 ")
        mTabStrings.add("审核中")
        mTabStrings.add("已通过")
        mTabStrings.add("已驳回")

        //添加事件监听
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Clears any custom view on the tab being left.
                tab?.customView = null
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            // The tab index maps to the status code sent to the server, following the labels: 0
            // sends an empty string for all, 1 means under review, 2 approved and 3 rejected. A
            // null tab or any other position loads nothing.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> getSalarysLists("")
                    1 -> getSalarysLists("1")
                    2 -> getSalarysLists("2")
                    3 -> getSalarysLists("3")
                }

            }
        })
        //增加导航菜单item

        for (tab in mTabStrings) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tab))
        }

        // The listener is attached before the tabs are added, so the selection of tab 0 goes
        // through onTabSelected and starts the first load of the full list.
        mTabLayout.getTabAt(0)?.select()

    }


    //薪金申请
    fun getSalarysLists(static: String) {
        showLoadingProgress("正在获取")
        mHomeModel.getSalarysLists(static, object : BaseCallback<SalaryApplyAnnalEntity> {
            override fun onSuccess(result: SalaryApplyAnnalEntity) {
                cancelLoadingProgress()
                // The server list replaces the field outright, and a null list becomes empty, so
                // switching tabs never mixes rows from two statuses.
                list = (result.data as MutableList<SalaryApplyAnnalEntity.DataBean>?) ?: mutableListOf()
                mSalaryApplyAnnalAdapter.updateData(list)
                // After a filter change the view scrolls back to the first row.
                mRecyclerView.smoothScrollToPosition(0)

            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    fun getSalarysDel(    id: String,position: Int
    ) {
        showLoadingProgress("正在撤回")
        mHomeModel.getSalarysDel(id, object : BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                // Rows are removed locally only after the server confirms. For example, deleting
                // position 2 of five rows leaves four, with the former positions 3 and 4 now at 2
                // and 3. On error the list is left unchanged.
                list.removeAt(position)
                mSalaryApplyAnnalAdapter.updateData(list)

            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == 1&&requestCode==1){
            // For example, opening row 2 sends position 2; if the details screen finishes with
            // result code 1 and returns the id and position, that row is deleted here just as from
            // the delete button.
            getSalarysDel(data!!.getStringExtra("id")!!,data.getIntExtra("position",-100))

        }
    }

}
