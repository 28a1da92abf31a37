/*
 * Builds a two-page wallet screen with a brand logo at the top and a pager holding a history page
 * and a store page, driven by a tab row. Tabs and pages are added in the same order, so a tab's
 * position doubles as a page index. Two listeners keep them in step: picking a tab moves the
 * pager, and swiping the pager selects the matching tab.
 */
package com.brirorel.brirorel.ui.feature.wallet

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.brirorel.brirorel.BriroRel
import com.brirorel.brirorel.core.ui.base.BaseFragment
import com.brirorel.brirorel.databinding.FragmentWalletBinding
import com.brirorel.brirorel.ui.feature.leaderboard.LeaderboardPagerAdapter
import com.brirorel.brirorel.ui.feature.wallet.tabs.WalletHistoryTabFragment
import com.brirorel.brirorel.ui.feature.wallet.tabs.WalletStoreTabFragment

class WalletFragment : BaseFragment<FragmentWalletBinding>() {

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val leaderboardPagerAdapter = LeaderboardPagerAdapter(activity)
        // The config's own drawable wins when set; if the config is null or has no icon, the logo
        // is fetched from BriroRel.titleIconUrl with Glide instead.
        BriroRel.briroRelConfig?.iconImage.run {
            if (this != null) {
                binding.brandLogo.setImageDrawable(
                   this
                )
            } else {
                Glide.with(binding.root.context).load(BriroRel.titleIconUrl)
                    .into(binding.brandLogo)
            }
        }
        val walletHistoryTabFragment = WalletHistoryTabFragment()
        val walletStoreTabFragment = WalletStoreTabFragment()
        // Position 0 is history and 1 is store in both the tab row and the adapter, which is the
        // pairing both listeners below rely on.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("History"))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Store"))
        leaderboardPagerAdapter.addFragment(walletHistoryTabFragment, "History")
        leaderboardPagerAdapter.addFragment(walletStoreTabFragment, "Wallet")
        binding.leaderboardPager.adapter = leaderboardPagerAdapter
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.leaderboardPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // When the pager settles on a page, the tab at the same index is selected; if that tab is
        // already selected, only the empty onTabReselected runs, so the exchange between the two
        // listeners stops there.
        binding.leaderboardPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position))
            }
        })
    }

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentWalletBinding {
        return FragmentWalletBinding.inflate(inflater, container, attachToRoot)
    }
}
