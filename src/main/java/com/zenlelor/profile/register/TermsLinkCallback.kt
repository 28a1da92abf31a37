/*
 * Maps tapped link text to navigation by comparing it with the strings localRemote returns for two
 * keys. A match sends an OnNavigate event for the web content screen, which receives the enum
 * entry's ordinal, so reordering the enum changes what opens.
 */
package com.zenlelor.profile.register

import com.zenlelor.enums.WebContentTypeEnum
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources

class TermsLinkCallback(
    private val onTriggerEvent: (RegisterViewEvent) -> Unit
) : (String) -> Unit {
    override fun invoke(text: String) {
        // Branches are checked in order, the strings are looked up on every call, and text
        // matching neither branch sends no event.
        when (text) {
            localRemote("promotion.customerwebsitetermsUse") -> {
                onTriggerEvent(
                    RegisterViewEvent.OnNavigate(
                        NavSources.NavWebContentScreen(WebContentTypeEnum.WEB_SITE_TERMS_USE.ordinal)
                    )
                )
            }

            localRemote("promotion.customerprivacypolicy") -> {
                onTriggerEvent(
                    RegisterViewEvent.OnNavigate(
                        NavSources.NavWebContentScreen(WebContentTypeEnum.PRIVACY_POLICY.ordinal)
                    )
                )
            }
        }
    }
}
