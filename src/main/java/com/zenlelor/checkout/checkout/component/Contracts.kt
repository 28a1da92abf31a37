/*
 * Renders the checkout contract texts as bordered, fixed-height scrollable boxes. The texts are
 * the pre-information, the sale contract and, when the GCC flag is set, a privacy contract.
 * Contracts reads these texts and the validation flags from CheckoutState and passes each
 * non-empty text to ContractView with a border color. ContractView renders parsed HTML paragraphs
 * in a LazyColumn or delegates to ContractViewAccompanist, which shows the text in a WebView. The
 * choice depends on the default locale's layout direction and a forcing flag.
 */
package com.zenlelor.checkout.checkout.component

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.webkit.WebSettings
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.CheckoutState
import com.zenlelor.checkout.util.compose_webview.WebViewAccompanist
import com.zenlelor.checkout.util.compose_webview.rememberWebViewState
import com.zenlelor.checkout.util.compose_webview.rememberWebViewStateWithHTMLData
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.common.parseHtmlToParagraphs
import com.zenlelor.extensions.safeGet
import com.zenlelor.localDefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import java.util.Locale

@SuppressLint("CoroutineCreationDuringComposition", "SuspiciousIndentation")
@Composable
fun Contracts(state: CheckoutState, onTriggerEvent: (CheckoutEvent) -> Unit, modifier: Modifier) {

    val context = LocalContext.current

    // Each remember is keyed on the same field it returns, so it always yields the current value
    // and is recomputed only when that field changes.
    val preInfoState = remember(state.preInfo) {
        state.preInfo
    }
    val saleContractState = remember(state.saleContract) {
        state.saleContract
    }
    val hasoContractState = remember(state.otherPayment.hasoPrivacyContract){
        state.otherPayment.hasoPrivacyContract
    }

    // The error color is used only when isContractsOk is exactly false. A null (not yet validated)
    // or true value keeps the soft gray border. The preInfo and saleContract boxes share this
    // color.
    val contractsColor =
        if (state.checkoutValidationStateByOrder.isContractsOk == false)
            localColorsPalette.current.errorDefault
        else localColorsPalette.current.softGray

    // Same rule as above, applied to isPrivacyContractOk and used only for the privacy contract
    // box.
    val privacyColor =
        if (state.checkoutValidationStateByOrder.isPrivacyContractOk == false)
            localColorsPalette.current.errorDefault
        else localColorsPalette.current.softGray

    Column(
        modifier = modifier
            .wrapContentSize()
            .padding(16.dp)
            .fillMaxWidth()
    ) {

        Text(
            fontSize = 14.sp,
            text = localRemote("checkout.contracts.title"),
            style = DefactoTypography.current.w600
        )

        // Null or empty texts are skipped entirely, so no spacer or empty box is drawn for them.
        if (preInfoState != null && preInfoState.isNotEmpty()) {

            ContractView(
                "preInfo",
                preInfoState, context, contractsColor
            )
        }

        if (saleContractState != null && saleContractState.isNotEmpty()) {

            ContractView(
                "saleContract",
                saleContractState, context, contractsColor
            )
        }

        // The privacy contract appears only when both isGccVisible is true and its text is
        // non-empty. It passes useHtmlText = true, so it always takes the paragraph path and never
        // a WebView, whatever the locale.
        if(state.isGccVisible()) {
            if (hasoContractState != null && hasoContractState.isNotEmpty()) {
                ContractView(
                    "hasoContract",
                    hasoContractState, context, privacyColor,true
                )
            }
        }
    }



}

/**
 * Shows one contract after an 8dp spacer, as parsed text or through a WebView, framed by a border
 * in the given color.
 */
@Composable
fun ContractView(
    webviewTag: String, formData: String,
    context: Context,
    color: Color, useHtmlText: Boolean? = false
) {

    Spacer(modifier = Modifier.height(8.dp))

    Column {

        // Left-to-right locales (or forced HTML text) render parsed paragraphs; others use a WebView.
        val locale: Locale = Locale.getDefault()
        // For a right-to-left locale such as Arabic this returns LAYOUT_DIRECTION_RTL. Unless
        // useHtmlText is true, that sends the content to the WebView branch. Because useHtmlText
        // is nullable, comparing it with == true treats null the same as false.
        val direction: Int = TextUtils.getLayoutDirectionFromLocale(locale)
        if(direction == View.LAYOUT_DIRECTION_LTR ||  useHtmlText == true) {


            val paragraphs = parseHtmlToParagraphs(formData)

            // The box is fixed at 104dp high, and longer contracts scroll inside the LazyColumn.
            LazyColumn(
                modifier = Modifier
                    .border(0.5.dp, color, shape = RectangleShape)
                    .background(Color.White)
                    .height(104.dp)
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth()
            ) {

                // If parsing yields no paragraphs, the whole text is shown as one plain 12sp
                // string converted from HTML.
                if (paragraphs.isNotEmpty()) {
                    items(
                        paragraphs.size
                    ) { index ->
                        val item = paragraphs[index]
                        Text(
                            text = item.text,
                            fontSize = item.fontSize?.sp ?: 12.sp,
                            fontFamily = localDefactoTypography.current.w400.fontFamily,
                            textAlign = TextAlign.Start,
                            lineHeight = if(item.text.toString() == "\n") ((item.fontSize ?: 12f) / 2).sp else  item.fontSize?.sp ?: 12.sp,
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                        )
                    }
                } else {
                    item {
                        Text(
                            text = formData.fromHtmlToString(),
                            fontSize = 12.sp,
                            fontFamily = localDefactoTypography.current.w400.fontFamily,
                            textAlign = TextAlign.Start,
                            modifier = Modifier
                                .fillMaxWidth()
                        )
                    }
                }



            }
        }  else {

            ContractViewAccompanist(webviewTag,formData,context,color)
        }




    }
}

/**
 * Loads a contract into a WebView inside a 100dp bordered, vertically scrolling column. A value
 * starting with "https" is loaded as a URL; any other value is loaded as inline HTML data.
 */
@Composable
fun ContractViewAccompanist(webviewTag: String, formData: String, context: Context, color: Color) {

    val webViewState =
        (if (formData.startsWith("https")) {
            // Both branches log the full contract URL or HTML under the Checkout tag before the
            // state is created.
            sendLog(TimberTagsEnum.Checkout, "ContractView", " form = $formData")
            rememberWebViewState(
                url = formData
            )
        } else {
            sendLog(TimberTagsEnum.Checkout, "ContractView", " data = $formData")
            rememberWebViewStateWithHTMLData(
                data = formData.safeGet()
            )
        })

    Column(
        modifier = Modifier
            .border(
                1.dp, color, shape = RectangleShape
            )
            .background(Color.White)
            .height(100.dp)
            .verticalScroll(rememberScrollState())
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .fillMaxWidth()
    ) {
        // The factory sets LOAD_NO_CACHE, so each load fetches the content fresh rather than from
        // the WebView cache. The plain Modifier lets the WebView size itself inside the scrolling
        // column.
        WebViewAccompanist(
            webviewTag,
            state = webViewState,
            modifier = Modifier,
            factory = { webview ->
                webview.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            }
        )
    }
}
