/*
 * Renders the payment info menu: a stateful entry gets the view model, reports a screen event
 * once, and passes the collected state to a stateless overload. The stateless overload draws a
 * header with a back action and a list of rows that each call navigate with a fixed destination.
 * The saved cards row depends on isMobileExpressEnabled, while the reward points row is always
 * shown.
 */
package com.zenlelor.profile.paymentinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.baseScreen
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.rtl
import com.zenlelor.safeClickable
import timber.log.Timber

@Composable
fun PaymentInfoScreen(
    navigate: (NavSources) -> Unit,
    navigateBack: () -> Unit
) {
    val model = hiltViewModel<PaymentInfoViewModel>()
    // Collecting as state makes this composable recompose whenever the view model emits a new
    // PaymentInfoState.
    val state = model.uiState.collectAsState()

    // Keyed on Unit, so the screen event is sent once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(key1 = Unit) {
        FirebaseConstant.screen
        // Uses the first Kotlin source file on the call stack as the class name for the screen event
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        // The class name falls back to "Unknown" when no stack frame has a file name ending in
        // ".kt".
        model.sendScreenEvent("Payment Info Screen", className)
    }

    // Only the current state snapshot is passed down, so the overload below stays free of view
    // model access.
    PaymentInfoScreen(
        navigate = navigate,
        navigateBack = navigateBack,
        uiState = state.value,
    )
}

@Composable
fun PaymentInfoScreen(
    navigate: (NavSources) -> Unit,
    navigateBack: () -> Unit,
    uiState: PaymentInfoState
) {
    Column(
        modifier = Modifier.baseScreen(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(4.dp))
        NavHeaderBar(
            onBackClick = { navigateBack() },
            title = localRemote("payment.info")
        )

        // isMobileExpressEnabled defaults to false, so the saved cards row stays hidden until the
        // state turns it on.
        if (uiState.isMobileExpressEnabled) {
            PaymentInfoScreenButton(
                text = localRemote("registeredcard"),
                onClick = { navigate(NavSources.NavSavedCards) }
            )
        }

        PaymentInfoScreenButton(
            text = localRemote("rewardpoints"),
            onClick = { navigate(NavSources.NavRewardPoints) }
        )
    }
}

/**
 * A 54 dp row where the label takes all remaining width through weight 1f, which pushes the
 * chevron to the row's end.
 */
@Composable
private fun PaymentInfoScreenButton(
    text: String,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .height(54.dp)
            .safeClickable { onClick.invoke() }
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            modifier = Modifier.weight(1f)
        )

        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_right_common),
            contentDescription = "Right Chevron Icon",
            modifier = Modifier
                .rtl()
                .size(16.dp)
        )
    }
}
