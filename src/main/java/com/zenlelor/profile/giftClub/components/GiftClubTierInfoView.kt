/*
 * Draws the gift club summary card over a cropped background image. A single view state drives
 * everything shown, and each section appears only when its data is present: the tier header, the
 * points label, the monetary balance, the optional point count, one conditions line per mobile
 * purchase cost item, the membership progress bar and a link to the points history. User actions
 * go back to the caller only through the event callback. The progress bar gets that callback
 * directly, and the history link sends a navigation event that carries the serialized history
 * model.
 */
package com.zenlelor.profile.giftClub.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.features.user.R
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.giftClub.MembershipProgressBar
import com.zenlelor.profile.giftClub.model.GiftClubHistoryModel
import com.zenlelor.profile.giftClub.viewmodel.main.GiftClubMainViewState
import com.zenlelor.profile.giftClub.viewmodel.main.GiftClubViewEvent
import com.zenlelor.theme.localColorsPalette
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * Stateless: it reads viewState on every recomposition and never changes it. It hands
 * onTriggerEvent on to MembershipProgressBar and calls it itself only when the history link is
 * tapped.
 */
@Composable
fun GiftClubTierInfoView(
    viewState: GiftClubMainViewState,
    onTriggerEvent: (GiftClubViewEvent) -> Unit
) {

    val tierInfo = viewState.customerTierName

    // The match is exact and case-sensitive, so "classic" or any unknown name falls back to the
    // star icon. A null name also maps to the star, but the header below is skipped in that case,
    // so the icon is never drawn.
    val tierIcon = when (tierInfo) {
        "CLASSIC" -> R.drawable.classic
        "PLUS" -> R.drawable.plus
        "ELITE" -> R.drawable.elite
        else -> R.drawable.df_tier_star
    }

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {

        // matchParentSize sizes the background to the Box, whose height comes from the Column's
        // content. Crop scales the image to fill that area without distortion, clipping the
        // overflow.
        Image(
            painter = painterResource(id = R.drawable.gift_club_bg),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop
        )

        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The tier header and its spacing above and below appear only when a tier name exists.
            // Without it the card starts directly with the points label.
            if (tierInfo != null) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Spacer(modifier = Modifier.height(24.dp))

                    Row(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        Image(
                            painter = painterResource(id = tierIcon),
                            contentDescription = null,
                            modifier = Modifier.size(18.dp)
                        )

                        Spacer(modifier = Modifier.width(8.dp))

                        // The trailing space separates the upper-cased tier name from the "member"
                        // text in the same row. A name of "Plus" renders as "PLUS " followed by
                        // that text.
                        Text(
                            text = tierInfo.uppercase() + " ",
                            modifier = Modifier,
                            style = DefactoTypography.current.w700.copy(fontSize = 16.sp),
                            color = localColorsPalette.current.blackDefault
                        )

                        Text(
                            text = localRemote(key = "member"),
                            modifier = Modifier,
                            style = DefactoTypography.current.w400.copy(fontSize = 16.sp),
                            color = localColorsPalette.current.blackDefault
                        )
                    }

                    Spacer(modifier = Modifier.height(25.dp))
                }
            }

            Text(
                text = localRemote(key = "giftclub.points"),
                modifier = Modifier.padding(vertical = 8.dp),
                style = DefactoTypography.current.w400.copy(fontSize = 14.sp),
                color = localColorsPalette.current.blackDefault
            )

            // The balance line appears only when a total price exists. It is rendered as the
            // value, a space and the region's currency display name.
            viewState.totalGiftClubPrice?.let {
                val currency = ContentManager.regionsSettingModel?.currencyDisplayName
                Text(
                    text = "$it $currency",
                    modifier = Modifier.padding(vertical = 8.dp),
                    style = DefactoTypography.current.w700.copy(fontSize = 24.sp),
                    color = localColorsPalette.current.blackDefault,
                )
            }

            // Both the enabled flag and a non-null amount are required. The result is shown in
            // parentheses, for example "(250 " plus the localized point word and ")".
            if (viewState.giftClubPointViewEnabled) {
                viewState.totalGiftClubPointAmount?.let {
                    Text(
                        text = "(" + it + " " + localRemote("point") + ")",
                        modifier = Modifier.padding(vertical = 8.dp),
                        style = DefactoTypography.current.w400.copy(fontSize = 14.sp),
                        color = localColorsPalette.current.blackDefault,
                    )
                }
            }


            // Renders one centered conditions line per cost item. An empty list still draws the
            // column with its 8dp and 16dp spacers but no text.
            viewState.mobilePurchaseCostList?.let {

                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Spacer(modifier = Modifier.height(8.dp))

                    // Each line starts from the same localized template. "@price1" is replaced
                    // with the available balance and "@price2" with the minimum cost, each
                    // followed by the currency display name. Matching ignores case, so "@PRICE1"
                    // is replaced too. Amounts go through toInt, so a value such as 149.9 appears
                    // as 149.
                    it.forEach { costItem ->

                        val htmlText =
                            localRemote(key = "giftClub.tier.info1").replace(
                                oldValue = "@price1",
                                newValue = "${costItem.availableBalancePointAmount?.toInt()} ${ContentManager.regionsSettingModel?.currencyDisplayName}",
                                ignoreCase = true
                            ).replace(
                                oldValue = "@price2",
                                newValue = "${costItem.minCostAmount?.toInt()} ${ContentManager.regionsSettingModel?.currencyDisplayName}",
                                ignoreCase = true
                            )

                        // The template may contain HTML, so the text is converted with
                        // fromHtmlToString before display.
                        Text(
                            text = htmlText.fromHtmlToString(),
                            textAlign = TextAlign.Center,
                            style = DefactoTypography.current.w400.copy(fontSize = 12.sp)
                        )
                    }

                    Spacer(modifier = Modifier.height(16.dp))
                }

            }

            // The nested lets draw the progress bar only when both the tier rules list and the
            // accumulated purchase amount are non-null. If either is missing, the whole block,
            // including its spacer, is omitted.
            viewState.giftClubTierRulesInfoList?.let { rulesInfoList ->
                viewState.accumulatedPurchaseAmount?.let { accumulatedAmount ->
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        MembershipProgressBar(
                            levels = rulesInfoList,
                            amount = accumulatedAmount,
                            viewState = viewState,
                            onTriggerEvent = onTriggerEvent,

                            )

                        Spacer(modifier = Modifier.height(10.dp))
                    }
                }
            }

            // The history link appears only when a history model exists and its list has at least
            // one entry.
            viewState.giftClubHistoryModel?.let {
                if (it.historyList.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(16.dp))

                    Text(
                        text = localRemote(key = "giftclub.points.detail"),
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                            .safeClickable {
                                // The try expression yields the JSON text of the entire history
                                // model. If encoding throws a SerializationException, it logs the
                                // model and the message, then yields an empty string.
                                val jsonData = try {
                                    val string = Json.encodeToString(
                                        GiftClubHistoryModel.serializer(),
                                        it
                                    )
                                    string
                                } catch (e: SerializationException) {
                                    TimberTagsEnum.Error.sendLog("encodeToString:model = $it ${e.message}")
                                    ""
                                }
                                // Navigation happens on every tap, even after a serialization
                                // failure. In that case the history screen receives an empty
                                // string as its argument.
                                onTriggerEvent(
                                    GiftClubViewEvent.Navigate(
                                        NavSources.NavGiftClubHistoryScreen(
                                            jsonData
                                        )
                                    )
                                )
                            },
                        style = DefactoTypography.current.w500.copy(
                            fontSize = 14.sp,
                            textDecoration = TextDecoration.Underline,
                            textAlign = TextAlign.Center
                        ),
                        color = localColorsPalette.current.blackDefault
                    )
                }
            }

            // Bottom padding so the last visible section does not touch the lower edge of the
            // background.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
