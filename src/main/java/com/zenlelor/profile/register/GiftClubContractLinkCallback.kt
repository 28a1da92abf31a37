/*
 * Navigates to the gift club contract web content when the tapped text equals the string
 * localRemote returns for its key. The screen receives the enum ordinal, so reordering the enum
 * changes which content opens.
 */
package com.zenlelor.profile.register

import com.zenlelor.enums.WebContentTypeEnum
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources

class GiftClubContractLinkCallback(
    private val onTriggerEvent: (RegisterViewEvent) -> Unit
) : (String) -> Unit {
    override fun invoke(text: String) {
        if (text == localRemote("register.contractgiftclub.text1")) {
            onTriggerEvent(
                RegisterViewEvent.OnNavigate(
                    NavSources.NavWebContentScreen(
                        WebContentTypeEnum.REGISTER_GIFT_CLUB_CONTRACT.ordinal
                    )
                )
            )
        }
    }
}
