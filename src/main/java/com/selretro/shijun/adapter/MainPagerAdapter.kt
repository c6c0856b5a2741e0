package com.selretro.shijun.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages of MainActivity's ViewPager, one per bottom tab, in the order given.
 *
 * BEHAVIOR_SET_USER_VISIBLE_HINT keeps setUserVisibleHint() being called on page changes, which
 * WorkFragment relies on to refresh its badges.
 */
@Suppress("DEPRECATION")
class MainPagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>) :
    FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]
}
