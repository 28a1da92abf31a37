/*
 * Chooses between an empty state and the unrated review list, and turns a rate-now tap into a
 * navigation event for the add-review screen. The loading flag and the view state's selected tab
 * and unrated list decide which view shows. The tap handler packs the tapped item as JSON into the
 * route and sends it through onTriggerEvent, which the caller supplies.
 */
package com.zenlelor.profile.reviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.reviews.responsemodel.CustomerRatingsResponseItem
import com.zenlelor.theme.LocalColorsPalette
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

@Suppress("ktlint:standard:function-naming")
@Composable
internal fun UserReviewTabContent(
    isLoading: Boolean,
    viewState: UserReviewViewState,
    continueShopping: () -> Unit,
    onTriggerEvent: (UserReviewViewEvent) -> Unit,
) {
    // The empty state appears only when loading has finished, tab 0 is selected and there are no
    // unrated items. In every other case, including other selected tabs, the unrated list is
    // drawn.
    if (isLoading.not() && viewState.selectedTab == 0 && viewState.unRatedList.isEmpty()) {
        EmptyTab(
            Modifier
                .fillMaxSize()
                .background(LocalColorsPalette.current.white),
            false,
            continueShopping,
        )
    } else {
        // The tap handler is remembered per onTriggerEvent, so recompositions reuse the same
        // instance until that callback changes.
        UnRatedContent(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalColorsPalette.current.white),
            list = viewState.unRatedList,
            onClick = remember(onTriggerEvent) {
                { model: CustomerRatingsResponseItem ->
                    if (model.productId.isNullOrEmpty().not() && model.productVariantIndex != null) {
                        // This runs only for items with a non-empty productId and a
                        // productVariantIndex, so the fallbacks below are never used. For example,
                        // variant index 3 becomes "3".
                        onTriggerEvent(
                            UserReviewViewEvent.NavigateNext(
                                NavSources.NavProductAddReviewScreen(
                                    productCode = model.productId ?: "",
                                    productVariantIndex = (model.productVariantIndex ?: 0).toString(),
                                    productRatingInfo = try {
                                        Json.encodeToString(
                                            CustomerRatingsResponseItem.serializer(),
                                            model,
                                        )
                                    } catch (e: SerializationException) {
                                        // If encoding fails, the error is logged and an empty
                                        // productRatingInfo string is sent, so navigation still happens.
                                        TimberTagsEnum.Error.sendLog("encodeToString:model = $model ${e.message}")
                                        ""
                                    },
                                    isUpdate = false,
                                ),
                            ),
                        )
                    }
                }
            },
        )
    }
}
