/*
 * State of the web content dialog: the HTML text of the requested content, empty until it loads.
 */
package com.zenlelor.webContent

import com.zenlelor.base.IViewState

data class WebViewContentState(
    val content: String = "",
) : IViewState
