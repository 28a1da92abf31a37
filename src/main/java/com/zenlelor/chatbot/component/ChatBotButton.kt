/*
 * Draws the chat-bot launcher icon and calls onButtonClick when it is tapped. The icon's image and
 * size depend on whether the culture is Turkey. The icon is hidden for Iraq and whenever the
 * regional settings do not enable customer support.
 */
package com.zenlelor.chatbot.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenlelor.safeClickable
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.model.CultureModel

@Composable
fun ChatBotButton(
    model: CultureModel? = null,
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit,
) {
    // The Turkish icon is used only when the model reports Turkey. Every other culture, and a null
    // model, gets the English one.
    val icon =
        model?.isTurkey.safeGetFalse().let {
            if (it) R.drawable.ic_chatbot_tr
            else R.drawable.ic_chatbot_en
        }
    if (!model?.isIraq.safeGetFalse() && ContentManager.regionsSettingModel?.customerSupportEnabled.safeGetFalse()) {
        Image(modifier = modifier
                .padding(horizontal = 8.dp, vertical = 10.dp)
                .size(if (model?.isTurkey.safeGetFalse()) 50.dp else 35.dp)
                .safeClickable { onButtonClick() }, painter = painterResource(id = icon), contentDescription = null)
    }
}
