/*
 * Shows a black 52 dp banner that cycles through a string-array resource one entry per page and
 * advances on its own every ten seconds. The pager reports Integer.MAX_VALUE pages and maps each
 * page to an entry by modulo, so moving forward wraps back to the first entry without hitting an
 * end. A launched effect keyed on a boolean lock waits, animates one page ahead, then flips the
 * lock to run again.
 */
package com.zenlelor.product.productList.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.features.product.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TopSliderView() {
    val context = LocalContext.current
    val pagerItems = context.resources.getStringArray(R.array.slider_items)
    // Captured once on first composition and used as the modulo divisor for page indices.
    val loopingCount = remember { pagerItems.size }
    // Starts at page 0 with no offset, so backward swipes from the first page are not possible.
    val pagerState = rememberPagerState(0, 0f) {
        Integer.MAX_VALUE
    }

    var autoSwipeLock by remember { mutableStateOf(false) }

    // Toggling the lock after each swipe restarts this effect, so the slider keeps advancing.
    LaunchedEffect(
        autoSwipeLock
    ) {
        launch {
            delay(10000)
            // The next page is always the current page plus one, so the entries cycle in order.
            try {
                pagerState.animateScrollToPage(
                    page = pagerState.currentPage + 1,
                    animationSpec = tween(durationMillis = 400, easing = FastOutSlowInEasing)
                )
            } finally {
                // Runs after the scroll animation finishes or is interrupted, because
                // animateScrollToPage suspends until then.
                autoSwipeLock = !autoSwipeLock
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .background(Color.Black)
    ) {

        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize()
        ) { page: Int ->
            val index = page % loopingCount
            // With three entries, page 7 gives index 7 % 3 = 1, the second entry.
            val pageItem = pagerItems[index]

            Text(
                modifier = Modifier
                    .padding(horizontal = 50.dp)
                    .fillMaxWidth(),
                fontSize = 12.sp,
                text = pageItem,
                color = Color.White,
                textAlign = TextAlign.Center
            )
        }

    }

}
