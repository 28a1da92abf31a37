/*
 * Sealed IViewEvent marker; its implementations must share this module and package.
 */
package com.zenlelor.chatbot

import com.zenlelor.base.IViewEvent

sealed interface ChatBotEvent : IViewEvent
