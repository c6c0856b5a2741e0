/*
 * Binds each sub-item row: a name, a second value and an editable count field whose text is
 * written back into the item's s_num. The watcher is stored under a keyed tag and detached at the
 * start of each bind, so text set on a recycled row is not copied into the item previously shown
 * there. iType, set by the parent adapter, decides whether the count field takes focus.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.PlatformDispatchedEntity

class WorkerDispatchedItemAdapter(
    context: Context,
    resources: List<PlatformDispatchedEntity.DataBean.ListBean>,
    layout: Int
) :
    MJBaseAdapter<PlatformDispatchedEntity.DataBean.ListBean>(
        context,
        resources,
        layout
    ) {

    /**
     * The empty default leaves count fields unfocusable until setItemType passes "-1".
     */
    var iType: String = "";

    override fun convert(
        mContext: Context,
        holder: MJBaseViewHolder,
        t: PlatformDispatchedEntity.DataBean.ListBean,
        position: Int
    ) {
        val edSNum = holder.getView<EditText>(R.id.edSNum);
        (edSNum.getTag(R.id.edSNum) as? TextWatcher)?.let { edSNum.removeTextChangedListener(it) }
        holder.setText(R.id.tvGZ, t.name.toString())
            .setText(2131231549, t.q_num.toString())
            .setText(R.id.edSNum, t.s_num.toString())
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                t.s_num = edSNum.text.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        }
        edSNum.addTextChangedListener(watcher)
        // A keyed tag is used here, so the view's plain tag stays unused by this adapter.
        edSNum.setTag(R.id.edSNum, watcher)

        // Only the exact string "-1" enables editing; any other value, including the empty
        // default, locks the field.
        if (iType=="-1"){
            edSNum.isFocusable = true
            edSNum.isFocusableInTouchMode = true
        }else{
            edSNum.isFocusable = false
            edSNum.isFocusableInTouchMode = false
        }

    }

      fun setItemType(iType :String){
          this.iType = iType
      }

}
