/*
 * Draws a white, padded row of two or three equal-width tappable shortcuts for the profile area,
 * each built with IconWithLabel. The row keeps no state of its own: every icon, label key and
 * destination is read from the passed ProfileViewState, mainly userIsLogin, each time it composes.
 * Taps never navigate directly; they only send a ProfileViewEvent through onTriggerEvent, so the
 * caller decides what each event does. Labels are looked up through localRemote keys rather than
 * Android string resources.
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
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.profile.viewModel.ProfileViewEvent
import com.zenlelor.profile.profile.viewModel.ProfileViewState
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

/**
 * The caller's modifier is applied only to the outer Box, while each inner slot starts from a
 * fresh Modifier, so size or padding passed in affects the whole row and not individual items.
 */
@Composable
fun HorizontalMenuItemsRow(
    modifier: Modifier = Modifier,
    onTriggerEvent: (ProfileViewEvent) -> Unit,
    viewState: ProfileViewState,
) {
    // LocalColorsPalette value injected into a variable
    val colors = localColorsPalette.current

    // Create a box for the background of the menu items
    Box(
        modifier = modifier
            .background(colors.white)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Create a row for the menu items
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top
        ) {
            // Box for the "Orders" (or "Cargo tracking" when logged out) icon and label
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // Icon, label key and tap action all depend on the same userIsLogin flag, so they
                // always switch together: logged in gives the orders icon with
                // "account.new.allOrders", and logged out gives cargo tracking with
                // "cargo.tracking".
                IconWithLabel(
                    modifier = Modifier.safeClickable {
                        // The lambda reads viewState from the composition that created it, so a
                        // tap acts on the most recently shown login state.
                        if (viewState.userIsLogin) {
                            // If user is logged in, navigate to order list screen
                            onTriggerEvent(ProfileViewEvent.Navigate(NavSources.NavOrderListScreen()))
                        } else {
                            // If user is not logged in, check order list
                            onTriggerEvent(ProfileViewEvent.CheckOrderList)
                        }
                    },
                    iconRes = if (viewState.userIsLogin) R.drawable.ic_orders else R.drawable.ic_cargo_tracking,
                    label = localRemote(if (viewState.userIsLogin) "account.new.allOrders" else "cargo.tracking")
                )
            }

            // If gift club check is true, show the gift club menu item
            if (viewState.giftClubCheck.safeGetFalse()) {
                // Every slot uses weight(1f), so this optional slot changes the layout: when it is
                // shown, the three slots each take a third of the width inside the 16dp padding,
                // and when it is hidden, the other two take half each.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // IconWithLabel composable for displaying gift club logo and label
                    IconWithLabel(
                        modifier = Modifier.safeClickable {
                            // Logged-out users are sent to NavLoginRegisterScreen(0), the same
                            // destination the ratings slot uses, instead of any gift club screen.
                            if (viewState.userIsLogin) {
                                // isGcUser is checked only after login, so a logged-in non-member
                                // goes to NavGiftClubAccountScreen while a member goes to
                                // NavGiftClubMainScreen.
                                if (viewState.isGcUser) {
                                    // If user is a gift club user, navigate to gift club main screen
                                    onTriggerEvent(ProfileViewEvent.Navigate(NavSources.NavGiftClubMainScreen))
                                } else {
                                    // If user is not a gift club user, navigate to gift club account screen
                                    onTriggerEvent(ProfileViewEvent.Navigate(NavSources.NavGiftClubAccountScreen))
                                }
                            } else {
                                // If user is not logged in, navigate to login screen
                                onTriggerEvent(ProfileViewEvent.Navigate(NavSources.NavLoginRegisterScreen(0)))
                            }
                        },
                        iconRes = R.drawable.ic_gift_club_logo,
                        label = localRemote("gift.point"),
                        price = viewState.gcPrice
                    )
                }
            }

            // Unlike the gift club slot, the ratings slot has no visibility condition and is
            // always shown.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // IconWithLabel composable for displaying star icon and label
                IconWithLabel(
                    modifier = Modifier.safeClickable {
                        // The login gate works the same way as the gift club slot: only logged-in
                        // users reach NavUserReviewScreen.
                        if (viewState.userIsLogin) {
                            // If user is logged in, navigate to user review screen
                            onTriggerEvent(ProfileViewEvent.Navigate(NavSources.NavUserReviewScreen()))
                        } else onTriggerEvent(ProfileViewEvent.Navigate(NavSources.NavLoginRegisterScreen(0)))
                    },
                    iconRes = R.drawable.ic_star_empty,
                    label = localRemote("account.new.ratings")
                )
            }
        }
    }
}
