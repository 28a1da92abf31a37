/*
 * Calls the block only for a BannerPayload; any other payload is ignored.
 */
package com.appsamurai.storyly.banner.data.model

import com.appsamurai.storyly.core.data.model.STRPayload

inline fun STRPayload.banner(f: (BannerPayload) -> Unit) {
    when (this) {
        is BannerPayload -> {
            f(this)
        }
    }
}
