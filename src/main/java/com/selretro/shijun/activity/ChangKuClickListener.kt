/*
 * Opens a one-column picker over the users that ChangKuCallback loaded. Choosing one writes the
 * name into the warehouse-manager label and the id into the activity's sGuanliId. Picker rows are
 * built in list order, so the selected index maps straight back into result.data.
 */
package com.selretro.shijun.activity

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.selretro.shijun.R
import com.selretro.shijun.bean.KQUserEntity
import com.selretro.shijun.tools.EasyToast

class ChangKuClickListener(
        private val callback: ChangKuCallback, private val result: KQUserEntity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null or empty list shows a toast instead of an empty picker.
        if (result.data?.isNotEmpty() == true) {
            val strings = ArrayList<String>()
            for (bean in result.data!!) {
                strings.add(bean.name.toString())
            }

            val pvOptions = OptionsPickerBuilder(callback.activity, object : OnOptionsSelectListener {
                // options1 is the chosen row, and only the first column is used, so option2 and
                // options3 are ignored.
                override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                    callback.activity.findViewById<TextView>(R.id.tvWarehouseManager)
                            .text = result.data?.get(options1)?.name.toString()
                    // The label and the id come from the same index, so they always describe one
                    // user.
                    callback.activity.sGuanliId = result.data?.get(options1)?.id.toString()

                }
            }).build<String>()

            pvOptions.setPicker(strings)
            pvOptions.show()
        } else EasyToast.DEFAULT.show("无数据！")
    }
}
