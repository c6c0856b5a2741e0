/*
 * Fills one list row per ProjectListEntity.DataBean with its number, creation time and title. Taps
 * on the edit and details views go to separate methods of one registered BtnClickListener. Both
 * callbacks receive the tapped view and the position passed to convert.
 */
package com.selretro.shijun.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.ProjectListEntity

class InfoListAdapter(
    context: Context,
    resources: MutableList<ProjectListEntity.DataBean>,
    layout: Int
) : MJBaseAdapter<ProjectListEntity.DataBean>(context, resources, layout) {

 /**
  * Null until setOnItemBtnClickListener is called; while it is null, both buttons ignore taps.
  */
 private var mItemClickListener: BtnClickListener? = null

    interface BtnClickListener {

     fun onItemEditClick(v: View, position: Int)

     fun onItemDetailsClick(v: View, position: Int)
 }

 fun setOnItemBtnClickListener(listener: BtnClickListener) {
     mItemClickListener = listener
 }


    @SuppressLint("SetTextI18n")
    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: ProjectListEntity.DataBean, position: Int) {
        // The click handlers read mItemClickListener when the tap happens, not when the row is
        // bound, so a listener registered later still receives taps from rows already shown.
        holder.setText(R.id.tvCode, "${t.num_sn}")
            .setText(R.id.tvTime, "${t.create_time}")
            .setText(R.id.tvInfoTitle, "${t.title}")
            .setOnClickListener(R.id.tvEdit, object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (mItemClickListener != null) mItemClickListener!!.onItemEditClick(v, position)
                }
            })
        .setOnClickListener(R.id.tvDetails, object : View.OnClickListener {
            override fun onClick(v: View) {
                if (mItemClickListener != null) mItemClickListener!!.onItemDetailsClick(v, position)
            }
        })


    }

}
