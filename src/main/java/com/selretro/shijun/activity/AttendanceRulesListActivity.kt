/*
 * Shows the attendance rules list loaded through PersonalCenterModel and opens
 * AttendanceRulesDetailsActivity for any row. bindEvent closes AttendanceRulesActivity, builds the
 * adapter with an empty list and wires its edit and details buttons. It then attaches the adapter
 * to rvList. initData runs the first load, and a matching result from the details screen runs it
 * again. Each successful load replaces the adapter's rows.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.adapter.AttendanceRulesListAdapter
import com.selretro.shijun.bean.AttendanceRulesListEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast
import kotlinx.android.synthetic.main.activity_attendance_rules_list.*

class AttendanceRulesListActivity : BaseAppActivity() {
    // Must be assigned in bindEvent before any load result reaches updateData, or access throws.
    private lateinit var mAttendanceRulesListAdapter: AttendanceRulesListAdapter

    override fun initView() = R.layout.activity_attendance_rules_list

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    val mPersonalCenterModel = PersonalCenterModel()

    override fun bindEvent(savedInstanceState: Bundle?) {

        ActivityStackManager.instances.finish(AttendanceRulesActivity::class.java)

        btnBack.setOnClickListener {
            ActivityStackManager.instances.finish()
        }

        mAttendanceRulesListAdapter = AttendanceRulesListAdapter(
            mContext,
            arrayListOf(),
            R.layout.adapter_attendance_rules_list
        ).apply {
            setOnItemBtnClickListener(object : AttendanceRulesListAdapter.BtnClickListener {
                override fun onItemEditClick(view: View, position: Int) {
                    // Edit sends type 1 and the row's id as a String. Request code 1 is what
                    // onActivityResult checks before reloading.
                    startActivityForResult(
                        Intent(mContext, AttendanceRulesDetailsActivity::class.java)
                            .putExtra("type", 1)
                            .putExtra(
                                "id",
                                mAttendanceRulesListAdapter.getItem(position).id.toString()
                            ), 1
                    )
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                }

                override fun onItemDetailsClick(view: View, position: Int) {
                    // Same launch as edit except type 2, so the details screen can tell the two
                    // entries apart by that extra.
                    startActivityForResult(
                        Intent(mContext, AttendanceRulesDetailsActivity::class.java)
                            .putExtra("type", 2)
                            .putExtra(
                                "id",
                                mAttendanceRulesListAdapter.getItem(position).id.toString()
                            ), 1
                    )
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                }
            })
        }

        rvList.apply {
            layoutManager = LinearLayoutManager(mContext)
            itemAnimator?.changeDuration = 0 // 动画时间为0
            adapter = mAttendanceRulesListAdapter
        }
    }

    override fun initData() {
        getProjectCheckList()
    }

    fun getProjectCheckList() {
        // Cancelled in both callbacks, so the loader never stays up after a reply.
        showLoadingProgress("正在获取")

        mPersonalCenterModel.getProjectCheckList(object : BaseCallback<AttendanceRulesListEntity> {
            override fun onSuccess(result: AttendanceRulesListEntity) {
                cancelLoadingProgress()

                // Null data falls back to an empty list, so the rows are cleared rather than left
                // stale.
                mAttendanceRulesListAdapter.updateData((result.data as MutableList<AttendanceRulesListEntity.DataBean>?) ?: mutableListOf())
            }

            override fun onError(message: String) {
                cancelLoadingProgress()

                // On failure the adapter keeps whatever rows it already had.
                EasyToast.DEFAULT.show(message)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both codes must be 1. Any other result, such as a plain back press, skips the reload.
        if (resultCode == 1 && requestCode == 1) {
            getProjectCheckList()
        }
    }
}
