/*
 * Binds temporary worker salary review rows. Each row shows the project, team and requested amount
 * and puts the reviewed amount into an editable field. It then switches the two buttons and
 * whether the field can be edited according to the row's staticX stage. Stage 0 lets the reviewer
 * edit the amount and then approve or reject, 1 offers payment confirmation, and 2 offers receipt
 * upload. Any other value hides both buttons. Every click goes to one optional BtnClickListener
 * together with the row position.
 */
package com.selretro.shijun.adapter

import android.content.Context
import android.text.InputFilter
import android.view.View
import android.widget.EditText

import com.selretro.shijun.R
import com.selretro.shijun.base.MJBaseAdapter
import com.selretro.shijun.base.MJBaseViewHolder
import com.selretro.shijun.bean.TemporaryWorkerSalaryReViewEntity
import com.selretro.shijun.tools.ZeroEditInputFilter

class TemporaryWorkerSalaryReviewAdapter(context: Context, resources: List<TemporaryWorkerSalaryReViewEntity.DataBean>, layout: Int) : MJBaseAdapter<TemporaryWorkerSalaryReViewEntity.DataBean>(context, resources, layout) {

    private var mItemClickListener: BtnClickListener? = null

    override fun convert(mContext: Context, holder: MJBaseViewHolder, t: TemporaryWorkerSalaryReViewEntity.DataBean, position: Int) {
        // The same EditText reference is used both to set editability below and to read the typed
        // amount when Agree is tapped.
        val mEditText = holder.getView(R.id.etSalaryReview) as EditText
        // Assigning the array replaces any earlier filters rather than adding to them, so binding
        // the same row again never stacks a second filter.
        mEditText.filters = arrayOf<InputFilter>(ZeroEditInputFilter(2))//控制小数位数
        holder.setText(R.id.tvProjectName, t.title.toString())
                .setText(R.id.tvClassName, t.name.toString())
                .setText(R.id.tvSalaryNumber, t.amount.toString())
                .setText(R.id.etSalaryReview, t.f_amount.toString())

        when (t.staticX) {
            0 -> {//待审核
                // Both focus flags must be on for the field to accept touch input. Every other
                // branch turns both off, which makes the amount read-only after review.
                mEditText.isFocusable = true
                mEditText.isFocusableInTouchMode = true
                holder.setVisible(R.id.tvConfirm, true)
                        .setVisible(R.id.tvCancel, true)
                        .setText(R.id.tvConfirm, "同意")
                        .setText(R.id.tvCancel, "拒绝")
                        .setOnClickListener(R.id.tvConfirm, object : View.OnClickListener {
                            override fun onClick(v: View) {
                                // Reads the field's text at tap time rather than t.f_amount, so an
                                // amount typed after binding reaches the listener. The string is
                                // passed as typed and may be empty.
                                mItemClickListener?.onItemAgreeClick(v, position, mEditText.getText().toString())

                            }
                        }).setOnClickListener(R.id.tvCancel, object : View.OnClickListener {
                            override fun onClick(v: View) {
                                mItemClickListener?.onItemDeleteClick(v, position)
                            }
                        })
            }

            1 ->{//审核通过 付款
                mEditText.isFocusable = false
                mEditText.isFocusableInTouchMode = false
                // In stages 1 and 2, tvCancel is reused as the only action button. Its text and
                // click listener are replaced, so the same view calls onItemPaymentClick or
                // onItemUPdataClick depending on the stage.
                holder.setVisible(R.id.tvConfirm,false)
                        .setVisible(R.id.tvCancel, true)
                        .setText(R.id.tvCancel,"确认打款")
                        .setOnClickListener(R.id.tvCancel, object : View.OnClickListener {
                            override fun onClick(v: View) {
                                mItemClickListener?.onItemPaymentClick(v, position)
                            }
                        })
            }

            2->{//已付款（待上传）
                mEditText.isFocusable = false
                mEditText.isFocusableInTouchMode = false
                holder.setVisible(R.id.tvConfirm,false)
                        .setVisible(R.id.tvCancel, true)
                        .setText(R.id.tvCancel,"回单上传")
                        .setOnClickListener(R.id.tvCancel, object : View.OnClickListener {
                            override fun onClick(v: View) {
                                mItemClickListener?.onItemUPdataClick(v, position)
                            }
                        })
            }

            else ->//不做操作
            {
                mEditText.isFocusable = false
                mEditText.isFocusableInTouchMode = false
                // Both buttons are hidden here, so a row with an unknown stage offers no actions
                // and its amount stays read-only.
                holder.setVisible(R.id.tvConfirm,false)
                      .setVisible(R.id.tvCancel, false)
            }
        }

    }

    /**
     * One callback for each stage action: agree (with the entered amount) and reject in stage 0,
     * payment in stage 1, and receipt upload in stage 2.
     */
    interface BtnClickListener {
        fun onItemAgreeClick(view: View, position: Int, price: String)

        fun onItemDeleteClick(view: View, position: Int)

        fun onItemPaymentClick(view: View, position: Int)

        fun onItemUPdataClick(view: View, position: Int)

    }

    fun setOnItemBtnClickListener(listener: BtnClickListener) {
        mItemClickListener = listener
    }

}
