/*
 * Draws a Text from localRemote("register") in the w500 style, usable only inside a RowScope.
 */
package com.zenlelor.profile.register

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote

@Composable
internal fun RowScope.RegisterButtonLabel() {
    // The explicit fontSize takes precedence over any size the style carries.
    Text(
        text = localRemote("register"),
        style = DefactoTypography.current.w500,
        fontSize = 14.sp
    )
}
