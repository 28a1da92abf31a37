/*
 * Loads one in-store order's detail into screen state and turns UI events into state changes and
 * one-off events for the screen. Loading starts from construction when the saved state holds a
 * saleDataHeaderId. It runs through the orders repository inside launch and ends by writing
 * orderDetail and clearing isLoading. Event handling first updates flags such as the dialog
 * fields, bottom sheet visibility and isDetailRequestEnabled, then forwards the event. Product
 * links go through the deeplink helper, which emits a Navigate event when it resolves a
 * destination.
 */
package com.zenlelor.profile.orders.offlinedetail

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.localStorage.isLocalRemoteExist
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.models.BaseResponse
import com.zenlelor.models.SnackBarData
import com.zenlelor.network.orders.repository.IOrdersRepository
import com.zenlelor.network.orders.responsemodel.OfflineOrderDetailResponse
import com.zenlelor.network.orders.responsemodel.OrderRequestBody
import com.zenlelor.network.orders.responsemodel.OrderRequestParameter
import com.zenlelor.router.DeeplinkHelper
import com.zenlelor.util.managers.SnackBarManager
import javax.inject.Inject
import javax.inject.Named
import okhttp3.OkHttpClient

class OfflineOrderDetailViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    private val remoteConfig: IRemoteConfig,
    private val ordersRepository: IOrdersRepository,
    private val authManager: IAuthenticationSharedPref,
    @Named("formClient") private val formClient: OkHttpClient,
    private val amplitudeService: AmplitudeService,
    private val firebaseService: FirebaseService,
    private val deeplinkHelper: DeeplinkHelper,
) : BaseViewModel<OfflineOrderDetailState, OfflineOrderDetailEvent>() {

    init {
        // With no saleDataHeaderId in the saved state nothing is fetched, so orderDetail keeps its
        // initial value and isLoading is never raised.
        savedStateHandle.get<String>("saleDataHeaderId")?.let { saleDataHeaderId ->
            getOfflineOrderDetail(saleDataHeaderId)
        }
    }

    override fun createInitialState(): OfflineOrderDetailState = OfflineOrderDetailState()

    override fun onTriggerEvent(event: OfflineOrderDetailEvent) {
        // Each branch updates state before calling setEvent, so an observer that reads state when
        // it gets the event already sees the new flag or visibility.
        when (event) {
            is OfflineOrderDetailEvent.DismissDialog -> {
                // DismissDialog only clears the three dialog fields and forwards nothing as an
                // event.
                setState {
                    copy(
                        dialogErrorTitle = null,
                        dialogErrorMessage = null,
                        dialogState = null
                    )
                }
            }
            is OfflineOrderDetailEvent.Navigate -> {
                setState { copy(isDetailRequestEnabled = event.isDetailRequestEnabled) }
                setEvent(event)
            }
            is OfflineOrderDetailEvent.NavigateProductDetail -> {
                setState { copy(isDetailRequestEnabled = event.isDetailRequestEnabled) }
                // The product URL is not forwarded. It is resolved by handleDeeplink, and the
                // Navigate event that results is emitted through setEvent directly. It therefore
                // never passes back through this method and does not change isDetailRequestEnabled
                // again.
                handleDeeplink(event.url)
            }
            is OfflineOrderDetailEvent.CloseBottomSheet -> {
                setState { copy(showInvoiceBottomSheet = false) }
                setEvent(event)
            }
            is OfflineOrderDetailEvent.ShowBottomSheet -> {
                setState { copy(showInvoiceBottomSheet = true) }
                setEvent(event)
            }
            else -> {
                // Every other event type is forwarded unchanged, with no state update.
                setEvent(event)
            }
        }
    }

    /**
     * isLoading is raised before the helper runs and lowered inside its callback on both the
     * resolved and the null path. A null navSource emits no event.
     */
    fun handleDeeplink(url: String) {
        setState { copy(isLoading = true) }
        deeplinkHelper.handleDeepLink(url) { navSource ->
            if (navSource != null) {
                setEvent(OfflineOrderDetailEvent.Navigate(navSource))
                setState { copy(isLoading = false) }
            }
            setState { copy(isLoading = false) }
        }
    }

    private fun getOfflineOrderDetail(saleDataHeaderId: String) {
        setState { copy(isLoading = true) }
        launch({
            // The request carries a single query parameter keyed saleDataHeaderId. For example, an
            // id of "123" is sent as one OrderRequestParameter with that key and the value "123".
            when (
                val response = ordersRepository.getOfflineOrderDetail(
                    OrderRequestBody(parameters = listOf(
                        OrderRequestParameter(
                            key = "saleDataHeaderId",
                            value = saleDataHeaderId
                        )
                    ))
                )
            ) {
                is BaseResponse -> {
                    if (response.isSuccess) {
                        // If data is not an OfflineOrderDetailResponse, the safe cast yields null,
                        // so the screen gets a null orderDetail even on success.
                        val list =
                            (response.data as? OfflineOrderDetailResponse)?.data
                        setState {
                            copy(
                                offlineOrderDetailData = list,
                                isLoading = false
                            )
                        }
                    } else {
                        // The message falls back from friendlyMessage to exception to an empty
                        // string. When isLocalRemoteExist reports an entry for that text,
                        // localRemote's result is shown instead of the raw text.
                        SnackBarManager.showSnackBar(
                            SnackBarData(
                                message = if (isLocalRemoteExist(
                                        response.friendlyMessage
                                            ?: response.exception
                                            ?: ""
                                    )
                                ) {
                                    localRemote(
                                        response.friendlyMessage
                                            ?: response.exception
                                            ?: ""
                                    )
                                } else response.friendlyMessage
                                    ?: response.exception
                                    ?: "",
                                false
                            )
                        )
                        setState {
                            copy(
                                offlineOrderDetailData = null,
                                isLoading = false
                            )
                        }
                    }
                }
            }
        }, {
            // The second lambda passed to launch receives it, prints it and clears isLoading so
            // the loading state does not stay raised. orderDetail is left unchanged.
            println(it)
            setState { copy(isLoading = false) }
        })
    }

    fun sendScreenEvent(screenName: String, screenClass: String) {
        // Screen tracking goes only to Firebase, with both names passed through unchanged.
        firebaseService.sendScreenEvent(screenName, screenClass)
    }
}
