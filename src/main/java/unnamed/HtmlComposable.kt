package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml

/**
 * Renders an HTML snippet as styled text. Links are clickable and hand their URL to the click
 * callback. Callers name the HTML [text] or [htmlContent] and the callback [onUrlClicked] or
 * [onAnchorClicked]; a null or empty HTML draws nothing.
 */
@Composable
fun HtmlComposable(
    modifier: Modifier = Modifier,
    text: String? = null,
    htmlContent: String? = null,
    style: TextStyle = TextStyle.Default,
    onUrlClicked: (String) -> Unit = {},
    onAnchorClicked: (String) -> Unit = onUrlClicked,
) {
    val html = text ?: htmlContent
    if (html.isNullOrEmpty()) return
    val annotated = remember(html, onAnchorClicked) {
        AnnotatedString.fromHtml(
            htmlString = html,
            linkInteractionListener = LinkInteractionListener { link ->
                (link as? LinkAnnotation.Url)?.url?.let(onAnchorClicked)
            },
        )
    }
    Text(text = annotated, modifier = modifier, style = style)
}
