/*
 * Immutable state for the web content screen; the defaults mean no content, no url and an UNKNOWN
 * type.
 */
package com.zenlelor.profile.webcontent

import com.zenlelor.base.IViewState
import com.zenlelor.enums.WebContentTypeEnum

data class WebContentViewState(
    val content: String = "",
    val url: String = "",
    val contentType: WebContentTypeEnum = WebContentTypeEnum.UNKNOWN
) : IViewState
