/*
 * Binds each expense-application record to a list row that shows the applicant name, amount and
 * time. A status label and an optional action button are chosen from the record's numeric staticX.
 * Taps on the row and on the button go to one BtnClickListener, which is registered with
 * setOnItemBtnClickListener. Until a listener is set, taps do nothing, because every call goes
 * through a null-safe reference.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.BmsqListEntity

class DepartmentalExpensesApplyAnnalAdapter(context: Context, resources: MutableList<BmsqListEntity.DataBean>, layout: Int)
    : MJBaseAdapter<BmsqListEntity.DataBean>(context, resources, layout) {

    private var mItemClickListener: BtnClickListener? = null

    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: BmsqListEntity.DataBean, position: Int) {
        // A null name or amount shows as an empty string after its label. The time line set here
        // is overwritten below by whichever status branch runs.
        holder.setText(R.id.tvUserName, "申请人：" + (t.sq_name ?: ""))
            .setText(R.id.tvPrice, "申请金额：" + (t.amount ?: ""))
            .setText(R.id.tvTime, "申请时间：${t.add_time}")
            .setOnClickListener(R.id.tlItem, View.OnClickListener {
                // The position is captured when the row is bound, so the callback receives the
                // index the row had at that moment.
                mItemClickListener?.onItemClick(it, position)
            })

        // Status 1 keeps the application time and shows a revoke button. Status 2 and 3 switch the
        // time line to update_time and hide the button. Any other value blanks both the status and
        // the time. Every branch sets tvGo visibility itself, so the button never depends on what
        // the view showed before.
        when(t.staticX){//1-待审核，2，审核通过，3-已驳回
            1->{
                holder.setText(R.id.tvStatus,"审核中")
                    .setText(R.id.tvTime, "申请时间：${t.add_time}")
                    .setVisible(R.id.tvGo,true)
                    .setText(R.id.tvGo,"撤销")
                    .setOnClickListener(R.id.tvGo,View.OnClickListener {
                        mItemClickListener?.onItemRevokeClick(it, position)
                    })
            }
            2->{
                holder.setText(R.id.tvStatus,"审核通过")
                    .setText(R.id.tvTime, "通过时间：${t.update_time}")
                    .setVisible(R.id.tvGo,false)
            }
            3->{
                holder.setText(R.id.tvStatus,"已驳回")
                    .setText(R.id.tvTime, "驳回时间：${t.update_time}")
                    .setVisible(R.id.tvGo,false)



            }
            else->{
                holder.setText(R.id.tvStatus,"")
                    .setText(R.id.tvTime, "")
                    .setVisible(R.id.tvGo,false)
            }
        }

    }

    /**
     * Only one listener is held, and each call replaces the previous one.
     */
    fun setOnItemBtnClickListener(listener: BtnClickListener) {
        this.mItemClickListener = listener
    }

    interface BtnClickListener {
        fun onItemClick(view: View, position: Int)
        fun onItemDeleteClick(view: View, position: Int)

        fun onItemRevokeClick(view: View, position: Int)//撤销
    }

}
