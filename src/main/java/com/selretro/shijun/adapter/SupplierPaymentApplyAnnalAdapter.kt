/*
 * Binds the payment applications made to suppliers, one row per application. Each row shows the
 * supplier, project, team and amount, and staticX picks the state tag, the time line and the
 * single action button. Each click handler reads mItemClickListener when the click happens, not
 * when the row is bound. So a listener set after the list is shown still gets clicks, and until
 * one is set every click does nothing.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.SupplierPriceListEntity

/**
 * 供应商付款申请记录
 */
class SupplierPaymentApplyAnnalAdapter(
    context: Context,
    resources: List<SupplierPriceListEntity.DataBean>,
    layout: Int
) : MJBaseAdapter<SupplierPriceListEntity.DataBean>(context, resources, layout) {
    private var mItemClickListener: BtnClickListener? = null

    override fun convert(
        mContext: Context,
        holder: MJBaseViewHolder,
        t: SupplierPriceListEntity.DataBean,
        position: Int
    ) {
        // Click handlers capture the position passed to this bind. Null fields show as an empty
        // value after the label.
        holder.setText(R.id.tvSupplierName, "供应商名称：" + (t.gys_name ?: ""))
            .setText(R.id.tvProjectName, "工程名称：" + (t.pid ?: ""))
            .setText(R.id.tvBanzuName, "班组名称：" + (t.bid ?: ""))
            .setText(R.id.tvMoney, "申请金额：" + (t.amount ?: ""))
            .setOnClickListener(R.id.tlItem, View.OnClickListener { v ->
                mItemClickListener?.onItemClick(v, position)
            })
        // staticX 1 审核中 shows btnAgree as 撤销, 2 hides it and 3 shows it as 删除; any other
        // value blanks both texts and hides it.
        when (t.staticX) {
            // The one button btnAgree revokes here and deletes in state 3. Each of those branches
            // sets its own listener, so the callback matches the label shown.
            1 -> holder.setText(R.id.tvTag, "审核中")
                .setText(R.id.tvTime, "申请时间：" + (t.add_time ?: ""))
                .setVisible(R.id.btnAgree, true)
                .setText(R.id.btnAgree, "撤销")
                .setOnClickListener(R.id.btnAgree, View.OnClickListener { v ->
                    mItemClickListener?.onItemRevokeClick(v, position)
                })
            // Approved and rejected rows show update_time under their own label. Only pending rows
            // show add_time, the application time.
            2 -> holder.setText(R.id.tvTag, "审核通过")
                .setText(R.id.tvTime, "通过时间：" + (t.update_time ?: ""))
                .setVisible(R.id.btnAgree, false)
            3 -> holder.setText(R.id.tvTag, "已驳回")
                .setText(R.id.tvTime, "驳回时间：" + (t.update_time ?: ""))
                .setVisible(R.id.btnAgree, true)
                .setText(R.id.btnAgree, "删除")
                .setOnClickListener(R.id.btnAgree, View.OnClickListener { v ->
                    mItemClickListener?.onItemDeleteClick(v, position)
                })
            else -> holder.setText(R.id.tvTag, "").setText(R.id.tvTime, "")
                .setVisible(R.id.btnAgree, false)
        }
    }

    /**
     * Replaces any earlier listener, and rows already bound use the new one on their next click.
     */
    fun setOnItemBtnClickListener(listener: BtnClickListener) {
        mItemClickListener = listener
    }

    interface BtnClickListener {
        /** 详情 */
        fun onItemClick(view: View, position: Int)

        /** 撤销 */
        fun onItemRevokeClick(view: View, position: Int)

        /** 删除 */
        fun onItemDeleteClick(view: View, position: Int)
    }
}
