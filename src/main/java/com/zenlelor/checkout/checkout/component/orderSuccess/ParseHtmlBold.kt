/*
 * The saved-card offer's description: its HTML turned into text whose <b> parts are bold, all of it
 * in the given text style.
 */
package com.zenlelor.checkout.checkout.component.orderSuccess

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.zenlelor.common.fromHtmlToString

fun String.parseHtmlBold(textStyle: TextStyle): AnnotatedString = buildAnnotatedString {
    withStyle(textStyle.toSpanStyle()) {
        append(this@parseHtmlBold.fromHtmlToString())
    }
}
