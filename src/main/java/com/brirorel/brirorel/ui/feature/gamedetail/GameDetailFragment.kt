/*
 * Shows the detail screen for the game held in the shared GameViewModel. It colours every view
 * from the configured theme, fills the title, description, score rules and two images from
 * selectedGame, and wires three buttons. Play and leaderboard each report an event through the
 * view model before navigating by action id, and back pops the stack. selectedGame must be set
 * before this view is created, because it is read once in onViewCreated.
 */
package com.brirorel.brirorel.ui.feature.gamedetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.brirorel.brirorel.R
import com.brirorel.brirorel.BriroRel
import com.brirorel.brirorel.BriroRelEvent
import com.brirorel.brirorel.core.ui.base.BaseFragment
import com.brirorel.brirorel.data.network.Event
import com.brirorel.brirorel.databinding.FragmentGameDetailBinding
import com.brirorel.brirorel.ui.main.GameActivity
import com.brirorel.brirorel.ui.main.GameViewModel
import unnamed.StringResolver

class GameDetailFragment : BaseFragment<FragmentGameDetailBinding>() {

    /**
     * Resolved from the hosting activity on each access, so every fragment in that activity shares
     * one GameViewModel and its selectedGame; it fails if the host is not a GameActivity.
     */
    private val viewModel: GameViewModel get() = (activity as GameActivity).viewModel

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) = FragmentGameDetailBinding.inflate(inflater, container, attachToParent)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val selectedGame = viewModel.selectedGame
        // All colours, texts and click listeners are set here only when a config with a theme
        // exists; without one the layout keeps its defaults and no listener is attached.
        BriroRel.briroRelConfig?.theme?.let { theme ->
            // Mirror the back arrow for right-to-left layouts
            if (BriroRel.briroRelConfig?.isLayoutLTR == false) {
                binding.backIconImage.rotationY = 180f
            }

            // When no game is selected this falls back to true, so the leaderboard button stays
            // visible.
            binding.leaderboardButton.isVisible = selectedGame?.hasLeaderboard ?: true
            binding.root.setBackgroundColor(theme.secondaryColor)
            binding.backIcon.setCardBackgroundColor(theme.secondaryColor)
            binding.smallImageContainer.setStrokeColor(theme.secondaryColor)
            binding.backIcon.setStrokeColor(theme.primaryColor)
            binding.backIconImage.setColorFilter(theme.primaryColor)
            binding.leaderboardButton.setStrokeColor(theme.primaryColor)
            binding.leaderboardText.setTextColor(theme.primaryColor)
            binding.playButton.setCardBackgroundColor(theme.buttonColor)
            binding.playText.setTextColor(theme.primaryColor)
            binding.titleText.setTextColor(theme.primaryColor)
            binding.subtitleText.setTextColor(theme.primaryColor)
            binding.infoText.setTextColor(theme.primaryColor)
            binding.playText.text = StringResolver.resolve(requireContext(), R.string.play)
            binding.leaderboardText.text = StringResolver.resolve(requireContext(), R.string.leaderboard)
            binding.leaderboardButton.setOnClickListener {
                viewModel.sendEvent(Event.LEADERBOARD_CLICKED.name, hashMapOf())
                // Reads selectedGame again at click time rather than using the value captured
                // above; this call is skipped when no host listener is registered.
                BriroRel.briroRelListener?.onEvent(
                    BriroRelEvent.LEADERBOARD_OPENED,
                    mapOf("gameName" to viewModel.selectedGame?.name)
                )
                findNavController().navigate(
                    GameDetailFragmentDirections.actionGameDetailFragmentToLeaderboardFragment()
                )
            }

            binding.playButton.setOnClickListener {
                viewModel.sendEvent(Event.GAME_DETAIL_PLAY.name, hashMapOf())
                val action =
                    GameDetailFragmentDirections.actionGameDetailFragmentToGameWebviewFragment()
                findNavController().navigate(action)
            }

            binding.backIcon.setOnClickListener {
                findNavController().popBackStack()
            }
            binding.titleText.text = selectedGame?.name
            binding.subtitleText.text = selectedGame?.desc
            binding.infoText.text = selectedGame?.scoreRules
            // The same URL is loaded twice, once into the small thumbnail and once into the large
            // header image.
            Glide.with(binding.root.context).load(selectedGame?.imageUrl).into(binding.smallImage)
            Glide.with(binding.root.context).load(selectedGame?.imageUrl).into(binding.gameImage)
        }
    }
}
