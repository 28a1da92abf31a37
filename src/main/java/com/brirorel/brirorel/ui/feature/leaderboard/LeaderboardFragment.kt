/*
 * Shows the selected game's leaderboards as tabs over a swipeable pager, colored from the global
 * theme. Once the view exists, it themes the screen and asks the shared GameViewModel to load
 * leaderboards. It then collects the leaderboard state to add one tab and one content page per
 * entry. Two listeners keep the tab strip and the pager on the same position in both directions.
 */
package com.brirorel.brirorel.ui.feature.leaderboard

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import com.brirorel.brirorel.R
import com.brirorel.brirorel.BriroRel
import com.brirorel.brirorel.core.ui.base.BaseFragment
import com.brirorel.brirorel.databinding.FragmentLeaderboardBinding
import com.brirorel.brirorel.ui.main.GameActivity
import com.brirorel.brirorel.ui.main.GameViewModel
import kotlinx.coroutines.launch
import unnamed.StringResolver
import androidx.viewpager2.widget.ViewPager2

internal class LeaderboardFragment : BaseFragment<FragmentLeaderboardBinding>() {
    /**
     * Read through the host activity on every access, so the fragment must live inside
     * GameActivity; any other host makes this cast throw.
     */
    private val viewModel: GameViewModel get() = (activity as GameActivity).viewModel

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentLeaderboardBinding = FragmentLeaderboardBinding.inflate(inflater, container, attachToRoot)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The data request and every listener sit inside this block, so with no config or
            // theme the screen stays unthemed and inert.
            BriroRel.briroRelConfig?.theme?.let {
                binding.screenTitle.text = StringResolver.resolve(requireContext(), R.string.leaderboard)

                root.setBackgroundColor(it.secondaryColor)
                backIcon.setStrokeColor(it.primaryColor)
                backIconImage.setColorFilter(it.primaryColor)
                screenTitle.setTextColor(it.primaryColor)
                tabLayout.setTabTextColors(ColorStateList.valueOf(it.primaryColor))
                tabLayout.setSelectedTabIndicatorColor(it.primaryColor)

                // With no selected game, toString turns the null id into the text "null", and that
                // is what gets requested.
                viewModel.getLeaderboard(viewModel.selectedGame?.id.toString())

                // Created once outside the collector, so pages from every state emission go into
                // this same adapter.
                val adapter = LeaderboardPagerAdapter(activity)

                lifecycleScope.launch {
                    viewModel.leaderboardUIState.collect { state ->
                        binding.progress.visibility = if (state.isLoading == true) View.VISIBLE else View.GONE

                        // A null isLoading counts as finished, so the tabs below are built from
                        // whatever leaderboards the state holds.
                        if (state.isLoading == true) return@collect

                        // One tab and one content page per leaderboard
                        for (item in state.leaderboards) {
                            val name = item.id
                            val bundle = Bundle()
                            bundle.putString("name", name)
                            val contentFragment = LeaderboardContentFragment()
                            contentFragment.arguments = bundle

                            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(name))
                            // The page is keyed by the leaderboard id, with a null id mapped to an
                            // empty string, and the same id also travels in the "name" argument.
                            adapter.addFragment(contentFragment, item.id ?: "")
                            binding.leaderboardPager.adapter = adapter
                        }
                    }
                }

                backIcon.setOnClickListener {
                    findNavController().popBackStack()
                }

                tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        binding.leaderboardPager.setCurrentItem(tab.position)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) = Unit
                    override fun onTabReselected(tab: TabLayout.Tab) = Unit
                })

                leaderboardPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        // Selecting the tab calls onTabSelected, which asks the pager for the
                        // position it already shows, so the two listeners settle instead of
                        // bouncing.
                        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position))
                    }
                })
            }
        }
    }
}
