/*
 * Text keys of the store map's confirm button.
 */
package com.zenlelor.checkout.checkoutselectstore.components

object PaymentKey {
    /** Label of the button that takes the chosen store (the key the shop's texts use). */
    const val alreadyBought = "select.store"
}
