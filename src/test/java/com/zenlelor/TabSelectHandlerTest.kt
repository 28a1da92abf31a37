/*
 * Builds a NavHostController by hand and gives it the main graph, made from the five nav hosts
 * with no-op callbacks. It then drives TabSelectHandler on that graph. Each tab selection is
 * checked in three places: the controller's current tab, the previousTab state, and the
 * animationsOff flag. That flag is raised during a switch and lowered only after the test scope's
 * pending work has run.
 */
package com.zenlelor

import android.content.Context
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import com.zenlelor.checkout.navigation.checkoutNavHost
import com.zenlelor.enums.BottomBarItemsEnum
import com.zenlelor.navigation.NavSources
import com.zenlelor.navigation.contentNavHost
import com.zenlelor.navigation.settingsNavHost
import com.zenlelor.product.navigation.productNavHost
import com.zenlelor.profile.navigation.userNavHost
import java.lang.reflect.Proxy
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The bottom bar's tab switch on the main graph as AppNavigation builds it from the five nav hosts:
 * the tapped tab becomes the selected one (the bar's highlight) and the tab left is kept for the
 * screens' close action.
 */
@RunWith(RobolectricTestRunner::class)
class TabSelectHandlerTest {
    /**
     * The owner sits at RESUMED, so the controller is attached to a lifecycle that is already
     * active.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }
    private val controller = NavHostController(ApplicationProvider.getApplicationContext<Context>()).apply {
        // The nav hosts add composable destinations, and building them fails without a
        // ComposeNavigator in the provider.
        navigatorProvider.addNavigator(ComposeNavigator())
        setLifecycleOwner(owner)
        // NavController refuses a ViewModelStore once its back stack has entries, so this must
        // come before the graph is set in init.
        setViewModelStore(ViewModelStore())
    }

    /**
     * Setting the graph opens its start destination, NavHomeLandingScreenAnimated, which becomes
     * the tab that the first switch leaves.
     */
    init {
        // the graphs only keep the shared-transition scope for their screens' content, which no test composes
        val transitionScope = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SharedTransitionScope::class.java)) { _, _, _ ->
            error("not composed")
        } as SharedTransitionScope
        // Every method call on the proxy throws, so if any screen content were composed, the test
        // would fail at once rather than run against a fake scope.
        controller.graph = controller.createGraph(startDestination = NavSources.NavHomeLandingScreenAnimated) {
            contentNavHost(controller, true, mutableStateOf<BottomBarItemsEnum?>(null), 0, {}, {}, {})
            checkoutNavHost(controller, true, {}, {}, {})
            productNavHost(controller, true, {}, {}, {}, transitionScope)
            userNavHost(controller, true, {}, {}, {}, {})
            settingsNavHost(controller, controller, true, {}, {}, {})
        }
    }

    @Test
    fun aTappedTabIsSelectedAndTheTabItLeftIsKept() = runTest {
        val animationsOff = mutableStateOf(false)
        val previousTab = mutableStateOf<NavSources?>(null)
        // The handler gets the test scope, so any work it launches waits until the scheduler is
        // advanced.
        val select = TabSelectHandler(controller, this, animationsOff, previousTab)

        select(BottomBarItemsEnum.BASKET)
        assertEquals(BottomBarItemsEnum.BASKET, getCurrentSelectedTab(controller))
        // The kept tab is NavHomeLandingScreen, even though the graph opened on its Animated
        // variant.
        assertEquals(NavSources.NavHomeLandingScreen, previousTab.value)
        // The flag is still raised here, because the work that lowers it has not run yet.
        assertTrue(animationsOff.value)

        select(BottomBarItemsEnum.PROFILE)
        assertEquals(BottomBarItemsEnum.PROFILE, getCurrentSelectedTab(controller))
        assertEquals(NavSources.NavShoppingCartScreen, previousTab.value)

        // Runs the handler's pending work on the test scope, after which animations are on again.
        advanceUntilIdle()
        assertFalse(animationsOff.value)
    }
}
