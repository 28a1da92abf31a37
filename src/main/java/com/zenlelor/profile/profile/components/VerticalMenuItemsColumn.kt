/*
 * Builds the profile screen's vertical menu from the supplied ProfileViewState and turns every tap
 * into a ProfileViewEvent passed to onTriggerEvent, so the composable holds no state of its own.
 * Items are laid out top to bottom: a row with change-country and an optional fast-login tile, the
 * server-driven profile menu, contact-us and WhatsApp, an optional customer-support call item, and
 * finally either an update banner or a plain version line. Which optional pieces appear is decided
 * on every recomposition from the view state and from ContentManager.regionsSettingModel.
 */
package com.zenlelor.profile.profile.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.profile.viewModel.ProfileViewEvent
import com.zenlelor.profile.profile.viewModel.ProfileViewState
import com.zenlelor.theme.localColorsPalette

/**
 * Stateless: every click only forwards an event to onTriggerEvent, leaving navigation and side
 * effects to whoever handles those events.
 */
@Composable
fun VerticalMenuItemsColumn(
    onTriggerEvent: (ProfileViewEvent) -> Unit,
    viewState: ProfileViewState,
) {
    // Children stack in the order written, so reordering the blocks below changes the on-screen
    // menu order.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        /** Options like change country and fast-login (eğer finger print uygunsa) */
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            /** Change country menu item */
            Box(
                modifier = Modifier
                    .background(localColorsPalette.current.white)
                    .weight(2f),
                contentAlignment = Alignment.TopStart
            ) {
                // maxLines of 10 lets a long localized label wrap inside the half-width tile
                // instead of being cut short.
                MenuItem(
                    label = localRemote("account.new.changeLanguage"),
                    icon = R.drawable.ic_change_country,
                    onClick = {
                        onTriggerEvent(
                            ProfileViewEvent.Navigate(
                                navSources = NavSources.NavCountryLanguageSelectScreenAnimated
                            )
                        )
                    },
                    maxLines = 10
                )
            }
            /** Fast login menu item */
            if (viewState.userIsLogin && viewState.canUseFingerprint) {
                // Weights are shared only among weighted children, so with both tiles shown the
                // row splits 2 : 0.1 : 2, giving each tile 2/4.1 ≈ 48.8% of the width and the
                // spacer ≈ 2.4%; without fast login the change-country box is the only weighted
                // child and takes the full width.
                Spacer(modifier = Modifier.weight(0.1f))
                // Shown only when the user is logged in and the device can use a fingerprint; both
                // flags must be true.
                Box(
                    modifier = Modifier
                        .background(localColorsPalette.current.white)
                        .weight(2f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Sends a dedicated click event rather than a Navigate event, leaving what
                    // fast login does to the event handler.
                    MenuItem(
                        label = localRemote("account.new.fastLogin"),
                        icon = R.drawable.ic_quick_login,
                        onClick = {
                            onTriggerEvent(ProfileViewEvent.OnFastLoginButtonClicked)
                        },
                        maxLines = 10
                    )
                }
            }
        }
        /** Dynamic menu items */
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null profileMenu renders nothing here, and an empty list likewise adds no rows;
            // each item's click passes the whole model back in NavigateMenu.
            viewState.profileMenu?.forEachIndexed { index, model ->
                MenuItem(
                    label = model.menuItemName ?: "",
                    icon = if (index == 0) {
                        // The icon depends only on position: with three entries the icons are
                        // about, help, help, whatever each item's name is; a null name is shown as
                        // an empty string.
                        R.drawable.ic_about_defacto
                    } else R.drawable.ic_help,
                    onClick = {
                        onTriggerEvent(ProfileViewEvent.NavigateMenu(model))
                    },
                )
            }
        }
        /** Contact us and whatsapp menu items */
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // These two items are always rendered, regardless of login or region settings.
            MenuItem(
                label = localRemote("account.new.contactUs"),
                icon = R.drawable.ic_contact_us,
                onClick = {
                    onTriggerEvent(ProfileViewEvent.Navigate(NavSources.NavContactUsScreen))
                }
            )
            // Unlike the items above, this one passes an arrow icon as endContent to mark it as
            // leading out of the screen.
            MenuItem(
                label = localRemote("whatsapp"),
                icon = R.drawable.ic_whatsapp,
                trailingContent = {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null,
                    )
                },
                onClick = {
                    onTriggerEvent(ProfileViewEvent.OpenWhatsApp)
                }
            )
        }

        /** Customer support call button Item */
        val isCustomerSupportOpen = ContentManager.regionsSettingModel?.customerSupportEnabled.safeGetFalse()
        // The flag comes from the shared ContentManager region settings, not from viewState, so it
        // is read again on each recomposition.
        if (isCustomerSupportOpen) {
            // The dark background, together with the white label color below, sets this item apart
            // from the white tiles above.
            Box(
                modifier = Modifier.background(
                    Color(0xFF22242A)
                ),
                contentAlignment = Alignment.TopStart
            ) {
                // The third argument makes the replace ignore case, so a template such as "Call
                // @PHONENUMBER" still has its placeholder swapped for
                // viewState.servicePhoneNumberText; a template without the placeholder is shown
                // unchanged.
                MenuItem(
                    label = localRemote(
                        "account.new.customerSupport"
                    ).replace(
                        "@phoneNumber",
                        viewState.servicePhoneNumberText,
                        true
                    ),
                    icon = R.drawable.ic_call_center,
                    color = localColorsPalette.current.white,
                    trailingContent = {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                            contentDescription = null,
                        )
                    },
                    onClick = {
                        onTriggerEvent(ProfileViewEvent.OpenDialer)
                    }
                )
            }
        }

        /** Version and update app button */
        if (viewState.checkForUpdateModel != null) {
            // Any non-null checkForUpdateModel shows the update banner; its fields are not read
            // here, only its presence.
            Box(
                modifier = Modifier.padding(top = 8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // SpaceBetween pushes the icon, the text column and the button apart across the
                // full white row inside the 16dp padding.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(localColorsPalette.current.white)
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Decorative icon with a null contentDescription, so accessibility services
                    // skip it.
                    Icon(
                        painter = painterResource(R.drawable.ic_app_update),
                        contentDescription = null,
                    )
                    // Stacks the current version above the update prompt, reusing the same
                    // localized current.version key as the plain version line further down.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The version string is appended after the localized label, so a version
                        // of "5.2.0" reads as the label followed by ": v5.2.0".
                        Text(
                            text = localRemote(
                                "current.version"
                            ) + ": v${viewState.version}",
                            style = DefactoTypography.current.w400.copy(
                                color = localColorsPalette.current.blackDefault,
                                fontSize = 10.sp,
                            )
                        )
                        // Slightly larger and heavier than the version text above, so the prompt
                        // stands out.
                        Text(
                            text = localRemote("update.version"),
                            style = DefactoTypography.current.w500.copy(
                                color = localColorsPalette.current.blackDefault,
                                fontSize = 12.sp,
                            )
                        )

                    }
                    // The click sends OpenPlayStore; opening the store is left to the event
                    // handler.
                    OutlinedButton(
                        onClick = { onTriggerEvent(ProfileViewEvent.OpenPlayStore) },
                        modifier = Modifier.padding(start = 24.dp),
                        shape = RoundedCornerShape(0.dp),
                        colors = ButtonDefaults.outlinedButtonColors(
                            contentColor = localColorsPalette.current.white,
                            containerColor = localColorsPalette.current.blackDefault
                        )
                    ) {
                        Text(
                            text = localRemote("update.version"),
                            style = DefactoTypography.current.w500.copy(
                                color = localColorsPalette.current.white,
                                fontSize = 12.sp,
                            )
                        )
                    }
                }
            }
        } else {
            /** Version info */
            Box(
                modifier = Modifier
                    .padding(horizontal = 0.dp, vertical = 8.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // Shown only when no update model exists, at a smaller 8sp size in gray and
                // centered, since here it is informational rather than a call to action.
                Text(
                    text = localRemote("current.version") + ": v${viewState.version}",
                    style = DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.ordersListColorGray,
                        fontSize = 8.sp
                    )
                )
            }
        }
    }
}
