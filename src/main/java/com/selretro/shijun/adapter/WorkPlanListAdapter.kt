/*
 * Binds work plan items into list rows, showing typeName, start and end times, sName and content.
 * The child_layout section is shown only for items whose type is the string 3.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.WorkPlanItemEntity

class WorkPlanListAdapter(context: Context, resources: List<WorkPlanItemEntity>, layout: Int) :
        MJBaseAdapter<WorkPlanItemEntity>(context, resources, layout) {


    override fun convert(
        mContext: Context,
        holder: MJBaseViewHolder,
        t: WorkPlanItemEntity,
        position: Int
    ) {

        val child_layout = holder.getView<LinearLayout>(R.id.child_layout)
                // type is compared as a string, so only the text 3 matches. Both branches set the
                // visibility, so a recycled row never keeps the state from its previous item.
                if(t.type=="3"){
                    child_layout.visibility=View.VISIBLE
                }else{
                    child_layout.visibility=View.GONE
                }
        // All five texts are set on every binding whether child_layout is visible or gone, and
        // null fields show as the text null.
        holder.setText(R.id.tvTag, t.typeName.toString())
                .setText(R.id.tv_start_time, t.start_time.toString())
                .setText(R.id.tv_end_time, t.end_time.toString())
                .setText(R.id.tvUserName, t.sName.toString())
                .setText(R.id.tv_content, t.content.toString())

    }


}
