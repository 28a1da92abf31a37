/*
 * Renders one autocomplete result block in Compose. It shows an optional gender message, then a
 * header row with the search term, a "show all results" label and a count. After that comes a
 * horizontal strip of product thumbnails and a closing divider. Taps leave through two callbacks:
 * onClick for the header row, and onClickItem with a tapped item's productVariantIndex. Nothing is
 * remembered between recompositions, since every element is derived from autoCompleteData and
 * model each time.
 */
package com.zenlelor.product.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import com.zenlelor.capitalizeWords
import com.zenlelor.features.common.R
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localDefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.model.CultureModel
import com.zenlelor.product.search.models.autocomplete.AutoCompleteDataUi
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

@Composable
fun AutoCompleteResultSection(
    modifier: Modifier = Modifier,
    autoCompleteData: AutoCompleteDataUi,
    onClick: () -> Unit = {},
    onClickItem: (Int) -> Unit = {},
    model: CultureModel?=null,
) {
    // A missing tic becomes 0, so the header still renders with a count of "(0)" instead of hiding
    // it.
    val totalItemCount = autoCompleteData.tic ?: 0
    Column(
        modifier = modifier.padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The message is shown only when it is non-null and non-empty, so the elvis fallback on
        // the Text below never actually supplies the empty string.
        if (autoCompleteData.wcac?.genderSearchMessage.isNullOrEmpty().not()) {
            Text(
                text = autoCompleteData.wcac?.genderSearchMessage ?: "",
                modifier = Modifier.padding(top = 24.dp, bottom = 8.dp),
                fontSize = 12.sp
            )
        }
        // Kotlin's infix `or` does not short-circuit, so both culture checks always run. The
        // header row appears when either check is true; otherwise a 16dp spacer takes its place.
        if (model?.isTurkey.safeGetFalse() or model?.isAzerbaijan.safeGetFalse()) Row(
            modifier = Modifier
                .fillMaxWidth()
                .safeClickable { onClick() }
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            PartialStyleText(
                mainText = autoCompleteData.s.capitalizeWords(),
                totalItemCount = totalItemCount
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_stroke_1),
                contentDescription = null, tint = Color(0xFF22242A)
            )
            }
        else {
            Spacer(modifier = Modifier.height(16.dp))
        }
        // A null list is treated as empty, in which case no LazyRow is composed and the divider
        // follows the header or spacer directly.
        val autoCompletes = autoCompleteData.autoCompletes ?: emptyList()
        if (autoCompletes.isNotEmpty()) {
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each tile is a fixed 43x64dp box. A tap calls onClickItem with the item's
                // productVariantIndex, not its position in the list, and does nothing when that
                // index is null.
                items(autoCompletes) { item ->
                    Box(
                        modifier = Modifier
                            .width(43.dp)
                            .height(64.dp)
                            .safeClickable { item.productVariantIndex?.let { onClickItem(it) } },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // imageUrl is prefixed with only "https:", so a value starting with two
                        // slashes becomes a full https URL. FillBounds stretches the image to the
                        // 43x64dp box without keeping its aspect ratio.
                        AsyncImage(
                            model = "https:${item.imageUrl}",
                            contentDescription = item.title,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                }
            }
        }
        // Drawn in every case, so each result block ends with a separator even when it has no
        // thumbnails.
        HorizontalDivider(
            modifier = Modifier.padding(top = 16.dp),
            color = localColorsPalette.current.stroke
        )
    }
}

/**
 * Builds the header label as one annotated string: the term in the w300 font, then the remote
 * label and count in w500, all 12sp. For mainText "Jeans" and a count of 12, it reads "Jeans
 * <label> (12)".
 */
@Composable
private fun PartialStyleText(
    mainText: String,
    totalItemCount: Int
) {
    val annotatedString = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = localColorsPalette.current.blackDefault,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = localDefactoTypography.current.w300.fontFamily
            )
        ){
            append(mainText)
        }
        // This separating space is outside any withStyle block, so it takes the Text's default
        // style.
        append(" ")
        withStyle(
            style = SpanStyle(
                color = localColorsPalette.current.blackDefault,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = localDefactoTypography.current.w500.fontFamily
            )
        ){
            // Every "@text" placeholder is removed, ignoring case, rather than filled with the
            // term, which already appears before it. The result is then turned from HTML into
            // plain text.
            append(localRemote("show.all.results").replace("@text", "", true).fromHtmlToString())
        }
        withStyle(
            style = SpanStyle(
                color = localColorsPalette.current.blackDefault,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = localDefactoTypography.current.w500.fontFamily
            )
        ){
            // The leading space sits inside the bold span, giving "label (12)" rather than
            // "label(12)".
            append(" ($totalItemCount)")
        }
    }

    Text(text = annotatedString)
}
