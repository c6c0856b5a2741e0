/*
 * Binds worker job pricing records. Each row shows its date and then either a confirm button
 * (staticX 0) or a signature image loaded with Glide (staticX 1). Its list items are filled into a
 * nested RecyclerView through WorkersJobPricingItemAdapter. A new inner adapter, list and layout
 * manager are built on every bind. Confirm taps go to the optional BtnClickListener with the row
 * position.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.WorkerJobPricingEntity

class TemporaryWorkersJobPricingAdapter(context: Context, resources: List<WorkerJobPricingEntity.DataBean>, layout: Int) : MJBaseAdapter<WorkerJobPricingEntity.DataBean>(context, resources, layout) {

    private var mItemClickListener: BtnClickListener? = null

    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: WorkerJobPricingEntity.DataBean, position: Int) {
        holder.setText(R.id.tvDate,t.add_time.toString())
        // There is no else branch, so for a staticX other than 0 or 1 neither tvConfirm nor ivImg
        // has its visibility set here. Both keep whatever state they already had.
        when(t.staticX){
            0->{
                holder.setVisible(R.id.tvConfirm,true)
                        .setVisible(R.id.ivImg,false)
                        .setOnClickListener(R.id.tvConfirm,object :View.OnClickListener{
                            override fun onClick(v: View) {
                                mItemClickListener?.onItemClick(v,position)
                            }
                        })
            }
            1->{
                holder.setVisible(R.id.tvConfirm,false)
                        .setVisible(R.id.ivImg,true)
                // Loads the URL or path in t.sign into ivImg. If the load fails,
                // ic_launcher_background is shown, and dontAnimate skips Glide's fade-in.
                Glide.with(mContext).load(t.sign)
                        .apply(RequestOptions().error(R.drawable.ic_launcher_background).dontAnimate())
                        .into(holder.getView(R.id.ivImg) as ImageView)
            }
        }

        val recyclerView: RecyclerView = holder.getView(R.id.recyclerView) as RecyclerView
        //使用适配器
        val mList :ArrayList<WorkerJobPricingEntity.DataBean.ListBean> = ArrayList()
        var mAdapter: WorkersJobPricingItemAdapter = WorkersJobPricingItemAdapter(mContext, mList, R.layout.adapter_platform_dispatched_item)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = mAdapter
        // Turning nested scrolling off lets the outer list handle scrolling instead of each inner
        // list.
        recyclerView.isNestedScrollingEnabled = false//关闭嵌套滑动
        // A zero change duration removes the change animation when inner items are refreshed.
        recyclerView.itemAnimator?.changeDuration = 0//取消条目刷新动画
        mAdapter.updateData(t.list as MutableList<WorkerJobPricingEntity.DataBean.ListBean>)
    }

    interface  BtnClickListener{
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemBtnClickListener(listener: BtnClickListener) {
        mItemClickListener = listener
    }
}
