/*
 * Keeps composable lambdas as values of one object, so each is created once and reused wherever
 * the screen refers to it. lambda_5 supplies the animated visibility scope that lambda_4 needs as
 * its receiver, so the sample screen renders through it.
 */
package com.zenlelor.product.buySimilar

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenlelor.features.common.R
import com.zenlelor.product.productList.FakeAnimatedVisibilityScope
import com.zenlelor.theme.LocalColorsPalette

// Shared composable lambdas of the similar products screen and its preview
@OptIn(ExperimentalSharedTransitionApi::class)
object ComposableSingletonsBuySimilarScreenKt {

    internal val lambda_1: @Composable () -> Unit = {}

    /**
     * Color.Unspecified leaves the drawable's own colors untinted.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = "Image Button",
            tint = Color.Unspecified
        )
    }

    /**
     * Runs as lazy list item content: a 1dp divider inset 8dp on each side, then a 12dp gap before
     * the next item.
     */
    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .height(1.dp),
            color = LocalColorsPalette.current.searchBarVerticalDividerColor
        )
        Spacer(Modifier.height(12.dp))
    }

    /**
     * Renders the screen with fixed sample values and no-op callbacks, for preview use.
     */
    internal val lambda_4: @Composable AnimatedVisibilityScope.() -> Unit = {
        BuySimilarScreen(Modifier, "233", "", {}, {}, {}, "")
    }

    /**
     * FakeAnimatedVisibilityScope provides the AnimatedVisibilityScope receiver that lambda_4
     * requires.
     */
    internal val lambda_5: @Composable SharedTransitionScope.() -> Unit = {
        FakeAnimatedVisibilityScope { lambda_4() }
    }
}
