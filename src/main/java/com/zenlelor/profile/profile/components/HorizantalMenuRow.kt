/*
 * Draws the profile screen's row of shortcut buttons on a white, padded box, showing each shortcut
 * only when its flag in ProfileViewState or the regional settings allows it. Each visible shortcut
 * takes an equal slot of weight 1f and passes a ProfileViewEvent to onTriggerEvent when clicked.
 * The composable keeps no state of its own. A trailing empty slot weighted by
 * horizantalMenuRowSpaceCount takes the width left over, so with two buttons and a count of 2f
 * each button gets a quarter of the row.
 */
package com.zenlelor.profile.profile.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenlelor.safeClickable
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.profile.viewModel.ProfileViewEvent
import com.zenlelor.profile.profile.viewModel.ProfileViewState
import com.zenlelor.theme.localColorsPalette

@Composable
fun HorizontalMenuRow(
    modifier: Modifier = Modifier,
    onTriggerEvent: (ProfileViewEvent) -> Unit,
    viewState: ProfileViewState
) {
    Box(
        modifier = modifier
            .background(localColorsPalette.current.white)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top
        ) {
            // Either source alone turns on the Scan and Go shortcut. If regionsSettingModel is
            // null, the safe-call chain yields null before safeGetFalse is applied.
            if (ContentManager.regionsSettingModel?.scanAndGoEnabled.safeGetFalse() ||
                viewState.isScanAndGoEnabledFromRemoteConfig.safeGetFalse()
            )
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    IconWithLabel(
                        modifier = Modifier.safeClickable {
                            // The click sends a login-check event instead of navigating, so the
                            // view model decides what happens next.
                            onTriggerEvent(ProfileViewEvent.LoginCheckForScanAndGo)
                        },
                        iconRes = com.zenlelor.features.common.R.drawable.ic_quick_shopping_from_store,
                        label = localRemote("account.quickshopping.title")
                    )
                }

            // The gift club QR shortcut needs both a logged-in user and giftClubCheck.
            if (viewState.userIsLogin && viewState.giftClubCheck)
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    IconWithLabel(
                        modifier = Modifier.safeClickable {
                            onTriggerEvent(ProfileViewEvent.Navigate(NavSources.NavGiftClubQr))
                        },
                        iconRes = com.zenlelor.features.common.R.drawable.icon_gc_qr,
                        label = localRemote("account.gc.qr.code")
                    )
                }

            // This condition does not check login, unlike the gift club and member campaign
            // shortcuts.
            if (viewState.isGamificationButtonsVisible) {
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    IconWithLabel(
                        modifier = Modifier.safeClickable {
                            onTriggerEvent(ProfileViewEvent.OnGameBannerClicked)
                        },
                        iconRes = com.zenlelor.features.user.R.drawable.ic_profile_gamification,
                        label = localRemote("defactoPlayToEarn")
                    )
                }
            }

            // The member campaigns shortcut needs both a logged-in user and the app-level flag.
            if (viewState.userIsLogin && viewState.queryMemberCampaignsEnabledApp) {
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    IconWithLabel(
                        modifier = Modifier.safeClickable {
                            onTriggerEvent(
                                ProfileViewEvent.Navigate(NavSources.NavGiftClubMemberCampaigns)
                            )
                        },
                        iconRes = com.zenlelor.features.user.R.drawable.ic_member_campaigns,
                        label = localRemote("query.member.campaigns")
                    )
                }
            }

            // Compose's weight modifier rejects values that are not positive, so a count of zero
            // adds no spacer. The buttons then split the full width.
            if (viewState.getHorizantalMenuRowSpaceCount() > 0f)
                Box(modifier = Modifier.weight(viewState.getHorizantalMenuRowSpaceCount()))
        }
    }
}
