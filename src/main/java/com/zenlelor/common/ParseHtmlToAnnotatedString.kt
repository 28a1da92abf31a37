/*
 * Turns HTML strings into Compose AnnotatedString values in three independent ways. The first path
 * lets HtmlCompat build a Spanned, copies its plain text, and then maps each recognised span onto
 * a SpanStyle over the same range, adding a "CLICKABLE" annotation for links. The second path
 * walks that Spanned span by span, appending the text between spans unstyled and each span's own
 * text under a pushed style. The third path parses with Jsoup into a list of Paragraph values, one
 * per block element (a div of blocks alone gives none of its own), reading alignment and
 * size from the inline style attribute. Within each
 * paragraph, parseNode and parseStyle build the inline formatting recursively by inheriting a
 * style down the element tree.
 */
package com.zenlelor.common

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import com.zenlelor.FontFamilyProvider
import com.zenlelor.extensions.safeGet
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode

/**
 * The receiver passes through safeGet before parsing. The fontSize and fontWeight arguments go
 * unchanged to toAnnotatedString, which applies them only to some span kinds.
 */
fun String.fromHtmlToString(fontSize: Int = 12, fontWeight: FontWeight? = null): AnnotatedString {
    return this.safeGet().toSpannedFromHtml().toAnnotatedString(fontSize, fontWeight)
}

/** The same conversion for callers that pass the html as the first argument. */
@JvmName("fromHtmlToStringOf")
fun fromHtmlToString(html: String?, fontSize: Int = 12, fontWeight: FontWeight? = null): AnnotatedString =
    html.safeGet().fromHtmlToString(fontSize, fontWeight)

fun getMulish(): FontFamily = FontFamilyProvider.htmlFontFamily

/**
 * Legacy mode separates block-level elements with blank lines, so paragraphs come out as text
 * joined by two newline characters.
 */
fun String.toSpannedFromHtml(): Spanned {
    return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

/**
 * The whole text is appended once and styles are then layered by range, so overlapping spans
 * combine instead of splitting the text. Span kinds not matched below, such as AbsoluteSizeSpan,
 * add nothing.
 */
fun Spanned.toAnnotatedString(fontSize: Int = 12, fontWeight: FontWeight? = null): AnnotatedString {
    return buildAnnotatedString {
        append(this@toAnnotatedString.toString())
        // Querying with Any collects every span across the full text, in the order the Spanned
        // reports them.
        val spans = getSpans(0, length, Any::class.java)
        spans.forEach { span ->
            val start = getSpanStart(span)
            val end = getSpanEnd(span)
            when (span) {
                is StyleSpan -> when (span.style) {
                    // Bold uses the caller's fontWeight when one is given, so passing
                    // FontWeight.SemiBold renders <b> as semibold. Unlike the bold-italic case, no
                    // fontSize is set here.
                    Typeface.BOLD -> addStyle(
                        SpanStyle(
                            fontFamily = getMulish(),
                            fontWeight = fontWeight ?: FontWeight.Bold
                        ), start, end
                    )

                    // Italic sets neither weight nor size, so the text keeps whatever surrounds
                    // it.
                    Typeface.ITALIC -> addStyle(
                        SpanStyle(fontStyle = FontStyle.Italic, fontFamily = getMulish()),
                        start,
                        end
                    )

                    // Among StyleSpan values, only BOLD_ITALIC also applies the caller's fontSize.
                    // Any other style value falls through the inner when and adds nothing.
                    Typeface.BOLD_ITALIC -> addStyle(
                        SpanStyle(
                            fontWeight = fontWeight ?: FontWeight.Bold,
                            fontFamily = getMulish(),
                            fontStyle = FontStyle.Italic, fontSize = fontSize.sp
                        ), start, end
                    )
                }

                is UnderlineSpan -> addStyle(
                    SpanStyle(
                        textDecoration = TextDecoration.Underline,
                        fontFamily = getMulish(),
                        fontSize = fontSize.sp,
                        fontWeight = fontWeight ?: FontWeight.Normal
                    ), start, end
                )

                is ForegroundColorSpan -> addStyle(
                    SpanStyle(
                        color = Color(span.foregroundColor),
                        fontFamily = getMulish(),
                        fontSize = fontSize.sp,
                        fontWeight = fontWeight ?: FontWeight.Normal
                    ), start, end
                )

                is URLSpan -> {
                    // The link range is underlined and given the caller's size, with weight
                    // defaulting to Normal.
                    addStyle(
                        SpanStyle(
                            fontFamily = getMulish(),
                            fontSize = fontSize.sp,
                            fontWeight = fontWeight ?: FontWeight.Normal,
                            textDecoration = TextDecoration.Underline
                        ),
                        start,
                        end
                    )
                    // Tagging the range with "CLICKABLE" and the URL as its value lets a click
                    // handler call getStringAnnotations("CLICKABLE", offset, offset) at the tapped
                    // offset and read the link.
                    addStringAnnotation(
                        "CLICKABLE",
                        span.url,
                        start,
                        end
                    )
                }
            }
        }
    }
}

/**
 * lastIndex marks how far text has been copied. Text before each span's start is appended plain,
 * then the span's own range is appended under its style. For example, "a<b>bc</b>d" parses to
 * "abcd" with a bold span over 1..3: "a" is appended plain, "bc" bold, lastIndex becomes 3, and
 * "d" is added after the loop.
 */
fun String.parseHtmlToAnnotatedStringWithAlignment(): AnnotatedString {
    val htmlString = this
    val parsedHtml = HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_LEGACY)
    val builder = AnnotatedString.Builder()
    var lastIndex = 0
    for (span in parsedHtml.getSpans(0, parsedHtml.length, Any::class.java)) {
        val endIndex = parsedHtml.getSpanEnd(span)
        if (endIndex <= lastIndex) continue
        val startIndex = maxOf(parsedHtml.getSpanStart(span), lastIndex)
        // When a span starts at or before lastIndex, nothing is sliced, so subSequence never
        // receives a start greater than its end.
        val slicedText = if (lastIndex < startIndex) {
            parsedHtml.subSequence(lastIndex, startIndex).toString()
        } else {
            ""
        }
        builder.append(slicedText)
        lastIndex = endIndex
        // Unlisted span kinds, and StyleSpan values other than BOLD and ITALIC, yield null, so
        // their text is still appended but with no style.
        val spanStyle = when (span) {
            is StyleSpan -> when (span.style) {
                Typeface.BOLD -> SpanStyle(
                    fontWeight = FontWeight.Bold,
                    fontFamily = getMulish()
                )
                Typeface.ITALIC -> SpanStyle(
                    fontStyle = FontStyle.Italic,
                    fontFamily = getMulish()
                )
                else -> null
            }

            is ForegroundColorSpan -> SpanStyle(
                color = Color(span.foregroundColor),
                fontFamily = getMulish()
            )

            is AbsoluteSizeSpan -> SpanStyle(
                fontSize = span.size.toFloat().sp,
                fontFamily = getMulish()
            )

            is UnderlineSpan -> SpanStyle(
                textDecoration = TextDecoration.Underline,
                fontFamily = getMulish()
            )

            else -> null
        }
        // The push and pop pair wraps only this span's appended text, so the style cannot leak
        // into the plain text that follows.
        spanStyle?.let { builder.pushStyle(it) }
        val slicedText2 = parsedHtml.subSequence(startIndex, endIndex).toString()
        builder.append(slicedText2)
        spanStyle?.let { builder.pop() }
    }
    // Copies whatever follows the last span's end. If there are no spans at all, lastIndex is
    // still 0 and the whole text is appended here.
    if (lastIndex < parsedHtml.length) {
        val slicedText3 = parsedHtml.subSequence(lastIndex, parsedHtml.length).toString()
        builder.append(slicedText3)
    }
    return builder.toAnnotatedString()
}

/**
 * Only the direct element children of body are passed in here; deeper elements are reached through
 * parseElement's recursion. Bare text placed directly in body is not an element and is skipped.
 */
fun parseHtmlToParagraphs(htmlText: String): List<Paragraph> {
    // HTML belgesini Jsoup ile ayrıştırıyoruz
    val document = Jsoup.parse(htmlText)
    /**
     * This single list is shared across all recursive calls and filled in document order.
     */
    val paragraphs = mutableListOf<Paragraph>()

    // HTML belgesinin içeriğini ana düğümden başlatıyoruz
    val body = document.body()
    val elements = body.children()

    for (element in elements) {
        parseElement(element, paragraphs)
    }

    return paragraphs
}
/**
 * A block element's entire content, nested blocks included, becomes one AnnotatedString. Its
 * children are then visited as well, so a div whose content is only blocks (p's, for example)
 * adds no paragraph of its own and each block inside shows once. The same list is returned.
 */
private fun parseElement(element: Element, paragraphs: MutableList<Paragraph>): MutableList<Paragraph> {
    // HTML öğesindeki text-align ve font-size gibi stil bilgilerini alıyoruz
    if (element.tagName() == "p" || element.tagName() == "ul" || element.tagName() == "ol" ||element.tagName() == "center" || element.tagName() == "div") {

        // A center tag forces centred alignment and ignores any text-align in its style.
        var textAlign = if (element.tagName() == "center")
            TextAlign.Center
        else
            parseTextAlignFromStyle(element.attr("style"))

        var fontSize = parseFontSizeFromStyle(element.attr("style"))
        var fontWeight: FontWeight? = null

        // Öğenin innerHTML'sini AnnotatedString'e dönüştürüyoruz
        val annotatedString = parseElementToAnnotatedString(element)

        // An element with no text, or with only blocks that add their own below, adds no content
        // paragraph, yet a p still gets the newline paragraph below.
        val onlyBlocks = element.tagName() == "div" && element.ownText().isBlank() && element.children().isNotEmpty() &&
            element.children().all { it.tagName() in listOf("p", "ul", "ol", "center", "div") }
        if (annotatedString.text.count() > 0 && !onlyBlocks) {
            paragraphs.add(
                Paragraph(
                    text = annotatedString,
                    alignment = textAlign,
                    fontSize = fontSize,
                    fontWeight = fontWeight
                )
            )
        }

        // Every p is followed by a one-newline paragraph, even an empty one; for example,
        // "<p></p>" yields only that newline.
        if (element.tagName() == "p")
            paragraphs.add(
                Paragraph(
                    text = AnnotatedString("\n"),
                    alignment = TextAlign.Start,  // Varsayılan hizalama
                    fontSize = null,         // Varsayılan font boyutu
                    fontWeight = null        // Varsayılan font ağırlığı
                )
            )
    }

    // Bu öğenin tüm alt öğelerini aynı şekilde parse ediyoruz
    for (child in element.children()) {
        parseElement(child, paragraphs)  // Alt öğeleri işliyoruz
    }

    // Bu öğeye ait paragrafları döndürüyoruz
    return paragraphs
}


/**
 * Only center, right and justify are recognised, with right mapping to End. Left, a missing
 * property or any other value gives Start.
 */
fun parseTextAlignFromStyle(style: String): TextAlign {
    if (style.isEmpty()) return TextAlign.Start

    // Declarations are split on ";" and then ":". A value that itself contains ":" keeps only the
    // text before its second colon, entries without a colon are dropped, and toMap lets a later
    // duplicate key win. Keys are matched case-sensitively after trimming.
    val properties = style.split(";").mapNotNull { property ->
        val parts = property.split(":").map { it.trim() }
        if (parts.size >= 2) parts[0] to parts[1] else null
    }.toMap()

    return when (properties["text-align"]) {
        "center" -> TextAlign.Center
        "right" -> TextAlign.End
        "justify" -> TextAlign.Justify
        else -> TextAlign.Start
    }
}

// Font boyutu nasıl belirleneceğini ayarlıyoruz
fun parseFontSizeFromStyle(style: String): Float? {
    // Returning null means the paragraph has no explicit size.
    if (style.isEmpty()) return null

    val properties = style.split(";").mapNotNull { property ->
        val parts = property.split(":").map { it.trim() }
        if (parts.size >= 2) parts[0] to parts[1] else null
    }.toMap()

    val fontSizeString = properties["font-size"]

    // font-size px ise olduğu gibi, pt ise px'e çevrilerek döndürülüyor
    return when {
        fontSizeString == null -> null
        // "16px" gives 16f, and a non-numeric number part gives null through toFloatOrNull.
        fontSizeString.endsWith("px") -> {
            val pxValue = fontSizeString.replace("px", "").toFloatOrNull()
            pxValue  // Ham pikseli döndürüyoruz
        }
        // "12pt" gives 12 × 1.333 = 15.996. Other units such as em or % fall to the else branch
        // and give null.
        fontSizeString.endsWith("pt") -> {
            val ptValue = fontSizeString.replace("pt", "").toFloatOrNull()
            ptValue?.times(1.333f)  // 1pt ≈ 1.333px dönüşümü
        }
        else -> null
    }
}

// Öğe ve onun tüm alt öğelerini AnnotatedString'e dönüştürüyoruz
fun parseElementToAnnotatedString(element: Element): AnnotatedString {
    // The builder starts empty, and the element's own style attribute is merged inside parseNode
    // like any other element's.
    return buildAnnotatedString {
        parseNode(this, element)  // Öğenin tüm alt öğelerini işliyoruz
    }
}

// HTML düğümlerini alt öğeleriyle birlikte işliyoruz
fun parseNode(builder: AnnotatedString.Builder, node: Node, parentStyle: SpanStyle = SpanStyle()) {
    // parentStyle carries inherited formatting downward. Each element merges its own style
    // attribute over it, then applies a tag-specific change through copy before recursing into its
    // children.
    when (node) {
        is TextNode -> {
            builder.withStyle(parentStyle) {
                append(node.text())
            }
        }
        is Element -> {
            // With merge, the non-null values parsed from this element's style replace the
            // inherited ones, while null fields keep what the parent set.
            val currentStyle = parentStyle.merge(parseStyle(node.attr("style")))

            when (node.tagName()) {
                "a" -> {
                    // Links are only coloured black on this path; no URL annotation is recorded.
                    val linkStyle = currentStyle.copy(color = Color.Black)
                    node.childNodes().forEach { parseNode(builder, it, linkStyle) }
                }
                "b", "strong" -> {
                    val boldStyle = currentStyle.copy(fontWeight = FontWeight.Bold)
                    node.childNodes().forEach { parseNode(builder, it, boldStyle) }
                }
                "i", "em" -> {
                    val italicStyle = currentStyle.copy(fontStyle = FontStyle.Italic)
                    node.childNodes().forEach { parseNode(builder, it, italicStyle) }
                }
                "u" -> {
                    val underlineStyle = currentStyle.copy(textDecoration = TextDecoration.Underline)
                    node.childNodes().forEach { parseNode(builder, it, underlineStyle) }
                }
                "br" -> {
                    // A br contributes only a newline; it has no children to visit.
                    builder.append("\n")
                }
                "li" -> {
                    // Konteksti belirliyoruz: Bu öğe bir 'ol' içinde mi yoksa 'ul' içinde mi?
                    val parentNode = node.parent()
                    // Items directly under ol get "• " and all others, including items under ul or
                    // with no parent, get "◦ ". No numbering is produced.
                    val symbol = when (parentNode?.tagName()) {
                        "ol" -> "• "  // Sıralı liste için dolu madde işareti
                        else -> "◦ "  // Unordered list için bullet symbol
                    }

                    // Listeyi burada işliyoruz
                    builder.withStyle(currentStyle) {
                        // The marker uses the item's own merged style, so a font-size on the li
                        // also sizes its bullet.
                        append(symbol)  // Liste öğesi başlangıcı
                    }

                    // Liste öğesinin içeriklerini işliyoruz
                    node.childNodes().forEach { parseNode(builder, it, currentStyle) }

                    // Liste öğesine ayırıcı olarak yeni satır ekliyoruz
                    builder.append("\n")
                }
                else -> {
                    // Diğer tüm stil uygulamaları varsayılan olarak ekleniyor
                    node.childNodes().forEach { parseNode(builder, it, currentStyle) }
                }
            }
        }
    }
}
// HTML stil özelliklerini işliyoruz
fun parseStyle(style: String): SpanStyle {
    // Uses the same ";" and ":" split as the other style helpers, with the same handling of
    // malformed entries.
    val properties = style.split(";").mapNotNull { property ->
        val parts = property.split(":").map { it.trim() }
        if (parts.size >= 2) parts[0] to parts[1] else null
    }.toMap()

    return SpanStyle(
        fontSize = properties["font-size"]?.let {
            when {
                it.endsWith("px") -> it.replace("px", "").toFloatOrNull()?.sp
                it.endsWith("pt") -> it.replace("pt", "").toFloatOrNull()?.times(1.333f)?.sp
                else -> 10.sp
            }
        } ?: TextUnit.Unspecified,
        fontWeight = when (properties["font-weight"]) {
            // An absent font-weight stays null so an inherited weight survives the merge. Only
            // "bold" or "700" give Bold; any other value, such as "600", gives Normal.
            null -> null
            "normal", "400" -> FontWeight.Normal
            "bold", "700" -> FontWeight.Bold
            else -> FontWeight.Normal
        },
        fontStyle = when (properties["font-style"]) {
            // Any font-style other than "italic", for example "oblique", becomes Normal. A missing
            // property stays null so the inherited style is kept.
            null -> null
            "italic" -> FontStyle.Italic
            else -> FontStyle.Normal
        },
        textDecoration = when (properties["text-decoration"]) {
            "underline" -> TextDecoration.Underline
            else -> null
        }
    )
}
