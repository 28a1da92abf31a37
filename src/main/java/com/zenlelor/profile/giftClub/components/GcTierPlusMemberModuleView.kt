/*
 * Renders a titled strip of tier-plus member advantages: a localized heading above a fixed-height
 * tile where each GiftClubMainModuleItemModel becomes a centered column of its bold header over
 * its description. The items share one Row with SpaceEvenly arrangement, so their spacing depends
 * on how many there are. Thin vertical dividers are placed between neighbouring columns.
 * TextItem supplies the narrow, wrapping description text for each column.
 */
package com.zenlelor.profile.giftClub.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.giftClub.model.GiftClubMainModuleItemModel
import com.zenlelor.theme.localColorsPalette

@Composable
fun GcTierPlusMemberModuleView(list:List<GiftClubMainModuleItemModel>?) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The heading text comes from localRemote by key, so its wording is resolved at run time
        // rather than fixed here.
        Text(
            modifier = Modifier.padding(start = 6.dp, top = 24.dp, bottom = 16.dp),
            text = localRemote("tier.plus.members.advantage"),
            style = DefactoTypography.current.w600.copy(fontSize = 14.sp),
            color = localColorsPalette.current.blackDefault,
            textAlign = TextAlign.Start

        )
        // Padding is applied before background, so the tile color is inset 10dp on each side and
        // the whole strip stays 72dp tall however much text the items carry.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(72.dp)
                .padding(horizontal = 10.dp)
                .background(localColorsPalette.current.tileBackground)
        ) {

            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null or empty list leaves the tile drawn but with no columns inside.
                list?.forEachIndexed { index ,giftClubMainModuleItemModel ->
                    Column(horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center) {
                        Text(
                            text = giftClubMainModuleItemModel.header,
                            color = localColorsPalette.current.blackDefault,
                            style = DefactoTypography.current.w700.copy(fontSize = 18.sp)

                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        TextItem(giftClubMainModuleItemModel.description)

                    }
                    // A divider follows every item except the last, so each pair of neighbouring
                    // columns is separated. With one item none is drawn.
                    if (index != list.lastIndex){
                        // Within the 72dp row, the 40dp top and 10dp bottom padding leave a 22dp
                        // line in the lower part, with 24dp of space on either side.
                        Box(modifier = Modifier
                            .padding(start = 24.dp, end = 24.dp, top = 40.dp, bottom = 10.dp)
                            .fillMaxHeight()
                            .width(1.dp)
                            .background(
                                localColorsPalette.current.blackDefault.copy(alpha = 0.2f)
                            ))
                    }

                }
            }
        }


    }
}

/**
 * Caps the description at 80dp wide and lets it wrap onto as many centered lines as needed.
 */
@Composable
fun TextItem(text: String) {
    Text(
        modifier = Modifier
            .widthIn(max = 80.dp,min = 0.dp)
            .wrapContentHeight(),
        text = text,
        style = DefactoTypography.current.w600.copy(fontSize = 10.sp),
        textAlign = TextAlign.Center,
        maxLines = Int.MAX_VALUE,

    )
}
