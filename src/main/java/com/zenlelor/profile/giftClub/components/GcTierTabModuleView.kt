/*
 * Renders the Gift Club tier section from the view state. It makes one tab for each non-empty
 * member module list and shows a tab bar of their headers. Below the bar it shows a bordered list
 * of the selected tab's modules, each as a row of two HTML blocks. The selected index comes from
 * the state, and taps go up through onTabSelected, so the caller owns the selection and this view
 * only reflects it. Nothing is drawn while selectedTierIndex is null.
 */
package com.zenlelor.profile.giftClub.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.common.HtmlContent
import com.zenlelor.profile.giftClub.viewmodel.main.GiftClubMainViewState
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun GcTierTabModuleView(
    gcTierTabItems: GiftClubMainViewState,
    onTabSelected: (Int) -> Unit
) {
    gcTierTabItems.run {
        // Null or empty lists are dropped, so positions shift. If type2 is empty, the tabs are
        // type1 and type3, and index 1 then means type3.
        val tierTabs =
            listOf(
                type1MemberModuleItems.takeIf { !it.isNullOrEmpty() },
                type2MemberModuleItems.takeIf { !it.isNullOrEmpty() },
                type3MemberModuleItems.takeIf { !it.isNullOrEmpty() },
            ).filterNotNull()

        // first() does not throw here because every kept list is non-empty. Each tab takes its
        // title from its first module's header.
        val tabTitles = tierTabs.map { it.first().cmsModuleHeader }

        selectedTierIndex?.let { selectedTierIndexSafe ->
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(16.dp))

                GiftClubTierTabBarView(
                    tabTitles = tabTitles,
                    selectedTab = selectedTierIndexSafe,
                    onTabSelected = onTabSelected
                )

                Spacer(modifier = Modifier.height(16.dp))

                // The border frames the whole module list, while the rows inside are separated
                // only by dividers in the same softGray colour.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .border(width = 1.dp, color = LocalColorsPalette.current.softGray),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The selected index points into the filtered list in the same order as the
                    // tab bar, not to a tier type number.
                    val modules = tierTabs[selectedTierIndexSafe]

                    modules.forEachIndexed { index, module ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(54.dp)
                                .padding(
                                    start = 16.dp,
                                    end = 0.dp,
                                ),
                            horizontalArrangement = Arrangement.SpaceAround,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Both HTML blocks have weight 1f, so each row splits its width evenly
                            // between the text and the button.
                            HtmlContent(
                                html = module.basicHtml,
                                modifier = Modifier.weight(1f),
                            )
                            HtmlContent(
                                html = module.buttonHtml,
                                modifier = Modifier.weight(1f),
                                horizontal = Alignment.CenterHorizontally,
                            )
                        }

                        // Divider between rows, not after the last one
                        if (index < modules.lastIndex)
                            HorizontalDivider(
                                thickness = 1.dp,
                                color = LocalColorsPalette.current.softGray
                            )
                    }
                }
            }
        }
    }
}
