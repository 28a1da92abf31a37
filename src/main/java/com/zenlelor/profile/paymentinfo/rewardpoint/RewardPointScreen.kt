/*
 * Builds the reward points screen from the view model's state. The outer RewardPointScreen gets a
 * Hilt view model and collects its uiState. It sends one screen event and lays out the header bar,
 * the loading indicator and the stateless RewardPointScreen overload. That overload renders a
 * points card and three title and description sections, with all texts taken from localRemote
 * keys. Each section disappears when its description text is empty.
 */
package com.zenlelor.profile.paymentinfo.rewardpoint

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.zenlelor.DefactoTypography
import com.zenlelor.ShowHideLoading
import com.zenlelor.baseScreen
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette

import timber.log.Timber

@Composable
internal fun RewardPointScreen(navigateBack: () -> Unit) {

    // hiltViewModel scopes the view model to the current navigation entry, and collectAsState
    // makes every new uiState emission recompose this screen.
    val viewModel = hiltViewModel<RewardPointViewModel>()
    val uiState = viewModel.uiState.collectAsState()

    // Keying the effect on Unit runs it once when the screen enters composition, so the screen
    // event is not re-sent on every recomposition.
    LaunchedEffect(key1 = Unit) {
        // The screen name is taken from the first Kotlin source file on the call stack
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        // The fixed screen title goes with the class name found from the stack, which falls back
        // to "Unknown" when the matching frame has no file name.
        viewModel.sendScreenEvent("Reward Point Screen", className)
    }

    Column(modifier = Modifier.baseScreen()) {
        NavHeaderBar(onBackClick = { navigateBack() }, title = localRemote(key = "rewardpoints"))
        // The loading indicator is driven only by isLoading, and it sits between the header and
        // the content in the column.
        ShowHideLoading(uiState.value.isLoading, Modifier, true)
        // Calls the stateless overload, chosen by its named state parameter, so the layout can be
        // rendered without a view model.
        RewardPointScreen(state = uiState.value)
    }
}


@Composable
internal fun RewardPointScreen(state: RewardPointState = RewardPointState()) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Passes the value that already has its currency, so this layer does no number formatting.
        RewardPointInfoCard(rewardPoint = state.rewardPointWithCurrency)
        Spacer(modifier = Modifier.height(16.dp))
        // Sections use numbered keys info1/desc1 to info3/desc3, with a divider and spacers
        // between them. The dividers stay even when a section renders nothing.
        RewardPointInfo(
            title = localRemote("rewardpoints.info1"),
            info = localRemote("rewardpoints.desc1")
        )
        Spacer(modifier = Modifier.height(16.dp))
        HorizontalDivider(color = LocalColorsPalette.current.black200, thickness = 1.dp)
        Spacer(modifier = Modifier.height(16.dp))
        RewardPointInfo(
            title = localRemote("rewardpoints.info2"),
            info = localRemote("rewardpoints.desc2")
        )
        Spacer(modifier = Modifier.height(16.dp))
        HorizontalDivider(color = LocalColorsPalette.current.black200, thickness = 1.dp)
        Spacer(modifier = Modifier.height(16.dp))
        RewardPointInfo(
            title = localRemote("rewardpoints.info3"),
            info = localRemote("rewardpoints.desc3")
        )
    }
}


@Composable
internal fun RewardPointInfoCard(rewardPoint: String?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalColorsPalette.current.lightGray)
            .padding(16.dp)
    ) {
        Text(
            text = localRemote("rewardpoints"),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            style = DefactoTypography.current.w700
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = rewardPoint ?: "-",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            style = DefactoTypography.current.w700.copy(fontSize = 18.sp)
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = localRemote("rewardpoints.usage"),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            style = DefactoTypography.current.w400.copy(fontSize = 12.sp)
        )
    }
}

@Preview
@Composable
internal fun RewardPointInfoCardPreview() {

    // Preview with a fixed sample amount, since the card needs no view model.
    RewardPointInfoCard(rewardPoint = "1000 TL")
}


@Composable
fun RewardPointInfo(title: String, info: String) {
    // An empty description hides the title as well, so a missing remote text removes the whole
    // block.
    if (info.isNotEmpty()) {
        Column() {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start,
                style = DefactoTypography.current.w800.copy(fontSize = 14.sp)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = info,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start,
                style = DefactoTypography.current.w400
            )
        }
    }
}
