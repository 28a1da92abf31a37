/*
 * Renders a 48 dp white header row that titles the store list and offers a button to show all
 * listed stores on a map screen. The title comes from the given StoreState, and a click serializes
 * that state's stores to JSON and passes it out as a NavigateNext event, so the onTriggerEvent
 * handler does the navigation.
 */
package com.zenlelor.customerservices.stores.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenlelor.DefactoTypography
import com.zenlelor.customerservices.stores.viewmodel.StoreEvent
import com.zenlelor.customerservices.stores.viewmodel.StoreState
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.theme.localColorsPalette
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog

import java.util.Locale

import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Composable
fun SearchAllStoreMapItem(
    onTriggerEvent: (StoreEvent) -> Unit,
    viewState: StoreState,
) {

    val colors = localColorsPalette.current

    Box(
        modifier = Modifier
            .height(48.dp)
            .background(colors.white),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // With no city selected, the title is the localized all-stores text. Otherwise it is
            // the city name upper-cased with the Turkish locale, so "i" becomes a dotted "İ"
            // rather than "I", followed by two spaces and the localized our-stores text. A city
            // with a null name leaves only the spaces and that suffix.
            Text(
                text = if (viewState.selectedCity == null) localRemote("all.stores") else "${
                    viewState.selectedCity.name?.uppercase(
                        Locale("tr")
                    ) ?: ""
                }"
                        + "  ${localRemote("our.stores")}",
                style = DefactoTypography.current.w700.copy(color = localColorsPalette.current.productDetailColorHeaderBlack)
            )

            // The weighted spacer takes the remaining width and pushes the button to the row's
            // end.
            Spacer(modifier = Modifier.weight(1f))

            IconButton(
                content = {},
                onClick = {
                    if (viewState.stores.isNullOrEmpty().not()) {
                        // If serialization throws, the error and the list are logged and
                        // navigation still goes ahead, with an empty string as the stores
                        // argument.
                        val serializedModel: String = try {
                            Json.encodeToString(viewState.stores)
                        } catch (exception: SerializationException) {
                            TimberTagsEnum.Error.sendLog("encodeToString:model = ${viewState.stores} ${exception.message}")
                            ""
                        }
                        onTriggerEvent(
                            StoreEvent.NavigateNext(
                                NavSources.NavSearchStoreMapsScreen(
                                    storeList = serializedModel
                                )
                            )
                        )
                    }
                }
            )
        }

    }
}
