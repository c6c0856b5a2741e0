package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.ReplaceCardListEntity

open class WorkOvertimeApproveAdapter(
    context: Context,
    resources: List<ReplaceCardListEntity.DataBean>,
    layout: Int
) : MJBaseAdapter<ReplaceCardListEntity.DataBean>(context, resources, layout) {


    /**
     * Null until setOnItemBtnClickListener is called; all handlers use ?. so clicks before
     * registration are ignored.
     */
    private var mItemClickListener: BtnClickListener? = null

    override fun convert(
        mContext: Context,
        holder: MJBaseViewHolder,
        t: ReplaceCardListEntity.DataBean,
        position: Int
    ) {

        // The whole row reports onItemClick while each button reports its own callback; all of
        // them capture the position given at this bind.
        holder.setText(R.id.tvUserName, "劳务工人名称：" + t.name)
            .setText(R.id.tvProjectName, "工程名称：" + t.pid)
            .setText(R.id.tvBanzuName, "班组名称：" + t.bid)
            .setText(R.id.tvStartTime, "加班开始时间：" + t.start_time)
            .setText(R.id.tvEndTime, "加班结束时间：" + t.end_time)
            .setOnClickListener(R.id.tlItem, View.OnClickListener { v ->
                mItemClickListener?.onItemClick(v, position)
            })

        // staticX 1 shows both buttons as 同意 and 拒绝 wired to agree and refuse; 2 hides both
        // buttons and 3 shows btnRefuse as 删除; other values clear the tag and hide both.
        when (t.staticX) {
            1 -> holder.setText(R.id.tvTag, "待审核")
                .setVisible(R.id.btnAgree, true)
                .setVisible(R.id.btnRefuse, true)
                .setText(R.id.btnAgree, "同意").setText(R.id.btnRefuse, "拒绝")
                .setOnClickListener(R.id.btnAgree, object : View.OnClickListener {
                    override fun onClick(v: View) {
                        mItemClickListener?.onItemAgreeClick(v, position)
                    }
                })
                .setOnClickListener(
                    R.id.btnRefuse,
                    object : View.OnClickListener {
                        override fun onClick(v: View) {
                            mItemClickListener?.onItemRefuseClick(v, position)
                        }
                    })
            2 -> holder.setText(R.id.tvTag, "审核通过")
                .setVisible(R.id.btnAgree, false).setVisible(R.id.btnRefuse, false)
            3 -> holder.setText(R.id.tvTag, "已驳回")
                .setVisible(R.id.btnAgree, false)
                .setVisible(R.id.btnRefuse, true)
                .setText(R.id.btnRefuse, "删除")
                .setOnClickListener(R.id.btnRefuse, object : View.OnClickListener {
                    override fun onClick(v: View) {
                        mItemClickListener?.onItemDeleteClick(v, position)
                    }
                })
            else -> holder.setText(R.id.tvTag, "")
                .setVisible(R.id.btnAgree, false)
                .setVisible(R.id.btnRefuse, false)
        }

    }


    fun setOnItemBtnClickListener(listener: BtnClickListener) {
        mItemClickListener = listener
    }

    /**
     * Each callback receives the clicked view and the position captured when the row was bound.
     */
    interface BtnClickListener {
        fun onItemClick(view: View, position: Int)
        fun onItemAgreeClick(view: View, position: Int)
        fun onItemRefuseClick(view: View, position: Int)
        fun onItemDeleteClick(view: View, position: Int)

    }
}
