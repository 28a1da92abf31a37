/*
 * Shows the KVKK consent checkbox, checked according to viewState.kvkkValue, and turns a tap on
 * its label text into a ContactUsViewEvent.OnNavigate to the KVKK web content screen. The change
 * callback ignores its value, so the checked state changes only when the view state does.
 */
package com.zenlelor.profile.contactus

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.zenlelor.components.selector.LabelCheckbox
import com.zenlelor.components.text.InteractiveTextUtil
import com.zenlelor.enums.WebContentTypeEnum
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.contactus.viewmodel.ContactUsViewEvent
import com.zenlelor.profile.contactus.viewmodel.ContactUsViewState

import kotlin.collections.listOf

@Composable
internal fun LazyItemScope.ContactUsKvkkItem(
    viewState: ContactUsViewState,
    onTriggerEvent: (ContactUsViewEvent) -> Unit,
) {
    // The label joins the promotion.kvkk and contracts.right texts with a space, and the
    // promotion.kvkk text alone goes in the list beside it.
    LabelCheckbox(
        text = InteractiveTextUtil(
            "${localRemote("promotion.kvkk")} ${localRemote("contracts.right")}",
            listOf(localRemote("promotion.kvkk")),
            null,
            true,
        ),
        checked = viewState.kvkkValue,
        onCheckedChange = { _: Boolean ->
            // Checking the box itself has no effect here
        },
        onTextClicked = remember(onTriggerEvent) {
            { _: String ->
                onTriggerEvent(
                    ContactUsViewEvent.OnNavigate(
                        NavSources.NavWebContentScreen(
                            WebContentTypeEnum.KVKK.ordinal
                        )
                    )
                )
            }
        },
    )
}
