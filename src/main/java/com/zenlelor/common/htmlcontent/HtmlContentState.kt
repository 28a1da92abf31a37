/*
 * Stores measured WebView heights by key, and a missing key reads as zero.
 */
package com.zenlelor.common.htmlcontent

import com.zenlelor.base.IViewState

data class HtmlContentState(
    var webViewHeights: Map<String, Int> = emptyMap<String, Int>().withDefault { 0 }
): IViewState {

    fun getWebViewHeight(key: String) = webViewHeights[key] ?: 0
}
