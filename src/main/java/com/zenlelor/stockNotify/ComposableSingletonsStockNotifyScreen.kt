/*
 * Keeps composable lambdas as fields of a single object, so callers reuse one instance of each
 * lambda instead of building new ones. One lambda draws a black close icon. The other shows the
 * button label from localRemote in white, 14 sp, w400 type.
 */
package com.zenlelor.stockNotify

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

object ComposableSingletonsStockNotifyScreen {

    internal val lambda_1: @Composable () -> Unit =
        { Icon(painterResource(R.drawable.ic_close), "Close", tint = Color.Black) }

    /**
     * The RowScope receiver lets this lambda serve as a Row-based slot, such as a button's
     * content.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit =
        {
            Text(
                localRemote("notify.dialog.button.title"),
                modifier = Modifier,
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.white, fontSize = 14.sp
                )
            )
        }

}
