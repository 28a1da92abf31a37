/*
 * Renders an HTML string as Compose UI. The string is parsed once with Jsoup, and each top-level
 * body element goes to RecursiveHtmlNode, which picks a layout for each tag. Mixed text and
 * element children go through ChildNodeHandler, which turns text nodes into Text and sends
 * elements back into RecursiveHtmlNode. Font family, size, weight and the click callback pass
 * unchanged down that recursion, so every level shares one text style. Iframes whose src carries
 * map coordinates are read by extractLatLngFromUrl and drawn by InlineGoogleMap.
 */
package com.zenlelor.common

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.rememberAsyncImagePainter
import com.zenlelor.DefactoTypography
import com.zenlelor.LocalDefactoTypography
import com.zenlelor.bitmapDescriptor
import com.zenlelor.features.common.R
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode

@Composable
fun HtmlContent(
    html: String,
    modifier: Modifier = Modifier,
    family: FontFamily? = null,
    fontSize: TextUnit = 12.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    onTextClicked: (String) -> Unit = {},
    horizontal: Alignment.Horizontal = Alignment.Start,
    includePadding: Boolean = true
) {
    // Shadows the parameter so that a null family falls back to the theme's regular-weight font
    // family.
    val family = family ?: LocalDefactoTypography.current.w400.fontFamily ?: FontFamily.Default
    // Keyed on html, so parsing reruns only when the string changes, and recompositions with the
    // same html reuse the parsed document.
    val doc = remember(html) { Jsoup.parse(html) }
    Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = horizontal) {
        // Only element children of body are visited, so text sitting directly in body with no
        // wrapping tag is not rendered.
        doc.body().children().forEach { node ->
            RecursiveHtmlNode(node, family, fontSize, fontWeight, onTextClicked, includePadding)
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun RecursiveHtmlNode(
    element: Element,
    fontFamily: FontFamily,
    fontSize: TextUnit,
    fontWeight: FontWeight,
    onTextClicked: (String) -> Unit = {},
    includePadding: Boolean = true,
) {
    // Every Text built in this function uses this palette color, but Text created in
    // ChildNodeHandler sets no color.
    val color = LocalColorsPalette.current.blackDefault
    when (element.tagName()) {

        "iframe" -> {
            val src = element.attr("src")
            val latLng: LatLng? = extractLatLngFromUrl(src)
            // An iframe shows a map only when its src holds both coordinates; otherwise nothing is
            // emitted for it.
            latLng?.let {
                InlineGoogleMap(it)
            }
        }
        "a" -> {
            val text = element.text()
            val href = element.attr("href")
            // Remembered on href and the callback, so the clickable modifier gets the same lambda
            // instance while those inputs are unchanged.
            val onClick = remember(href, onTextClicked) { { onTextClicked(href) } }
            // Link text takes its style from DefactoTypography rather than the fontFamily
            // parameter and is always extra-bold and underlined; a tap passes the raw href to
            // onTextClicked.
            Text(
                text = AnnotatedString(text),
                modifier = Modifier.safeClickable(onClick = onClick),
                style = DefactoTypography.current.w400.copy(
                    color = color,
                    fontSize = fontSize,
                    fontWeight = FontWeight.ExtraBold,
                    textDecoration = TextDecoration.Underline
                )
            )
        }
        "strong", "b" -> {
            // Non-breaking spaces become plain spaces and newlines are dropped, so source line
            // breaks inside bold text do not split it.
            val boldText = element.text()
                .replace(oldValue = "\u00A0", newValue = " ")
                .replace(oldValue = "\n", newValue = "")
            Text(
                text = boldText,
                color = color,
                fontSize = fontSize,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = fontFamily
            )
        }

        "i", "em" -> {
            Text(
                text = element.text(),
                color = color,
                fontSize = fontSize,
                fontStyle = FontStyle.Italic,
                fontFamily = fontFamily
            )
        }

        "h1", "h2", "h3", "h4" -> {
            // All four heading levels share one style two sp larger than the base, so 12.sp
            // becomes 14.sp and h1 looks the same as h4.
            Text(
                text = element.text(),
                modifier = Modifier.padding(top = 10.dp),
                color = color,
                fontSize = (fontSize.value + 2).sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = fontFamily
            )
        }

        "p" -> {
            // Lays out text runs and inline elements side by side and wraps them. Only this branch
            // and img honour includePadding, and nested calls omit it, so nested paragraphs always
            // use the default of true.
            FlowRow(modifier = Modifier.padding(top = if (includePadding) 10.dp else 0.dp)) {
                element.childNodes().forEach { node ->
                    ChildNodeHandler(node, fontFamily, fontSize, fontWeight, onTextClicked)
                }
            }
        }

        "li" -> {
            // A list item reached outside ol or ul stacks its children vertically instead of
            // flowing them.
            Column(horizontalAlignment = Alignment.Start) {
                element.childNodes().forEach { node ->
                    ChildNodeHandler(node, fontFamily, fontSize, fontWeight, onTextClicked)
                }
            }
        }

        "ol" -> {
            Column(modifier = Modifier.padding(start = 10.dp), horizontalAlignment = Alignment.Start) {
                // Numbering counts only li children, so a non-li child does not shift the numbers,
                // and three items read 1., 2., 3.
                element.children().filter { it.tagName() == "li" }.forEachIndexed { index, li ->
                    Row(modifier = Modifier.padding(top = 4.dp)) {
                        Text(
                            text = "${index + 1}. ",
                            color = color,
                            fontSize = fontSize,
                            fontWeight = fontWeight,
                            fontFamily = fontFamily
                        )
                        // Item content sits in a column beside the marker, so wrapped lines stay
                        // indented past the number.
                        Column(horizontalAlignment = Alignment.Start) {
                            li.childNodes().forEach { child ->
                                ChildNodeHandler(child, fontFamily, fontSize, fontWeight, onTextClicked)
                            }
                        }
                    }
                }
            }
        }

        "ul" -> {
            Column(modifier = Modifier.padding(start = 10.dp), horizontalAlignment = Alignment.Start) {
                element.children().filter { it.tagName() == "li" }.forEach { li ->
                    Row(modifier = Modifier.padding(top = 4.dp)) {
                        Text(
                            text = "\u2022 ",
                            color = color,
                            fontSize = fontSize,
                            fontWeight = fontWeight,
                            fontFamily = fontFamily
                        )
                        Column(horizontalAlignment = Alignment.Start) {
                            li.childNodes().forEach { child ->
                                ChildNodeHandler(child, fontFamily, fontSize, fontWeight, onTextClicked)
                            }
                        }
                    }
                }
            }
        }

        "div" -> {
            // Unlike p, a div always pads 10 dp on top, whatever includePadding says, and lets
            // overflowing children stay visible.
            FlowRow(modifier = Modifier.padding(top = 10.dp), overflow = FlowRowOverflow.Visible) {
                element.childNodes().forEach { node ->
                    ChildNodeHandler(node, fontFamily, fontSize, fontWeight, onTextClicked)
                }
            }
        }

        "img" -> {
            // Fills the width but is capped at 300 dp tall, and Fit scales the image down inside
            // that box while keeping its aspect ratio.
            Image(
                painter = rememberAsyncImagePainter(element.attr("src")),
                contentDescription = element.attr("alt"),
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 300.dp)
                    .padding(top = if (includePadding) 10.dp else 0.dp),
                contentScale = ContentScale.Fit
            )
        }

        "table" -> {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // select finds every tr below the table, including rows of nested tables, and each
                // cell's text is flattened, so markup inside cells is not rendered.
                element.select("tr").forEach { tr ->
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // Each cell gets weight 1, so a row splits its width evenly: three cells
                        // take a third each, whatever their content.
                        tr.select("th, td").forEach { cell ->
                            Text(
                                text = cell.text(),
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(4.dp),
                                color = color,
                                fontSize = fontSize,
                                fontFamily = fontFamily
                            )
                        }
                    }
                    // A divider follows every row, including the last.
                    HorizontalDivider()
                }
            }
        }

        else -> {
            // For unmatched tags, child elements are rendered one by one and the parent's own text
            // between them is skipped. Only a childless element prints its text, and a blank
            // result emits nothing.
            if (element.childrenSize() > 0) {
                element.children().forEach { child ->
                    RecursiveHtmlNode(child, fontFamily, fontSize, fontWeight, onTextClicked)
                }
            } else {
                val text = element.text().replace(oldValue = "\u00A0", newValue = " ")
                if (text.isNotBlank()) {
                    Text(
                        text = text,
                        modifier = Modifier.padding(top = 10.dp),
                        color = color,
                        fontSize = fontSize,
                        fontWeight = fontWeight,
                        fontFamily = fontFamily
                    )
                }
            }
        }
    }
}

@Composable
private fun ChildNodeHandler(
    node: Node,
    family: FontFamily,
    fontSize: TextUnit,
    weight: FontWeight,
    onTextClicked: (String) -> Unit = {}
) {
    // Comments, data nodes and other node kinds match neither branch and render nothing.
    when (node) {
        is TextNode -> {
            // Newlines are stripped so that source formatting inside a paragraph does not split
            // the text, and a run of only whitespace is skipped.
            val text = node.text()
                .replace(oldValue = "\u00A0", newValue = " ")
                .replace(oldValue = "\n", newValue = "")
            if (text.isNotBlank()) {
                // No color is set here, so this text takes Text's default color rather than the
                // palette color.
                Text(
                    text = text,
                    fontSize = fontSize,
                    fontWeight = weight,
                    fontFamily = family
                )
            }
        }
        is Element -> {
            RecursiveHtmlNode(node, family, fontSize, weight, onTextClicked)
        }
    }
}

// Reads the latitude (!3d) and longitude (!2d) parameters of an embedded map URL.
fun extractLatLngFromUrl(url: String): LatLng? {
    // Each pattern requires a fractional part, so a value written without a decimal point does not
    // match. A missing minus sign means a positive value.
    val latRegex = Regex("""!3d(-?\d+\.\d+)""")
    val lngRegex = Regex("""!2d(-?\d+\.\d+)""")

    val lat = latRegex.find(url)?.groups?.get(1)?.value?.toDoubleOrNull()
    val lng = lngRegex.find(url)?.groups?.get(1)?.value?.toDoubleOrNull()

    // For example, a URL containing "!2d28.97!3d41.01" yields LatLng(41.01, 28.97); if either
    // value is absent or unparsable, the result is null.
    return if (lat != null && lng != null) LatLng(lat, lng) else null
}

@Composable
fun InlineGoogleMap(latLng: LatLng) {
    // Empty inputs plus the saver mean the camera state is created once and restored after
    // configuration changes, so a later latLng at the same call site does not move the camera.
    val cameraPositionState: CameraPositionState = rememberSaveable(
        inputs = arrayOf(),
        saver = CameraPositionState.Saver
    ) {
        CameraPositionState().apply {
            position = CameraPosition.fromLatLngZoom(latLng, 14f)
        }
    }
    val context = LocalContext.current
    // Also remembered without a key, so the marker stays at the first coordinates it was given.
    val markerState = remember { MarkerState(position = latLng) }
    GoogleMap(
        modifier = Modifier
            .fillMaxWidth()
            .height(250.dp)
            .padding(top = 10.dp),
        cameraPositionState = cameraPositionState,
    ) {
        // The marker icon is rebuilt from the drawable each time the map content recomposes.
        val defactoMarker = bitmapDescriptor(context, R.drawable.ic_df_map_marker)
        Marker(
            state = markerState,
            icon = defactoMarker
        )
    }
}
