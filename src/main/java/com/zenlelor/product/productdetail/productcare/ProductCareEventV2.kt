/*
 * Sealed view-event type that ProductCareViewModelV2 receives through onTriggerEvent.
 */
package com.zenlelor.product.productdetail.productcare

import com.zenlelor.base.IViewEvent

sealed interface ProductCareEventV2 : IViewEvent
