/*
 * Holds reusable composable slot lambdas for the address selection screen, a list header and a
 * button label, both with text fetched by key through localRemote.
 */
package com.zenlelor.checkout.precheckout.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote

/**
 * Runs in LazyItemScope, so it belongs inside a lazy list item, with 20 dp of space above and 24
 * dp below the 12 sp label.
 */
internal val addressLabelItem: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(Modifier.height(20.dp))
    Text(text = localRemote("select.shipping.address"),
        style = DefactoTypography.current.w300.copy(fontSize = 12.sp))
    Spacer(Modifier.height(24.dp))
}

internal val addAddressButtonLabel: @Composable (RowScope.() -> Unit) = {
    Text(text = localRemote("addaddress"))
}
