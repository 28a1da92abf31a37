/*
 * Holds shared composable lambdas for the search screen: a close icon, an 18dp list spacer, two
 * localized category headings, and a SearchScreen rendered with empty inputs inside a
 * shared-transition scope.
 */
package com.zenlelor.product.search

import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.product.productList.FakeAnimatedVisibilityScope
import com.zenlelor.product.search.components.CategoryTitleWithIcon

/**
 * Each lambda is a field of a single object, so every caller reuses the same instance.
 */
object `ComposableSingletons$SearchScreenKt` {

    /**
     * Color.Unspecified applies no tint, so the drawable keeps its own colors.
     */
    internal var `lambda_1`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "Image Button",
            tint = Color.Unspecified
        )
    }

    /**
     * The LazyItemScope receiver lets this be passed directly as a lazy list item body.
     */
    internal var `lambda_2`: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(18.dp))
    }

    /**
     * The heading text comes from localRemote for the given key.
     */
    internal var `lambda_3`: @Composable () -> Unit = {
        CategoryTitleWithIcon(
            localRemote("popular.search"),
            R.drawable.ic_fire
        )
    }

    internal var `lambda_4`: @Composable () -> Unit = {
        CategoryTitleWithIcon(
            localRemote("search.style.suggestions"),
            R.drawable.ic_layer_1
        )
    }

    /**
     * The label lets inner code reach this outer SharedTransitionScope, because inside
     * FakeAnimatedVisibilityScope `this` refers to a different receiver.
     */
    internal var `lambda_5`: @Composable SharedTransitionScope.() -> Unit = sharedTransitionLayout@{
        FakeAnimatedVisibilityScope {
            // Passes both scopes, plus false, an empty list, a default SearchState, an empty
            // string and no-op callbacks, so the screen renders with no data.
            SearchScreen(
                false,
                emptyList(),
                SearchState(),
                {},
                this,
                this@sharedTransitionLayout,
                rememberLazyListState(),
                "",
                {},
            )
        }
    }

}
