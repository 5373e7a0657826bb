/*
 * Serves a fixed list of BaseFragment pages to a ViewPager by index, and only the visible page is
 * moved to the resumed state.
 */
package com.calrifen.mine.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.obnolia.common.base.fragment.BaseFragment

class TabFragmentPagerAdapter(support: FragmentManager, private val fragments: List<BaseFragment>) : FragmentPagerAdapter(support, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
