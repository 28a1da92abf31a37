/*
 * Calls the block only for a BannerPayload; any other payload is ignored.
 */
package com.fentavio.storyly.banner.data.model

import com.fentavio.storyly.core.data.model.STRPayload

inline fun STRPayload.banner(f: (BannerPayload) -> Unit) {
    when (this) {
        is BannerPayload -> {
            f(this)
        }
    }
}
