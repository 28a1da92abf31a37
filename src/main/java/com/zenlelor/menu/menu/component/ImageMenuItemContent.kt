/*
 * Draws one menu item in a lazy list as a fixed-width column, with a video, GIF or still image on
 * top and the item's name below. The media and its size come from the item at index: a video path
 * wins, then a GIF path, otherwise the application image. Pressing anywhere in the column calls
 * onPress with that item, with no ripple.
 */
package com.zenlelor.menu.menu.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.common.noRippleClick
import com.zenlelor.home.components.CmsVideoItemView
import com.zenlelor.model.MenuUIModel
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun LazyItemScope.ImageMenuItemContent(
    index: Int,
    items: List<MenuUIModel>,
    menuItems: List<MenuUIModel>,
    onPress: (MenuUIModel) -> Unit,
    isPageSelected: Boolean,
) {
    val item = items[index]

    // Videos always get 200 by 110 dp. Other media are 200 wide only when menuItems holds exactly
    // one entry and 80 wide otherwise, so three entries give 80 by 110. Only the size of menuItems
    // is read here, while the item itself comes from items.
    val (itemWidth, imageHeight) = if (!item.menuItemVideoPath.isNullOrEmpty()) {
        200.dp to 110.dp
    } else {
        (if (menuItems.size == 1) 200.dp else 80.dp) to 110.dp
    }

    Column(
        modifier = Modifier.width(itemWidth).noRippleClick(ImageMenuItemClick(onPress, item)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        when {
           // The order of the branches sets the media priority. The video plays automatically, and
           // isPageSelected is passed on as its selected-page flag.
           !item.menuItemVideoPath.isNullOrEmpty() -> CmsVideoItemView(
                modifier = Modifier.size(itemWidth, imageHeight),
                videoSource = item.menuItemVideoPath ?: "",
                isSelectedPage = isPageSelected,
                autoPlay = true
            )

            !item.menuItemGifPath.isNullOrEmpty() -> DefactoAsyncImage(
                modifier = Modifier.size(itemWidth, imageHeight),
                model = item.menuItemGifPath,
                contentDescription = item.menuItemName.orEmpty(),
                contentScale = ContentScale.Crop
            )

            else -> DefactoAsyncImage(
                modifier = Modifier.size(itemWidth, imageHeight),
                model = item.menuItemApplicationImagePath,
                contentDescription = item.menuItemName.orEmpty(),
                contentScale = ContentScale.Crop
            )
        }

        Spacer(modifier = Modifier.height(12.dp))
        // The name is converted from HTML and drawn at 10 sp, aligned to the start, and cut with
        // an ellipsis after two lines.
        Text(
            text = fromHtmlToString(item.menuItemName),
            modifier = Modifier.align(Alignment.Start),
            style = DefactoTypography.current.w300.copy(color = LocalColorsPalette.current.blackDefault, fontSize = 10.sp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}
