package com.zenlelor.chatbot.help

import com.zenlelor.base.IViewState

/**
 * State of the chat-bot help screen, holding a name that defaults to empty.
 */
data class ChatBotHelpState(
    val name: String = "",
) : IViewState
