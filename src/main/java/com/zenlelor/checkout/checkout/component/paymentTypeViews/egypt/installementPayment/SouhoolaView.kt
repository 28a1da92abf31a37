/*
 * Renders one selectable payment option for Souhoola installments in the checkout, made of a radio
 * button, a title and a logo. A tap on either the row or the radio button sends
 * CheckoutEvent.OnPaymentTypeSelect with the given paymentType to the caller, which owns the
 * selection. The view itself only reads paymentType.isSelected. When the option is selected and a
 * description key exists, a fading SubMessageView shows the description, and the divider below
 * gets extra top padding. A preview composable repeats the same layout with fixed values.
 */
package com.zenlelor.checkout.checkout.component.paymentTypeViews.egypt.installementPayment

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.component.paymentTypeViews.turkiye.SubMessageView
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.components.selector.CustomRadioButtonM3
import com.zenlelor.features.checkout.R
import com.zenlelor.localStorage.isLocalRemoteExist
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

@Composable
fun SouhoolaView(
    paymentType: PaymentType,
    onTriggerEvent: (CheckoutEvent)->Unit,
){
    // Title style: weight-400 typography in the palette's default black, reduced to 10sp.
    val textStyle = DefactoTypography.current.w400.copy(
        color = localColorsPalette.current.blackDefault,
        fontSize = 10.sp
    )
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // The row and the radio button both emit the same event, so the whole 50dp-high strip
        // works as one tap target. No selection state is kept here.
        Row(
            modifier = Modifier.height(50.dp).background(Color.White).safeClickable(
                onClick = {
                    onTriggerEvent(CheckoutEvent.OnPaymentTypeSelect(paymentType))
                }
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ){
            // The radio button's size is given both as a modifier and as a parameter, at 18dp. Its
            // 14dp inner diameter and 1dp stroke set how the selected dot fills the ring.
            CustomRadioButtonM3(
                selected = paymentType.isSelected,
                modifier = Modifier.size(18.dp),
                onClick = {
                    onTriggerEvent(CheckoutEvent.OnPaymentTypeSelect(paymentType))
                },
                size = 18.dp,
                strokeWidth = 1.dp,
                dotSize = 14.dp,
            )
            Spacer(modifier = Modifier.width(10.dp))
            // The text for the key goes through fromHtmlToString, so markup in it is not shown
            // literally. maxLines = 1 keeps the title on a single line inside the fixed row
            // height.
            Text(
                text = localRemote("payment.payTabsSouhoola.title").fromHtmlToString(),
                maxLines = 1,
                style = textStyle,
                )
            // Weight 1f takes up all remaining width, which pushes the logo to the far end of the
            // row.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(R.drawable.ic_souhoola_checkout),
                contentDescription = "ic_souhoola_checkout",
                modifier = Modifier.height(13.dp),
            )
        }
        // This is evaluated again on every recomposition. It controls both whether the description
        // can appear and how much top padding the divider gets.
        val isOpenedExtraInfo = "payment.payTabsSouhoola.description".isLocalRemoteExist()
        // The fade in and out depends only on isSelected. The inner check also needs the
        // description key, so a selected option without one animates a block with no content.
        AnimatedVisibility(
            visible = paymentType.isSelected,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            if (isOpenedExtraInfo){
                SubMessageView(localRemote("payment.payTabsSouhoola.description"))
            }
        }
        // Top padding follows the same two conditions as the description: 16dp when the
        // description is shown, otherwise 0dp. For example, selected with no description gives
        // 0dp.
        HorizontalDivider(
            modifier = Modifier.padding(
                start = 16.dp,
                end = 16.dp,
                top = if (paymentType.isSelected && isOpenedExtraInfo) 16.dp
                else 0.dp,
            ),
            thickness = 1.dp,
            color = localColorsPalette.current.black200
        )
    }
}

/**
 * The preview uses fixed values. The radio button is always selected, the title is a literal
 * string in weight 700 at 14sp, and the animated block is empty.
 */
@Preview(showBackground = true)
@Composable
fun PreviewSouhoola(

){
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        Row(
            modifier = Modifier.height(50.dp).background(Color.White).safeClickable(
                onClick = {}
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ){
            CustomRadioButtonM3(
                selected = true,
                onClick = {},
                size = 18.dp,
                modifier = Modifier.size(18.dp),
                strokeWidth = 1.dp,
                dotSize = 14.dp,
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = "CheckoutStaticStringKeys",
                fontSize = 14.sp,
                maxLines = 1,
                style = DefactoTypography.current.w700
            )
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(R.drawable.ic_souhoola_checkout),
                contentDescription = "ic_souhoola_checkout",
                modifier = Modifier.height(13.dp),
            )
        }
        AnimatedVisibility(
            visible = true,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
        }
        // The fixed 16dp top padding matches the live view's spacing for the case where the option
        // is selected and has a description.
        HorizontalDivider(
            modifier = Modifier.padding(
                start = 16.dp,
                end = 16.dp,
                top = 16.dp,
            ),
            thickness = 1.dp,
            color = localColorsPalette.current.black200
        )
    }
}
