/*
 * Fetches the text for a web content screen and keeps it in view state. At construction it reads a
 * url and an integer type from saved state, maps the type onto WebContentTypeEnum and starts one
 * repository request chosen by that type. Results fill content, and failures become a NavigateNext
 * event. A separate loading flag is driven by setLoading with a delayed hide, and screen views are
 * passed to FirebaseService.
 */
package com.zenlelor.profile.webcontent

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.base.IViewEvent
import com.zenlelor.enums.WebContentTypeEnum
import com.zenlelor.network.webcontent.repository.IWebContentRepository
import com.zenlelor.webContent.WebViewContentViewEvent
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class WebContentViewModel @Inject constructor(
    private val webContentRepository: IWebContentRepository,
    private val firebaseService: FirebaseService,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<WebContentViewState, IViewEvent>() {

    init {
        // A missing url argument leaves an empty string in state rather than null.
        setState { copy(url = savedStateHandle.get<String>("url") ?: "") }
        // The type argument is an index into WebContentTypeEnum.entries, so reordering the enum
        // changes which content a stored value opens, and a value outside 0 until entries.size
        // throws.
        savedStateHandle.get<Int>("type")?.let {
            setState { copy(contentType = WebContentTypeEnum.entries[it]) }
            WebContentTypeEnum.entries[it].let { contentType ->
                when (contentType) {
                    WebContentTypeEnum.KVKK -> {
                        onGetStaticContent(contentType.id ?: "")
                    }
                    WebContentTypeEnum.PRIVACY_POLICY -> {
                        onGetStaticContent(contentType.id ?: "")
                    }
                    WebContentTypeEnum.WEB_SITE_TERMS_USE -> {
                        onGetStaticContent(contentType.id ?: "")
                    }
                    WebContentTypeEnum.REGISTER_CONTRACT -> {
                        // Only this type uses a dedicated endpoint; every other known type goes
                        // through the id-based static lookup.
                        onGetRegisterContract()
                    }
                    WebContentTypeEnum.REGISTER_GIFT_CLUB_CONTRACT -> {
                        onGetStaticContent(contentType.id ?: "")
                    }
                    WebContentTypeEnum.CUSTOMER_IS_SUBSCRIBER_CONTRACT -> {
                        onGetStaticContent(contentType.id ?: "")
                    }
                    WebContentTypeEnum.CUSTOMER_IS_SUBSCRIBER_CONTRACT_INFO -> {
                        onGetStaticContent(contentType.id ?: "")
                    }
                    WebContentTypeEnum.PUBLISH_CRITERIA -> {
                        onGetStaticContent(contentType.id ?: "")
                    }
                    WebContentTypeEnum.ORDER_REFUND -> {
                        onGetStaticContent(contentType.id ?: "")
                    }
                    WebContentTypeEnum.COMMENT_INFO -> {
                        onGetStaticContent(contentType.id ?: "")
                    }
                    WebContentTypeEnum.COMMENT_KVKK -> {
                        onGetStaticContent(contentType.id ?: "")
                    }
                    // UNKNOWN starts no request, so content keeps its initial value.
                    WebContentTypeEnum.UNKNOWN -> {}
                }
            }
        }

    }

    /**
     * Kotlin initializes properties and init blocks in textual order, so the init above runs
     * before job and _isLoading exist and must not use them.
     */
    private var job: Job? = null
    /**
     * Starts true so the loader shows from the start until a hide completes.
     */
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    override fun createInitialState(): WebContentViewState {
        return WebContentViewState()
    }

    override fun onTriggerEvent(event: IViewEvent) {
    }

    private fun onGetStaticContent(
        id: String
    ) {
        // Failures become a NavigateNext event carrying the error value passed to onErrorScreen.
        launch(
            block = {
                webContentRepository.getStaticContent(id = id).data?.let {
                    setState { copy(content = it) }
                }
            },
            onErrorScreen = {
                setEvent(
                    WebViewContentViewEvent.NavigateNext(
                        navigationData = it
                    )
                )
            }
        ) {}
    }

    private fun onGetRegisterContract() {
        launch(
            block = {
                webContentRepository.getRegisterContract().data?.let {
                    setState { copy(content = it) }
                }
            },
            onErrorScreen = {
                setEvent(
                    WebViewContentViewEvent.NavigateNext(
                        navigationData = it
                    )
                )
            }
        ) {}
    }

    fun setLoading(isLoading: Boolean) {
        // Only the latest call takes effect: setLoading(false) followed by setLoading(true) 500 ms
        // later cancels the pending hide, so the flag stays true and never flickers off.
        job?.cancel()
        job = viewModelScope.launch {
            // Hiding the loader is delayed by a second
            if (!isLoading) delay(1000)
            _isLoading.value = isLoading
        }
    }

    /**
     * Passes straight through to FirebaseService and changes no state.
     */
    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }
}
