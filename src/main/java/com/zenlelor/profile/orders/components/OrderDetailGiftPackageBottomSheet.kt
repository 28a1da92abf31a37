/*
 * Shows an order's gift-package media in a modal bottom sheet: a large preview area and, when the
 * model allows, a row of up to three thumbnails that switch what the preview shows. One remembered
 * integer tag (0 image, 1 sticker, 2 note text) drives both the preview content and which
 * thumbnail gets the dark border. Tapping a thumbnail writes the tag, and recomposition redraws
 * the preview and the borders together. The close icon, back press and sheet dismissal all go to
 * onDismissRequest. Image and sticker paths pass through startWithHttps before loading.
 */
package com.zenlelor.profile.orders.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.orders.model.GiftPackageMediaUiModel
import com.zenlelor.theme.LocalColorsPalette

/**
 * With a null model the preview still renders, with a null image URL or an empty note, and the
 * thumbnail row is hidden.
 */
@Composable
fun OrderDetailGiftPackageBottomSheet(
    onDismissRequest: () -> Unit = {},
    giftPackageMediaUiModel: GiftPackageMediaUiModel?,

) {
    // Passing true skips the partially expanded state, so the sheet opens straight to full height.
    val giftPackageSheet = rememberModalBottomSheetState(true)
    // Starts at 0, so the image preview shows first even when imageFilePath is null and no image
    // thumbnail exists. Only the three thumbnail clicks change it, so it stays within 0..2.
    val selectedImageTag = remember { mutableIntStateOf(0) }

    // RectangleShape drops the default rounded top corners, and the empty dragHandle lambda
    // removes the default handle.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = giftPackageSheet,
        shape = RectangleShape,
        dragHandle = {}
    ) {

        Column(modifier = Modifier.background(LocalColorsPalette.current.white), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(modifier = Modifier.height(8.dp))
            // Back press and the start close icon both dismiss, so there is no separate back step
            // inside the sheet.
            NavHeaderBar(
                modifier = Modifier.fillMaxWidth(),
                onBackClick = onDismissRequest,
                title = localRemote("paid.gift.package.title"),
                Alignment.CenterStart,
                backIconRes = R.drawable.ic_close
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The preview is fixed at 300 by 480 dp, which is the same 5:8 ratio as the 75 by 120
            // dp thumbnails below (300/480 = 75/120 = 0.625).
            Box(
                modifier = Modifier
                    .border(0.5.dp, LocalColorsPalette.current.ordersListColorBlack)
                    .size(300.dp, 480.dp),
                contentAlignment = Alignment.Center
            ) {
                // Any tag outside 0..2 would leave the preview empty. No such value is ever
                // written here.
                when (selectedImageTag.intValue) {
                    0 -> {
                        // A path that does not start with "https:" gets that prefix before
                        // loading. One that already has it passes through unchanged.
                        DefactoAsyncImage(
                            Modifier.fillMaxSize(), model = giftPackageMediaUiModel?.imageFilePath?.startWithHttps(), contentDescription = "Gift Package",
                        )
                    }

                    1 -> {
                        DefactoAsyncImage(
                            Modifier.fillMaxSize(),
                            model = giftPackageMediaUiModel?.stickerFilePath?.startWithHttps(),
                            contentDescription = "Gift Package",
                        )
                    }

                    2 -> {
                        // A null note shows as an empty string, so the bordered box stays in place
                        // but blank.
                        Text(
                            text = giftPackageMediaUiModel?.noteText ?: "",
                            textAlign = TextAlign.Center,
                            style = DefactoTypography.current.w700.copy(
                                color = LocalColorsPalette.current.productDetailColorHeaderBlack,
                                fontSize = 24.sp,
                                lineHeight = 40.sp
                            ),
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(8.dp)
                        )
                    }
                }

            }
            Spacer(modifier = Modifier.height(16.dp))
            // The null check smart-casts the model, so the row below reads its fields without safe
            // calls.
            if (giftPackageMediaUiModel != null && giftPackageMediaUiModel.isBottomMenuVisible) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Each thumbnail appears only when its source is non-null, so the row holds
                    // zero to three tiles. Only the image tile is followed by a 2 dp spacer, so
                    // the sticker and note tiles sit flush.
                    giftPackageMediaUiModel.imageFilePath?.let {
                        Box(
                            modifier = Modifier
                                .border(
                                    0.5.dp, if (selectedImageTag.intValue == 0) {
                                        LocalColorsPalette.current.ordersListColorBlack
                                    } else {
                                        LocalColorsPalette.current.softGray
                                    }
                                )
                                .size(75.dp, 120.dp)
                                .safeClickable {
                                    // Writing the state value triggers recomposition, which swaps
                                    // the preview content and the border colours at once.
                                    selectedImageTag.intValue = 0
                                },
                            contentAlignment = Alignment.TopStart
                        ) {
                            DefactoAsyncImage(
                                Modifier.fillMaxSize(), model = it.startWithHttps(), contentDescription = "Gift Package",
                            )
                        }
                        Spacer(modifier = Modifier.width(2.dp))
                    }
                    // The sticker tile mirrors the image tile but uses tag 1.
                    giftPackageMediaUiModel.stickerFilePath?.let {
                        Box(
                            modifier = Modifier
                                .border(
                                    0.5.dp, if (selectedImageTag.intValue == 1) {
                                        LocalColorsPalette.current.ordersListColorBlack
                                    } else {
                                        LocalColorsPalette.current.softGray
                                    }
                                )
                                .size(75.dp, 120.dp)
                                .safeClickable {
                                    selectedImageTag.intValue = 1
                                },
                            contentAlignment = Alignment.TopStart
                        ) {
                            DefactoAsyncImage(
                                Modifier.fillMaxSize(), model = it.startWithHttps(), contentDescription = "Gift Package",
                            )
                        }
                    }
                    // The note tile shows the same text as the note preview but at 9 sp instead of
                    // 24 sp, so it fits the 75 dp wide box.
                    giftPackageMediaUiModel.noteText?.let {
                        Box(
                            modifier = Modifier
                                .border(
                                    0.5.dp, if (selectedImageTag.intValue == 2) {
                                        LocalColorsPalette.current.ordersListColorBlack
                                    } else {
                                        LocalColorsPalette.current.softGray
                                    }
                                )
                                .size(75.dp, 120.dp)
                                .safeClickable {
                                    selectedImageTag.intValue = 2
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = it,
                                textAlign = TextAlign.Center,
                                style = DefactoTypography.current.w700.copy(
                                    color = LocalColorsPalette.current.productDetailColorHeaderBlack,
                                    fontSize = 9.sp
                                ),
                                modifier = Modifier
                                    .wrapContentSize()
                                    .padding(4.dp)
                            )
                        }
                    }
                }
                // This spacer sits inside the visibility check, so when the row is hidden the
                // sheet also loses this bottom padding.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

// Prefixes paths that lack the "https:" scheme with it.
fun String.startWithHttps() = if (startsWith("https:").not()) "https:$this"
else this
