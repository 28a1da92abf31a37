package com.zenlelor.chatbot.help

import com.zenlelor.base.IViewEvent

/**
 * Sealed event type for the chat-bot help screen's ViewModel.
 */
sealed interface ChatBotHelpEvent : IViewEvent
