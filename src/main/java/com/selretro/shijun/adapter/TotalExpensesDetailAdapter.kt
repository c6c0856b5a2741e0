/*
 * Binds supplier expense requests. Each row fills date, project, team, supplier, contact and
 * total, using empty text for null fields. It then chooses the status label and action button from
 * staticX. Value 1 (under review) offers revoke, 2 (approved) hides the button, and 3 (rejected)
 * offers delete. Any other value blanks the status and the date and hides the button. Both actions
 * go to the optional BtnClickListener with the row position.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.TotalExpensesEntity

class TotalExpensesDetailAdapter(context: Context, resources: List<TotalExpensesEntity.DataBeanX.DataBean>, layout: Int) : MJBaseAdapter<TotalExpensesEntity.DataBeanX.DataBean>(context, resources, layout) {
    private var mItemClickListener: BtnClickListener? = null
    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: TotalExpensesEntity.DataBeanX.DataBean, position: Int) {
        // The elvis operator makes a null field display as blank rather than as the text "null".
        holder.setText(R.id.tvDate, t.add_time ?: "")
                .setText(R.id.tvProjectName, t.pid ?: "")
                .setText(R.id.tvTeamName, t.bid ?: "")
                .setText(R.id.tvSupplierName, t.title ?: "")
                .setText(R.id.tvContactName, t.name ?: "")
                .setText(R.id.tvSalaryNumber, t.sum_price ?: "")

        when (t.staticX) {
            // The status label for 1 reads "under review", and the row's only action is to revoke
            // the request through onItemRevokeClick.
            1 ->//待审核
                holder.setText(R.id.tvStatus, "审核中")
                        .setVisible(R.id.tvBtn,true)
                        .setText(R.id.tvBtn,"撤销")
                        .setOnClickListener(R.id.tvBtn,object : View.OnClickListener{
                            override fun onClick(v: View) {
                                mItemClickListener?.onItemRevokeClick(v,position)
                            }
                        })


            // An approved request has no action, so the button is hidden and the listener is never
            // reached.
            2 ->//审核通过
                holder.setText(R.id.tvStatus, "审核通过")
                        .setVisible(R.id.tvBtn,false)

            3 ->//驳回
                holder.setText(R.id.tvStatus, "已驳回")
                        .setVisible(R.id.tvBtn,true)
                        .setText(R.id.tvBtn,"删除")
                        .setOnClickListener(R.id.tvBtn,object :View.OnClickListener{
                            override fun onClick(v: View) {
                                mItemClickListener?.onItemDeleteClick(v,position)
                            }
                        })
            else ->
                holder.setText(R.id.tvStatus, "")
                        .setText(R.id.tvDate, "")
                        .setVisible(R.id.tvBtn,false)

        }
    }

    /**
     * Revoke is offered only for status 1 and delete only for status 3.
     */
    interface BtnClickListener {
        fun onItemDeleteClick(view: View, position: Int)
        fun onItemRevokeClick(view: View, position: Int)
    }

    fun setOnItemBtnClickListener(listener: BtnClickListener) {
        mItemClickListener = listener
    }
}
