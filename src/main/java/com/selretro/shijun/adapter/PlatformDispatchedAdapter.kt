/*
 * Shows dispatched work entries, each row holding header figures, a confirm button driven by a
 * status string, and its own nested vertical list of sub-entries. convert fills the header, then
 * builds a fresh PlatformDispatchedItemAdapter for the row's inner RecyclerView and loads t.list
 * into it. Taps on the confirm button go out through the BtnClickListener set with
 * setOnItemBtnClickListener, carrying the bound row position.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.PlatformDispatchedEntity

class PlatformDispatchedAdapter(
    context: Context,
    resources: List<PlatformDispatchedEntity.DataBean>,
    layout: Int
) :
    MJBaseAdapter<PlatformDispatchedEntity.DataBean>(context, resources, layout) {
    /**
     * Read when a click happens, not when a row is bound, so a listener registered after binding
     * still receives clicks; while null, taps are ignored.
     */
    private var mItemClickListener: BtnClickListener? = null

    override fun convert(
        mContext: Context,
        holder: MJBaseViewHolder,
        t: PlatformDispatchedEntity.DataBean,
        position: Int
    ) {
        holder.setText(R.id.tvType, "临时工班组长：" + t.name)
            .setText(R.id.tvTime, t.create_time.toString())
            .setText(R.id.tvCheShu, t.c_num.toString())
            .setText(R.id.tvCheJia, t.c_price.toString())
            .setText(R.id.tvMoney, t.c_sum_price.toString())
            .setText(R.id.tvQianDao, t.q_sum.toString())
            .setText(R.id.tvSJPeople, t.s_sum.toString())

        // Only "1" and "2" change tvConfirm; null or any other value leaves its visibility and
        // listener as the holder last had them.
        val static = t.static
        if (null != static) {
            when (static) {
                "1" -> {
                    holder.setVisible(R.id.tvConfirm, true)
                    holder.setOnClickListener(R.id.tvConfirm, object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            mItemClickListener?.onItemClick(view!!, position)
                        }
                    })
                }
                "2" -> {
                    holder.setVisible(R.id.tvConfirm, false)
                }
            }
        }
        // A new adapter and layout manager are attached on every bind, so the inner list never
        // reuses an adapter from an earlier row.
        val recyclerView = holder.getView(R.id.recyclerView) as RecyclerView
        val list = mutableListOf<PlatformDispatchedEntity.DataBean.ListBean>()
        val contentAdapter = PlatformDispatchedItemAdapter(
            mContext,
            list,
            R.layout.adapter_platform_dispatched_item
        )
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = contentAdapter
        recyclerView.isNestedScrollingEnabled = false
        // A zero change duration stops the default change animation when the inner rows are
        // updated.
        val animator = recyclerView.itemAnimator
        animator?.changeDuration = 0

        val subList = t.list

        contentAdapter.updateData(subList as MutableList<PlatformDispatchedEntity.DataBean.ListBean>)
    }

    fun setOnItemBtnClickListener(clickListener: BtnClickListener) {
        this.mItemClickListener = clickListener
    }

    interface BtnClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
