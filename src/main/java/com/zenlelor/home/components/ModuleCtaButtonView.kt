/*
 * Lays out CMS link entries as fixed-size outlined text buttons, at most two per row. Rows are
 * centred, with 8 dp gaps between buttons and 16 dp gaps between rows. Each tap first fires the
 * optional analytics callback, then passes the entry's href to the optional onClick.
 */
package com.zenlelor.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.safeClickable
import com.zenlelor.network.cms.responseModel.CmsModuleArrayModel
import com.zenlelor.theme.localColorsPalette

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ModuleCtaButtonView(
    modifier: Modifier = Modifier,
    linkArrayString: List<CmsModuleArrayModel?>? = null,
    onFirebaseEvent: (() -> Unit)? = null,
    onClick: ((String?) -> Unit)? = null,
) {
    // maxItemsInEachRow = 2 wraps after two buttons, so five entries give rows of 2, 2 and 1, with
    // the last row centred.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        maxItemsInEachRow = 2
    ) {
        // A null list draws nothing. Null entries and entries without a name are skipped and take
        // no slot in a row. Each button is 124 by 30 dp, and wrapContentHeight centres the text
        // vertically inside that box.
        linkArrayString?.forEach { moduleName ->
            moduleName?.name?.let { name ->
                Text(
                    text = name,
                    modifier = Modifier
                        .size(124.dp, 30.dp)
                        .background(localColorsPalette.current.white)
                        .border(1.dp, localColorsPalette.current.black500)
                        .safeClickable {
                            // onFirebaseEvent always runs before onClick. When onClick is null, a
                            // tap only fires onFirebaseEvent.
                            onFirebaseEvent?.invoke()
                            // href goes to onClick unchanged, and onClick accepts a null value.
                            moduleName.href.let { href ->
                                onClick?.invoke(href)
                            }
                        }
                        .wrapContentHeight(),
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
