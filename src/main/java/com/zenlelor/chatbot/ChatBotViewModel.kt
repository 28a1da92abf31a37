/*
 * Builds the web address for the chat screen. The init block copies the optional "name" and
 * "token" navigation arguments into state. After a short delay it appends them as query parameters
 * to the regional chat URL. Screen-view events are forwarded to the analytics service.
 */
package com.zenlelor.chatbot

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.localStorage.ContentManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.URLEncoder
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class ChatBotViewModel @Inject constructor(
    private val firebaseService: FirebaseService,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<ChatBotState, ChatBotEvent>() {

    override fun createInitialState(): ChatBotState = ChatBotState()

    init {
        savedStateHandle.get<String>("name")?.let {
            setState {
                copy(name = it)
            }
        }
        savedStateHandle.get<String>("token")?.let {
            setState {
                copy(token = it)
            }
        }
        
        // setUrl reads currentState, so it has to run after the name and token updates above.
        // Launching it in viewModelScope cancels it if the ViewModel is cleared first.
        viewModelScope.launch {
            delay(500)
            setUrl()
        }
    }

    /**
     * No event is handled here, so state changes only through init and setUrl.
     */
    override fun onTriggerEvent(event: ChatBotEvent) {

    }

    private fun setUrl() {
        // Only the part before the first "|" is kept: "a|b" gives "a".
        var url =
            ContentManager.regionsSettingModel?.webChatWebUrl?.split("|")?.firstOrNull()
        // Parameters start with "&", so they extend the query string of the base URL. The name is
        // trimmed and only the characters that would end or change its value (%, &, #, +) are
        // escaped; the token is appended untrimmed and URL-encoded.
        if (url != null && currentState.name.isNotBlank()) {
            url += "&name=${currentState.name.trim().replace("%", "%25").replace("&", "%26").replace("#", "%23").replace("+", "%2B")}"
        }
        if (url != null && currentState.token.isNotBlank()) {
            url += "&MB_TOKEN=${URLEncoder.encode(currentState.token, "UTF-8")}"
        }

        setState { copy(url = url) }
    }

    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }


}
