/*
 * Builds the account settings screen as a header bar above a scrollable list of setting rows, and
 * routes every user action back through the onTriggerEvent callback. SettingsContainer decides
 * which SettingsItemsEnum entries to show and what each row's label and click action are.
 * SettingsItemContainer draws one row. On first composition it reports a screen event once, before
 * any row is tapped.
 */
package com.zenlelor.profile.profilemenu.container

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.baseScreen
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.extensions.safeGet
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.profilemenu.AccountSettingsViewEvent
import com.zenlelor.profile.profilemenu.AccountSettingsViewState
import com.zenlelor.rtl
import com.zenlelor.safeClickable
import timber.log.Timber

/**
 * The viewState name fills the logout label and its isEnvShowFirebaseTokenUsers flag gates the
 * token row; firebaseToken is only read when that row is tapped.
 */
@Composable
fun SettingsContainer(
    viewState: AccountSettingsViewState,
    onTriggerEvent: (AccountSettingsViewEvent) -> Unit,
    firebaseToken:String?
) {
    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current
    // Keyed on Unit, so it runs once when the screen enters composition and not on each
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        FirebaseConstant.screen
        // The first Kotlin source file on the stack names the calling screen
        val className = Thread.currentThread().stackTrace.firstOrNull {
            // Frames with no file name count as non-matches, and "Unknown" is used if no frame
            // qualifies.
            it.fileName?.endsWith(".kt") ?: false
        }?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        // The fixed label and the detected class name go out together as one screen-tracking
        // event.
        onTriggerEvent(AccountSettingsViewEvent.SendScreenEvent("Settings Screen", className))
    }

    Column(
        modifier = Modifier.baseScreen(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NavHeaderBar(
            titleStyle = DefactoTypography.current.w400.copy(fontSize = 14.sp),
            title = localRemote("settings"),
            onBackClick = {
                onTriggerEvent(AccountSettingsViewEvent.OnNavigateBack)
            }
        )
        Spacer(modifier = Modifier.height(12.dp))
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Filtering happens before items gets the list, so hidden entries take no row or gap:
            // with agreement version 2 PersonalInformation is dropped, and with the flag false
            // FirebaseToken is dropped.
            items(SettingsItemsEnum.entries.mapNotNull { item ->
                val hidePersonalInformation =
                    ContentManager.regionsSettingModel?.giftClubMembershipAgreementVersion.safeGet() != 1 &&
                        item == SettingsItemsEnum.PersonalInformation
                val hideFirebaseToken =
                    item == SettingsItemsEnum.FirebaseToken && !viewState.isEnvShowFirebaseTokenUsers
                if (hidePersonalInformation || hideFirebaseToken) null else item
            }){
                SettingsItemContainer(text = when(it){
                    SettingsItemsEnum.Logout -> {
                        // The third argument makes the "@name" match case-insensitive, so "@Name"
                        // in the localized text is replaced too.
                        localRemote("account.logout").replace("@name", viewState.name,true)
                    }
                    SettingsItemsEnum.FirebaseToken -> {
                        localRemote("debugging.copyFirebaseToken")
                    }
                    else -> {
                        localRemote(it.resourceText)
                    }
                }) {
                    when (it) {
                        SettingsItemsEnum.Logout -> {
                            onTriggerEvent(AccountSettingsViewEvent.OnShowLogoutDialog)
                        }
                        SettingsItemsEnum.FirebaseToken -> {
                            // The toast shows on every tap, but the clipboard is only written when
                            // a non-null token was passed in.
                            Toast.makeText(context, "Firebase Token Copied To ClipBoard!", Toast.LENGTH_SHORT)
                                .show()
                            firebaseToken?.let {
                                clipboardManager.setText(AnnotatedString(it))
                            }
                        }
                        else -> {
                            // Entries without a navigation target do nothing when tapped.
                            it.navigation?.let {
                                onTriggerEvent(AccountSettingsViewEvent.OnNavigate(route = it))
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * A fixed 40 dp row with a label and a trailing chevron, where the whole row is the tap target.
 */
@Composable
private fun SettingsItemContainer(
    text:String,
    onClick:()->Unit
){
    // safeClickable comes before padding in the chain, so the 16 dp side padding is inside the
    // tappable area.
    Row(
        modifier = Modifier
            .height(40.dp)
            .safeClickable { onClick() }
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            style = DefactoTypography.current.w400.copy(fontSize = 12.sp)
        )
        Icon(
            painter = painterResource(R.drawable.ic_chevron_right_common),
            "Right Chevron Icon",
            modifier = Modifier.rtl()
        )
    }
}
