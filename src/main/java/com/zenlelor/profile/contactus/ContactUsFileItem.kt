/*
 * Renders the attachment controls of the contact form as two tap targets split by a divider, each
 * turning a tap into a ContactUsViewEvent for the caller's handler. The left group asks for the
 * upload popup and the right group asks to remove files. The label reads fileIsEmpty and the count
 * in viewState.selectedFiles, and nothing is held here beyond remembered interaction sources and
 * click lambdas.
 */
package com.zenlelor.profile.contactus

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R as DsR
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.contactus.viewmodel.ContactUsViewEvent
import com.zenlelor.profile.contactus.viewmodel.ContactUsViewState
import com.zenlelor.theme.localColorsPalette

@Composable
internal fun LazyItemScope.ContactUsFileItem(
    onTriggerEvent: (ContactUsViewEvent) -> Unit,
    fileIsEmpty: Boolean,
    viewState: ContactUsViewState,
) {
    // Arrangement.End pushes the attach group, the divider and the delete group to the trailing
    // edge of the full-width row.
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Remembered so the same interaction source survives recomposition; with indication null,
        // taps show no ripple.
        val removeFileOnClickInteractionSource = remember { MutableInteractionSource() }
        Row(
            modifier = Modifier.clickable(
                interactionSource = removeFileOnClickInteractionSource,
                indication = null,
                onClick = remember(onTriggerEvent) {
                    {
                        // Always passes true to open the popup; the lambda is remembered with
                        // onTriggerEvent as its key, so it is rebuilt only when that handler
                        // changes.
                        onTriggerEvent(ContactUsViewEvent.ShowUploadImagePopUp(true))
                    }
                }
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // With no files the label is the file.attach text, underlined; otherwise it is the
            // file.attached text with @count replaced, ignoring case, by the size of
            // selectedFiles, so three files turn @count into 3, with no underline. Emptiness and
            // count come from two separate inputs.
            Text(
                text = if (fileIsEmpty) localRemote("file.attach") else localRemote("file.attached").replace(
                    "@count", viewState.selectedFiles.size.toString(), true
                ),
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 12.sp,
                    textDecoration = if (fileIsEmpty) TextDecoration.Underline else null
                )
            )
            Spacer(Modifier.width(4.dp))
            Icon(
                painter = painterResource(DsR.drawable.ic_attach),
                contentDescription = null,
                tint = localColorsPalette.current.blackDefault
            )
            // These 8 dp inside the clickable group match the leading 8 dp of the delete group, so
            // the gaps on both sides of the divider are equal.
            Spacer(Modifier.width(8.dp))
        }
        // Fixed at 16 dp so the divider stays short whatever the row's height.
        VerticalDivider(
            modifier = Modifier.height(16.dp),
            thickness = 0.5.dp,
            color = localColorsPalette.current.blackDefault
        )
        val removeFilesInteractionSource = remember { MutableInteractionSource() }
        Row(
            modifier = Modifier.clickable(
                interactionSource = removeFilesInteractionSource,
                indication = null,
                onClick = remember(onTriggerEvent) {
                    {
                        // Sends RemoveFiles with no arguments, so which files go is decided by the
                        // event's handler; this group is shown even when fileIsEmpty is true.
                        onTriggerEvent(ContactUsViewEvent.RemoveFiles)
                    }
                }
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Spacer(Modifier.width(8.dp))
            Icon(
                painter = painterResource(DsR.drawable.ic_remove_alt),
                contentDescription = null,
                tint = localColorsPalette.current.blackDefault
            )
            Spacer(Modifier.width(4.dp))
            // Always underlined, unlike the attach label, which is underlined only when there are
            // no files.
            Text(
                text = localRemote("delete"),
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 12.sp,
                    textDecoration = TextDecoration.Underline
                )
            )
        }
    }
}
