/*
 * Draws one selectable payment option in the checkout list: a tappable header row with a radio
 * button, a title and an icon, and below it a fading details panel shown only while the option is
 * selected. The view keeps no state of its own. Selection comes from paymentType.isSelected, and
 * every tap is reported upward through onTriggerEvent as a CheckoutEvent. The radio button and
 * panel therefore change only after the caller recomposes with an updated PaymentType. When
 * expanded, the panel shows text loaded with localRemote and a pay button that asks for the order
 * to be completed.
 */
package com.zenlelor.checkout.checkout.component.paymentTypeViews.turkiye

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.common.toAnnotatedString
import com.zenlelor.common.toSpannedFromHtml
import com.zenlelor.components.selector.CustomRadioButtonM3
import com.zenlelor.features.checkout.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

@Composable
internal fun JuzdanView(
    paymentType: PaymentType,
    onTriggerEvent: (CheckoutEvent) -> Unit
) {

    // Shared base style for the header title, both descriptions and the pay label; the
    // descriptions and the label each copy it with weight W300 instead of keeping the default.
    val juzdanTextTileStyle = DefactoTypography.current.w400.copy(
        color = localColorsPalette.current.blackDefault,
        fontSize = 10.sp
    )

    // Same size and colour as the base style but bold; used only for the two section headings
    // inside the expanded panel.
    val juzdanHeaderStyle = DefactoTypography.current.w400.copy(
        color = localColorsPalette.current.blackDefault,
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Both the whole 50dp row and the radio button send the same OnPaymentTypeSelect event, so
        // a tap anywhere on the header selects the option, not just a tap on the circle.
        Row(
            modifier = Modifier
                .height(50.dp)
                .background(Color.White)
                .safeClickable {
                    onTriggerEvent(CheckoutEvent.OnPaymentTypeSelect(paymentType))
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The radio button only mirrors the isSelected flag it is given; clicking it changes
            // nothing locally until the parent passes a new PaymentType.
            CustomRadioButtonM3(
                selected = paymentType.isSelected,
                modifier = Modifier.size(16.dp),
                onClick = {
                    onTriggerEvent(CheckoutEvent.OnPaymentTypeSelect(paymentType))
                },
                size = 16.dp,
                strokeWidth = 1.dp,
                dotSize = 12.dp
            )
            Spacer(Modifier.width(10.dp))

            Text(
                text = localRemote("payment.teqpayJuzdan.title"),
                maxLines = 1,
                style = juzdanTextTileStyle
            )

            // The weighted spacer takes all leftover width in the row, which pushes the icon to
            // the far end while the radio button and title stay at the start.
            Spacer(modifier = Modifier.weight(1f))

            Image(
                painter = painterResource(id = R.drawable.ic_juzdan_checkout_svg),
                contentDescription = "ic_juzdan_checkout_svg"
            )
        }

        // Fades the details panel in when isSelected becomes true and out when it becomes false.
        AnimatedVisibility(
            visible = paymentType.isSelected,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            run {
                // The 48dp start padding indents the details under the header text rather than
                // under the radio button.
                Column(
                    modifier = Modifier.padding(start = 48.dp, end = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each remote string is parsed as HTML and then turned into an
                    // AnnotatedString, so markup in the text shows up as styling in the Compose
                    // Text.
                    Text(
                        text = localRemote("teqPay.juzdan.whatis.title").toSpannedFromHtml().toAnnotatedString(),
                        color = localColorsPalette.current.blackDefault,
                        style = juzdanHeaderStyle
                    )

                    Spacer(modifier = Modifier.height(4.dp))

                    // FontWeight.W300 is given both to the annotated-string conversion and to the
                    // style, so the description is light whether a span or the style decides the
                    // weight.
                    Text(
                        text = localRemote("teqPay.juzdan.whatis.description")
                            .toSpannedFromHtml()
                            .toAnnotatedString(fontWeight = FontWeight.W300),
                        color = localColorsPalette.current.blackDefault,
                        style = juzdanTextTileStyle.copy(fontWeight = FontWeight.W300)
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    Text(
                        text = localRemote("teqPay.juzdan.howto.title").toSpannedFromHtml()
                            .toAnnotatedString(),
                        color = localColorsPalette.current.blackDefault,
                        style = juzdanHeaderStyle
                    )

                    Spacer(modifier = Modifier.height(4.dp))

                    Text(
                        text = localRemote("teqPay.juzdan.howto.description")
                            .toSpannedFromHtml()
                            .toAnnotatedString(fontWeight = FontWeight.W300),
                        color = localColorsPalette.current.blackDefault,
                        style = juzdanTextTileStyle.copy(fontWeight = FontWeight.W300)
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    // Black full-width pay button. Unlike the header, it sends
                    // OnCompleteOrderClick, so the order can be completed straight from the
                    // expanded panel without using any other checkout control.
                    Row(
                        modifier = Modifier
                            .background(Color.Black, shape = RectangleShape)
                            .height(40.dp)
                            .fillMaxWidth()
                            .safeClickable(1000L) {
                                onTriggerEvent(CheckoutEvent.OnCompleteOrderClick)
                            },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // Reuses the header icon but tints it white with SrcIn, which keeps the
                        // icon's shape and fills it with white so it shows against the black
                        // button.
                        Image(
                            painter = painterResource(id = R.drawable.ic_juzdan_checkout_svg),
                            contentDescription = "ic_juzdan_checkout_svg",
                            colorFilter = ColorFilter.tint(Color.White, blendMode = BlendMode.SrcIn),
                            modifier = Modifier.height(40.dp)
                        )

                        Text(
                            text = localRemote("teqPay.juzdan.pay"),
                            color = Color.White,
                            style = juzdanTextTileStyle.copy(fontWeight = FontWeight.W300)
                        )

                    }

                }
            }
        }

        // The 16dp top gap appears only when the option is expanded, to keep the pay button off
        // the divider; when collapsed, the divider sits directly under the 50dp header row.
        HorizontalDivider(
            modifier = Modifier.padding(top = if (paymentType.isSelected) 16.dp else 0.dp),
            thickness = 1.dp,
            color = localColorsPalette.current.borderColor
        )

    }

}

/**
 * Renders JuzdanView with fixed sample data. isSelected is set to true so the expanded panel and
 * the pay button are visible, and the event callback does nothing, so taps have no effect here.
 */
@Composable
fun PreviewJuzdanView() {
    JuzdanView(
        paymentType = PaymentType(
            id = "1",
            name = "Kredi Kartı",
            isSelected = true,
            logoUrl = "",
            paymentTypeName = "Kredi Kartı",
            orderNumber = 1,
            defaultInstallmentId = "111111",
            webViewUrl = "111",
            isActive = true,
            isOpenUrlInApp = false
        ),
        onTriggerEvent = { }
    )
}
