/*
 * Binds each face-application record, showing project id, team id and apply time after fixed
 * labels, and picks a status text and an optional action view from staticX. Taps on the whole
 * item, and on the action view when it is shown, go to the registered BtnClickListener with the
 * row position.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.FaceApplyAnnalEntity

class FaceApplyAnnalAdapter(context: Context, resources: MutableList<FaceApplyAnnalEntity.DataBean>, layout: Int) : MJBaseAdapter<FaceApplyAnnalEntity.DataBean>(context, resources, layout) {

    /**
     * Stays null until setOnItemBtnClickListener is called; while it is null the safe calls make
     * every tap a no-op.
     */
    private var mItemClickListener: BtnClickListener? = null

    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: FaceApplyAnnalEntity.DataBean, position: Int) {
        holder.setText(R.id.tvProjectName,"工程名称：${t.pid}").setText(R.id.tvBanzuName,"班组名称：${t.bid}")
                .setText(R.id.tvTime,"申请时间：${t.add_time}").setOnClickListener(R.id.tlItem,View.OnClickListener {
                    mItemClickListener?.onItemClick(it,position)
                })

        // Each branch sets tvRevoke visibility itself, so a row never keeps the action state of an
        // earlier binding; for example staticX 1 shows the in-review text with a revoke action,
        // and 3 shows rejected with a delete action on the same view.
        when(t.staticX){
            1 ->{
                holder.setText(R.id.tvStatus,"审核中").setVisible(R.id.tvRevoke,true)
                        .setText(R.id.tvRevoke,"撤销").setOnClickListener(R.id.tvRevoke,View.OnClickListener {
                            mItemClickListener?.onItemRevokeClick(it,position)
                        })
            }
            2 ->{
                holder.setText(R.id.tvStatus,"审核通过").setVisible(R.id.tvRevoke,false)
            }
            3 ->{
                holder.setText(R.id.tvStatus,"已驳回").setVisible(R.id.tvRevoke,true)
                        .setText(R.id.tvRevoke,"删除").setOnClickListener(R.id.tvRevoke,View.OnClickListener {
                            mItemClickListener?.onItemDeleteClick(it,position)
                        })
            }
            else ->{
                holder.setText(R.id.tvStatus,"").setVisible(R.id.tvRevoke,false)
            }
        }
    }
    fun setOnItemBtnClickListener(listener: BtnClickListener){
        mItemClickListener = listener
    }
    interface BtnClickListener{
        fun onItemClick(view: View,position: Int)
        fun onItemRevokeClick(view: View,position: Int)
        fun onItemDeleteClick(view: View,position: Int)
    }
}
