/*
 * Text keys of the store map's confirm button.
 */
package com.zenlelor.checkout.checkoutselectstore.components

object PaymentKey {
    /** Label of the button that takes the chosen store, as the map tab's own content labels it. */
    const val alreadyBought = "select.this.button"
}
