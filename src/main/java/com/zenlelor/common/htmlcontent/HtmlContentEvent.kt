/*
 * Sealed view-event type for HTML content, with no cases declared yet.
 */
package com.zenlelor.common.htmlcontent

import com.zenlelor.base.IViewEvent

sealed interface HtmlContentEvent : IViewEvent {

}
