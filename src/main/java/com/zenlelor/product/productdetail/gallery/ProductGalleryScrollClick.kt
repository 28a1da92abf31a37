/*
 * Builds a click handler: each call launches an animated scroll to index, and building it scrolls
 * nothing.
 */
package com.zenlelor.product.productdetail.gallery

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun ProductGalleryScrollClick(
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
    index: Int,
): () -> Unit = { coroutineScope.launch { pagerState.animateScrollToPage(index) } }
