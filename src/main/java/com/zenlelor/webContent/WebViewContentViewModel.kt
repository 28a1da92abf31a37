/*
 * Loads the text of one web content kind (a contract or policy, by its WebContentTypeEnum index)
 * for the web content dialog. The register contract has its own endpoint; every other kind is a
 * static content looked up by its id, and UNKNOWN loads nothing.
 */
package com.zenlelor.webContent

import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.enums.WebContentTypeEnum
import com.zenlelor.network.webcontent.repository.IWebContentRepository
import javax.inject.Inject

class WebViewContentViewModel @Inject constructor(
    private val webContentRepository: IWebContentRepository,
    private val firebaseService: FirebaseService,
) : BaseViewModel<WebViewContentState, WebViewContentViewEvent>() {

    override fun createInitialState(): WebViewContentState = WebViewContentState()

    override fun onTriggerEvent(event: WebViewContentViewEvent) {
        setEvent(event)
    }

    fun getContent(type: Int) {
        val contentType = WebContentTypeEnum.entries.getOrNull(type) ?: WebContentTypeEnum.UNKNOWN
        if (contentType == WebContentTypeEnum.UNKNOWN) return
        launch(
            {
                val response = if (contentType == WebContentTypeEnum.REGISTER_CONTRACT) {
                    webContentRepository.getRegisterContract()
                } else {
                    webContentRepository.getStaticContent(id = contentType.id.orEmpty())
                }
                response.data?.let { setState { copy(content = it) } }
            },
            onErrorScreen = { setEvent(WebViewContentViewEvent.NavigateNext(it)) }
        )
    }

    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }
}
