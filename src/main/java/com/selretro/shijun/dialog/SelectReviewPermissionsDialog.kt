/*
 * Lets the user tick review-permission entries in a list and returns the ticked ones. reader
 * builds the adapter with an empty list and wires the buttons and the select-all box. showView
 * must come after reader, since it pushes data into the lateinit adapter; reader also dereferences
 * context with !!. The select-all box and item clicks keep each other in step: the box sets every
 * item, and each item click recomputes the box.
 */
package com.selretro.shijun.dialog

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selretro.shijun.R
import com.selretro.shijun.adapter.SelectReviewPermissionAdapter
import com.selretro.shijun.base.BasicDialog
import com.selretro.shijun.bean.ReviewPermissionEntity

class SelectReviewPermissionsDialog(context: Context) : BasicDialog(context) {
    interface DialogEvent {
        fun onStart(list: MutableList<ReviewPermissionEntity.DataBean>)
        fun onCancel()
    }

    private var listener: DialogEvent? = null
    private var allList: List<ReviewPermissionEntity.DataBean> = ArrayList()
    private var rvList: RecyclerView? = null
    private var mCheckBox: CheckBox? = null

    private lateinit var mSelectReviewPermissionAdapter: SelectReviewPermissionAdapter

    override fun getView(): Int {
        return R.layout.dialog_select_review
    }

    override fun reader(context: Context?, view: View?) {

        setCancelable(false)
        view?.findViewById<TextView>(R.id.btnCancel)?.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }

        view?.findViewById<TextView>(R.id.btnStart)?.setOnClickListener {
            // Selection is read from each entity's isOpen flag, so onStart gets only the entries
            // whose flag is set when Start is pressed, which may be an empty list.
            val selectList = mSelectReviewPermissionAdapter.getResource()
                .filter { it.isOpen }
                .toMutableList()
            selectList(selectList)
        }

        mSelectReviewPermissionAdapter =
            SelectReviewPermissionAdapter(context!!, ArrayList(), R.layout.item_select_staff)

        mSelectReviewPermissionAdapter.setOnCheckBoxClickListener(object : SelectReviewPermissionAdapter.OnCheckBoxClickListener {
            override fun onClick(isChecked: Boolean) {
                val selectList = mSelectReviewPermissionAdapter.getResource()
                    .filter { it.isOpen }
                    .toMutableList()
                // The box turns on only when every item is open: with 3 items and 3 open it is
                // checked, and with 2 open it is cleared.
                initCk(selectList.size == mSelectReviewPermissionAdapter.getResource().size)
            }
        })

        rvList = view?.findViewById(R.id.rvList)
        rvList?.layoutManager = LinearLayoutManager(context)
        rvList?.itemAnimator?.changeDuration = 0 //消除改变item时的闪烁
        rvList?.adapter = mSelectReviewPermissionAdapter

        mCheckBox = view?.findViewById(R.id.checkBox)
        mCheckBox?.setOnClickListener {
            // The click listener runs after the box has toggled, so isChecked already holds the
            // new state that is pushed to all items.
            if (mCheckBox?.isChecked!!) {
                initCk(true)
                mSelectReviewPermissionAdapter.setCheckedBatch(true)
            } else {
                initCk(false)
                mSelectReviewPermissionAdapter.setCheckedBatch(false)
            }
        }
    }

    /**
     * 初始化
     */
    fun showView(
        list: List<ReviewPermissionEntity.DataBean>,
        listener: DialogEvent?
    ) {
        // Ignored while showing, so a second call cannot swap the list or listener.
        if (!isShowing) {
            this.listener = listener
            allList = list
            mSelectReviewPermissionAdapter.updateData(allList)
            show()
        }
    }

    private fun selectList(selectList: MutableList<ReviewPermissionEntity.DataBean>) {
        listener?.onStart(selectList)
        dismiss()
    }

    private fun initCk(isCheck: Boolean) {
        mCheckBox?.isChecked = isCheck
    }
}
