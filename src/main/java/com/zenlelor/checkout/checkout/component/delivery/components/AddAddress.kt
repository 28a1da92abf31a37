/*
 * Draws a tappable row for adding an address: a plus icon, a small gap and a localized label,
 * centered in a bordered, tinted box. Taps go straight to onAddressAddClicked.
 */
package com.zenlelor.checkout.checkout.component.delivery.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun CheckoutAddAddress(modifier: Modifier = Modifier, onAddressAddClicked:()->Unit){
    Row(
        modifier = modifier.safeClickable {
            onAddressAddClicked()
        }
            .background(LocalColorsPalette.current.addAddress)
            .border(1.dp,LocalColorsPalette.current.black300)
            .padding(horizontal = 10.dp, vertical = 10.dp)
        ,verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center){

        Image(modifier = Modifier.width(18.dp), painter = painterResource(id = R.drawable.ic_address_plus), contentDescription ="info" )
        Spacer(modifier = Modifier.width(5.dp))
        // The label is looked up by the key addaddress each time this composes, and is drawn in
        // the w500 style at 12sp.
        Text(
            text =localRemote("addaddress"),
            style = DefactoTypography.current.w500.copy(
                color = LocalColorsPalette.current.productDetailColorHeaderBlack,
                fontSize = 12.sp))
    }
}
