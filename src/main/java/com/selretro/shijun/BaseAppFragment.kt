/*
 * Base for fragment pages: onAttach keeps the host Activity in mContext, and onCreateView inflates
 * the layout id from initView() without attaching it to the container. Then onViewCreated runs
 * bindEvent() before initData(), so the inflated views exist when both run.
 */
package com.selretro.shijun

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base of the tab pages: inflates initView(), then runs bindEvent() and initData().
 */
abstract class BaseAppFragment : Fragment() {

    lateinit var mContext: Activity

    abstract fun initView(): Int

    abstract fun bindEvent()

    abstract fun initData()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context as Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(initView(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindEvent()
        initData()
    }

    /**
     * This does nothing if the fragment is detached or its host is not a BaseAppActivity;
     * cancelLoadingProgress behaves the same way.
     */
    fun showLoadingProgress(message: String) {
        (activity as? BaseAppActivity)?.showLoadingProgress(message)
    }

    fun cancelLoadingProgress() {
        (activity as? BaseAppActivity)?.cancelLoadingProgress()
    }
}
