/*
 * Lists employee records in a non-cancelable dialog and reports which one was tapped. reader
 * builds an empty EmployeeDataAdapter and attaches it to the recycler view. showView then fills
 * the adapter with the given list, resets the scroll and shows the dialog. Item taps go to the
 * listener without closing, while Cancel and Start notify and then dismiss.
 */
package com.selretro.shijun.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.selretro.shijun.R
import com.selretro.shijun.adapter.EmployeeDataAdapter
import com.selretro.shijun.base.BasicDialog
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.bean.EmployeeDataEntity
import kotlinx.android.synthetic.main.dialog_employee_data.*

class EmployeeDataDialog (
    context: Context
) :
    BasicDialog(context) {
    private var listener: DialogEvent? = null
    // Assigned only in reader, so calling showView before reader has run throws
    // UninitializedPropertyAccessException.
    private lateinit var mEmployeeDataAdapter : EmployeeDataAdapter
    override fun getView(): Int {
        return R.layout.dialog_employee_data
    }

    override fun reader(context: Context?, view: View?) {
        setCancelable(false)

        if (context == null) {
            throw  NullPointerException()
        }
        mEmployeeDataAdapter =
            EmployeeDataAdapter(
                context,
                mutableListOf(),
                R.layout.adapter_employee_data
            )
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = mEmployeeDataAdapter
        // A zero change duration makes item change animations finish instantly when the list is
        // refreshed.
        mRecyclerView.itemAnimator?.changeDuration = 0

        mEmployeeDataAdapter.onItemClickListener=object : MJBaseAdapter.MJItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Records with a null id are dropped silently, so the listener only ever receives
                // a non-null id and the dialog stays open.
                mEmployeeDataAdapter.getItem(position).id?.let { listener?.onItemClick(it) }
            }
        }
        view?.findViewById<TextView>(R.id.tvCancel)?.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }

        view?.findViewById<TextView>(R.id.tvStart)?.setOnClickListener {
            listener?.onStart()
            dismiss()
        }
    }

    fun showView(text: String, list: MutableList<EmployeeDataEntity.DataBeanX.DataBean.DataBean_2> ,listener: DialogEvent?) {
        if (!isShowing) {
            this.listener = listener
            tvTitle.text = text
            mEmployeeDataAdapter.updateData(list)
            // Jumps back to the first row so a reopened dialog does not keep the previous list's
            // scroll offset.
            mRecyclerView.scrollToPosition(0)
            show()
        }
    }

    interface DialogEvent {
        fun onCancel()

        fun onStart()

        fun onItemClick(id: String)
    }

}
