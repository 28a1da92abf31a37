/*
 * A key selector that returns null for every item it is given.
 */
package com.zenlelor.checkout.shoppingCart.components

val LengthItemNoKey: (Any?) -> Any? = { null }
