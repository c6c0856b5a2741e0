/*
 * Switches the child fragment in middleFlt between WorkPlanFragment and BulletinFragment through
 * two header labels, tvWorkPlan and tvMessage. Each tap first resets both labels to color_3 with
 * textColorBG and then colours the tapped one blue, so one label at a time looks selected.
 * initData attaches a red badge to tvMessage set to zero and selects the work plan tab by default.
 */
package com.selretro.shijun.fragment

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.selretro.shijun.R
import com.selretro.shijun.base.BaseAppChildFragment

import q.rorbin.badgeview.QBadgeView

class MessageFragment : BaseAppChildFragment() {

    /**
     * Lazy, so the badge is built on first use in initData, when mContext is in use.
     */
    private val mQBadgeView by lazy { QBadgeView(mContext) }

    override fun bindEvent() {
        requireView().findViewById<TextView>(R.id.tvWorkPlan).setOnClickListener {
            textColorBG()
            requireView().findViewById<TextView>(R.id.tvWorkPlan).setTextColor(ContextCompat.getColor(mContext, R.color.color_blue))
            toggleFragment(WorkPlanFragment::class.java)
        }
        requireView().findViewById<TextView>(R.id.tvMessage).setOnClickListener {
            textColorBG()
            requireView().findViewById<TextView>(R.id.tvMessage).setTextColor(ContextCompat.getColor(mContext, R.color.color_blue))
            toggleFragment(BulletinFragment::class.java)
        }
    }

    override fun initView(): Int {
        return R.layout.fragment_message
    }

    override fun initData() {
        mQBadgeView
            .setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.color_red))
            .bindTarget(requireView().findViewById<TextView>(R.id.tvMessage))
        // Starts at zero; nothing in this file changes the count afterwards.
        mQBadgeView.setBadgeNumber(0)
        //默认
        requireView().findViewById<TextView>(R.id.tvWorkPlan).setTextColor(ContextCompat.getColor(mContext, R.color.color_blue))
        toggleFragment(WorkPlanFragment::class.java)
    }

    /**
     * Both labels are reset so that the blue set right after marks only the tapped one.
     */
    fun textColorBG(){
        requireView().findViewById<TextView>(R.id.tvWorkPlan).setTextColor(ContextCompat.getColor(mContext, R.color.color_3))
        requireView().findViewById<TextView>(R.id.tvMessage).setTextColor(ContextCompat.getColor(mContext, R.color.color_3))
    }

    /**
     * Returns the middleFlt container id to the base class.
     */
    override fun getContentId(): Int =R.id.middleFlt


}
