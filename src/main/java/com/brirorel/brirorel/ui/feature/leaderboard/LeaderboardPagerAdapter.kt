package com.brirorel.brirorel.ui.feature.leaderboard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of a ViewPager2, one fragment per tab, in the order they were added. Used for the
 * leaderboards and for the wallet's history and store tabs.
 */
class LeaderboardPagerAdapter(activity: FragmentActivity?) : FragmentStateAdapter(requireNotNull(activity)) {

    private val fragments = mutableListOf<Fragment>()
    private val titles = mutableListOf<String>()

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
        notifyItemInserted(fragments.size - 1)
    }

    fun getPageTitle(position: Int): String = titles[position]

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
