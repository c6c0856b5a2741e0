/*
 * Binds each dispatched-work record into a card with three editable fields and a nested list of
 * the record's sub-items, shown through WorkerDispatchedItemAdapter. Each field's TextWatcher
 * copies the current text back into the record, so the bound record objects hold the edits. On
 * every bind, the watchers left by the previous bind are removed first, then the new values are
 * set and fresh watchers are attached. The record's static value decides whether the fields accept
 * focus and whether the confirm button is shown; a confirm tap is passed to the listener given to
 * setOnItemBtnClickListener.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.PlatformDispatchedEntity
import com.selretro.shijun.tools.ZeroEditInputFilter

class WorkerDispatchedAdapter(
    context: Context,
    resources: List<PlatformDispatchedEntity.DataBean>,
    layout: Int
) :
    MJBaseAdapter<PlatformDispatchedEntity.DataBean>(
        context,
        resources,
        layout
    ) {


    /**
     * Stays null until setOnItemBtnClickListener is called, so confirm taps before that do
     * nothing.
     */
    private var mItemClickListener: BtnClickListener? = null

    interface BtnClickListener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Keeps the watcher in the view's plain tag so the next convert call can find and detach it;
     * only the latest watcher per field is tracked this way.
     */
    private fun EditText.addWatcher(watcher: TextWatcher) {
        tag = watcher
        addTextChangedListener(watcher)
    }
    override fun convert(
        mContext: Context,
        holder: MJBaseViewHolder,
        t: PlatformDispatchedEntity.DataBean,
        position: Int
    ) {
        // This must run before the setText calls below, or a watcher from an earlier bind of this
        // recycled view would copy the new record's text into the old record.
        listOf(R.id.etCheShu, R.id.etCheJia, R.id.etZongJia).forEach { id ->
            val et = holder.getView<EditText>(id)
            (et.tag as? TextWatcher)?.let { et.removeTextChangedListener(it) }
        }
        holder.setText(R.id.tvBZ, "临时工班组长：" + t.name)
            .setText(R.id.tvTime, t.create_time.toString())
            .setText(R.id.etCheShu, t.c_num.toString())
            .setText(R.id.etCheJia, t.c_price.toString())
            .setText(R.id.etZongJia, t.c_sum_price.toString())

        val etCheShu = holder.getView<EditText>(R.id.etCheShu);
        // The whole current text is stored as a string, so clearing the field stores an empty
        // string in c_num.
        etCheShu.addWatcher(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                t.c_num = etCheShu.text.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        val etCheJia = holder.getView<EditText>(R.id.etCheJia);
        // Assigning the array replaces every filter already on the field rather than adding to it,
        // and this is redone on every bind.
        etCheJia.filters = arrayOf<InputFilter>(ZeroEditInputFilter(2))
        etCheJia.addWatcher(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                t.c_price = etCheJia.text.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })


        val etZongJia = holder.getView<EditText>(R.id.etZongJia);
        etZongJia.filters = arrayOf<InputFilter>(ZeroEditInputFilter(2))
        etZongJia.addWatcher(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                t.c_sum_price = etZongJia.text.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        val rvWorkerDispatched = holder.getView<RecyclerView>(R.id.rvWorkerDispatched);
        // A new list and a new inner adapter are created on every bind, so nothing is carried over
        // between rows that share this holder.
        val mWorkerDispatchedItemList = ArrayList<PlatformDispatchedEntity.DataBean.ListBean>()
        val mWorkerDispatchedItemAdapter = WorkerDispatchedItemAdapter(
            mContext,
            mWorkerDispatchedItemList,
            R.layout.adapter_worker_dispatched_item
        )
        rvWorkerDispatched.layoutManager = LinearLayoutManager(mContext);
        rvWorkerDispatched.adapter = mWorkerDispatchedItemAdapter;
        // With nested scrolling off, scroll gestures on the inner list are not passed up as nested
        // scrolls to an outer scrolling parent.
        rvWorkerDispatched.isNestedScrollingEnabled = false
        val itemAnimator = rvWorkerDispatched.itemAnimator
        // A zero change duration makes item changes in the inner list show at once, with no change
        // animation.
        itemAnimator?.changeDuration = 0


        // The record's list must be non-null, because the cast to a non-null type throws on null.
        val listBean = t.list as MutableList<PlatformDispatchedEntity.DataBean.ListBean>
        mWorkerDispatchedItemAdapter.updateData(listBean)
        // The status string is handed to the inner adapter so its count fields follow the same
        // editable rule; a null static throws here.
        mWorkerDispatchedItemAdapter.setItemType(t.static!!)


        // Only "-1" makes the card editable; for example "0", "1" or "2" all leave the three
        // fields unfocusable and hide confirm.
        when (t.static) {
            "0", "1" -> {
                etCheShu.isFocusable = false
                etCheShu.isFocusableInTouchMode = false
                etCheJia.isFocusable = false
                etCheJia.isFocusableInTouchMode = false
                etZongJia.isFocusable = false
                etZongJia.isFocusableInTouchMode = false
                holder.setVisible(R.id.tvConfirm, false)
            }
            "-1" -> {
                etCheShu.isFocusable = true
                etCheShu.isFocusableInTouchMode = true
                etCheJia.isFocusable = true
                etCheJia.isFocusableInTouchMode = true
                etZongJia.isFocusable = true
                etZongJia.isFocusableInTouchMode = true

                holder.setVisible(R.id.tvConfirm, true)
                .setOnClickListener(R.id.tvConfirm, object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        // The position captured at bind time is reported along with the tapped
                        // view.
                        mItemClickListener?.onItemClick(v!!, position)
                    }
                })
            }
            else -> {
                etCheShu.isFocusable = false
                etCheShu.isFocusableInTouchMode = false
                etCheJia.isFocusable = false
                etCheJia.isFocusableInTouchMode = false
                etZongJia.isFocusable = false
                etZongJia.isFocusableInTouchMode = false
                holder.setVisible(R.id.tvConfirm, false)
            }
        }

    }

        /**
         * 点击事件
         */
        fun setOnItemBtnClickListener(listener: BtnClickListener) {
            // Each call replaces the previous listener; only one is kept.
            this.mItemClickListener = listener
        }

}
