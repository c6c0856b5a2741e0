/*
 * Supplies the fragment_bulletin layout to the base fragment and keeps a WorkModel instance, with
 * empty event and data hooks.
 */
package com.selretro.shijun.fragment

import com.selretro.shijun.BaseAppFragment
import com.selretro.shijun.R
import com.selretro.shijun.model.WorkModel

/**
 * 公示公告
 */
class BulletinFragment : BaseAppFragment() {

    val mWorkModel = WorkModel()

    override fun initView(): Int {
        return R.layout.fragment_bulletin
    }

    override fun bindEvent() {

    }

    override fun initData() {

    }
}
