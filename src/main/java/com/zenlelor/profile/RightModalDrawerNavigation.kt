/*
 * Provides two right-side drawer layouts. The first reuses ModalNavigationDrawer and flips the
 * layout direction so the drawer docks on the right, restoring left-to-right inside both panes.
 * The second bypasses the drawer's own gestures and animation, reads only state.isOpen, and slides
 * a full-screen white panel over the content by stepping a saved horizontal pixel offset.
 */
package com.zenlelor.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.DrawerDefaults
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import com.zenlelor.safeClickable
import kotlinx.coroutines.delay

// The drawer is laid out right-to-left so it opens from the right edge; its content is switched back to left-to-right.
@Composable
fun RightModalDrawerNavigation(
    drawerContent: @Composable () -> Unit,
    state: DrawerState = rememberDrawerState(DrawerValue.Closed),
    gesturesEnabled: Boolean = true,
    scrimColor: Color = DrawerDefaults.scrimColor,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        ModalNavigationDrawer(
            drawerState = state,
            gesturesEnabled = gesturesEnabled,
            scrimColor = scrimColor,
            drawerContent = {
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    drawerContent()
                }
            },
        ) {
            // Without this inner Ltr, the main content would inherit the Rtl direction and lay
            // itself out mirrored.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                content()
            }
        }
    }
}

@Composable
fun RightModalDrawerNavigation(
    drawerContent: @Composable () -> Unit,
    state: DrawerState = rememberDrawerState(DrawerValue.Closed),
    content: @Composable () -> Unit,
) {

    val context = LocalConfiguration.current
    val density = LocalDensity.current.density
    // Width in pixels, for example 360dp at density 3 gives 1080; it is recomputed only when the
    // configuration object changes.
    val screenWidthPx = remember(context) { context.screenWidthDp * density }

    // The offset starts at the full width, so the panel begins fully off-screen to the right; zero
    // means it is fully shown.
    var offsetX by rememberSaveable { mutableFloatStateOf(screenWidthPx) }

    // Slides the drawer panel in from the right when opened and back out when closed.
    LaunchedEffect(key1 = state.isOpen, screenWidthPx) {
        // A change to isOpen or the width cancels the running loop, and the new loop continues
        // from the current offset. Opening from 1080 takes 11 steps of 100 and overshoots to -20,
        // so the offset is then snapped to exactly 0. Closing takes 22 steps of 50 to reach 1100
        // and is snapped back to 1080.
        if (state.isOpen) {
            while (offsetX > 0) {
                offsetX -= 100f
                delay(5)
            }
            offsetX = 0f

        } else {
            while (offsetX < screenWidthPx) {
                offsetX += 50f
                delay(2)
            }
            offsetX = screenWidthPx
        }
    }


    Box(Modifier) {

        content()

        // While open, a fully transparent layer with an empty click handler covers the content
        // beneath the panel.
        if (state.isOpen)
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.0f))
                    .safeClickable {

                    }
            )


        // Declared last so it draws above the content and overlay; the offset only shifts it right
        // and leaves its size at full screen.
        Box(
            modifier = Modifier
                .offset { IntOffset(offsetX.toInt(), 0) }
                .fillMaxSize()
                .background(Color.White)
        ) {
            drawerContent()
        }
    }


}
