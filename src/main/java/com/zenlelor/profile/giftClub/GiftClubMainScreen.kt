/*
 * Builds the Gift Club screen. The public composable gets a Hilt view model, collects its state
 * and starts side effects: screen analytics, a listener for navigation events, a CMS fetch once a
 * tier name is known, and a point-history load. It then passes the state and the view model's
 * event handler to a private layout composable. That layout picks one of two list layouts
 * depending on the loyalty-tool flag. MembershipProgressBar draws tier markers, a fill bar and
 * labels from the tier rules, and asks the view model for a formatted remaining amount, which it
 * reads back from state.
 */
package com.zenlelor.profile.giftClub

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.baseScreen
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.shoppingCart.model.GiftClubTierRulesInfoList
import com.zenlelor.profile.giftClub.viewmodel.main.GiftClubMainViewModel
import com.zenlelor.profile.giftClub.viewmodel.main.GiftClubMainViewState
import com.zenlelor.profile.giftClub.viewmodel.main.GiftClubViewEvent
import com.zenlelor.theme.localColorsPalette
import timber.log.Timber

@Composable
fun GiftClubMainScreen(
    navigate: (NavSources) -> Unit,
    navigateBack: () -> Unit,
){
    val viewModel = hiltViewModel<GiftClubMainViewModel>()
    // collectAsState recomposes this function whenever uiState emits, and state.value is read here
    // to pass a snapshot down to the layout.
    val state = viewModel.uiState.collectAsState()

    // A Unit key runs this block only once per entry into composition, so analytics are not resent
    // on recomposition.
    LaunchedEffect(Unit){
        viewModel.apply {
            // Name of the first Kotlin source file on the current call stack
            val className = Thread.currentThread()
                .stackTrace
                .firstOrNull { it.fileName?.endsWith(".kt") == true }
                ?.fileName
                ?.removeSuffix(".kt")
                ?: "Unknown"

            Timber.d("ClassNameLog:: className: $className")

            // The file name found above is sent as the second argument, so the event records which
            // source file was on the stack.
            sendScreenEvent("Gift Club Main Screen", className)
            insiderTagOtherPageViewEvent("Gift Club Page")
        }
    }

    // The collector restarts only if the uiState reference changes and is cancelled when the
    // screen leaves composition; only NavigateBack is handled here and every other event is
    // ignored.
    LaunchedEffect(viewModel.uiState) {
        viewModel.uiEvent.collect { event ->
            when (event) {
                GiftClubViewEvent.NavigateBack -> navigateBack()
                else -> Unit
            }
        }
    }

    // Keyed on the tier name, so the CMS module is requested again each time the name changes to a
    // non-empty value; null or empty names trigger nothing.
    LaunchedEffect(state.value.customerTierName) {
        state.value.customerTierName?.let { tierName ->
            if (tierName.isNotEmpty()) {
                viewModel.getCmsModule()
            }
        }
    }

    // The point history is requested once on entry, regardless of whether a tier name has arrived.
    LaunchedEffect(Unit) {
        viewModel.giftClubPointHistory()
    }

    GiftClubMainScreen(
        viewModel = viewModel,
        state = state.value,
        onTriggerEvent = viewModel::onTriggerEvent
    )
}

@Composable
private fun GiftClubMainScreen(
    viewModel: GiftClubMainViewModel,
    state: GiftClubMainViewState,
    onTriggerEvent: (GiftClubViewEvent) -> Unit,
) {
    Column(
        modifier = Modifier.baseScreen()
    ) {
        NavHeaderBar(
            title = "giftclub.history.title".localRemote(),
            onBackClick = { onTriggerEvent(GiftClubViewEvent.NavigateBack) }
        )

        Box(modifier = Modifier.fillMaxSize()) {
            LazyColumn {
                // Comparing with true treats a null flag as disabled, so an unloaded flag falls
                // through to the CMS layout.
                if (state.isLoyaltyToolEnabled == true) {
                    item {
                        LoyaltyToolSection(
                            viewState = state,
                            onTriggerEvent = onTriggerEvent
                        )
                    }

                    // The optional modules add an item only when their model is non-null, while
                    // the intro banner and footer are always present in this branch.
                    state.gcTierCampaignModuleModel?.let {
                        item {
                            GcTierCampaignSection(viewState = state)
                        }
                    }

                    item {
                        GiftClubIntroBanner()
                    }

                    state.gcTierPlusMemberModuleModel?.let {
                        item {
                            GcTierPlusSection(viewState = state)
                        }
                    }

                    state.gcTierTabsModuleModel?.let {
                        item {
                            GcTierTabsSection(
                                state,
                                viewModel
                            )
                        }
                    }

                    item {
                        GiftClubFooter()
                    }
                }else{
                    // stickyHeader keeps the CMS header pinned at the top while the items below it
                    // scroll.
                    stickyHeader {
                        CmsHeader(
                            viewState = state,
                            onTriggerEvent = onTriggerEvent
                        )
                    }

                    state.cmsModuleModel?.let {
                        item {
                            CmsSection(
                                viewState = state,
                                onTriggerEvent = onTriggerEvent
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Expects every tier to have non-null minimum and maximum amounts, because each is
 * force-unwrapped, and expects the levels to be ordered from lowest to highest tier.
 */
@Composable
fun MembershipProgressBar(
    levels: List<GiftClubTierRulesInfoList>,
    amount: Double,
    viewState: GiftClubMainViewState,
    onTriggerEvent: (GiftClubViewEvent) -> Unit
) {
    // Picks the tier whose half-open range [min, max) contains the amount; for tiers 0–1000,
    // 1000–5000 and 5000–10000, an amount of 2500 gives index 1.
    var levelIndex = levels.indexOfFirst { amount >= it.tierUpgradeMinimumAmount!! && amount < it.tierUpgradeMaximumAmount!! }
    // When no range matches, such as an amount of 12000, the last tier is treated as current.
    if (levelIndex == -1) levelIndex = levels.lastIndex

    val currentLevel = levels[levelIndex]
    // Gives the fraction of the way through the current tier; for 2500 in 1000–5000 this is
    // (2500−1000)/(5000−1000) = 0.375.
    val progress = (amount - currentLevel.tierUpgradeMinimumAmount!!) / (currentLevel.tierUpgradeMaximumAmount!! - currentLevel.tierUpgradeMinimumAmount!!)
    // Caps overshoot, so 12000 in the 5000–10000 tier gives 1.4, which becomes 1.0.
    val clampedProgress = progress.coerceIn(0.0, 1.0)

    // The remaining amount is the gap to the next tier's minimum, 5000−2500 = 2500 in the example,
    // and it is 0 on the last tier.
    val nextLevel = levels.getOrNull(levelIndex + 1)
    val remaining = if (nextLevel != null) {
        (nextLevel.tierUpgradeMinimumAmount!! - amount).coerceAtLeast(0.0)
    } else 0.0

    // Sends the raw remaining amount to the view model for formatting on first composition and
    // again whenever the remaining amount changes; the result comes back through
    // viewState.formattedRemainingAmount.
    LaunchedEffect(remaining) {
        onTriggerEvent(GiftClubViewEvent.GetFormattedPrice(remaining))
    }

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // Progress Bar background
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(6.dp)
                    .padding(horizontal = 16.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color.LightGray)
            ) {
                // Filled part
                // Progress calculated between current and next step
                val progressInSegment = clampedProgress

                // Each tier boundary sits at index/(n−1) along the bar, and progress fills part of
                // the next segment; with 3 tiers, index 1 and 0.375 gives 0.5 + 0.5 × 0.375 =
                // 0.6875 of the width.
                val smoothProgress = (if (levels.size > 1) ((levelIndex.toFloat() / (levels.size - 1))
                        + (1f / (levels.size - 1)) * progressInSegment) else progressInSegment)
                    .coerceIn(0.0, 1.0)

                Box(
                    Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(fraction = smoothProgress.toFloat())
                        .background(localColorsPalette.current.blackDefault)
                )

            }

            // Circles on top
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .offset(y = (-5).dp)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // SpaceBetween places the first and last markers at the ends, so with equal
                // spacing they line up with the index/(n−1) fill fractions; markers up to and
                // including the current tier are dark.
                levels.forEachIndexed { index, _ ->
                    val isSelected = index <= levelIndex
                    Box(
                        modifier = Modifier
                            .size(16.dp)
                            .border(
                                1.dp,
                                if (isSelected) localColorsPalette.current.blackDefault else Color.LightGray,
                                CircleShape
                            )
                            .background(Color.White, CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        Box(
                            Modifier
                                .size(8.dp)
                                .background(
                                    if (isSelected) localColorsPalette.current.blackDefault else Color.LightGray,
                                    CircleShape
                                )
                        )
                    }
                }
            }
        }

        Spacer(Modifier.height(8.dp))

        // Labels
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // One label column per tier, in the same order as the markers, with the current tier
            // shown in bold.
            levels.forEachIndexed { index, level ->
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = "${level.tierName} ${"member".localRemote()}",
                        fontWeight = if (index == levelIndex) FontWeight.Bold else FontWeight.Normal,
                        fontSize = 12.sp
                    )

                    // toInt truncates the minimum toward zero, so 999.9 is shown as 999.
                    val amountInt = level.tierUpgradeMinimumAmount?.toInt()
                    val currency = ContentManager.regionsSettingModel?.currencyDisplayName

                    Text(
                        text = "+$amountInt $currency",
                        color = Color.Gray,
                        fontSize = 10.sp
                    )
                }
            }
        }

        Spacer(Modifier.height(16.dp))

        // Text "remaining amount"
        if (nextLevel != null) {
            val remainingText = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold,
                    )
                ) {
                    append("${nextLevel.tierName} ")
                }

                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold,
                    )
                ) {
                    append(" ${"membership".localRemote()}".fromHtmlToString())
                }


                append(" ${"membership.remaining.amount".localRemote()} ")

                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold,
                    )
                ) {
                    // Shows the formatted value the view model produced in response to the
                    // GetFormattedPrice event, not the raw remaining number computed above.
                    append("${viewState.formattedRemainingAmount} ${ContentManager.regionsSettingModel?.currencyDisplayName}")
                }
            }

            Text(
                text = remainingText,
                fontSize = 13.sp,
                color = localColorsPalette.current.blackDefault
            )
        }
    }
}
