/*
 * Lists the available games and lets the user open one. It colours the header, collects the view
 * model's UI state into the list and brand logo, and on an item click stores the chosen game as
 * selectedGame before navigating to the detail screen. The header's back area finishes the whole
 * activity. All of this setup happens only when a config with a theme is present.
 */
package com.brirorel.brirorel.ui.feature.games

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.brirorel.brirorel.R
import com.brirorel.brirorel.BriroRel
import com.brirorel.brirorel.BriroRelEvent
import com.brirorel.brirorel.core.ui.base.BaseFragment
import com.brirorel.brirorel.data.network.Event
import com.brirorel.brirorel.databinding.FragmentGameBinding
import com.brirorel.brirorel.ui.main.GameActivity
import com.brirorel.brirorel.ui.main.GameViewModel
import kotlinx.coroutines.launch
import unnamed.StringResolver

class GamesFragment : BaseFragment<FragmentGameBinding>() {

    private val viewModel: GameViewModel get() = (activity as GameActivity).viewModel

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) = FragmentGameBinding.inflate(inflater, container, attachToParent)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BriroRel.briroRelConfig?.theme?.let {

            // Mirror the back arrow for right-to-left layouts
            if (BriroRel.briroRelConfig?.isLayoutLTR == false) {
                binding.backIconImage.rotationY = 180f
            }

            binding.backText.text = StringResolver.resolve(requireContext(), R.string.home)
            binding.root.setBackgroundColor(it.secondaryColor)
            binding.backIconImage.setColorFilter(it.primaryColor)
            binding.title.setTextColor(it.primaryColor)
            binding.title.text = StringResolver.resolve(requireContext(), R.string.games_screen_title)
            binding.backText.setTextColor(it.primaryColor)
            // Bound to the view lifecycle, so collection stops when the view is destroyed and
            // never touches a stale binding; each emitted state rebuilds the list from its games.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.gameUIState.collect {
                    binding.gameList.setup(it.games)
                    // The remote logo is fetched only when no icon drawable is configured, so it
                    // cannot overwrite the drawable set below.
                    if (BriroRel.briroRelConfig?.iconImage == null) {
                        Glide.with(binding.root.context)
                            .load(BriroRel.titleIconUrl)
                            .into(binding.brandLogo)
                    }
                }
            }
            BriroRel.briroRelConfig?.iconImage?.let {
                binding.brandLogo.setImageDrawable(it)
            }
            // A null game still fires the host event and the analytics event but does not
            // navigate; selectedGame is written before navigate so the detail screen can read it
            // in onViewCreated.
            binding.gameList.onItemClickListener = { position, game ->
                BriroRel.briroRelListener?.onEvent(BriroRelEvent.GAME_CLICKED, mapOf("gameName" to game?.name))
                viewModel.sendEvent(Event.GAME_CLICKED.name, hashMapOf())
                game?.let { loadedGame ->
                    viewModel.selectedGame = loadedGame
                    val action =
                        GamesFragmentDirections.actionGamesFragmentToGameDetailFragment()
                    findNavController().navigate(action)
                }
            }

            binding.backLayout.setOnClickListener {
                // Finishes the activity instead of popping the back stack, so this leaves the game
                // screens entirely.
                activity?.finish()
            }
        }
    }
}
