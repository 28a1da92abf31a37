/*
 * Lists the player's reward coupons that have not yet expired and offers themed ways back home or
 * into the games tab. A coroutine collects the shared view model's reward state, filters out
 * expired coupons, and switches between the list and an empty-state panel. When a theme is
 * configured, it resolves the texts, applies colors, picks the brand logo, and attaches the click
 * handlers that report coupon taps and navigate.
 */
package com.brirorel.brirorel.ui.feature.rewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.brirorel.brirorel.R
import com.brirorel.brirorel.BriroRel
import com.brirorel.brirorel.BriroRelEvent
import com.brirorel.brirorel.core.ui.base.BaseFragment
import com.brirorel.brirorel.data.network.Event
import com.brirorel.brirorel.databinding.FragmentRewardBinding
import com.brirorel.brirorel.ui.main.GameActivity
import com.brirorel.brirorel.ui.main.GameViewModel
import kotlinx.coroutines.launch
import unnamed.StringResolver
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class RewardsFragment : BaseFragment<FragmentRewardBinding>() {
    private val viewModel: GameViewModel get() = (activity as GameActivity).viewModel

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentRewardBinding = FragmentRewardBinding.inflate(inflater, container, attachToRoot)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Started before and apart from the theme check below, so the coupon list still updates
        // when no theme is configured.
        lifecycleScope.launch {
            viewModel.rewardUIState.collect { state ->
                val items = state.coupons

                // Keep coupons without a parsable end date or whose end date is still ahead
                val filteredCoupons = items.filter {
                    // The quoted 'Z' is matched as a literal letter, so the timestamp is read in
                    // the formatter's default time zone.
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())

                    try {
                        // A null endDate makes the !! throw inside the try and lands in the catch,
                        // so the coupon is kept; a parsed date that is already past yields false
                        // and drops it.
                        val endDate = dateFormat.parse(it.endDate!!)
                        val currentDate = Date()

                        endDate?.after(currentDate) == true
                    } catch(e: Exception) {
                        true
                    }
                }

                with(binding) {
                    // Zero remaining coupons shows only the empty-state panel; one or more shows
                    // only the list.
                    rewardList.visibility = if (filteredCoupons.isEmpty()) View.GONE else View.VISIBLE
                    emptyStateContainer.visibility = if (filteredCoupons.isEmpty()) View.VISIBLE else View.GONE

                    rewardList.setup(filteredCoupons)
                }
            }
        }


        with(binding) {
            BriroRel.briroRelConfig?.theme?.let {
                // Only an explicit false mirrors the back arrow; a null flag leaves it as is.
                if (BriroRel.briroRelConfig?.isLayoutLTR == false) {
                    binding.backIconImage.rotationY = 180f
                }

                root.setBackgroundColor(it.secondaryColor)

                playText.text = StringResolver.resolve(requireContext(), R.string.lets_play)
                title.text = StringResolver.resolve(requireContext(), R.string.reward_screen_title)
                emptyStateText.text = StringResolver.resolve(requireContext(), R.string.empty_reward_text)
                backText.text = StringResolver.resolve(requireContext(), R.string.home)

                backText.setTextColor(it.primaryColor)
                backIconImage.setColorFilter(it.primaryColor)
                title.setTextColor(it.primaryColor)
                emptyStateText.setTextColor(it.primaryColor)
                playButton.setCardBackgroundColor(it.buttonColor)
                playButtonImage.setColorFilter(it.primaryColor)
                playText.setTextColor(it.primaryColor)
                // setImageDrawable returns Unit, not null, so the Glide load runs only when the
                // config has no icon drawable.
                BriroRel.briroRelConfig?.iconImage?.let { iconImage ->
                    brandLogo.setImageDrawable(iconImage)
                } ?: run {
                    Glide.with(root.context).load(BriroRel.titleIconUrl).into(brandLogo)
                }

                // Each tap is reported twice with the coupon code, which may be null: to the
                // external listener as a copy event and to the view model as a click event.
                rewardList.onItemClickListener = { _, item ->
                    BriroRel.briroRelListener?.onEvent(BriroRelEvent.COUPON_COPIED, mapOf("gameCoupon" to item?.code))
                    viewModel.sendEvent(Event.COUPON_CLICKED.name, mutableMapOf("gameCoupon" to item?.code))
                }

                backLayout.setOnClickListener {
                    // Finishes the whole activity rather than popping a destination.
                    activity?.finish()
                }

                playButton.setOnClickListener {
                    (activity as GameActivity).setSelectedBottomBar(R.id.gamesFragment)
                }
            }
        }
    }
}
