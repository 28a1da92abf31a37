package com.zenlelor.checkout.checkoutselectstore.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote

// Label of the button that selects the store shown on the map.
internal val selectThisButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = localRemote("select.this.button"),
        modifier = Modifier.padding(vertical = 10.dp),
        style = DefactoTypography.current.w400.copy(fontSize = 14.sp)
    )
}
