/*
 * Shows the confirmation after a password-reset email has been sent. It has a success line that
 * names the entered address, a link to use a different address, a spam-folder hint, and a resend
 * button held back by a 180-second countdown. The countdown state is remembered locally. A
 * LaunchedEffect keyed on timeLeft lowers it once per second, and the resend click sets it back to
 * 180. Every user action leaves only through the function callback as a ForgotPasswordViewEvent,
 * so the caller decides what happens next.
 */
package com.zenlelor.profile.forgotpassword.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.components.text.InteractiveTextUtil
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.forgotpassword.ForgotPasswordViewEvent
import com.zenlelor.profile.forgotpassword.ForgotPasswordViewState
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette
import kotlinx.coroutines.delay
import java.util.Locale

/**
 * The children are emitted one after another with no wrapping Column, so the caller's layout
 * decides how they stack.
 */
@Composable
fun ContainerEmailSuccess(
    viewState: ForgotPasswordViewState,
    function: (ForgotPasswordViewEvent) -> Unit = {}
) {

    // Seconds left before resending is allowed. It survives recomposition through remember, but it
    // starts again at 180 whenever this composable re-enters composition.
    var timeLeft by remember { mutableIntStateOf(180) }
    // Starts false, so the resend button stays disabled until the first countdown ends.
    var resendEnabled by remember { mutableStateOf(false) }

    // Counts down one second per run; resending is allowed once the timer reaches zero
    LaunchedEffect(timeLeft) {
        // The effect restarts on every change of timeLeft. Reaching zero ends the chain because
        // this branch changes only resendEnabled, not the key. From 180, about 180 one-second runs
        // pass before this branch is taken.
        if (timeLeft <= 0) {
            resendEnabled = true
        } else {
            delay(1000)
            // Lowering the key cancels this run and launches a new one with the new value, so a
            // single delay is active at a time.
            timeLeft--
            resendEnabled = false
        }
    }

    Spacer(modifier = Modifier.height(20.dp))

    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        Icon(
            painter = painterResource(id = com.zenlelor.features.user.R.drawable.ic_circle_outlined_check_forgotpassword),
            contentDescription = "Check Icon",
            tint = localColorsPalette.current.successDark
        )

        Spacer(modifier = Modifier.width(4.dp))

        // The entered address appears inside the three-line message and is also passed as the only
        // list entry next to it.
        Text(
            text = InteractiveTextUtil(
                localRemote("passwordrenewallink") + "\n" +
                    viewState.input.text + " " + localRemote("email") + "\n" +
                    localRemote("successfully.send.address"),
                listOf(
                    viewState.input.text
                )
            ),
            style = DefactoTypography.current.w400.copy(
                color = localColorsPalette.current.blackDefault,
                fontSize = 14.sp
            ),
            modifier = Modifier.padding(top = 2.dp)
        )

    }

    Spacer(modifier = Modifier.height(17.dp))

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(30.dp)
            .safeClickable {
                // Sends only OnDifferentEmailClicked and leaves the countdown as it is.
                function(ForgotPasswordViewEvent.OnDifferentEmailClicked)
            },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = localRemote("send.password.different.email.address"),
            style = DefactoTypography.current.w700.copy(
                color = localColorsPalette.current.blackDefault,
                fontSize = 12.sp
            ),
        )
    }

    Spacer(modifier = Modifier.height(18.dp))

    Text(
        text = localRemote("did.not.get.email"),
        style = DefactoTypography.current.w400.copy(
            color = localColorsPalette.current.blackDefault,
            fontSize = 14.sp
        ),
        modifier = Modifier
    )

    Spacer(modifier = Modifier.height(14.dp))

    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        Icon(
            painter = painterResource(id = com.zenlelor.features.common.R.drawable.ic_info_common),
            contentDescription = "Info Icon",
            tint = localColorsPalette.current.gray400,
            modifier = Modifier.size(18.dp)
        )

        Spacer(modifier = Modifier.width(4.dp))

        Text(
            text = localRemote("check.your.spam.folder"),
            style = DefactoTypography.current.w300.copy(
                color = localColorsPalette.current.gray300,
                fontSize = 14.sp
            ),
            modifier = Modifier
        )

    }

    Spacer(modifier = Modifier.height(12.dp))

    // The click resets the timer to 180 and disables the button at once, then dispatches
    // OnSendPasswordClicked. Moving the key away from 0 restarts the countdown. The label is the
    // title-cased text plus the seconds, so with 42 left it ends in " 42", and at 0 no number is
    // shown. If localRemote gives null, only the number appears.
    OutlinedIconTextButton(
        modifier = Modifier
            .fillMaxWidth()
            .height(38.dp),
        onClick = {
            timeLeft = 180
            resendEnabled = false
            function(ForgotPasswordViewEvent.OnSendPasswordClicked)
        },
        // Title case every word using Turkish locale rules
        text = (localRemote("again.send.email")
            ?.lowercase(Locale("tr"))
            ?.split(" ")
            ?.joinToString(" ") { word ->
                if (word.isNotEmpty()) {
                    // Only the first character is title-cased and the rest keeps its Turkish
                    // lowercasing, so a leading i becomes the dotted İ.
                    val first = word[0]
                    (if (first.isLowerCase()) first.titlecase(Locale("tr")) else first.toString()) +
                        word.substring(1)
                } else {
                    // Empty pieces come from repeated spaces. They are kept so that joinToString
                    // restores the original spacing.
                    word
                }
            } ?: "") + if (timeLeft == 0) "" else " $timeLeft",
        colors = ButtonDefaults.buttonColors().copy(
            containerColor = localColorsPalette.current.blackDefault,
            contentColor = Color.White,
            disabledContainerColor = localColorsPalette.current.gray300
        ),
        enabled = resendEnabled
    )

}

@Preview()
@Composable
private fun ContainerEmailSuccessPreview() {
    // Only a default state is passed, so the callback is the no-op default and clicks do nothing
    // here.
    ContainerEmailSuccess(
        viewState = ForgotPasswordViewState()
    )
}
