/*
 * Shows one leaderboard, picked by the "name" argument, as a three-place podium above a list.
 * onViewCreated collects the hosting GameActivity's view model state and finds the leaderboard
 * whose id matches. It shows or hides the description card, passes every place except "1" to "3"
 * to the list component, then calls setupRank. setupRank colours the podium from the global theme
 * and fills the top three slots. Each emitted state repeats this whole pass.
 */
package com.brirorel.brirorel.ui.feature.leaderboard

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.brirorel.brirorel.BriroRel
import com.brirorel.brirorel.core.ui.base.BaseFragment
import com.brirorel.brirorel.databinding.FragmentDailyLeaderboardBinding
import com.brirorel.brirorel.ui.components.leaderboard.LeaderboardList
import com.brirorel.brirorel.ui.main.GameActivity
import kotlinx.coroutines.launch

class LeaderboardContentFragment : BaseFragment<FragmentDailyLeaderboardBinding>() {
    /**
     * This is a getter, so the cast runs on every access and throws if the fragment is not hosted
     * by a GameActivity.
     */
    private val viewModel get() = (activity as GameActivity).viewModel

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) =
        FragmentDailyLeaderboardBinding.inflate(layoutInflater, container, attachToRoot)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden until a state with a non-empty list arrives, so an empty layout never flashes.
        binding.container.isVisible = false

        // If the argument is absent, name is null and the lookup below normally finds nothing, so
        // the screen stays empty.
        val name = arguments?.getString("name")

        lifecycleScope.launch {
            // Runs once per emitted state until lifecycleScope is cancelled.
            viewModel.leaderboardUIState.collect { state ->
                val leaderboard = state.leaderboards.find { it.id == name }
                // A missing leaderboard is treated as an empty list, so the list is cleared and
                // the podium slots are hidden rather than left stale.
                val leaderboardList = leaderboard?.list ?: listOf()

                // The run branch also covers a found leaderboard whose desc is null.
                leaderboard?.desc?.let { leaderboardDesc ->
                    binding.leaderboardDescCardView.visibility = View.VISIBLE
                    binding.leaderboardText.text = leaderboardDesc
                } ?: run {
                    binding.leaderboardDescCardView.visibility = View.GONE
                }

                binding.container.isVisible = leaderboardList.isNotEmpty()

                // Places 1-3 are shown on the podium, not in the list
                binding.leaderboardList.setup(leaderboardList.filter { it.place != "1" && it.place != "2" && it.place != "3" })

                setupRank(leaderboardList)
            }
        }

    }

    /**
     * Does nothing at all when the config or its theme is null, including leaving the podium text
     * and its visibility as they were.
     */
    private fun setupRank(items: List<LeaderboardList.ItemEntity>) {
        binding.apply {
            // Alpha runs from 0 to 255. For example, highlightColor 0xFF3366CC with alpha 50
            // becomes 0x323366CC, about 20% opaque.
            val alphaPrimary = 50
            val alphaMain = 205
            val alphaMainSecond = 230
            // The main block of first place is the least opaque (205) and third place is fully
            // opaque (255).
            val alphaMainThird = 255

            BriroRel.briroRelConfig?.theme?.let { theme ->
                val bgColor = ColorUtils.setAlphaComponent(theme.highlightColor, alphaPrimary)
                val mainColor = theme.highlightColor


                firstBg.setBackgroundColor(bgColor)
                firstTriangleBg.imageTintList = ColorStateList.valueOf(bgColor)
                firstTriangleBg2.imageTintList = ColorStateList.valueOf(bgColor)
                firstMainBg.setBackgroundColor(
                    ColorUtils.setAlphaComponent(
                        mainColor,
                        alphaMain
                    )
                )

                secondBg.setBackgroundColor(bgColor)
                secondTriangleBg.imageTintList = ColorStateList.valueOf(bgColor)
                secondMainBg.setBackgroundColor(
                    ColorUtils.setAlphaComponent(
                        mainColor,
                        alphaMainSecond
                    )
                )

                thirdBg.setBackgroundColor(bgColor)
                thirdTriangleBg.imageTintList = ColorStateList.valueOf(bgColor)
                thirdMainBg.setBackgroundColor(
                    ColorUtils.setAlphaComponent(
                        mainColor,
                        alphaMainThird
                    )
                )

                placeFirst.imageTintList = ColorStateList.valueOf(theme.secondaryColor)
                place.imageTintList = ColorStateList.valueOf(theme.secondaryColor)
                placeThird.imageTintList = ColorStateList.valueOf(theme.secondaryColor)

                cardViewFirst.setCardBackgroundColor(theme.primaryColor)
                cardViewSecond.setCardBackgroundColor(theme.primaryColor)
                cardViewThird.setCardBackgroundColor(theme.primaryColor)

                pointFirst.setTextColor(theme.secondaryColor)
                pointSecond.setTextColor(theme.secondaryColor)
                pointThird.setTextColor(theme.secondaryColor)

                usernameFirst.setTextColor(theme.secondaryColor)
                usernameSecond.setTextColor(theme.secondaryColor)
                usernameThird.setTextColor(theme.secondaryColor)

                // The description card uses alpha 100, so it is lighter than the podium blocks.
                leaderboardDescCardView.setCardBackgroundColor(
                    ColorUtils.setAlphaComponent(
                        mainColor,
                        100
                    )
                )
                leaderboardDescImage.imageTintList = ColorStateList.valueOf(theme.primaryColor)
                leaderboardText.setTextColor(theme.primaryColor)

                // If several items share a place, find uses the first one.
                items.find { it.place == "1" }?.let { first ->
                    pointFirst.text = first.point
                    usernameFirst.text = first.name
                    // The stroke is set on every pass, so a highlight from an earlier state is
                    // replaced by fully transparent 0x00000000.
                    usernameFirstCard.strokeColor = if (first.isCurrentUser) Color.WHITE else 0x00000000
                }
                // Visibility is recomputed on every state while the text is not cleared, so hiding
                // is what removes an entry that has dropped out.
                pointFirst.isVisible = items.find { it.place == "1" } != null
                usernameFirst.isVisible = items.find { it.place == "1" } != null

                items.find { it.place == "2" }?.let { second ->
                    pointSecond.text = second.point
                    usernameSecond.text = second.name
                    usernameSecondCard.strokeColor = if (second.isCurrentUser) Color.WHITE else 0x00000000
                }
                // Same rule as for place one.
                pointSecond.isVisible = items.find { it.place == "2" } != null
                usernameSecond.isVisible = items.find { it.place == "2" } != null

                items.find { it.place == "3" }?.let { third ->
                    pointThird.text = third.point
                    usernameThird.text = third.name
                    usernameThirdCard.strokeColor = if (third.isCurrentUser) Color.WHITE else 0x00000000
                }
                // Same rule as for place one.
                pointThird.isVisible = items.find { it.place == "3" } != null
                usernameThird.isVisible = items.find { it.place == "3" } != null
            }
        }
    }
}
