/*
 * On click, opens a one-column options picker over list. Picking a row writes that row's flow_name
 * from result.data into tvGongZi and its id into the activity's gongZId.
 */
package com.selretro.shijun.activity

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.selretro.shijun.R
import com.selretro.shijun.bean.ReviewProcessEntity

class GongZiFlowClickListener(private val outer: FlowIndexCallback, private val result: ReviewProcessEntity, private val list: MutableList<*>) : View.OnClickListener {

    override fun onClick(v: View?) {

        val pvOptions =
            OptionsPickerBuilder(outer.activity, OnOptionsSelectListener { options1, option2, options3, v ->
                //返回的分别是三个级别的选中位置

                outer.activity.findViewById<TextView>(R.id.tvGongZi).text =
                    result.data?.get(options1)?.flow_name.toString()
                // The same options1 index is applied to result.data, so list must mirror it row
                // for row. toString() on a null id yields "null".
                outer.activity.gongZId = result.data?.get(options1)?.id.toString()

            }).build<Any>()


        pvOptions.setPicker(list)
        pvOptions.show()
    }
}
