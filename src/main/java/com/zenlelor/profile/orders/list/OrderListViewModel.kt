/*
 * Drives the order list screen by reading filter definitions from remote config. It then either
 * shows orders handed over through saved state, or fetches online orders plus, when the region
 * allows it, offline store orders. UI events arrive through onTriggerEvent and are routed to
 * search, filter, tab and paging handlers, which change the shared OrderListState only through
 * setState. Two page counters kept outside that state track online and offline paging;
 * selectFilter resets both and clears the lists before refetching. Online fetching picks a guest
 * or a customer endpoint depending on whether an access token is stored.
 */
package com.zenlelor.profile.orders.list

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.network.orders.repository.IOrdersRepository
import com.zenlelor.network.orders.responsemodel.OrderListV2Response
import com.zenlelor.network.orders.responsemodel.OrderRequestBody
import com.zenlelor.network.orders.responsemodel.OrderRequestParameter
import com.zenlelor.profile.orders.model.OrderListBodyModel
import com.zenlelor.profile.orders.model.OrderListFilter
import com.zenlelor.profile.orders.model.OrderListTabsEnum
import com.zenlelor.profile.orders.model.OrderUiModel
import com.zenlelor.profile.orders.model.toUiModel
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@HiltViewModel
class OrderListViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    private val remoteConfig: IRemoteConfig,
    private val ordersRepository: IOrdersRepository,
    private val authManager: IAuthenticationSharedPref,
    private val insiderService: InsiderService,
    private val firebaseService: FirebaseService
) : BaseViewModel<OrderListState, OrderListEvent>() {

    /**
     * Offline paging counts from 0 and online paging from 1. Each counter is advanced only after a
     * successful response, and its starting value marks a first page that replaces the list
     * instead of appending to it.
     */
    private var offlineCurrentPage = 0
    private var onlineCurrentPage = 1
    private var onlineRequestGeneration = 0
    /**
     * Page size, sent as the take parameter on offline requests only.
     */
    private var take = 10

    /**
     * Read once at construction from the region settings. Missing settings count as false, so the
     * offline tab and offline fetching stay disabled.
     */
    val offlineOrderListEnabled =
        ContentManager.regionsSettingModel?.offlineOrderListEnabled ?: false

    init {
        // Runs during construction, so filters are loaded and the first fetches start as soon as
        // the ViewModel is created.
        getFilters()
    }

    override fun createInitialState(): OrderListState = OrderListState()
    override fun onTriggerEvent(event: OrderListEvent) {
        // Events not handled here are passed on through setEvent so the screen can consume them.
        when (event) {
            is OrderListEvent.Search -> searchText(searchText = event.text)
            is OrderListEvent.SelectFilter -> selectFilter(
                filter = event.orderListFilter,
                event.currentIndex
            )

            is OrderListEvent.SetSelectedTabIndex -> setState {
                copy(selectedOrderListTabIndex = event.selectedTabIndex)
            }

            is OrderListEvent.GetOfflineOrders -> getOfflineOrders(skip = event.skip)
            is OrderListEvent.GetOrders -> getOrders()
            else -> setEvent(event)
        }
    }

    /**
     * Any failure to parse the remote config JSON leaves an empty filter list with no selected
     * filter. Otherwise the default is the first filter whose isDefaultValue is true.
     */
    private fun getFilters() {
        val orderListFiltersJson = remoteConfig.orderListFiltersNew
        val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            .adapter<List<OrderListFilter>>(
                Types.newParameterizedType(
                    List::class.java,
                    OrderListFilter::class.java
                )
            )
        val orderListFilters = try {
            adapter.fromJson(orderListFiltersJson)
        } catch (e: Exception) {
            null
        }.orEmpty()

        // Set before any fetch, so the requests built afterwards read a state that already holds
        // the chosen filter.
        setState {
            copy(
                selectedFilter = orderListFilters.firstOrNull { it.isDefaultValue == true },
                filters = orderListFilters,
            )
        }

        // Orders may be handed over by the previous screen as JSON
        val allOrders = try {
            // Only SerializationException is caught here; it is logged and the handed-over list is
            // treated as absent.
            Json.decodeFromString<List<OrderUiModel>?>(savedStateHandle.get<String>("allOrders").orEmpty())
        } catch (e: SerializationException) {
            TimberTagsEnum.Error.sendLog("Error decoding JSON: ${e.message}")
            null
        }
        // Handed-over orders are shown as they are on a single online tab, and no network fetch is
        // started.
        if (allOrders.isNullOrEmpty().not()) {
            setState {
                copy(
                    firstLoad = false,
                    orderListTabs = listOf(OrderListTabsEnum.ONLINE),
                    allOrders = allOrders,
                )
            }
        } else {
            // Otherwise both fetches are started, and the offline tab is offered only when the
            // region setting allows it.
            setState {
                copy(
                    orderListTabs = if (offlineOrderListEnabled) {
                        listOf(OrderListTabsEnum.ONLINE, OrderListTabsEnum.OFFLINE)
                    } else {
                        listOf(OrderListTabsEnum.ONLINE)
                    }
                )
            }
            getOrders()
            getOfflineOrders()
            // Cleared as soon as both fetch calls return to this method, not when their responses
            // arrive.
            setState {
                copy(isFiltering = false)
            }
        }
    }

    private fun getOrders() {
        // Once a page has reported the end of the list, further paging calls do nothing until
        // selectFilter resets the flag.
        if (currentState.isEndOfTheList) {
            return
        }
        // The refresh indicator is shown only for the first page; later pages show only the
        // loading state.
        setState {
            copy(
                firstLoad = onlineCurrentPage == 1,
                isLoading = true,
            )
        }
        val generation = ++onlineRequestGeneration
        // On failure only the loading flags are cleared. Existing orders and the page counter stay
        // as they were, so the next call asks for the same page again.
        launch(
            onError = {
                setState {
                    copy(
                        firstLoad = false,
                        isLoading = false,
                    )
                }
            },
            block = {
                if (authManager.accessToken.isNullOrBlank()) {
                    // A guest who already holds orders, for example from the handed-over list,
                    // keeps them; only the count text is set to "0".
                    if (!currentState.allOrders.isNullOrEmpty()) {
                        setState {
                            copy(
                                firstLoad = false,
                                isLoading = false,
                                orderListTabs = listOf(OrderListTabsEnum.ONLINE),
                                allOrderCount = "0",
                            )
                        }
                        return@launch
                    }
                    // Guests get a single unpaged request with skip 0 and the stored guest id as
                    // the customer. The whole result replaces the list and its size becomes the
                    // total count, so 3 orders give "3".
                    val response = ordersRepository.getGuestOrderListForApp(
                        request = OrderRequestBody(
                            parameters = listOf(
                                OrderRequestParameter(
                                    key = "skip",
                                    value = "0",
                                ),
                                OrderRequestParameter(key = "statusId", value = ""),
                                OrderRequestParameter(key = "take", value = ""),
                                OrderRequestParameter(
                                    key = "timeSpan",
                                    value = currentState.filterTimeSpan
                                ),
                                OrderRequestParameter(
                                    key = "customerId",
                                    value = authManager.guestId ?: ""
                                ),

                                )
                        )
                    ).data.toUiModel()
                    if (generation == onlineRequestGeneration) setState {
                        copy(
                            firstLoad = false,
                            isLoading = false,
                            orderListTabs = listOf(OrderListTabsEnum.ONLINE),
                            allOrders = response,
                            allOrderCount = response.size.toString(),
                        )
                    }
                } else {
                    // Logged-in customers send the page and time span as one JSON string inside a
                    // single request parameter.
                    val response = ordersRepository.getCustomerOrderListV2(
                        request = OrderRequestBody(
                            parameters = listOf(
                                OrderRequestParameter(
                                    key = "orderListFilterDataModel",
                                    value = Json.encodeToString(
                                        OrderListBodyModel.serializer(),
                                        OrderListBodyModel(
                                            currentPage = onlineCurrentPage,
                                            filterDate = currentState.filterTimeSpan,
                                        )
                                    )
                                )
                            )
                        )
                    )

                    // An unsuccessful response changes no state and does not advance the page.
                    if (response.isSuccess && generation == onlineRequestGeneration) {
                        val responseModel = response.data as OrderListV2Response
                        // Page 1 replaces the list and later pages append to it. With 10 orders
                        // shown and 10 more returned for page 2, the list grows to 20.
                        val updatedOrders = if (onlineCurrentPage == 1) {
                            responseModel.toUiModel()
                        } else {
                            currentState.allOrders.orEmpty().plus(responseModel.toUiModel())
                        }
                        setState {
                            copy(
                                firstLoad = false,
                                isLoading = false,
                                allOrders = updatedOrders,
                                isEndOfTheList = responseModel.isEndOfTheOrderList,
                                allOrderCount = responseModel.allOrderCount?.toString() ?: "0",
                            )
                        }
                        // Advanced only after a successful page, so the next GetOrders event asks
                        // for the following page.
                        onlineCurrentPage++
                    }
                }
            }
        )
    }

    /**
     * skip is the offset given by the caller; the initial call and the filter-reset call use the
     * default "0".
     */
    private fun getOfflineOrders(skip: String = "0") {
        // Stop paging once all offline orders are loaded
        currentState.offlineOrders?.data?.totalCount?.let { orderTotalCount ->
            if (currentState.offlineOrders?.data?.saleCustomerLineList?.size.safeGet() >= orderTotalCount) {
                // For example, 20 loaded lines against a total count of 20 return here without a
                // request. A missing total never stops paging.
                return
            }
        }

        // When offline orders are disabled for the region, or for a guest, no loading flags are set
        // and no request is made.
        if (offlineOrderListEnabled.not()) return
        if (authManager.accessToken.isNullOrBlank()) return
        setState {
            copy(
                isOfflineRefreshing = offlineCurrentPage == 0,
                isLoadingOfflineOrders = true,
            )
        }
        // As with online orders, a failure clears only the offline loading flags and keeps the
        // offline page counter.
        launch(
            onError = {
                setState {
                    copy(
                        isOfflineRefreshing = false,
                        isLoadingOfflineOrders = false,
                    )
                }
            },
            block = {
                val response = ordersRepository.getOfflineOrderList(
                    request = OrderRequestBody(
                        parameters = listOf(
                            OrderRequestParameter(key = "skip", value = skip),
                            OrderRequestParameter(key = "take", value = take.toString()),
                            OrderRequestParameter(
                                key = "minOrderDate",
                                value = currentState.filterDateFromNow
                            ),
                        )
                    )
                )

                if (response.isSuccess) {
                    // Pages after the first are merged by appending the new lines to those already
                    // held. The rest of the new response, such as totalCount, replaces the old
                    // values.
                    var responseModel = response.data
                    if (offlineCurrentPage > 0 && currentState.offlineOrders != null && responseModel != null) {
                        val mergedList = currentState.offlineOrders?.data?.saleCustomerLineList.orEmpty()
                            .plus(responseModel.data?.saleCustomerLineList.orEmpty()).toMutableList()
                        responseModel = responseModel.copy(
                            data = responseModel.data?.copy(saleCustomerLineList = mergedList)
                        )
                    }
                    // A successful response also makes the offline tab visible, whatever tabs
                    // getFilters chose.
                    setState {
                        copy(
                            orderListTabs = listOf(
                                OrderListTabsEnum.ONLINE,
                                OrderListTabsEnum.OFFLINE
                            ),
                            offlineOrders = responseModel,
                            isOfflineRefreshing = false,
                            isLoadingOfflineOrders = false,
                        )
                    }
                    offlineCurrentPage++
                } else {
                    // A failed response clears the offline orders but still shows both tabs, and
                    // the page counter is not advanced.
                    setState {
                        copy(
                            orderListTabs = listOf(
                                OrderListTabsEnum.ONLINE,
                                OrderListTabsEnum.OFFLINE
                            ),
                            offlineOrders = null,
                            isOfflineRefreshing = false,
                            isLoadingOfflineOrders = false,
                        )
                    }
                }
            }
        )
    }

    /**
     * Only stores the text; no request is made here.
     */
    fun searchText(searchText: String) = setState {
        copy(searchText = searchText)
    }

    /**
     * Resets paging and clears both lists before refetching, so the first responses for the new
     * filter replace the old results instead of appending to them.
     */
    fun selectFilter(filter: OrderListFilter, currentIndex: Int) {
        setState {
            copy(
                firstLoad = true,
                selectedFilter = filter,
                allOrders = emptyList(),
                offlineOrders = null,
                isEndOfTheList = false,
                isLoadingOfflineOrders = offlineOrderListEnabled && !authManager.accessToken.isNullOrBlank()
            )
        }
        offlineCurrentPage = 0
        onlineCurrentPage = 1
        getOrders()
        getOfflineOrders()
    }

    /**
     * These analytics pass-throughs touch no screen state.
     */
    fun insiderTagOtherPageViewEvent(screenName: String) {
        insiderService.tagOtherPageViewEvent(screenName = screenName)
    }

    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }

}
