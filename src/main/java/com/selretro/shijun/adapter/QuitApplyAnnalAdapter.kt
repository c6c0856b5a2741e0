/*
 * Lists resignation applications, with a status code choosing the status text and whether the
 * single action button, tvRevoke, is shown. The same tvRevoke view acts as revoke for code 1 and
 * as delete for code 3, and each bind installs the matching listener. Taps on the whole row and on
 * the button are forwarded to the BtnClickListener with the bound position.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.QuitApplyAnnalEntity

class QuitApplyAnnalAdapter(context: Context, resources: List<QuitApplyAnnalEntity.DataBean>, layout: Int) : MJBaseAdapter<QuitApplyAnnalEntity.DataBean>(context, resources, layout) {
    /**
     * Looked up at click time, so taps made before a listener is set do nothing.
     */
    private var mItemClickListener: BtnClickListener? = null
    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: QuitApplyAnnalEntity.DataBean, position: Int) {
        // String concatenation writes a null value as the text null, so a missing time shows as
        // null after its prefix.
        holder.setText(R.id.tvApplyTime,"申请时间：" + t.add_time)
                .setText(R.id.tvStaffTime, "离职时间：" + t.lz_time)
                .setOnClickListener(R.id.tlItem, object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        mItemClickListener?.onItemClick(view!!, position)
                    }
                })

        val static = t.staticX
        when (static) {
            1 -> {
                holder.setText(R.id.tvStatus, "审核中")
                        .setVisible(R.id.tvRevoke, true)
                        .setText(R.id.tvRevoke, "撤销")
                        .setOnClickListener(R.id.tvRevoke, object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                mItemClickListener?.onItemRevokeClick(view!!, position)
                            }
                        })

            }
            // tvRevoke is only hidden here; a listener set by an earlier bind of this holder stays
            // attached to the hidden view.
            2 -> {
                holder.setText(R.id.tvStatus, "审核通过")
                        .setVisible(R.id.tvRevoke, false)
            }
            3 -> {
                holder.setText(R.id.tvStatus, "已驳回")
                        .setVisible(R.id.tvRevoke, true)
                        .setText(R.id.tvRevoke, "删除")
                        .setOnClickListener(R.id.tvRevoke, object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                mItemClickListener?.onItemDeleteClick(view!!, position)
                            }
                        })
            }
            else -> {
                // Any unknown code blanks tvStatus and tvTime and hides the button; tvTime is
                // written nowhere else in this adapter.
                holder.setText(R.id.tvStatus, "")
                        .setText(R.id.tvTime, "")
                        .setVisible(R.id.tvRevoke, false)
            }
        }
    }

    fun setOnItemBtnClickListener(clickListener: BtnClickListener) {
        this.mItemClickListener = clickListener
    }

    /**
     * onItemRevokeClick fires only for status 1 and onItemDeleteClick only for status 3, both from
     * tvRevoke; onItemClick fires for any status.
     */
    interface BtnClickListener {
        fun onItemClick(view: View, position: Int)
        fun onItemRevokeClick(view: View, position: Int)
        fun onItemDeleteClick(view: View, position: Int)
    }
}
