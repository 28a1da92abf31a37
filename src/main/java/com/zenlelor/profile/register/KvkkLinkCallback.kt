/*
 * Opens the KVKK web content screen, identified by the enum ordinal, when the tapped text matches
 * the string localRemote returns for its key. Other texts produce no event.
 */
package com.zenlelor.profile.register

import com.zenlelor.enums.WebContentTypeEnum
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources

class KvkkLinkCallback(
    private val onTriggerEvent: (RegisterViewEvent) -> Unit
) : (String) -> Unit {
    override fun invoke(text: String) {
        if (text == localRemote("register.kvvk.text2")) {
            onTriggerEvent(
                RegisterViewEvent.OnNavigate(
                    NavSources.NavWebContentScreen(WebContentTypeEnum.KVKK.ordinal)
                )
            )
        }
    }
}
