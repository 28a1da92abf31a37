/*
 * Sealed event type with no subtypes, so this screen sends no events.
 */
package com.zenlelor.product.productdetail.productreturnchange

import com.zenlelor.base.IViewEvent

sealed interface ProductReturnChangeEvent : IViewEvent {

}
