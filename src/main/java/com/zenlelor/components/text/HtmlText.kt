/*
 * Shows CMS HTML inside a platform TextView hosted in Compose, so HtmlCompat spans and
 * LinkMovementMethod handle link taps instead of Compose text. The factory creates the view once
 * and turns on link movement. The update block then sets the mulish regular font, 12 sp black
 * text, optional centering and the parsed HTML, and it runs again whenever html or centered
 * change.
 */
package com.zenlelor.components.text

import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.zenlelor.features.common.R

@Composable
fun CmsHtmlText(
    html: String,
    modifier: Modifier = Modifier,
    centered: Boolean = false,
) {
    AndroidView(
        factory = { context ->
            TextView(context).apply {
                // Without a movement method, link spans in a TextView do not respond to taps.
                movementMethod = LinkMovementMethod.getInstance()
                linksClickable = true
            }
        },
        modifier = modifier,
        update = {
            it.typeface =
                ResourcesCompat.getFont(it.context, R.font.mulish_regular)
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.sp.value)
            it.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
            it.setTextColor(Color.Black.toArgb())
            it.gravity = if (centered) Gravity.CENTER else Gravity.NO_GRAVITY
            it.movementMethod = LinkMovementMethod.getInstance()
            it.linksClickable = true
        },
    )
}
