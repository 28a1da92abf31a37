/*
 * Shows a fixed-height walkthrough of CMS-supplied pages in a horizontal pager, where each page
 * has a header, an image, an HTML description, page dots and an action button.
 * GiftClubAnimationView owns one pager state and one coroutine scope and hands both to every
 * ExplanationView page, so a page's button can move the shared pager. The close icon and the last
 * page's button both end the walkthrough through the isGcFirstShown callback. Indicator draws a
 * single dot for the row of page markers.
 */
package com.zenlelor.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import com.zenlelor.DefactoTypography
import com.zenlelor.base.screenWidth
import com.zenlelor.base.sheetSize
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.home.R
import com.zenlelor.home.cms.model.GiftCubAnimationModel
import com.zenlelor.theme.localColorsPalette

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Height is fixed to sheetSize in dp; the close row sits on top and the pager takes all remaining
 * height.
 */
@Composable
fun GiftClubAnimationView(
    giftClubCmsItems: List<GiftCubAnimationModel>,
    isGcFirstShown: (() -> Unit)
) {
    // The page count is read from the list size, so an empty list gives a pager with no pages and
    // leaves only the close icon.
    val pagerState = rememberPagerState {
        giftClubCmsItems.size
    }
    // The scope is tied to this composition, so coroutines launched from the buttons are cancelled
    // when the view leaves the screen.
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .height(sheetSize.toInt().dp)
            .background(localColorsPalette.current.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd
        ) {
            // The close icon runs the callback inside a launched coroutine, the same way the last
            // page's button does.
            IconButton(onClick = {
                coroutineScope.launch {
                    isGcFirstShown()
                }
            }) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_close_circle),
                    contentDescription = "",
                )
            }
        }

        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(0.dp)
        ) { index ->
            ExplanationView(
                item = giftClubCmsItems[index],
                pageCount = giftClubCmsItems.size,
                currentPage = index,
                pagerState = pagerState,
                coroutineScope = coroutineScope,
                isGcFirstShown = isGcFirstShown,
            )
        }
    }
}

/**
 * currentPage is this page's own index from the pager lambda, not pagerState.currentPage, so the
 * dots and the button branch stay fixed for each page.
 */
@Composable
fun ExplanationView(
    item: GiftCubAnimationModel,
    pageCount: Int,
    currentPage: Int,
    pagerState: PagerState,
    coroutineScope: CoroutineScope,
    isGcFirstShown: (() -> Unit)
) {
    // A null header falls back to empty text, while a null description or button label is simply
    // not drawn.
    val header = item.header.orEmpty()
    val description = item.description
    val imagePath = item.imagePath
    val buttonName = item.buttonName
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = header,
            textAlign = TextAlign.Center,
            style = DefactoTypography.current.w500.copy(
                fontSize = 16.sp
            )
        )
        // A plain Modifier is the shared starting point; each chained call builds a new modifier,
        // so the reuses below don't affect one another.
        val modifier = Modifier
        Spacer(modifier = modifier.height(16.dp))

        AsyncImage(
            model = imagePath,
            modifier = modifier
                .height(50.dp)
                .width(52.dp),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
        )

        Spacer(modifier = modifier.height(16.dp))

        if (description != null) {
            Text(
                text = description.fromHtmlToString(),
                textAlign = TextAlign.Center,
                style = DefactoTypography.current.w400.copy(
                    fontSize = 12.sp
                )
            )
        }

        // Draws one dot per page and marks the one at this page's index; for example, pageCount 3
        // and currentPage 1 gives unselected, selected, unselected, each followed by a 3dp gap,
        // including after the last dot.
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            (0 until pageCount).forEach { item ->
                Indicator(selected = (item == currentPage))
                Spacer(modifier = modifier.width(3.dp))
            }
        }
        Spacer(modifier = Modifier.height(10.dp))

        Button(
            onClick = {
                // On the last page the button closes the view, otherwise it moves to the next page
                if (pageCount - 1 == currentPage) {
                    // With pageCount 3, only currentPage 2 reaches this branch; pages 0 and 1
                    // scroll forward instead.
                    coroutineScope.launch {
                        isGcFirstShown()
                    }
                } else {
                    coroutineScope.launch {
                        // scrollToPage jumps straight to the next page without animation.
                        pagerState.scrollToPage(currentPage + 1)
                    }
                }
            },
            modifier = modifier
                .width((screenWidth / 2.6).dp)
                .height(38.dp),
            shape = RectangleShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = localColorsPalette.current.blackDefault
            ),
            contentPadding = PaddingValues(0.dp)) {
            // Without a buttonName the button is still shown and still works, only with no label.
            if (buttonName != null) {
                Text(
                    text = buttonName,
                    color = localColorsPalette.current.white,
                    maxLines = 1,
                    style = DefactoTypography.current.w500.copy(
                        fontSize = 14.sp
                    )
                )
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * Draws a 5dp circle, in blackDefault when selected and black500 otherwise.
 */
@Composable
fun Indicator(selected: Boolean) {
    Box(
        modifier = Modifier
            .size(5.dp)
            .clip(CircleShape)
            .background(if (selected) localColorsPalette.current.blackDefault else localColorsPalette.current.black500)
    )
}
