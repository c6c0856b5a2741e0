/*
 * Shows each team leader's name, phone and bank card number in a row with no click handling. If
 * one of these fields is null, Kotlin's toString() turns it into the text "null" rather than a
 * blank.
 */
package com.selretro.shijun.adapter

import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.TeamLeaderListEntity

class TeamLeaderListAdapter(context: Context, resources: List<TeamLeaderListEntity.DataBean>, layout: Int) : MJBaseAdapter<TeamLeaderListEntity.DataBean>(context, resources, layout) {
    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: TeamLeaderListEntity.DataBean, position: Int) {
        holder.setText(R.id.tvName, t.name.toString())
                .setText(R.id.tvPhone, t.tel.toString())
                .setText(R.id.tvBankNumber, t.bank_card.toString())
    }

}
