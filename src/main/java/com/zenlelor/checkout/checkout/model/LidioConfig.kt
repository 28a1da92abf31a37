/*
 * Holds two nullable card flags and derives from them whether Lidio is visible.
 */
package com.zenlelor.checkout.checkout.model

import com.zenlelor.extensions.safeGetFalse

data class LidioConfig(
    val hasCardNeedOtp: Boolean? = false,
    val hasCardS: Boolean? = false,
) {
    /**
     * Computed once at construction; true if either flag's safeGetFalse() result is true.
     */
    val isLidioVisible = hasCardNeedOtp.safeGetFalse() || hasCardS.safeGetFalse()
}
