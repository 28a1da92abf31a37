/*
 * Shows a top- or bottom-anchored snackbar whose visibility is driven by a local flag instead of
 * by SnackbarHostState alone. Two effects link them: a new currentSnackbarData hides any shown
 * bar, waits 400 ms and then shows the bar if data exists, and any drop of the flag dismisses the
 * data so the host can move to the next queued message. Once shown, a bar is hidden after 3000 ms
 * unless a close icon hides it first. The content is either a list of validation errors or one
 * icon-plus-message row.
 */
package com.zenlelor.components.snackbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.vectorResource

import com.zenlelor.DefactoTypography
import com.zenlelor.common.toAnnotatedString
import com.zenlelor.common.toSpannedFromHtml
import com.zenlelor.enums.SnackBarPosition
import com.zenlelor.features.common.R
import com.zenlelor.models.ApiParameter
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

import kotlinx.coroutines.delay

/**
 * Callers queue messages through hostState; the other parameters only change layout and icons
 * (modifier places and sizes the whole bar). A
 * non-null snackBarModifier switches the single-message row to a compact form with a 4 dp gap, 14
 * sp text and an 18 dp close icon. It also sets the gap in validation rows.
 */
@Composable
fun SnackBarView(
    isSuccess: Boolean = false,
    position: SnackBarPosition? = SnackBarPosition.Top,
    hostState: SnackbarHostState = SnackbarHostState(),
    onCloseClicked: () -> Unit = {},
    iconSize: Dp = 24.dp,
    validationErrorList: List<ApiParameter>? = null,
    contentModifier: Modifier = Modifier,
    snackBarModifier: Modifier? = null,
    isWarning: Boolean = false,
    isNewBasket: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // The only visibility source for AnimatedVisibility. The effects below and both close icons
    // write it.
    val showSnackBar = remember {
        mutableStateOf(false)
    }
    val hasBeenShown = remember { mutableStateOf(false) }

    // Restarts whenever the host swaps to new data or to null.
    LaunchedEffect(key1 = hostState.currentSnackbarData) {
        // Hiding an already visible bar first lets a new message animate in again, instead of
        // replacing text inside a bar that is already open.
        if (showSnackBar.value) showSnackBar.value = false
        // 400 ms is longer than the 200 ms fade-out, so the old bar can finish fading before the
        // flag turns true again.
        delay(400)
        showSnackBar.value = hostState.currentSnackbarData != null
    }

    // Keyed on the flag, so each true or false transition cancels the pending run and starts a new
    // one.
    LaunchedEffect(key1 = showSnackBar.value) {
        if (!showSnackBar.value) {
            // Dismissing on every false after a bar has shown, including a close click or the
            // timeout, resumes the host's queue. The next queued message then fires the first effect.
            if (hasBeenShown.value) hostState.currentSnackbarData?.dismiss()
        } else {
            // Auto-hide: 3 s after appearing, the flag drops, which loops back into the dismiss
            // branch above.
            hasBeenShown.value = true
            delay(3000)
            showSnackBar.value = false
        }
    }

    Box(modifier.fillMaxSize()) {
        // The offset lambda gets the content height. Bottom starts one full height below its slot
        // and slides up. Top or null starts one height above and slides down.
        AnimatedVisibility(
            modifier = Modifier
                .align(if (position == SnackBarPosition.Bottom) Alignment.BottomCenter else Alignment.TopCenter),
            visible = showSnackBar.value,
            enter = slideInVertically(animationSpec = tween(200)){ if(position == SnackBarPosition.Bottom) it else -it },
            exit = fadeOut(animationSpec = tween(200))
        ) {
            SnackbarHost(
                hostState = hostState,
                modifier = Modifier.padding(
                    start = 15.dp,
                    top = if(isNewBasket || position != SnackBarPosition.Top) 0.dp else 32.dp,
                    end = 15.dp,
                    bottom = if(position == SnackBarPosition.Bottom) 32.dp else 0.dp
                )
            ) { snackBarData ->
                Snackbar(
                    modifier = snackBarModifier ?: Modifier.fillMaxWidth(),
                    containerColor = localColorsPalette.current.black200
                ) {
                    // A non-empty validation list replaces the host message, so snackBarData's
                    // text is not shown in this branch.
                    if (!validationErrorList.isNullOrEmpty()) {
                        LazyColumn {
                            // Each ApiParameter becomes one row. A null value shows as an empty
                            // line of text.
                            itemsIndexed(validationErrorList) { index, item ->
                                Row(
                                    modifier = contentModifier.padding(bottom = 8.dp),
                                    verticalAlignment = CenterVertically
                                ) {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_warning_checkout),
                                        contentDescription = "Warning Icon",
                                        modifier = Modifier.size(16.dp),
                                        tint = localColorsPalette.current.errorDefault
                                    )

                                    // Same rule as the single-message row: 4 dp with a custom
                                    // snackBarModifier, otherwise 16 dp.
                                    Spacer(
                                        modifier = Modifier.width(
                                            if (snackBarModifier != null) 4.dp else 16.dp
                                        )
                                    )

                                    Text(
                                        text = item.value ?: "",
                                        modifier = Modifier.weight(1f),
                                        style = DefactoTypography.current.w400.copy(
                                            color = localColorsPalette.current.blackDefault,
                                            fontSize = 12.sp,
                                        ),
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 5
                                    )

                                    Spacer(
                                        modifier = Modifier.width(16.dp)
                                    )
                                    // Only the first row gets a close icon, so a list of three
                                    // errors shows one close icon at the top right.
                                    if (index == 0) {
                                        Image(
                                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_close_common),
                                            contentDescription = "Close Icon",
                                            modifier = Modifier
                                                .size(18.dp)
                                                .safeClickable {
                                                    // Clearing the flag triggers the dismiss effect.
                                                    // onCloseClicked runs afterwards for caller-side
                                                    // handling.
                                                    showSnackBar.value =
                                                        false
                                                    onCloseClicked()
                                                },
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        Row(
                            modifier = contentModifier,
                            verticalAlignment = CenterVertically
                        ) {

                            // isWarning wins over isSuccess. With both true, the warning icon is
                            // drawn and iconSize is ignored.
                            if (isWarning) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_warning_checkout),
                                    contentDescription = "Warning Icon",
                                    modifier = Modifier.size(24.dp),
                                    tint = localColorsPalette.current.errorDefault
                                )

                            } else {
                                // Only the success icon uses iconSize. The warning and error icons
                                // stay fixed at 24 dp.
                                if (isSuccess)
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_circle_outlined_check_personalinformation),
                                        contentDescription = "Success Icon",
                                        modifier = Modifier.size(
                                            iconSize
                                        ),
                                        tint = localColorsPalette.current.successDefault
                                    )
                                else
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_error_scan_and_go_snackbar),
                                        contentDescription = "Error Icon",
                                        modifier = Modifier.size(24.dp),
                                        tint = localColorsPalette.current.red400
                                    )
                            }

                            Spacer(
                                modifier = Modifier.width(
                                    if (snackBarModifier != null) 4.dp else 16.dp
                                )
                            )

                            // The message is parsed as HTML and converted to styled text, so
                            // markup in the queued string shows as formatting instead of literal
                            // tags.
                            Text(
                                text = snackBarData.visuals.message.toSpannedFromHtml()
                                    .toAnnotatedString(),
                                modifier = Modifier.weight(1f),
                                style = DefactoTypography.current.w400.copy(
                                    color = localColorsPalette.current.blackDefault,
                                    fontSize = if (snackBarModifier != null) 14.sp else 16.sp
                                ),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 5
                            )

                            Spacer(
                                modifier = Modifier.width(16.dp)
                            )
                            // Unlike the list branch, this close icon is always present. Its size
                            // follows the compact rule: 18 dp with snackBarModifier, 24 dp
                            // without.
                            Image(
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_close_common),
                                contentDescription = "Close Icon",
                                modifier = Modifier
                                    .size(if (snackBarModifier != null) 18.dp else 24.dp)
                                    .safeClickable {
                                        // Same close path as the list rows: hide, which dismisses
                                        // the data, then notify the caller.
                                        showSnackBar.value =
                                            false
                                        onCloseClicked()
                                    },
                            )
                        }
                    }
                }
            }
        }

    }
}

@Preview
@Composable
private fun SnackBarSuccessViewPreview() {
    // A fresh SnackbarHostState holds no data, so after the 400 ms wait the flag stays false and
    // the preview draws an empty box.
    SnackBarView(hostState = SnackbarHostState(), isSuccess = true, onCloseClicked = {})
}

@Preview
@Composable
private fun SnackBarErrorViewPreview() {
    // With isSuccess false and isWarning left at false, a shown message would use the red error
    // icon. Like the success preview, it has no queued data to show.
    SnackBarView(hostState = SnackbarHostState(), isSuccess = false, onCloseClicked = {})
}
