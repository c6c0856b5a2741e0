/*
 * Adapts a title and two icon values to the tab layout's CustomTabEntity, returning the
 * constructor values from its three getters.
 */
package com.selretro.shijun.bean

import com.flyco.tablayout.listener.CustomTabEntity

class TabEntity(
    var title: String,
    var selectedIcon: Int, var unSelectedIcon: Int
) :
    CustomTabEntity {

    override fun getTabTitle(): String = title

    override fun getTabSelectedIcon(): Int = selectedIcon

    override fun getTabUnselectedIcon(): Int = unSelectedIcon
}
