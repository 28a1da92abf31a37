/*
 * A key function that ignores its item and always returns null.
 */
package com.zenlelor.profile.orders.refund

internal object NullItemKey : (Any?) -> Any? {
  override fun invoke(item: Any?): Any? {
    return null
  }
}
