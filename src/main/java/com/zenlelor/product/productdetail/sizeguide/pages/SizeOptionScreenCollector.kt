/*
 * Turns size-guide events collected from a flow into UI side effects: navigation to the size
 * result screen with JSON-encoded arguments, showing or dismissing a snackbar on the given scope,
 * and navigating back. Values are read from viewStateDelegate when each event is collected, so
 * navigation arguments reflect the latest state rather than a snapshot.
 */
package com.zenlelor.product.productdetail.sizeguide.pages

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.productdetail.sizeguide.SizeGuideEvents
import com.zenlelor.product.productdetail.sizeguide.model.CustomerSizeInformationModel
import com.zenlelor.product.productdetail.sizeguide.model.SizeGuideState
import com.zenlelor.product.productdetail.sizeguide.model.SizeResultModel
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class SizeOptionScreenCollector(
    private val navigate: (NavSources) -> Unit,
    private val scope: CoroutineScope,
    private val navigateBack: () -> Unit,
    private val viewStateDelegate: State<SizeGuideState>,
    private val snackBarHostState: SnackbarHostState,
    private val isSuccessSnackBarDelegate: MutableState<Boolean>
) : FlowCollector<SizeGuideEvents> {

    /**
     * Events other than the four handled kinds reach the else branch and are ignored. The snackbar
     * branches launch separate coroutines and return at once, so emit does not stay suspended
     * while a snackbar is on screen.
     */
    override suspend fun emit(event: SizeGuideEvents) {
        when (event) {
            is SizeGuideEvents.NavigateToSizeResult -> {
                // Serialization failures are logged and passed on as an empty string
                val currentItem = try {
                    Json.encodeToString(SizeResultModel.serializer(), event.sizeResultModel)
                } catch (e: SerializationException) {
                    TimberTagsEnum.Error.sendLog("encodeToString:model = ${event.sizeResultModel} ${e.message}")
                    ""
                }
                // The customer model comes from the current view state, not from the event, so it
                // carries whatever the state holds at collection time.
                val customerSizeInformationModel = viewStateDelegate.value.customerSizeInformationModel
                val customerSizeInformation = try {
                    Json.encodeToString(CustomerSizeInformationModel.serializer(), customerSizeInformationModel)
                } catch (e: SerializationException) {
                    TimberTagsEnum.Error.sendLog("encodeToString:model = $customerSizeInformationModel ${e.message}")
                    ""
                }
                // A null productId becomes an empty string, while the tab index and the animation
                // flag pass through from the state unchanged.
                navigate.invoke(
                    NavSources.NavSizeResult(
                        currentItem,
                        customerSizeInformation,
                        viewStateDelegate.value.productId ?: "",
                        viewStateDelegate.value.selectedSizeChartTabIndex,
                        viewStateDelegate.value.isSourceWithAnimation
                    )
                )
            }

            is SizeGuideEvents.ShowSnackBar -> scope.launch {
                // Dismissing any visible snackbar first keeps the new warning from waiting in line
                // behind it.
                snackBarHostState.currentSnackbarData?.dismiss()
                // The shared flag is cleared before showSnackbar suspends, so anything reading it
                // sees false for as long as this warning is displayed.
                isSuccessSnackBarDelegate.value = false
                snackBarHostState.showSnackbar(
                    message = localRemote("find.my.size.parameter.warning")
                )
            }

            is SizeGuideEvents.DismissSnackBar -> scope.launch {
                // Only the snackbar currently on screen is affected, and nothing happens when none
                // is shown.
                snackBarHostState.currentSnackbarData?.dismiss()
            }

            is SizeGuideEvents.PopBackStack -> navigateBack.invoke()

            else -> Unit
        }
    }

}
