/*
 * Help page of the chat assistant, opened from the chat screen's question-mark icon: a header bar
 * with a back action over the help text, which is a localized remote string that may hold HTML.
 * The screen event is logged once when the page opens.
 */
package com.zenlelor.chatbot.help

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.baseScreen
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun ChatBotHelpScreen(navigateBack: () -> Unit) {
    val viewModel: ChatBotHelpViewModel = hiltViewModel()

    LaunchedEffect(Unit) {
        viewModel.sendScreenEvent("Chat Bot Help Screen", "ChatBotHelpScreen")
    }

    Column(modifier = Modifier.baseScreen()) {
        NavHeaderBar(
            onBackClick = navigateBack,
            title = localRemote("chatbot.help.title"),
        )
        Text(
            text = localRemote("chatbot.help.description").fromHtmlToString(fontSize = 14),
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            color = LocalColorsPalette.current.blackDefault
        )
    }
}
