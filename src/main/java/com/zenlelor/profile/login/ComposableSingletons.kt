/*
 * Holds one shared composable lambda that adds a 45 dp vertical spacer inside a lazy list item.
 * Named apart from the ComposableSingletons class the Compose compiler makes for LoginScreen.kt.
 */
@file:Suppress("ktlint:standard:package-name")

package com.zenlelor.profile.login

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object LoginComposableSingletons {
    internal object LoginScreenKt {
        /**
         * Built once with the object, and callable only from a lazy item scope because of its
         * receiver type.
         */
        internal val lambda1: @Composable LazyItemScope.() -> Unit =
            { Spacer(modifier = Modifier.height(45.dp)) }
    }
}
