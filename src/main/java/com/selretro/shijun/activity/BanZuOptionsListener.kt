package com.selretro.shijun.activity

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.selretro.shijun.R
import com.selretro.shijun.bean.FinanceBanZuEntity

/**
 * 选择班组监听
 */
class BanZuOptionsListener(private val callback: BanZuCallback, private val result: FinanceBanZuEntity)  : OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
        val tvBanZu = callback.activity.findViewById<TextView>(R.id.tvBanZu)
        tvBanZu.text = result.data?.get(options1)?.info_title.toString()
        // Title and id come from the same entry. A null id reaches bid as the text "null".
        callback.activity.bid = result.data?.get(options1)?.id.toString()
    }
}
