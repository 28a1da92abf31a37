/*
 * Passes the pager's current page index to the callback once, without suspending.
 */
package com.zenlelor.product.productdetail.gallery

import androidx.compose.foundation.pager.PagerState

private suspend fun reportCurrentPage(
    onVisibleImageChange: (Int) -> Unit,
    pagerState: PagerState
) {
    onVisibleImageChange(pagerState.currentPage)
}
