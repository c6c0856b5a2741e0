/*
 * Shows a picker over the given labels for the tvFYSP field. The chosen row index selects an entry
 * of result.data: its flow_name becomes the label text, and its id is stored in the activity's
 * fyspId.
 */
package com.selretro.shijun.activity

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.selretro.shijun.R
import com.selretro.shijun.bean.ReviewProcessEntity

class FyspPickerListener(
        private val callback: FlowIndexCallback, private val result: ReviewProcessEntity,
        private val list: List<String>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val pvOptions = OptionsPickerBuilder(callback.activity, object : OnOptionsSelectListener {
            // list must hold one label per result.data entry in the same order, because options1
            // indexes both.
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                callback.activity.findViewById<TextView>(R.id.tvFYSP)
                        .text = result.data?.get(options1)?.flow_name.toString()
                callback.activity.fyspId = result.data?.get(options1)?.id.toString()
            }
        }).build<String>()

        pvOptions.setPicker(list)
        pvOptions.show()
    }
}
