/*
 * Keeps per-key heights reported by HTML content views in screen state, and a key's height stops
 * changing once it is nonzero; every event is passed straight to setEvent.
 */
package com.zenlelor.common.htmlcontent

import com.zenlelor.base.BaseViewModel
import javax.inject.Inject

class HtmlContentViewModel @Inject constructor() : BaseViewModel<HtmlContentState, HtmlContentEvent>() {
    override fun createInitialState(): HtmlContentState {
        return HtmlContentState()
    }

    override fun onTriggerEvent(event: HtmlContentEvent) {
        when (event) {
            else -> setEvent(event)
        }
    }

    /**
     * A key is written only when it is absent or stored as 0, so with 0 stored a call with 250
     * stores 250 and a later call with 300 is ignored.
     */
    fun setHeight(key: String, height: Int) {
        // Only record a height once, unless the stored one is still zero
        if (currentState.webViewHeights[key] != null)
            if (currentState.webViewHeights[key] != 0) return
        launch({
            setState { copy(webViewHeights = webViewHeights.plus(pair = key to height)) }
        })
    }
}
