/*
 * A key function that ignores its argument and always returns null.
 */
package com.zenlelor.menu.menu.component

object NullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
