/*
 * Turns a jsoup HTML node tree into Compose UI. RenderNode picks a layout by node kind and tag.
 * Block containers and unknown elements recurse child by child. Inline runs and links are
 * flattened by parseParagraphParts into ParagraphPart text and image pieces for
 * ParagraphComposable. Images, iframes, lists, media, tables and headings each get their own
 * layout. While flattening, bold, italic, link and inline-style SpanStyles are layered onto each
 * text part through safeMerge, with parseStyleAttribute reading style attributes and normalizeHref
 * rewriting link targets. No state is kept between calls, and every render rebuilds its parts from
 * the node.
 */
package com.zenlelor.common.htmlComposable.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.zenlelor.model.ParagraphPart
import com.google.android.gms.maps.model.LatLng
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode

/**
 * Renders one node and, through recursion, its whole subtree, handing onClick unchanged to every
 * nested RenderNode and ParagraphComposable call. Blank text nodes produce nothing, and so do div
 * or form elements whose only children are whitespace text or non-element nodes such as comments.
 */
@Composable
fun RenderNode(
    node: Node,
    fontFamily: FontFamily,
    fontSize: TextUnit,
    onClick: ((String) -> Unit)? = null
) {
    // boş TextNode veya içinde gerçek metin olmayan div/form varsa hiç basmıyoruz
    if (node is TextNode && isBlankText(node.text())) return
    // A div or form counts as having content if it has any child element, even an empty one, or
    // any text child that is not blank. For example "<div>&nbsp;</div>" returns early, while
    // "<div><br></div>" goes on to render its Spacer.
    if (node is Element) {
        val tag = node.tagName().lowercase()
        if (tag == "div" || tag == "form") {
            val hasRealContent = node.childNodes().any { child ->
                when (child) {
                    is Element -> true
                    is TextNode -> !isBlankText(child.text())  //textNode sadece boşluk değilse gerçek metin varsay
                    else -> false
                }
            }
            if (!hasRealContent) return
        }
    }

    when (node) {

        is TextNode -> {
            // Reached for text nodes that are not direct children of p, div or blockquote, for
            // example text inside an li or an unrecognized element; it is trimmed and shown as a
            // plain Text.
            val text = node.text().trim()
            if (text.isNotBlank()) {
                Text(text = text, fontSize = fontSize, fontFamily = fontFamily)
            }
        }

        is Element -> when (node.tagName().lowercase()) {

            "p", "div", "blockquote" -> {
                // Children are handled one at a time, so each text run and each inline element
                // becomes its own ParagraphComposable call. For example "a <b>bold</b> word" gives
                // three calls, not one joined paragraph.
                node.childNodes().forEach { child ->
                    when (child) {
                        // Düz metinse ParagraphComposable ile render et
                        is TextNode -> {
                            val txt = child.text()
                            // sadece gerçek içerik varsa ParagraphComposable çağır
                            if (txt.isNotBlank()) {
                                val parts = parseParagraphParts(child)
                                ParagraphComposable(
                                    parts = parts,
                                    fontSize = fontSize,
                                    fontFamily = fontFamily,
                                    onClick
                                )
                            }
                        }

                        is Element -> {
                            /* “saf metin” inline içerikleri tek seferde ParagraphComposable ile */
                            val isPureTextPart = when (child.tagName().lowercase()) {
                                "strong","b","em","i","a","span","u","small" -> true
                                "img" -> false      //image parts RenderNode'a bırak
                                else -> false
                            }
                            // Only the listed inline tags are flattened into parts here. An img,
                            // or any other element, goes back through RenderNode for its block
                            // layout, so an img directly under a p becomes an AsyncImage rather
                            // than an inline image part.
                            if (isPureTextPart) {
                                val parts = parseParagraphParts(child)
                                ParagraphComposable(parts, fontSize, fontFamily, onClick)
                            } else {
                                // daha derin element ise RenderNode ile render et
                                RenderNode(child, fontFamily, fontSize, onClick)
                            }
                        }

                        else -> {
                                // diğer node tiplerini RenderNode ile dene
                                RenderNode(child, fontFamily, fontSize, onClick)
                         }
                    }
                }
            }

            "br" -> Spacer(modifier = Modifier.height(8.dp))
            "hr" -> HorizontalDivider(modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp))

            "a" -> {
                // A link met outside a paragraph is flattened the same way as inline content. Its
                // text parts carry the href and link styling, or, if it wraps images, it becomes
                // image parts that carry the href.
                val parts = parseParagraphParts(node)
                ParagraphComposable(parts, fontSize, fontFamily, onClick)
            }

            "img" -> {
                // An empty src renders nothing. A src ending in ".svg" (case-insensitive) is fixed
                // at 30dp wide; other images get no size modifier. Both use Crop scaling.
                val url = node.attr("src")
                val isSvg = url.lowercase().endsWith(".svg")
                if (url.isNotBlank()) {
                    val modifier = Modifier
                        .then(when {
                            isSvg -> Modifier.width(30.dp)
                            else -> Modifier
                        })

                    AsyncImage(
                        model = url,
                        contentDescription = node.attr("alt"),
                        modifier = modifier,
                        contentScale = ContentScale.Crop
                    )
                }
            }

            "iframe" -> {
                // A Google Maps embed becomes an InlineGoogleMap when both coordinates can be read
                // from its src, and embedded web content otherwise. Every other source, including
                // an empty one, goes to EmbeddedWebContent.
                val src = node.attr("src")
                when {
                    src.contains("google.com/maps/embed") -> {
                        val latLng = extractLatLngFromUrl(src)
                        if (latLng == null) EmbeddedWebContentGoogleMaps(src) else InlineGoogleMap(latLng)
                    }

                    src.contains("youtube.com") || src.contains("vimeo.com") -> {
                        EmbeddedWebContent(src)
                    }

                    else -> {
                        EmbeddedWebContent(src)
                    }
                }
            }

            "ul", "ol" -> {
                // Only direct li children are items; li elements of nested lists are rendered by
                // their own list through the recursive item rendering.
                val isOrdered = node.tagName().lowercase() == "ol"
                val items = node.children().filter { it.tagName().equals("li", ignoreCase = true) }

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.padding(start = 16.dp)
                ) {
                    // Ordered lists number by position starting at 1, so the third li gets "3.";
                    // unordered lists show a bullet character instead.
                    items.forEachIndexed { index, li ->
                        val bullet = if (isOrdered) "${index + 1}." else "•"

                        Row(
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Text(
                                text = bullet,
                                fontSize = fontSize,
                                modifier = Modifier.padding(end = 4.dp)
                            )

                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Each item's children are rendered recursively in a column beside
                                // the marker, so several paragraphs inside one item stack under a
                                // single bullet.
                                li.childNodes().forEach { child ->
                                    RenderNode(child, fontFamily, fontSize, onClick)
                                }
                            }
                        }
                    }
                }
            }

            "audio", "video" -> {
                // attr gives an empty string when the attribute is missing, so a tag without its
                // own src falls back to the first nested source element's src. If neither gives a
                // URL, nothing is shown.
                var src: String? = node.attr("src")
                if (src.isNullOrBlank()) src = node.select("source").firstOrNull()?.attr("src")
                if (!src.isNullOrBlank()) {
                    MediaPlayerComposable(src, node.tagName().lowercase() == "video")
                }
            }

            "table" -> {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 0.dp, vertical = 8.dp)
                ) {
                    // Each tr becomes a row whose td and th cells share the width equally through
                    // weight(1f), so three cells get a third each. Cells show only cell.text(), so
                    // any markup inside them is shown as plain text.
                    node.select("tr").forEach { row ->
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            row.select("td, th").forEach { cell ->
                                Text(
                                    text = cell.text(),
                                    fontSize = fontSize,
                                    fontFamily = fontFamily,
                                    modifier = Modifier
                                        .weight(1f)
                                        .padding(4.dp)
                                )
                            }
                        }
                        HorizontalDivider()
                    }
                }
            }

            "h1", "h2", "h3", "h4", "h5", "h6" -> {
                // Each heading level maps to a weight and a size; h4 and h5 both get SemiBold at
                // 16sp, and h6 falls to the else branch at 14sp. Because the heading style is
                // merged last, it overrides inner styling: a strong inside an h4 ends up SemiBold,
                // and an inline font-size is replaced.
                val (weight, extraDp) = when (node.tagName().lowercase()) {
                    "h1" -> FontWeight.Bold to 30.sp
                    "h2" -> FontWeight.Bold to 26.sp
                    "h3" -> FontWeight.Bold to 22.sp
                    "h4" -> FontWeight.SemiBold to 16.sp
                    "h5" -> FontWeight.SemiBold to 16.sp
                    else -> FontWeight.SemiBold to 14.sp
                }
                val parts = parseParagraphParts(node).map { part ->
                    if (part is ParagraphPart.Text) {
                        part.copy(
                            style = part.style.safeMerge(
                                SpanStyle(fontSize = extraDp, fontWeight = weight)
                            )
                        )
                    } else part
                }
                ParagraphComposable(parts, extraDp, fontFamily, onClick)
            }

            else -> {
                // Unrecognized elements such as section add no wrapper of their own; their
                // children are rendered in order.
                node.childNodes().forEach { child ->
                    RenderNode(child, fontFamily, fontSize, onClick)
                }
            }
        }
        else -> { /* Diğer node türleri (Comment vs.) */
        }
    }
}
/**
 * Treats a string as blank when only whitespace remains after non-breaking spaces and literal
 * "&nbsp;" text are turned into spaces and the result is trimmed.
 */
private fun isBlankText(s: String): Boolean {
    // normalize non-breaking space, &nbsp; ve baş/son boşluğu kontrol et
    val normalized = s.replace("\u00A0", " ").replace("&nbsp;", " ").trim()
    return normalized.isEmpty()
}

/**
 * Latitude follows the "!3d" marker and longitude follows the "!2d" marker, and each needs a
 * decimal point; the first match of each is used. For example "...!2d-20.25!3d10.5..." gives
 * LatLng(10.5, -20.25). If either value is missing or written without a decimal point, such as
 * "!3d10", the result is null.
 */
fun extractLatLngFromUrl(url: String): LatLng? {
    val latRegex = Regex("!3d(-?\\d+\\.\\d+)")
    val lngRegex = Regex("!2d(-?\\d+\\.\\d+)")
    val lat = latRegex.find(url)?.groups?.get(1)?.value?.toDoubleOrNull()
    val lng = lngRegex.find(url)?.groups?.get(1)?.value?.toDoubleOrNull()
    return if (lat != null && lng != null) LatLng(lat, lng) else null
}

// Paragraph parçalarını parse et
fun parseParagraphParts(node: Node): List<ParagraphPart> {
    // Builds a flat list by recursion, with each wrapper merging its style onto the text parts
    // returned by its children. Because safeMerge lets the later style win field by field, outer
    // wrappers beat inner ones. For example, <b><span style="font-weight:400">x</span></b> first
    // gives x Normal weight, then the b makes it Bold. Nodes that are neither text nor elements
    // give an empty list.
    val parts = mutableListOf<ParagraphPart>()

    when (node) {
        is TextNode -> {
            // Both ends are trimmed, so the space that separates adjacent runs, as in "a " before
            // a <b>, is lost here.
            val text = node.text().replace("\u00A0", " ").trim()
            if (text.isNotBlank()) parts.add(ParagraphPart.Text(text))
        }

        is Element -> {
            // The parsed style is used only in the else branch below; on b, strong, em, i, img and
            // a elements it has no effect.
            val style = parseStyleAttribute(node.attr("style"))

            when (node.tagName().lowercase()) {
                "strong", "b" -> {
                    node.childNodes().forEach { child ->
                        parseParagraphParts(child).forEach { part ->
                            parts.add(
                                if (part is ParagraphPart.Text)
                                    part.copy(style = part.style.safeMerge(SpanStyle(fontWeight = FontWeight.Bold)))
                                else part
                            )
                        }
                    }
                }

                "em", "i" -> {
                    node.childNodes().forEach { child ->
                        parseParagraphParts(child).forEach { part ->
                            parts.add(
                                if (part is ParagraphPart.Text)
                                    part.copy(style = part.style.safeMerge(SpanStyle(fontStyle = FontStyle.Italic)))
                                else part
                            )
                        }
                    }
                }

                "img" -> {
                    val url = node.attr("src")
                    if (url.isNotBlank()) {
                        parts.add(ParagraphPart.Image(url, node.attr("alt")))
                    }
                }

                "a" -> {
                    val href = normalizeHref(node.attr("href"))
                    val imgs = node.select("img")

                    // If the link contains any img descendants, only those images become parts,
                    // each carrying the href, and the link's text is dropped. Otherwise every text
                    // part from the children gets the link colour, an underline and the href.
                    if (imgs.isNotEmpty()) {
                        imgs.forEach { img ->
                            val imgUrl = normalizeHref(img.attr("src"))
                            if (imgUrl.isNotBlank()) {
                                parts.add(ParagraphPart.Image(imgUrl, img.attr("alt"), href))
                            }
                        }
                    } else {
                        node.childNodes().forEach { child ->
                            parseParagraphParts(child).forEach { part ->
                                parts.add(
                                    if (part is ParagraphPart.Text)
                                        part.copy(
                                            style = part.style.safeMerge(
                                                SpanStyle(
                                                    color = Color(0xFF1A0DAB),
                                                    textDecoration = TextDecoration.Underline
                                                )
                                            ),
                                            link = href
                                        )
                                    else part
                                )
                            }
                        }
                    }
                }

                else -> {
                    // Any other element, such as span, u or small, passes its children's parts
                    // through and merges its own inline style on top when it has one; parts
                    // without text keep their data unchanged.
                    node.childNodes().forEach { child ->
                        parseParagraphParts(child).forEach { part ->
                            parts.add(
                                if (part is ParagraphPart.Text && style != null)
                                    part.copy(style = part.style.safeMerge(style))
                                else part
                            )
                        }
                    }
                }
            }
        }
    }
    return parts
}

private fun normalizeHref(rawHref: String): String {
    val href = rawHref.trim()
    return when {
        href.startsWith("//") -> "https:$href"
        href.startsWith("http://") -> href.replaceFirst("http://", "https://")
        href.startsWith("https://") -> href
        href.startsWith("mailto:") -> href
        href.startsWith("tel:") -> href
        else -> href
    }
}

/**
 * Returns null only for null or blank input; otherwise the result is a SpanStyle whose
 * unrecognized fields stay unspecified. For example, "color: red; font-size: 14px" gives a red
 * colour at 14.sp.
 */
fun parseStyleAttribute(style: String?): SpanStyle? {
    if (style.isNullOrBlank()) return null
    // Only declarations that split into exactly two pieces on ':' are kept, so a value that itself
    // contains a colon is dropped. Keys are lowercased and values keep their case. For a repeated
    // key, toMap keeps the last value.
    val styles = style.split(";").mapNotNull {
        val parts = it.split(":").map { s -> s.trim() }
        if (parts.size == 2) parts[0].lowercase() to parts[1] else null
    }.toMap()
    val color = styles.entries.firstNotNullOfOrNull { entry ->
        if (entry.key == "color") {
            try {
                // A colour that parseColor rejects throws; the catch turns it into null, and the
                // field falls back to Color.Unspecified.
                Color(android.graphics.Color.parseColor(entry.value))
            } catch (_: Exception) { null }
        } else null
    } ?: Color.Unspecified
    val background = styles.entries.firstNotNullOfOrNull { entry ->
        if (entry.key == "background-color") {
            try {
                Color(android.graphics.Color.parseColor(entry.value))
            } catch (_: Exception) { null }
        } else null
    } ?: Color.Unspecified
    val size = styles.entries.firstNotNullOfOrNull { entry ->
        if (entry.key == "font-size") {
            // A "px" or "pt" suffix is stripped and the number is used directly as sp, so "12px"
            // and "12pt" both become 12.sp. Units such as "em" or "%" fail toFloatOrNull and leave
            // the size unspecified.
            val numeric = entry.value.removeSuffix("px").removeSuffix("pt").trim()
            numeric.toFloatOrNull()?.sp
        } else null
    } ?: TextUnit.Unspecified

    // Only the listed values are recognized, with "600" treated as Bold; others, such as "800" or
    // "bolder", leave the weight null so it can be inherited during merging.
    val weight = styles.entries.firstNotNullOfOrNull { entry ->
        if (entry.key == "font-weight") when (entry.value.lowercase()) {
            "bold", "700", "600" -> FontWeight.Bold
            "500" -> FontWeight.Medium
            "400", "normal" -> FontWeight.Normal
            else -> null
        } else null
    }
    val fontStyle = styles.entries.firstNotNullOfOrNull { entry ->
        if (entry.key == "font-style") when (entry.value.lowercase()) {
            "italic" -> FontStyle.Italic
            else -> null
        } else null
    }
    // When both keywords appear, underline wins, so "underline line-through" gives Underline
    // alone.
    val textDecoration = styles.entries.firstNotNullOfOrNull { entry ->
        if (entry.key == "text-decoration") when {
            entry.value.contains("underline", ignoreCase = true) -> TextDecoration.Underline
            entry.value.contains("line-through", ignoreCase = true) -> TextDecoration.LineThrough
            else -> null
        } else null
    }

    return SpanStyle(
        color = color,
        fontSize = size,
        fontWeight = weight,
        fontStyle = fontStyle,
        background = background,
        textDecoration = textDecoration
    )
}

/**
 * Builds a new SpanStyle field by field, taking the override's value when it is set and the
 * receiver's value otherwise. Only colour, background, weight, font style, decoration and size are
 * carried over; any other field set on either input, such as font family or letter spacing, is not
 * kept.
 */
fun SpanStyle.safeMerge(override: SpanStyle): SpanStyle {
    return SpanStyle(
        color = if (override.color != Color.Unspecified) override.color else color,
        background = if (override.background != Color.Unspecified) override.background else background,
        fontWeight = override.fontWeight ?: fontWeight,
        fontStyle = override.fontStyle ?: fontStyle,
        textDecoration = override.textDecoration ?: textDecoration,
        fontSize = if (override.fontSize != TextUnit.Unspecified) override.fontSize else fontSize
    )
}
