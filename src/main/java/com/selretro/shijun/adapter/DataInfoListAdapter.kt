/*
 * Shows data info entries: each DataBean row writes name, num_sn and type as text into the
 * user-name, card-number and state views, with no click handling.
 */
package com.selretro.shijun.adapter

import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.DataInfoListEntity

class DataInfoListAdapter(context: Context, resources: MutableList<DataInfoListEntity.DataBean>, layout: Int) : MJBaseAdapter<DataInfoListEntity.DataBean>(context, resources, layout) {


    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: DataInfoListEntity.DataBean, position: Int) {
        // toString() turns a null field into the text "null" rather than failing.
        holder.setText(R.id.tvUserName, t.name.toString())
            .setText(R.id.tvCardNum, t.num_sn.toString())
                .setText(R.id.tvState, t.type.toString())
    }
}
