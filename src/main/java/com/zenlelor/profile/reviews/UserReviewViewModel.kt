/*
 * Drives the user-review screen, which holds two lists: products the user has rated and products
 * still awaiting a rating. loadPage requests both lists from the reviews repository using the
 * current search query, the start date, and each list's own page index and size. Each result is
 * reformatted before it is written to state. Changing the query or the date filter stores the new
 * value first and then reloads, so the requests read the updated state. A shared loadingCount
 * rises by one per request and falls by one on success or failure.
 */
package com.zenlelor.profile.reviews

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.base.calculateScreenDetailWidth
import com.zenlelor.enums.ImageTypeEnum
import com.zenlelor.localStorage.getFullImageUrl
import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.reviews.repository.IReviewsRepository
import com.zenlelor.network.reviews.responsemodel.CustomerRatingsResponseItem
import com.zenlelor.util.toPatternDateString
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import timber.log.Timber

@HiltViewModel
class UserReviewViewModel @Inject constructor(
    private val reviewsRepository: IReviewsRepository,
    private val firebaseService: FirebaseService,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<UserReviewViewState, UserReviewViewEvent>() {

    init {
        // The saved-state flag picks the starting tab. A missing value counts as false, so the
        // screen opens on tab 1.
        val isUnRatings = savedStateHandle.get<Boolean>("isUnRatings") ?: false
        if (isUnRatings) {
            setState { copy(selectedTab = 0) } // Set selectedTab to the "unreviewed"
        } else {
            setState { copy(selectedTab = 1) } // Set selectedTab to the "reviewed"
        }

        loadPage()
    }

    override fun createInitialState(): UserReviewViewState {
        // The default filter starts three months before the current local date-time, formatted as
        // yyyy-MM-dd. Its label is looked up through localRemote.
        return UserReviewViewState(
            startDate = LocalDateTime.now().minusMonths(3L).format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
            startDateLabel = localRemote("last3months")
        )
    }

    /**
     * Starts the rated and unrated requests one after the other. Each request reads its filters
     * from state, so callers must update state before calling this.
     */
    fun loadPage() {
        customerRatings()
        customerUnRatings()
    }


    private fun customerRatings() {
        setState { copy(loadingCount = loadingCount + 1) }

        launch({
            // Filters are read inside the launched block. The query captured here is compared with
            // the state's query again when the response arrives.
            val searchQuery = currentState.searchQuery
            val startDate = currentState.startDate
            val pageSize = currentState.ratingsPageSize
            val pageIndex = currentState.ratingsPageIndex

            val response = reviewsRepository.customerRatings(searchQuery, startDate, pageIndex, pageSize)
            // Each item's date is rewritten as dd.MM.yyyy. A non-empty picture name becomes a full
            // image URL sized by calculateScreenDetailWidth; an empty name becomes null, and a
            // null name stays null. A null data field leaves customerRatings null.
            val customerRatings = response.data?.map {
                Timber.d("ProductRatingInfoLog:: UserReviews: imageUrl: ${getFullImageUrl(it.productPictureName, calculateScreenDetailWidth().toString(), ImageTypeEnum.Default)}")
                it.copy(
                    createdDateTime = it.createdDateTime.toPatternDateString(outputPattern = "dd.MM.yyyy"),
                    productPictureName = it.productPictureName?.let { url ->
                        if (url.isNotEmpty()) {
                            getFullImageUrl(it.productPictureName, calculateScreenDetailWidth().toString(), ImageTypeEnum.Default)
                        } else null
                    }
                )
            }

            setState {
                copy(
                    loadingCount = loadingCount - 1,
                    ratedList = if (searchQuery == this.searchQuery) customerRatings ?: emptyList() else ratedList
                )
            }
        }, onError = {
            setState {
                copy(
                    loadingCount = loadingCount - 1
                )
            }
        })
    }

    /**
     * Same flow as customerRatings but for the unrated list, using its own page index and size and
     * without the per-item logging.
     */
    private fun customerUnRatings() {
        setState { copy(loadingCount = loadingCount + 1) }

        launch({
            val searchQuery = currentState.searchQuery
            val startDate = currentState.startDate
            val pageSize = currentState.unRatingsPageSize
            val pageIndex = currentState.unRatingsPageIndex

            val response = reviewsRepository.customerUnRatings(searchQuery, startDate, pageIndex, pageSize)

            val customerUnRatings = response.data?.map {
                it.copy(
                    createdDateTime = it.createdDateTime.toPatternDateString(outputPattern = "dd.MM.yyyy"),
                    productPictureName = it.productPictureName?.let { url ->
                        if (url.isNotEmpty()) {
                            getFullImageUrl(
                                it.productPictureName,
                                calculateScreenDetailWidth().toString(),
                                ImageTypeEnum.Default
                            )
                        } else null
                    }
                )
            }

            setState {
                copy(
                    loadingCount = loadingCount - 1,
                    unRatedList = if (searchQuery == this.searchQuery) customerUnRatings ?: emptyList() else unRatedList
                )
            }

        }, onError = {
            setState {
                copy(
                    loadingCount = loadingCount - 1
                )
            }
        })
    }

    /**
     * Tab selection only updates state. Filter and search changes also reload both lists, and
     * every other event is passed on through setEvent.
     */
    override fun onTriggerEvent(event: UserReviewViewEvent) {
        when (event) {
            is UserReviewViewEvent.OnTabSelected -> {
                setState { copy(selectedTab = event.selectedTab) }
            }

            is UserReviewViewEvent.OnDateFilterChanged -> {
                setState {
                    copy(
                        startDate = event.startDate,
                        startDateLabel = event.startDateLabel
                    )
                }
                loadPage()
            }

            is UserReviewViewEvent.OnSearchQueryChanged -> {
                setState { copy(searchQuery = event.searchQuery) }
                loadPage()
            }

            else -> {
                setEvent(event)
            }
        }
    }
    /**
     * Forwards the screen name and class to FirebaseService unchanged.
     */
    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }
}
