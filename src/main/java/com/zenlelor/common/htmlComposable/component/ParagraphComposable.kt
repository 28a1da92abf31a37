/*
 * Renders a list of paragraph parts top to bottom in a full-width column, drawing text runs with
 * Text and images with coil's AsyncImage. The caller's font size and family are applied to every
 * text run, and the family also overrides any family in the part's style. A part becomes clickable
 * only when it has a link and onLinkClick is supplied; the click passes the part's link string
 * back to the caller. SVG images stay small, while others fill the width at a fixed ratio.
 */
package com.zenlelor.common.htmlComposable.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage

import com.zenlelor.model.ParagraphPart
import com.zenlelor.safeClickable

@Composable
fun ParagraphComposable(
    parts: List<ParagraphPart>,
    fontSize: TextUnit,
    fontFamily: FontFamily,
    onLinkClick: ((String) -> Unit)? = null
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp, horizontal = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        parts.forEach { part ->
            when (part) {
                is ParagraphPart.Text -> {
                    // The caller's fontSize goes into a SpanStyle that is combined with the part's
                    // own style through safeMerge.
                    val mergedStyle = part.style.safeMerge(SpanStyle(fontSize = fontSize))
                    // Both a link and a handler are needed; if either is null, the plain Text
                    // branch below is used instead. A blank link still takes this branch, but
                    // enabled turns the click off.
                    if (part.link != null && onLinkClick != null) {
                        Text(
                            text = part.text,
                            style = TextStyle(fontFamily = fontFamily).merge(mergedStyle),
                            fontFamily = fontFamily,
                            modifier = Modifier.clickable(
                                enabled = part.link.isNotBlank(),
                                onClick = { onLinkClick(part.link) }
                            )
                        )
                    } else {
                        // TextStyle.merge lets values set in mergedStyle win over the base family.
                        // The explicit fontFamily argument then takes precedence over the style,
                        // so the caller's family is always the one shown.
                        Text(
                            text = part.text,
                            style = TextStyle(fontFamily = fontFamily)
                                .merge(mergedStyle),
                            fontFamily = fontFamily
                        )
                    }
                }

                is ParagraphPart.Image -> {

                    // The match ignores case, so "Logo.SVG" counts, but a URL with a query after
                    // the extension, such as ".svg?v=2", does not.
                    val isSvg = part.url.lowercase().endsWith(".svg")
                    val targetRatio = 16f / 9f

                    val imageModifier = Modifier
                        .then(
                            if (isSvg) {
                                // SVGs get a fixed 30dp width, with no aspect ratio, fill or
                                // clipping choice made by size.
                                Modifier.width(30.dp)
                            } else {
                                // aspectRatio sets height as width divided by 16/9. For example, a
                                // 360dp-wide column gives a height of about 202.5dp.
                                Modifier
                                    .fillMaxWidth()
                                    .aspectRatio(targetRatio)
                            }
                        )
                        .clip(RoundedCornerShape(8.dp))
                        .padding(horizontal = 0.dp, vertical = 8.dp)

                    // Built once so the same image can be emitted either inside the clickable Box
                    // or on its own.
                    val content: @Composable () -> Unit = {
                        AsyncImage(
                            model = part.url,
                            contentDescription = part.alt,
                            modifier = imageModifier,
                            contentScale = ContentScale.Fit
                        )
                    }

                    // As with text, an image is wrapped in a clickable Box only when both a link
                    // and a handler are present.
                    if (part.link != null && onLinkClick != null) {

                        Box(
                            modifier = Modifier.safeClickable(
                                onClick = { onLinkClick(part.link) }
                            ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            content()
                        }
                    } else {
                        content()
                    }
                }
            }
        }
    }
}
