/*
 * Backs the chat-bot help screen. It starts from a state with an empty name and handles no
 * triggered events. Screen-view events are forwarded to the analytics service, and the settings
 * preferences are exposed publicly to callers.
 */
package com.zenlelor.chatbot.help

import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ChatBotHelpViewModel @Inject constructor(
    val settingSharedPref: ISettingsSharedPref,
    private val firebaseService: FirebaseService,
) : BaseViewModel<ChatBotHelpState, ChatBotHelpEvent>() {

    override fun createInitialState(): ChatBotHelpState = ChatBotHelpState()

    /**
     * Events are accepted but ignored.
     */
    override fun onTriggerEvent(event: ChatBotHelpEvent) {

    }

    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }

}
