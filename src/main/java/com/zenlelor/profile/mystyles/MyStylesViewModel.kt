/*
 * Drives the my-styles screen by loading the customer's virtual try-on data on creation and on
 * refresh, and by deleting the stored body image on request. Events from the view arrive in
 * onTriggerEvent, which either copies new values into the state, forwards back and navigation
 * events unchanged through setEvent, or launches one of two coroutines in viewModelScope. Each
 * coroutine sets isLoading first, and every path through its try and catch blocks sets it back to
 * false. Failures go to errorMessage, with localRemote("connection.error") used when no other
 * message exists.
 */
package com.zenlelor.profile.mystyles

import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.localStorage.localRemote
import com.zenlelor.models.CommonException
import com.zenlelor.network.virtualtryon.repository.IVirtualTryOnUserRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Only the analytics call uses firebaseService; the repository serves both loading and deleting.
 */
class MyStylesViewModel @Inject constructor(
    private val firebaseService: FirebaseService,
    private val virtualTryOnUserRepository: IVirtualTryOnUserRepository,
) : BaseViewModel<MyStylesViewState, MyStylesViewEvent>() {

    /**
     * Loading starts as soon as the view model is built, so the screen gets data without first
     * sending OnRefresh.
     */
    init {
        getCustomerVirtualTryOnData()
    }

    override fun createInitialState(): MyStylesViewState = MyStylesViewState()

    override fun onTriggerEvent(event: MyStylesViewEvent) {
        when (event) {
            is MyStylesViewEvent.OnRefresh -> getCustomerVirtualTryOnData()
            is MyStylesViewEvent.OnBackClicked -> setEvent(event)
            is MyStylesViewEvent.OnNavigate -> setEvent(event)
            is MyStylesViewEvent.OnShowDeleteBottomSheet -> {
                setState { copy(showDeleteBottomSheet = true) }
            }
            is MyStylesViewEvent.OnDismissDeleteBottomSheet -> {
                setState { copy(showDeleteBottomSheet = false) }
            }
            is MyStylesViewEvent.OnDeletePhotoClicked -> {
                // The sheet closes before the delete is launched, so it is gone while the request
                // runs and stays closed if the request fails.
                setState { copy(showDeleteBottomSheet = false) }
                deleteImage()
            }
        }
    }

    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }

    private fun getCustomerVirtualTryOnData() = viewModelScope.launch {
        setState { copy(isLoading = true) }

        try {
            val response = virtualTryOnUserRepository.getCustomerVirtualTryOnData()

            when {
                // A load counts as a success only when the image URL is non-null; data without a
                // bodyImageUrl falls to the error branch.
                response.data?.bodyImageUrl != null -> {
                    var rawUrl = response.data?.bodyImageUrl
                    
                    // Handle protocol-relative URLs (e.g., //storage.googleapis.com/...)
                    if (rawUrl != null && !rawUrl.startsWith("https://") && !rawUrl.startsWith("http://") && rawUrl.startsWith("//")) {
                        rawUrl = "https:$rawUrl"
                    }
                    
                    val bodyImageUrl = rawUrl
                    
                    // An empty URL is still stored, but hasCustomerBodyImage is then false, so the screen
                    // treats it as having no image.
                    setState {
                        copy(
                            isLoading = false,
                            customerTryOnData = response.data,
                            bodyImageUrl = bodyImageUrl,
                            hasCustomerBodyImage = !bodyImageUrl.isNullOrEmpty()
                        )
                    }
                }
                else -> {
                    // customerTryOnData and bodyImageUrl keep their earlier values here; the server's
                    // fmsg is preferred over the generic text.
                    setState {
                        copy(
                            isLoading = false,
                            errorMessage = response.fmsg ?: localRemote("connection.error")
                        )
                    }
                }
            }
        } catch (e: CommonException) {
            // Both catch blocks do the same thing; a null exception message falls back to the
            // connection error text.
            setState {
                copy(
                    isLoading = false,
                    errorMessage = e.message ?: localRemote("connection.error")
                )
            }
        } catch (e: Exception) {
            setState {
                copy(
                    isLoading = false,
                    errorMessage = e.message ?: localRemote("connection.error")
                )
            }
        }
    }

    private fun deleteImage() = viewModelScope.launch {
        setState { copy(isLoading = true) }

        try {
            val response = virtualTryOnUserRepository.deleteImage()

            // A status of 1 means the delete succeeded; any other value is shown as an error.
            when (response.st) {
                1 -> {
                    // Only the image fields are cleared; customerTryOnData still holds the object
                    // loaded earlier until the next refresh.
                    setState {
                        copy(
                            isLoading = false,
                            bodyImageUrl = null,
                            hasCustomerBodyImage = false
                        )
                    }
                }
                else -> {
                    setState {
                        copy(
                            isLoading = false,
                            errorMessage = response.fmsg ?: localRemote("connection.error")
                        )
                    }
                }
            }
        } catch (e: CommonException) {
            setState {
                copy(
                    isLoading = false,
                    errorMessage = e.message ?: localRemote("connection.error")
                )
            }
        } catch (e: Exception) {
            setState {
                copy(
                    isLoading = false,
                    errorMessage = e.message ?: localRemote("connection.error")
                )
            }
        }
    }
}
