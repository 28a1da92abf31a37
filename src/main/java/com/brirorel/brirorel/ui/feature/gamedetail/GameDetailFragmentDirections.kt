/*
 * Builds the navigation actions that lead away from the game detail screen.
 */
package com.brirorel.brirorel.ui.feature.gamedetail

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brirorel.brirorel.R

/**
 * The private constructor blocks instances, so only the factory methods are used. Each returns an
 * ActionOnlyNavDirections that carries just an action id, so no arguments travel with the
 * navigation.
 */
class GameDetailFragmentDirections private constructor() {
  companion object {
    public fun actionGameDetailFragmentToGameWebviewFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_gameDetailFragment_to_gameWebviewFragment)

    public fun actionGameDetailFragmentToLeaderboardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_gameDetailFragment_to_leaderboardFragment)
  }
}
