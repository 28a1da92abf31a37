/*
 * Renders a fixed-height sheet that lists contact-message subtypes. The no-argument overload gets
 * the view model from Hilt, collects its UI state and passes the subtype list and a localized
 * title to the stateless overload. The stateless overload draws a header with a close icon, a
 * divider and a lazy list of rows. Every user action is sent back as a ContactUsViewEvent through
 * onTriggerEvent, so the list reflects selection only after the view model emits new state.
 */
package com.zenlelor.profile.contactus.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.contactus.model.ContactUsBottomSheetStateEnum
import com.zenlelor.profile.contactus.model.ContactUsMessageTypesUIModel
import com.zenlelor.profile.contactus.viewmodel.ContactUsViewEvent
import com.zenlelor.profile.contactus.viewmodel.ContactUsViewModel
import com.zenlelor.theme.localColorsPalette

@Composable
fun ContactUsSubMessagesBottomSheet() {

    val viewModel : ContactUsViewModel = hiltViewModel()

    // collectAsState recomposes this function each time uiState emits, so the list below always
    // shows the latest contactUsMessageSubTypes.
    val state by viewModel.uiState.collectAsState()


    ContactUsSubMessagesBottomSheet(
        title = localRemote("demandsubType") ,
        messageTypes = state.contactUsMessageSubTypes ,
        onTriggerEvent = { event ->
            viewModel.onTriggerEvent(event)
        })


}

/**
 * Stateless overload, and onTriggerEvent defaults to a no-op, so it can be shown with a plain list
 * and no view model.
 */
@Composable
fun ContactUsSubMessagesBottomSheet(
    title : String ,
    messageTypes : List<ContactUsMessageTypesUIModel> ,

    onTriggerEvent : (ContactUsViewEvent) -> Unit = {}
) {


    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(300.dp)
            .background(localColorsPalette.current.white, RectangleShape)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(horizontal = 16.dp) ,
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = title ,
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.blackDefault ,
                    fontSize = 14.sp ,
                    lineHeight = 14.sp ,
                ) ,
            )
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(16.dp)
                    .safeClickable {

                        // The close icon only requests sheet state NONE and sends no selection
                        // event.
                        onTriggerEvent(ContactUsViewEvent.ShowMessageTypesBottomSheet(ContactUsBottomSheetStateEnum.NONE))

                    }
                    .padding(end = 0.dp) ,
                contentAlignment = Alignment.TopStart
            ) {

                Icon(
                    painter = painterResource(id = R.drawable.ic_close_common) , contentDescription = "Close" , tint = localColorsPalette.current.blackDefault
                )
            }

        }
        HorizontalDivider(
            thickness = 1.dp ,
            color = localColorsPalette.current.black200 ,
        )

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            items(messageTypes) { model ->

                SortRow(model , model.isSelected, {
                    // The index comes from indexOf, which returns the first element equal to
                    // model, so two equal entries would both send the first one's index.
                    onTriggerEvent(ContactUsViewEvent.SelectMessageSubType(messageTypes.indexOf(model)))

                    // Sent after the selection event, so the view model receives the chosen
                    // subtype before the request for sheet state NONE.
                    onTriggerEvent(ContactUsViewEvent.ShowMessageTypesBottomSheet(ContactUsBottomSheetStateEnum.NONE))
                })

                // An empty list creates no items, so last() is never called on it; the comparison
                // uses equality, so no divider follows the final row or any row equal to it.
                if (model != messageTypes.last()) {
                    HorizontalDivider(
                        thickness = 1.dp , color = localColorsPalette.current.black200
                    )
                }
            }
            item {

                // Extra space after the last row.
                Spacer(Modifier.height(30.dp))

            }
        }

    }
}
