/*
 * Drives the paid special gift package flow for the shopping cart: toggling it, loading the
 * sheet's package image, stickers and message note, recording sticker and note choices, and saving
 * them to the cart. Every handler changes the screen through setCardState, which copies the
 * current state, so a null giftPackage leaves all nested fields unchanged. Repository work runs
 * inside cardLaunch blocks, which set isSpecialGiftLoading true first and clear it again on each
 * branch. Checking goes through onCheckSpecialGift, which opens the sheet. The sheet's choices
 * stay in state until onSaveSpecialGiftSelections writes them and rebuilds the order summary from
 * the returned basket, while closing the sheet outside edit mode unchecks again.
 */
package com.zenlelor.checkout.shoppingCart.viewmodel

import com.zenlelor.checkout.checkout.model.SummaryListModel
import com.zenlelor.checkout.shoppingCart.model.GiftPackage
import com.zenlelor.checkout.shoppingCart.model.GiftPackageMessageNoteUiModel
import com.zenlelor.checkout.shoppingCart.model.SpecialGiftPackageState
import com.zenlelor.checkout.shoppingCart.model.StickerZoomState
import com.zenlelor.checkout.shoppingCart.model.toUiModel
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.checkout.responseModel.GiftPackageImageTypeEnum
import com.zenlelor.network.checkout.responseModel.GiftPackageTypeEnum

/**
 * Unchecked leads to onCheckSpecialGift with shouldResetState true, so the note box starts
 * unchecked, and the checkbox flag is set right after that call starts, whatever the repository
 * returns; a checked or missing package leads to onUnCheckSpecialGift.
 */
internal fun ShoppingCartViewModel.onGiftPackageCheckedChange() {
    // A missing gift package is handled like a checked one, so it gets unchecked.
    val isSpecialGiftPackageChecked = currentState.giftPackage?.isCheckedSpecialGift ?: true
    if (isSpecialGiftPackageChecked.not()) {
        onCheckSpecialGift(true)
        setCardState {
            copy(
                giftPackage = giftPackage?.copy(
                    isCheckedSpecialGift = true
                )
            )
        }
    }else {
        onUnCheckSpecialGift()
    }
}

/**
 * Sets the cart's gift package type first, and only if that succeeds loads the package image (the
 * first GIFT_PACKAGE entry), the whole GIFT_PACKAGE_STICKER list and the first note message, then
 * opens the sheet. With shouldResetState true the note starts unchecked; with false it keeps the
 * note's previous checked value, and missing data gives false.
 */
internal fun ShoppingCartViewModel.onCheckSpecialGift(shouldResetState: Boolean = false) {
    setCardState {
        copy(
            isSpecialGiftLoading = true
        )
    }
    cardLaunch(
        call = {
            val isSetShoppingCartPackageType = repository.setShoppingCartGiftPackageType()
            if (isSetShoppingCartPackageType.not()) {
                // On failure the sheet is not opened and no lists are loaded; only the loading
                // flag is cleared.
                setCardState {
                    copy(
                        isSpecialGiftLoading = false
                    )
                }
                return@cardLaunch
            }
            val giftPackageStickerList =
                repository.getGiftPackageList(GiftPackageImageTypeEnum.GIFT_PACKAGE.value)
            val packageStickerImageUiModel = giftPackageStickerList?.firstOrNull()?.toUiModel()

            val stickersList =
                repository.getGiftPackageList(GiftPackageImageTypeEnum.GIFT_PACKAGE_STICKER.value)
                    ?.let {
                        it.map { packageSticker ->
                            packageSticker.toUiModel()
                        }
                    }

            // Preselects the sticker that is already stored on the cart's gift package.
            val selectedStickerIndex =
                stickersList?.indexOfFirst { it.imagePath == currentState.giftPackage?.specialGiftPackageState?.giftPackageShoppingCartModel?.stickerFilePath }
                    ?.takeIf { it != -1 }

            setCardState {
                // Example: stickers with paths a, b, c and a stored path b give index 1; no match
                // gives -1, which takeIf turns into null so nothing is preselected.
                copy(
                    giftPackage = giftPackage?.copy(
                        specialGiftPackageState = giftPackage.specialGiftPackageState.copy(
                            selectedStickerIndex = selectedStickerIndex
                        )
                    )
                )
            }

            val giftPAckageMessageNoteUiModel =
                repository.getGiftPackageNoteMessageList()?.firstOrNull()?.toUiModel()
            val checkedGiftPackageNote =
                if (shouldResetState) false else currentState.giftPackage?.specialGiftPackageState?.giftPackageMessageNoteUiModel?.checked ?: false
            setCardState {
                // Missing note fields become empty strings, so the note model is always non-null
                // after this update, and loading clears in the same update that opens the sheet.
                // specialGiftPackageState must already exist, since copying a null state keeps it
                // null.
                copy(
                    giftPackage = giftPackage?.copy(
                        isOpenSpecialGiftPackageSheet = true,
                        specialGiftPackageState = giftPackage.specialGiftPackageState.copy(
                            topSticker = packageStickerImageUiModel,
                            stickers = stickersList,
                            giftPackageMessageNoteUiModel = GiftPackageMessageNoteUiModel(
                                noteId = giftPAckageMessageNoteUiModel?.noteId ?: "",
                                noteHeader = giftPAckageMessageNoteUiModel?.noteHeader ?: "",
                                noteText = giftPAckageMessageNoteUiModel?.noteText ?: "",
                                checked = checkedGiftPackageNote
                            )
                        )
                    ),
                    isSpecialGiftLoading = false
                )
            }

        }
    )
}

/**
 * Local state is cleared only when uncheckSpecialGiftPackage and, if a sticker is selected,
 * setShoppingCartGiftPackageSticker both report success. On success the stored cart model,
 * sticker, index and note check are dropped and getBasketForSpecialGiftChange is called; on
 * failure only loading clears and the checkbox stays checked.
 */
internal fun ShoppingCartViewModel.onUnCheckSpecialGift() {
    setCardState {
        copy(
            isSpecialGiftLoading = true
        )
    }
    cardLaunch(
        call = {
            val specialGiftPackageUnChecked = repository.uncheckSpecialGiftPackage()
            val shouldSelectedSticker = currentState.giftPackage?.specialGiftPackageState?.selectedSticker
            val isSelectedStickerUnChecked = if (shouldSelectedSticker != null) repository.setShoppingCartGiftPackageSticker() else true
            if (specialGiftPackageUnChecked && isSelectedStickerUnChecked) {
                setCardState {
                    copy(
                        giftPackage = giftPackage?.copy(
                            isCheckedSpecialGift = false,
                            specialGiftPackageState = giftPackage.specialGiftPackageState.copy(
                                giftPackageMessageNoteUiModel = giftPackage.specialGiftPackageState?.giftPackageMessageNoteUiModel?.copy(
                                    checked = false
                                ),
                                giftPackageShoppingCartModel = null,
                                selectedSticker = null,
                                selectedStickerIndex = null
                            )
                        ),
                        isSpecialGiftLoading = false
                    )
                }
                getBasketForSpecialGiftChange()
            } else
                setCardState {
                    copy(
                        isSpecialGiftLoading = false
                    )
                }
        }
    )
}

/**
 * Closes the sheet at once, then writes the choices to the cart, reads the basket back and
 * rebuilds the summary rows, totals and checkbox from it. A basket total of 0 or less becomes null
 * before formatting, so the total row shows the formatted null rather than zero.
 */
internal fun ShoppingCartViewModel.onSaveSpecialGiftSelections() {
    setCardState {
        copy(
            isSpecialGiftLoading = true,
            giftPackage = giftPackage?.copy(
                isOpenSpecialGiftPackageSheet = false
            )
        )
    }
    cardLaunch(
        call = {
            val selectedTopSticker = currentState.giftPackage?.specialGiftPackageState?.topSticker
            if (selectedTopSticker?.imagePath != null) {
                // The top sticker is sent only when it has a path; the selected sticker below is
                // sent on every save, through safeGet, even when none is selected.
                repository.setShoppingCartGiftPackages(selectedTopSticker.imagePath)
            }
            val selectedSticker = currentState.giftPackage?.specialGiftPackageState?.selectedSticker
            repository.setShoppingCartGiftPackageSticker(selectedSticker.safeGet())

            val shouldAddNoteMessage = currentState.giftPackage?.specialGiftPackageState?.giftPackageMessageNoteUiModel?.checked
            if (shouldAddNoteMessage == true) {
                // The note is written only when checked; an unchecked note is not removed from the
                // cart here.
                currentState.giftPackage?.specialGiftPackageState?.giftPackageMessageNoteUiModel?.let {
                    repository.setShoppingCartGiftPackageMessage(
                        it.noteId, it.noteHeader, it.noteText
                    )
                }
            }
            val basket = repository.getShoppingCarts()
            val grandTotal =
                basket?.getAbsoluteTotal?.takeIf { it.safeGet() > 0 }
            val orderSummaries = mutableListOf<SummaryListModel>()
            // The total row is refreshed with the new basket total.
            orderSummaries.addAll(currentState.orderSummary?.map { summaryItem ->
                if (summaryItem.isTotalAmount) summaryItem.copy(
                    key = localRemote("sum"),
                    value = grandTotal?.toString().getPriceWithCurrency(),
                    isTotalAmount = true
                ) else summaryItem
            } ?: emptyList())
            val paidGiftPackageTitle = localRemote("paid.gift.package.title")
            if (basket?.hasPaidGiftPackage.safeGetFalse()) {
                // The row is added only if none with the same localized title exists, so repeated
                // saves never duplicate it.
                val isExistItem = orderSummaries.any { it.key == paidGiftPackageTitle }
                if (!isExistItem) {
                    // Without a giftPackageInclTax amount no row is added, even for a basket with
                    // a paid package.
                    val giftPackageAmount = basket?.cargo?.giftPackageInclTax
                    if (giftPackageAmount != null) {
                        orderSummaries.add(SummaryListModel(
                            key = paidGiftPackageTitle,
                            value = giftPackageAmount.toString().getPriceWithCurrency(),
                            showGiftPackage = true
                        ))
                    }
                }
            }else {
                // Rows are matched by their localized title, so every row carrying that title is
                // removed.
                orderSummaries.removeAll { it.key == paidGiftPackageTitle }
            }

            setCardState {
                // When giftPackage is null a new GiftPackage is built from the basket. Either way
                // the checkbox follows whether the basket package's typeId equals
                // PAID_GIFT_PACKAGE, so the returned basket sets the final checked state.
                copy(
                    isLoading = false,
                    isSpecialGiftLoading = false,
                    orderSummary = orderSummaries,
                    totalPrice = basket?.getAbsoluteTotalString.getPriceWithCurrency(),
                    totalPriceWithoutCurrency = basket?.getAbsoluteTotalString,
                    giftPackage = currentState.giftPackage?.copy(
                        isCheckedSpecialGift = basket?.giftPackage?.typeId == GiftPackageTypeEnum.PAID_GIFT_PACKAGE.value
                    ) ?: GiftPackage(
                        isOpenSpecialGiftPackageSheet = currentState.giftPackage?.isOpenSpecialGiftPackageSheet.safeGetFalse(),
                        specialGiftPackageState = SpecialGiftPackageState(
                            giftPackageShoppingCartModel = basket?.giftPackage?.toUiModel(ContentManager.globalSettings?.cdnPath ?: ""),
                            giftPackageInclTax = basket?.cargo?.giftPackageInclTax.getPriceWithCurrency()
                        ),
                        isCheckedSpecialGift = basket?.giftPackage?.typeId == GiftPackageTypeEnum.PAID_GIFT_PACKAGE.value
                    )
                )
            }
            val basketGiftPackage = basket?.giftPackage
            if (basketGiftPackage != null) {
                // Replaces the cart model with the basket's package converted using the CDN path,
                // or an empty path without global settings; skipped when the basket has no
                // package, keeping the previous model.
                setCardState {
                    copy(
                        giftPackage = giftPackage?.copy(
                            specialGiftPackageState = this.giftPackage.specialGiftPackageState.copy(
                                giftPackageShoppingCartModel = basketGiftPackage.toUiModel(
                                    ContentManager.globalSettings?.cdnPath ?: ""
                                )
                            )
                        )
                    )
                }
            }
            setCardState {
                copy(
                    isSpecialGiftLoading = false
                )
            }
        }
    )
}

/**
 * Records the chosen path and its list index together; the path reaches the cart only through
 * onSaveSpecialGiftSelections.
 */
internal fun ShoppingCartViewModel.onStickerSelected(imagePath: String?, index: Int?) {
    setCardState {
        copy(
            giftPackage = giftPackage?.copy(
                specialGiftPackageState = giftPackage.specialGiftPackageState.copy(
                    selectedSticker = imagePath,
                    selectedStickerIndex = index
                )
            )
        )
    }
}
/**
 * Clears path and index together so they never point at different stickers.
 */
internal fun ShoppingCartViewModel.onStickerRemoved() {
    setCardState {
        copy(
            giftPackage = giftPackage?.copy(
                specialGiftPackageState = giftPackage.specialGiftPackageState.copy(
                    selectedSticker = null,
                    selectedStickerIndex = null
                )
            )
        )
    }
}

/**
 * Toggles the note flag by changing the current giftPackage object in place and passing that same
 * object to setCardState, with no copy. Example: checked true becomes false, and a missing note
 * model changes nothing.
 */
internal fun ShoppingCartViewModel.onMessageNoteChecked() {
    val currentGiftPackage = currentState.giftPackage
    currentGiftPackage?.apply {
        specialGiftPackageState?.giftPackageMessageNoteUiModel?.checked = specialGiftPackageState?.giftPackageMessageNoteUiModel?.checked.safeGetFalse().not()
    }
    setCardState {
        copy(
            giftPackage = currentGiftPackage
        )
    }
}

/**
 * Outside edit mode, closing unchecks the special gift through onUnCheckSpecialGift, which sets
 * loading and hands its repository work to cardLaunch; the edit flag is reset and the sheet flag
 * cleared right after that hand-off.
 */
internal fun ShoppingCartViewModel.onCloseSpecialGiftPackageSheet() {
    if (currentState.isSpecialGiftEdit.not())
        onUnCheckSpecialGift()
    setCardState {
        copy(
            isSpecialGiftEdit = false
        )
    }
    setCardState {
        copy(
            giftPackage = this.giftPackage?.copy(
                isOpenSpecialGiftPackageSheet = false
            )
        )
    }
}

/**
 * Sets the top-level isCheckedGiftNote field, which is separate from the note's checked flag
 * inside specialGiftPackageState that onMessageNoteChecked toggles and the save reads.
 */
internal fun ShoppingCartViewModel.onCheckedGiftNote(giftNoteChecked: Boolean) {
    setCardState {
        copy(
            giftNoteChecked = giftNoteChecked
        )
    }
}

/**
 * Replaces the sheet with the zoom view and passes only the top sticker to StickerZoomState;
 * stickers and selectedIndex are not passed.
 */
internal fun ShoppingCartViewModel.onTopStickerZoomClicked() {
    setCardState {
        copy(
            giftPackage = this.giftPackage?.copy(
                isOpenSpecialGiftPackageSheet = false,
                isOpenStickerZoomSheet = true,
                stickerZoomState = StickerZoomState(
                    topSticker = currentState.giftPackage?.specialGiftPackageState?.topSticker
                )
            )
        )
    }
}

/**
 * Replaces the sheet with the zoom view over the sticker list, starting at selectedIndex as given,
 * with no check against the list's size.
 */
internal fun ShoppingCartViewModel.onStickersZoomClicked(selectedIndex: Int) {
    setCardState {
        copy(
            giftPackage = this.giftPackage?.copy(
                isOpenSpecialGiftPackageSheet = false,
                isOpenStickerZoomSheet = true,
                stickerZoomState = StickerZoomState(
                    stickers = currentState.giftPackage?.specialGiftPackageState?.stickers,
                    selectedStickerIndex = selectedIndex
                )
            )
        )
    }
}
