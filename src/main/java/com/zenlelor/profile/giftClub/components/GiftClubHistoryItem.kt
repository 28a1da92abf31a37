/*
 * Renders one entry of a gift club point history list. The left side shows the store or site name,
 * an optional channel, the transaction date and an optional expiry date. The right side shows the
 * signed point amount and a status label. The public composable reads the item's fields directly
 * and hands color and label choice to two private helpers. Both helpers check isExpired first and
 * then whether prefix is exactly "+". Labels come from localRemote keys and colors from the
 * current palette.
 */
package com.zenlelor.profile.giftClub.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.giftClub.model.GiftClubPointHistoryItemModel
import com.zenlelor.theme.localColorsPalette

@Composable
fun GiftClubHistoryItem(item: GiftClubPointHistoryItemModel) {
    val textColor = getTextColor(item)

    // Only a prefix of exactly "+" keeps the row transparent; "-", an empty prefix or any other
    // value gets black500 at 10% alpha, so non-earning entries are tinted.
    val backgroundColor = when {
        item.prefix == "+" -> Color.Transparent
        else -> {
            localColorsPalette.current.black500.copy(alpha = 0.1f)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Weight 1 gives this column all the width the amount column leaves free, so long
            // store names wrap here instead of squeezing the amount.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null or empty physicalStore both fall back to the fixed site label, so this
                // line is never blank.
                Text(
                    text = item.physicalStore?.takeIf { it.isNotEmpty() } ?: "DEFACTO.COM",
                    style = DefactoTypography.current.w500.copy(fontSize = 12.sp)
                )

                // The channel line and its parentheses are emitted only for a non-empty name, so
                // no stray "()" appears.
                if (!item.channelName.isNullOrEmpty()) {
                    Text(
                        text = "(${item.channelName})",
                        style = DefactoTypography.current.w500.copy(
                            color = localColorsPalette.current.fontAccentPale,
                            fontSize = 10.sp
                        )
                    )
                }

                Spacer(modifier = Modifier.height(6.dp))

                Text(
                    text = item.transactionDate ?: "",
                    style = DefactoTypography.current.w500.copy(
                        color = localColorsPalette.current.fontAccentPale,
                        fontSize = 12.sp
                    )
                )

                // The whole expiry block, including its spacer, is skipped when expireDate is null
                // or empty, so the fallback to "" below never takes effect.
                if (item.expireDate.isNullOrEmpty().not()) {
                    Spacer(modifier = Modifier.height(8.dp))

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = localRemote("giftclub.history.expireDate"),
                            modifier = Modifier.fillMaxWidth(),
                            style = DefactoTypography.current.w500.copy(
                                color = localColorsPalette.current.fontAccentPale,
                                fontSize = 12.sp
                            )
                        )

                        Spacer(modifier = Modifier.height(5.dp))

                        Text(
                            text = item.expireDate ?: "",
                            modifier = Modifier.fillMaxWidth(),
                            style = DefactoTypography.current.w500.copy(
                                color = localColorsPalette.current.fontAccentPale,
                                fontSize = 12.sp
                            )
                        )
                    }
                }
            }

            // fillMaxHeight plus wrapContentHeight(CenterVertically) takes the full row height and
            // then centers the two texts inside it.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .wrapContentHeight(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                // For example, prefix "+" and amountText "150" give "+ 150 " followed by the
                // localized point word.
                Text(
                    text = "${item.prefix} ${item.amountText} ${localRemote("point")}",
                    style = DefactoTypography.current.w500.copy(
                        color = textColor,
                        fontSize = 12.sp
                    )
                )

                Text(
                    text = getText(item),
                    style = DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.fontAccentPale,
                        fontSize = 10.sp
                    )
                )
            }
        }

        // The divider sits inside the outer column, so it spans the full width under the padded
        // row and is drawn over the same tint.
        HorizontalDivider(
            thickness = 1.dp,
            color = localColorsPalette.current.softGray
        )
    }
}

@Composable
private fun getTextColor(item: GiftClubPointHistoryItemModel): Color {
    // An expired entry uses blackDefault whatever its sign. Otherwise one fixed ARGB color is used
    // for "+" and a second one for every other prefix.
    return when {
        item.isExpired -> localColorsPalette.current.blackDefault
        else -> Color(if (item.prefix == "+") 0xFF4CAF50 else 0xFFF44336)
    }
}

/**
 * Uses the same order as getTextColor: expired wins over the sign, and any prefix other than "+"
 * reads as spent.
 */
private fun getText(item: GiftClubPointHistoryItemModel) : String {
    return when {
        item.isExpired -> localRemote("giftclub.history.expired")
        else -> if (item.prefix == "+") localRemote("giftclub.history.earnedPoints") else localRemote("giftclub.history.spentPoints")
    }
}
