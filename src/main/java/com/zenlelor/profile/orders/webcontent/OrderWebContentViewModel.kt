/*
 * Provides the web screen's state, taking the URL from saved navigation arguments. It forwards
 * screen-view analytics to the Firebase service.
 */
package com.zenlelor.profile.orders.webcontent

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class OrderWebContentViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    private val firebaseService: FirebaseService
) :
    BaseViewModel<OrderWebContentState, OrderWebContentEvent>() {
    override fun createInitialState(): OrderWebContentState {
        return OrderWebContentState()
    }

    override fun onTriggerEvent(event: OrderWebContentEvent) {
        setEvent(event)
    }

    init {
        setState {
            // The "url" argument is read once at construction, and a missing value is stored as an
            // empty string.
            val url = savedStateHandle.get<String>("url")
            copy(url = url ?: "")
        }
    }

    /**
     * The screen's launch effect calls this once, and the names are passed straight through to the
     * Firebase service.
     */
    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }
}
