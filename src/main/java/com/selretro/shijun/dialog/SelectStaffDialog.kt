/*
 * Presents team members as a checkable list and hands the checked ones to a DialogEvent listener
 * on Start, then dismisses; Cancel calls onCancel and dismisses. reader creates the adapter empty,
 * attaches it to the RecyclerView and links the select-all box with the per-item check boxes.
 * showView then loads the members, so it must not run before reader has assigned the lateinit
 * adapter.
 */
package com.selretro.shijun.dialog

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selretro.shijun.R
import com.selretro.shijun.adapter.SelectStaffListAdapter
import com.selretro.shijun.base.BasicDialog
import com.selretro.shijun.bean.TeamMemberEntity

class SelectStaffDialog(context: Context) : BasicDialog(context) {
    interface DialogEvent {
        fun onStart(list: MutableList<TeamMemberEntity.DataBeanX.DataBean>)
        fun onCancel()
    }

    private var listener: DialogEvent? = null
    private var allList: List<TeamMemberEntity.DataBeanX.DataBean> = ArrayList()
    private var rvList: RecyclerView? = null
    private var mCheckBox: CheckBox? = null

    private lateinit var mSelectStaffListAdapter: SelectStaffListAdapter

    override fun getView(): Int {
        return R.layout.dialog_select_staff
    }

    override fun reader(context: Context?, view: View?) {

        setCancelable(false)
        view?.findViewById<TextView>(R.id.btnCancel)?.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }

        view?.findViewById<TextView>(R.id.btnStart)?.setOnClickListener {
            // Members count as chosen when isOpen is true; the filtered copy is what the listener
            // receives.
            val selectList = mSelectStaffListAdapter.getResource()
                .filter { it.isOpen }
                .toMutableList()
            selectList(selectList)
        }

        mSelectStaffListAdapter =
            SelectStaffListAdapter(context!!, ArrayList(), R.layout.item_select_staff)

        mSelectStaffListAdapter.setOnCheckBoxClickListener(object : SelectStaffListAdapter.OnCheckBoxClickListener {
            override fun onClick(isChecked: Boolean) {
                val selectList = mSelectStaffListAdapter.getResource()
                    .filter { it.isOpen }
                    .toMutableList()
                // Recomputes the select-all state after any item toggle: for 5 members with 4
                // open, 4 != 5 so the box is cleared, and ticking the last one makes it checked.
                initCk(selectList.size == mSelectStaffListAdapter.getResource().size)
            }
        })

        rvList = view?.findViewById(R.id.rvList)
        rvList?.layoutManager = LinearLayoutManager(context)
        rvList?.itemAnimator?.changeDuration = 0 //消除改变item时的闪烁
        rvList?.adapter = mSelectStaffListAdapter

        mCheckBox = view?.findViewById(R.id.checkBox)
        mCheckBox?.setOnClickListener {
            // isChecked is read after the toggle, so it gives the new state that setCheckedBatch
            // copies onto every member.
            if (mCheckBox?.isChecked!!) {
                initCk(true)
                mSelectStaffListAdapter.setCheckedBatch(true)
            } else {
                initCk(false)
                mSelectStaffListAdapter.setCheckedBatch(false)
            }
        }
    }

    /**
     * 初始化
     */
    fun showView(
        list: List<TeamMemberEntity.DataBeanX.DataBean>,
        listener: DialogEvent?
    ) {
        // A call made while the dialog is visible is skipped entirely.
        if (!isShowing) {
            this.listener = listener
            allList = list
            mSelectStaffListAdapter.updateData(allList)
            show()
        }
    }

    private fun selectList(selectList: MutableList<TeamMemberEntity.DataBeanX.DataBean>) {
        listener?.onStart(selectList)
        dismiss()
    }

    private fun initCk(isCheck: Boolean) {
        mCheckBox?.isChecked = isCheck
    }
}
