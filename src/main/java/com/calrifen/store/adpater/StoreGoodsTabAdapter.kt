/*
 * Serves a fixed list of BaseFragment pages to a ViewPager by position. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page currently shown is moved to the resumed
 * state.
 */
package com.calrifen.store.adpater

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.obnolia.common.base.fragment.BaseFragment

class StoreGoodsTabAdapter<T>(support:FragmentManager,private val fragments:List<T>):FragmentPagerAdapter(support,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) where T:BaseFragment{
    override fun getItem(position: Int): Fragment {
        return  fragments.get(position)
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
