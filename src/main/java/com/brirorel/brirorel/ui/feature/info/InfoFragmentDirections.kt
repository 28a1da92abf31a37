/*
 * Exposes the argument-free navigation action from the info screen to the wallet screen.
 */
package com.brirorel.brirorel.ui.feature.info

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brirorel.brirorel.R

/**
 * The private constructor means it is reachable only through the companion.
 */
class InfoFragmentDirections private constructor() {
  companion object {
    public fun actionInfoFragmentToWalletFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_infoFragment_to_walletFragment)
  }
}
