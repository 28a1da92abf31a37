/*
 * Sealed view-event type that ProductCareViewModel receives through onTriggerEvent.
 */
package com.zenlelor.product.productdetail.productcare

import com.zenlelor.base.IViewEvent

sealed interface ProductCareEvent : IViewEvent {

}
