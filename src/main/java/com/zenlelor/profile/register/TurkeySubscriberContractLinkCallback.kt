/*
 * Sends an OnNavigate event for the subscriber contract web content only when the tapped text
 * equals the string localRemote returns for its key. The lookup runs on each tap, and non-matching
 * text is ignored.
 */
package com.zenlelor.profile.register

import com.zenlelor.enums.WebContentTypeEnum
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources

class TurkeySubscriberContractLinkCallback(
    private val onTriggerEvent: (RegisterViewEvent) -> Unit
) : (String) -> Unit {
    override fun invoke(text: String) {
        if (text == localRemote("register.subscribercontract.text2")) {
            onTriggerEvent(
                RegisterViewEvent.OnNavigate(
                    NavSources.NavWebContentScreen(
                        WebContentTypeEnum.CUSTOMER_IS_SUBSCRIBER_CONTRACT.ordinal
                    )
                )
            )
        }
    }
}
