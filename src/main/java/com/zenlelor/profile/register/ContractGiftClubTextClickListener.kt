/*
 * Handles clicks on spans of the register text by comparing the clicked string with a localized
 * value and, on a match, raising an OnNavigate event to the web content screen.
 */
package com.zenlelor.profile.register

import com.zenlelor.enums.WebContentTypeEnum
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources

class ContractGiftClubTextClickListener(
    private val onTriggerEvent: (RegisterViewEvent) -> Unit
) : (String) -> Unit {

    // Only the gift club contract link text opens the contract page.
    override fun invoke(value: String) {
        // The match is exact, so any other span text is ignored, and the screen receives the
        // enum's ordinal, which follows its declaration order.
        if (value == localRemote("register.contractgiftclub.text1")) {
            onTriggerEvent.invoke(
                RegisterViewEvent.OnNavigate(
                    NavSources.NavWebContentScreen(
                        WebContentTypeEnum.REGISTER_GIFT_CLUB_CONTRACT.ordinal
                    )
                )
            )
        }
    }

}
