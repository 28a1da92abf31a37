/*
 * Builds the navigation action from the games list to game detail.
 */
package com.brirorel.brirorel.ui.feature.games

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brirorel.brirorel.R

/**
 * Its one action id carries no arguments, because the chosen game reaches the detail screen
 * through the shared view model.
 */
class GamesFragmentDirections private constructor() {
  companion object {
    public fun actionGamesFragmentToGameDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_gamesFragment_to_gameDetailFragment)
  }
}
