/*
 * Holds the chatbot screen's state; a null url means nothing is loaded.
 */
package com.zenlelor.chatbot

import com.zenlelor.base.IViewState

data class ChatBotState(
    val name: String = "",
    val token: String = "",
    val url: String? = "",
) : IViewState
