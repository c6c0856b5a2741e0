/*
 * Binds each NumberParticipantsEntity.DataBean to a row as plain text. work_num goes to tvDay,
 * name to tvJobName and id_card_code to tvCard, each turned into text with toString and shown
 * without a label.
 */
package com.selretro.shijun.adapter

import android.content.Context

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.NumberParticipantsEntity

class NumberPartivipantsAdapter(context: Context, resources: List<NumberParticipantsEntity.DataBean>, layout: Int) :
    MJBaseAdapter<NumberParticipantsEntity.DataBean>(context, resources, layout) {
    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: NumberParticipantsEntity.DataBean, position: Int) {
        holder.setText(R.id.tvDay,t.work_num.toString())
            .setText(R.id.tvJobName,t.name.toString())
            .setText(R.id.tvCard,t.id_card_code.toString())
    }
}
