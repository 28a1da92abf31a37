/*
 * Draws the empty state of the styles list: a 28dp icon, a 24dp gap, then a title whose text is
 * looked up by key through localRemote. All three are stacked from the top-start corner of a
 * full-size column.
 */
package com.zenlelor.profile.mystyles.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote

@Composable
fun MyStylesEmptyView(
    isRefreshing: Boolean = false,
    onRefreshClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The contentDescription is null, so screen readers skip this icon as decorative.
        Image(
            painter = painterResource(id = R.drawable.ic_my_styles),
            modifier = Modifier.size(28.dp),
            contentDescription = null
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Center alignment only arranges wrapped lines inside the text's own width. The text block
        // itself still sits at the start edge, because the column aligns its children to Start.
        Text(
            text = localRemote(key = "my.styles.empty.title"),
            style = DefactoTypography.current.w300.copy(fontSize = 12.sp),
            textAlign = TextAlign.Center
        )
    }
}
