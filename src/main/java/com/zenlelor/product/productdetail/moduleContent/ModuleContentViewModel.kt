/*
 * Turns module content events into navigation: deeplinks are normalized and resolved through
 * DeeplinkHelper, and each resolved target is passed to setEvent as NavigateNext.
 */
package com.zenlelor.product.productdetail.moduleContent

import com.zenlelor.base.BaseViewModel
import com.zenlelor.router.DeeplinkHelper
import javax.inject.Inject

class ModuleContentViewModel @Inject constructor(private val deeplinkHelper: DeeplinkHelper) :
    BaseViewModel<ModuleContentState, ModuleContentEvent>() {

    override fun createInitialState(): ModuleContentState = ModuleContentState()

    override fun onTriggerEvent(event: ModuleContentEvent) {
        when (event) {
            is ModuleContentEvent.NavigateNext -> setEvent(ModuleContentEvent.NavigateNext(event.navSources))
            is ModuleContentEvent.HandleDeeplink -> handleDeeplink(event.link)
        }
    }

    fun handleDeeplink(it: String) {
        // Adds a leading slash when it is missing, so "home" becomes "/home" while "/home" passes
        // through unchanged.
        deeplinkHelper.handleDeepLink(if (!it.startsWith("/")) "/$it" else it) { navSources ->
            navSources?.let {
                setEvent(ModuleContentEvent.NavigateNext(it))
            }
        }
    }
}
