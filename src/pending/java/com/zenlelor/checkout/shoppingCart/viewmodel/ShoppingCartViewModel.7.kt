/*
 * Backs the shopping cart screen: each cart change sets a loading flag, runs the repository call
 * inside launch, then calls getBasket, and on error only clears the flag. Unchecking an item
 * removes it on the server and saves a full snapshot in basketSharedPref, while rechecking adds it
 * back and deletes that snapshot. Removal analytics go out separately to Firebase, Amplitude,
 * Adjust and Insider, built from one CartItem plus the current cart total in state.
 */
package com.zenlelor.checkout.shoppingCart.viewmodel

import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.ShoppingCartState
import com.zenlelor.checkout.shoppingCart.model.CartItem
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.network.shoppingCart.repository.IShoppingCartRepository
import timber.log.Timber

class ShoppingCartViewModel(
    val repository: IShoppingCartRepository,
    private val amplitudeService: AmplitudeService,
    private val insiderService: InsiderService,
    private val firebaseService: FirebaseService,
    private val adjustService: AdjustService,
) : BaseViewModel<ShoppingCartState, ShoppingCartEvent>() {

    /**
     * Adding goes by productVariantMatrixId with the item's quantity, while removing goes by
     * shoppingCartItemId, so the CartItem must carry both ids.
     */
    private fun onCheckChanged(cartItem: CartItem, value: Boolean) {
        // The flag is set before launch, and only onError clears it here; on success it stays set
        // until getBasket runs.
        setState { it.copy(isShoppingCartContentLoading = true) }

        if (value) {
            // The server add runs before the snapshot is deleted, so if addToCart throws, the
            // snapshot remains and onError runs instead.
            launch(block = {
                repository.addToCart(
                    productVariantMatrixId = cartItem.productVariantMatrixId,
                    quantity = cartItem.quantity
                )

                basketSharedPref.deleteRemovedProductFromBasketItem(cartItem.productVariantMatrixId)
                getBasket(showLoading = true)
            }, onError = {
                setState { it.copy(isShoppingCartContentLoading = false) }
            })
        } else {
            // The snapshot is written only after removeShoppingCartItem returns without throwing,
            // and its arguments are positional, so their order must match
            // addRemovedProductFromBasketItem's parameters.
            launch(block = {
                repository.removeShoppingCartItem(shoppingCartItemId = cartItem.shoppingCartItemId)

                basketSharedPref.addRemovedProductFromBasketItem(
                    cartItem.productVariantMatrixId,
                    cartItem.imageUrl,
                    cartItem.badgeUrl,
                    cartItem.name,
                    cartItem.price,
                    cartItem.oldPrice,
                    cartItem.quantity,
                    cartItem.deliveryInfo.safeGet(),
                    cartItem.isFavorite,
                    false,
                    cartItem.quantityString,
                    cartItem.selectionText,
                    cartItem.shoppingCartItemId,
                    cartItem.productVariantMatrixId,
                    cartItem.productVariantIndex,
                    cartItem.priceDouble,
                    cartItem.productPriceInclTax,
                    cartItem.productVariantDiscountedPriceInclTax,
                    cartItem.productVariantCampaignDiscountedPriceInclTax,
                    cartItem.productVariantCampaignDiscountedPriceInclTaxString,
                    cartItem.productVariantDiscountedPriceInclTaxString
                )

                getBasket(showLoading = true)
            }, onError = {
                setState { it.copy(isShoppingCartContentLoading = false) }
            })
        }
    }

    /**
     * Unlike unchecking, this removal stores no snapshot in basketSharedPref.
     */
    private fun onQuantityDeleteItem(cartItem: CartItem) {
        setState { it.copy(isShoppingCartContentLoading = true) }

        launch(block = {
            repository.removeShoppingCartItem(shoppingCartItemId = cartItem.shoppingCartItemId)
            getBasket(showLoading = true)
        }, onError = {
            setState { it.copy(isShoppingCartContentLoading = false) }
        })
    }

    private fun onDismissStickerZoomSheet() {
        // A null giftPackage stays null. Otherwise the first two constructor fields are
        // overwritten positionally, so reordering GiftPackage's fields would change what this
        // sets.
        setState { viewState ->
            viewState.copy(giftPackage = viewState.giftPackage?.copy(true, false))
        }
    }

    /**
     * Nullable discounted prices fall back through safeGet before reaching FinalPriceCalculator,
     * and a null result is also passed through safeGet.
     */
    fun sendProductRemoveFromCartEvent(cartItem: CartItem) {
        val finalPrice = FinalPriceCalculator.finalPrice(
            originalPrice = cartItem.productPriceInclTax,
            sellingPrice = cartItem.productVariantDiscountedPriceInclTax.safeGet(),
            discountedPrice = cartItem.productVariantCampaignDiscountedPriceInclTax.safeGet(),
        ).safeGet()

        // For example, "Women/Dresses/Midi" maps to category Women, subcategory Dresses and item
        // subcategory Midi. Any missing segment, or a null breadCrumb, sends "" for that field.
        val breadCrumbList = cartItem.breadCrumb?.split("/")

        // Name of the first Kotlin source file on the call stack
        val firebaseClassName = Thread.currentThread().stackTrace
            .first { it.fileName?.endsWith(".kt") ?: false }
            .fileName?.removeSuffix(".kt") ?: "Unknown"
        // The lookup above uses first(), which throws NoSuchElementException if no frame's file
        // name ends in ".kt". The "Unknown" fallback only covers a null file name on the frame it
        // finds.
        Timber.d("ClassNameLog:: className: $firebaseClassName")

        // productCartValue parses the state's totalPriceWithoutCurrency. When that is null or not
        // a number, it falls back to safeGet's default.
        firebaseService.sendProductRemoveFromCart(
            screenName = "Cart Screen",
            className = firebaseClassName,
            productId = cartItem.productLongCode ?: "",
            productName = cartItem.name,
            productBrand = cartItem.brandName ?: "",
            productCategory = breadCrumbList?.getOrNull(0) ?: "",
            productSubCategory = breadCrumbList?.getOrNull(1) ?: "",
            productItemSubCategory = breadCrumbList?.getOrNull(2) ?: "",
            productColor = cartItem.colorVariantName ?: "",
            productPrice = finalPrice,
            productPageType = "Cart Screen",
            productQuantity = cartItem.quantity.toLong(),
            productListId = "list_id",
            productCurrency = ContentManager.regionsSettingModel?.currencyName ?: "",
            productCartValue = currentState.totalPriceWithoutCurrency?.toDoubleOrNull().safeGet()
        )

        // Name of the first Kotlin source file on the call stack
        val amplitudeClassName = Thread.currentThread().stackTrace
            .first { it.fileName?.endsWith(".kt") ?: false }
            .fileName?.removeSuffix(".kt") ?: "Unknown"
        // The stack is walked again for this call rather than reusing firebaseClassName, though
        // both walks apply the same rule.
        Timber.d("ClassNameLog:: className: $amplitudeClassName")

        // The Amplitude payload mirrors the Firebase one field for field, so a change to one
        // usually needs the same change in the other.
        amplitudeService.sendProductRemoveFromCart(
            screenName = "Cart Screen",
            className = amplitudeClassName,
            productId = cartItem.productLongCode ?: "",
            productName = cartItem.name,
            productBrand = cartItem.brandName ?: "",
            productCategory = breadCrumbList?.getOrNull(0) ?: "",
            productSubCategory = breadCrumbList?.getOrNull(1) ?: "",
            productItemSubCategory = breadCrumbList?.getOrNull(2) ?: "",
            productColor = cartItem.colorVariantName ?: "",
            productPrice = finalPrice,
            productPageType = "Cart Screen",
            productQuantity = cartItem.quantity.toLong(),
            productListId = "list_id",
            productCurrency = ContentManager.regionsSettingModel?.currencyName ?: "",
            productCartValue = currentState.totalPriceWithoutCurrency?.toDoubleOrNull().safeGet()
        )

        // Adjust receives no product data from this method.
        adjustService.sendRemoveFromCart()

        // Insider gets only the product long code, or "" when it is null.
        insiderService.removeItemFromCart(productId = cartItem.productLongCode ?: "")
    }
}
