/*
 * Shows the user's applications in a list filtered by a status tab, and lets each one be revoked,
 * deleted or opened in a detail screen. bindEvent creates the adapter with an empty list and
 * attaches it, then mTabLayouts adds the tabs; selecting a tab fetches that status from WorkModel
 * and replaces the adapter's data. Revoke, delete and a result from the detail screen all go
 * through getCurrentAccountDel. On success it removes the row by position from list and pushes
 * list back to the adapter, so list and the adapter must stay in the same order.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.CurrentAccountApplyAnnalAdapter
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.CurrentAccountApplyAnnalBean
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.WorkModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_current_account_apply_annal.*

class CurrentAccountApplyAnnalActivity : BaseAppActivity() {

    val mWorkModel = WorkModel()
    // Holds the rows last loaded for the current tab. Deletion removes from it by adapter
    // position, so it is replaced wholesale on each fetch rather than merged.
    private var list: MutableList<CurrentAccountApplyAnnalBean.DataBean> = ArrayList()
    private lateinit var mCurrentAccountApplyAnnalAdapter : CurrentAccountApplyAnnalAdapter

    override fun initView(): Int {
        return R.layout.activity_current_account_apply_annal
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initData() {
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener {
            ActivityStackManager.instances.finish()
        }

        // The adapter starts empty; rows arrive only after the first tab selection triggers a
        // fetch.
        mCurrentAccountApplyAnnalAdapter= CurrentAccountApplyAnnalAdapter(mContext,ArrayList<CurrentAccountApplyAnnalBean.DataBean>(), R.layout.adapter_current_account_apply_annal)
        mCurrentAccountApplyAnnalAdapter.setOnItemBtnClickListener(object :CurrentAccountApplyAnnalAdapter.BtnClickListener{
            override fun onItemRevokeClick(view: View, position: Int) {
                // Revoke and delete send the same request for the row's id; the list handles both
                // the same way afterwards.
                getCurrentAccountDel(mCurrentAccountApplyAnnalAdapter.getItem(position).id.toString(),position)
            }
            //删除申请
            override fun onItemDeleteClick(view: View, position: Int) {
                getCurrentAccountDel(mCurrentAccountApplyAnnalAdapter.getItem(position).id.toString(),position)
            }
            //跳转申请详情
            override fun onItemClick(view: View, position: Int) {
                // Request code 1 is the one onActivityResult checks, along with the position, so
                // the detail screen can ask for this row to be removed.
                startActivityForResult(Intent(mContext,CurrentAccountDetailsActivity::class.java)
                    .putExtra("id",mCurrentAccountApplyAnnalAdapter.getItem(position).id.toString())
                    .putExtra("position",position),1)
                mContext.overridePendingTransition( R.anim.move_right_in_activity,  R.anim.move_left_out_activity);
            }

        })
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mCurrentAccountApplyAnnalAdapter
        mRecyclerView.setNestedScrollingEnabled(false);
        // A zero change duration makes updated rows redraw at once rather than animate.
        mRecyclerView.itemAnimator?.changeDuration = 0
        mTabLayouts()
    }

    //状态 全部为空，1=审核中，2=已通过，3=已驳回
    fun mTabLayouts() {
        val Titles= ArrayList<String>()
        Titles.add(" 全部 ")
        Titles.add("审核中")
        Titles.add("已通过")
        Titles.add("已驳回")
        // The listener must be registered before the tabs are added. Adding the first tab to an
        // empty TabLayout selects it, which already fires onTabSelected for position 0 and loads
        // the full list.
        mTabLayout.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Clearing the custom view on the tab being left puts it back to its plain text.
                tab?.customView=null
            }
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tab positions map to the status codes in the comment above: 0 sends an empty
                // status for all, 1 to 3 send "1" to "3".
                when(tab?.position){
                    0-> {

                        getCurrentAccountList("")

                    }
                    1-> {

                        getCurrentAccountList("1")

                    }
                    2-> {

                        getCurrentAccountList("2")


                    }
                    3-> {
                        getCurrentAccountList("3")
                    }
                }
            }

        })
        for (i in Titles){
            mTabLayout.addTab(mTabLayout.newTab().setText(i))
        }

        // Tab 0 is already selected by the first addTab, so this goes to onTabReselected, which
        // does nothing.
        mTabLayout.getTabAt(0)?.select()
    }

    /**
     * 便民申请列表
     */
    fun getCurrentAccountList(static:String){
        showLoadingProgress("正在获取")
        mWorkModel.getCurrentAccountList(static,object :
            BaseCallback<CurrentAccountApplyAnnalBean> {
            override fun onSuccess(result: CurrentAccountApplyAnnalBean) {
                cancelLoadingProgress()
                // A null data field becomes an empty list, so the adapter is cleared instead of
                // keeping the previous tab's rows.
                list=(result.data as MutableList<CurrentAccountApplyAnnalBean.DataBean>?) ?: mutableListOf()
                mCurrentAccountApplyAnnalAdapter.updateData(list)
                // Returns to the top, since the new rows may belong to a different tab.
                mRecyclerView.smoothScrollToPosition(0);
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    /**
     * 删除便民申请/撤回
     */
    fun getCurrentAccountDel(id: String,position:Int){
        showLoadingProgress("正在撤回")
        mWorkModel.getCurrentAccountDel(id,object :
            BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
              cancelLoadingProgress()
                // position must still point at the same entry in list. For example, removing index
                // 1 of 4 leaves 3 rows, and the rows after it move up by one.
                list.removeAt(position)
                mCurrentAccountApplyAnnalAdapter.updateData(list)
            }
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 1 && requestCode == 1) {
            // The id and position come from the extras that the detail screen returns. If
            // "position" is missing, -100 is passed.
            getCurrentAccountDel(data?.getStringExtra("id")!!,data.getIntExtra("position",-100))
        }

    }
}
