/*
 * Pager adapter over a fixed list of message fragments. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the fragment of the current page is moved to the
 * resumed state.
 */
package com.obnolia.message.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.obnolia.message.fragment.BaseMessageFragment

class NoticeTabAdapter(support: FragmentManager, private val fragments: MutableList<BaseMessageFragment>) :
    FragmentPagerAdapter(support, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
