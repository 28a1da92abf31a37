/*
 * Holds seven stored composable lambdas, each drawing the same 17dp chevron-down drawable from the
 * common resources as an Image with the accessibility label "Dropdown Icon". Because they live in
 * an object, each lambda instance is created once and the same instance is reused on every
 * recomposition.
 */
package com.zenlelor.profile.guestwithaddress

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zenlelor.features.common.R

object ComposableSingletonsGuestWithAddressScreenKt {
  /**
   * Takes no parameters and sets no colour filter, so the arrow's look comes only from the
   * drawable itself.
   */
  internal val lambda_1: @Composable () -> Unit = {
    Image(painterResource(R.drawable.ic_chevron_down_common_17dp), contentDescription =
        "Dropdown Icon")
  }

  internal val lambda_2: @Composable () -> Unit = {
    Image(painterResource(R.drawable.ic_chevron_down_common_17dp), contentDescription =
        "Dropdown Icon")
  }

  internal val lambda_3: @Composable () -> Unit = {
    Image(painterResource(R.drawable.ic_chevron_down_common_17dp), contentDescription =
        "Dropdown Icon")
  }

  internal val lambda_4: @Composable () -> Unit = {
    Image(painterResource(R.drawable.ic_chevron_down_common_17dp), contentDescription =
        "Dropdown Icon")
  }

  internal val lambda_5: @Composable () -> Unit = {
    Image(painterResource(R.drawable.ic_chevron_down_common_17dp), contentDescription =
        "Dropdown Icon")
  }

  internal val lambda_6: @Composable () -> Unit = {
    Image(painterResource(R.drawable.ic_chevron_down_common_17dp), contentDescription =
        "Dropdown Icon")
  }

  /**
   * All seven bodies are identical, so changing the icon or its description means editing each
   * one.
   */
  internal val lambda_7: @Composable () -> Unit = {
    Image(painterResource(R.drawable.ic_chevron_down_common_17dp), contentDescription =
        "Dropdown Icon")
  }
}
