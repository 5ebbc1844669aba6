/*
 * Feeds a ViewPager2 from a fixed list of fragments built by the caller, returning the list's own
 * instance for each position.
 */
package com.bluetooth.assistant.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.ArrayList

class FragmentAdapter(private val fragments: ArrayList<Fragment>, fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount() = fragments.size
    override fun createFragment(position: Int) = fragments[position]
}
