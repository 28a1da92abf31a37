/*
 * Sealed event type for the store maps view; it declares no cases.
 */
package com.zenlelor.customerservices.stores.viewmodel

import com.zenlelor.base.IViewEvent

sealed interface StoreMapsEvents : IViewEvent {
}
