/*
 * Binds one attendance record per row: a type label, start and end times, users, content and
 * attendance time. The extra time block is shown only for overtime records.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.ReleaseRecordEntity

/**
 *@description : 考勤记录
 */
class ReleaseRecordAdapter: MJBaseAdapter<ReleaseRecordEntity.DataBean> {

    constructor(context: Context, resources: MutableList<ReleaseRecordEntity.DataBean>, layout: Int) : super(context, resources, layout)

    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: ReleaseRecordEntity.DataBean, position: Int) {
        val mTimeLayout = holder.getView<LinearLayout>(R.id.llTime)
        // type is compared as a string. Both branches set visibility explicitly, and GONE (rather
        // than INVISIBLE) means the block takes no space on non-overtime rows.
        if (t.type == "3"){
            mTimeLayout.visibility = View.VISIBLE
        }else{
            mTimeLayout.visibility = View.GONE
        }
        // Any type other than "1", "2" or "3" gives an empty label.
        holder.setText(R.id.tvState, if (t.type == "1") "正常考勤" else if (t.type == "2")  "外勤考勤" else if (t.type == "3")  "加班考勤" else "")
            .setText(R.id.tvStartTime, t.start_time.toString())
            .setText(R.id.tvEndTime, t.end_time.toString())
            .setText(R.id.tvName, t.users.toString())
            .setText(R.id.tvContent, t.content.toString())
            .setText(R.id.tvTime, t.kq_time.toString())
    }
}
