/*
 * Extension functions on ShoppingCartViewModel that handle actions on a cart row: lowering or
 * raising its quantity, switching its variant, and adding it to favorites, removing it from
 * favorites or moving it there. Each one follows the same order. It sets isLoading through
 * setCardState and runs the network work inside cardLaunch. On success it refreshes via getBasket
 * or rewrites items with updateFavoriteStates; on failure it clears isLoading and usually raises a
 * ShowSnackBar event. Analytics calls go to the injected services after a successful update, or
 * from trailing lambdas passed to the favorite repository and getBasket, with prices taken from
 * FinalPriceCalculator.
 */
package com.zenlelor.checkout.shoppingCart.viewmodel

import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.model.CartItem
import com.zenlelor.checkout.shoppingCart.model.toFavoriteItemUi
import com.zenlelor.components.input.InputValue
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager

import timber.log.Timber

/**
 * Lowers a cart row by one on the server. The base count depends on the crossBorderAppEnabled
 * region flag: when the flag is on and totalStockQuantity is positive, totalStockQuantity is the
 * base; otherwise quantity is. For example, quantity 3 sends 2, while cross-border with
 * totalStockQuantity 5 sends 4. The reply counts as success only when data is exactly the string
 * "True"; any other value, null included, takes the failure branch.
 */
fun ShoppingCartViewModel.onQuantityMinusChanged(cartItem: CartItem) {
    // Loading is raised before the coroutine starts, and every failure path below clears it again.
    setCardState {
        copy(
            isLoading = true
        )
    }

    cardLaunch(
        call = {
            val quantity = if (ContentManager.regionsSettingModel?.crossBorderAppEnabled.safeGetFalse() && cartItem.totalStockQuantity.safeGet() > 0) {
                cartItem.totalStockQuantity.safeGet()
            } else {
                cartItem.quantity.safeGet()
            }
            val baseResponse = repository.updateCartItemQuantity(
                shoppingCartItemId = cartItem.shoppingCartItemId,
                quantity = quantity - 1
            )
            val isSuccessful = baseResponse?.data == "True"
            if (isSuccessful) {
                // Success empties the entered gift card value and keeps the rest of
                // giftCardAndPointsModel. When giftCard is null it stays null through the safe
                // call.
                setCardState {
                    copy(
                        giftCardAndPointsModel = currentState.giftCardAndPointsModel.copy(
                            giftCard = currentState.giftCardAndPointsModel.giftCard?.copy(
                                cardNumber = InputValue(
                                    value = ""
                                )
                            )
                        )
                    )
                }
                amplitudeService.sendCartQuantityUpdateEvent(
                    screenName = "Cart Screen",
                    // name of the first Kotlin file on the call stack, logged and sent for analytics
                    screenClass = (Thread.currentThread().stackTrace
                        .firstOrNull { it.fileName?.endsWith(".kt") == true }
                        ?.fileName?.removeSuffix(".kt") ?: "Unknown").also { Timber.d("ClassNameLog:: className: $it") }, itemName = cartItem.name.orEmpty(), itemId = cartItem.productLongCode.orEmpty()
                )
                // The remove event reports a single unit, the amount this call takes away, and not
                // the row's old quantity. For example, a row going from 3 to 2 is reported with
                // quantity 1.
                val itemCartCopy = cartItem.copy(quantity = 1)
                // The lambda is handed to getBasket along with the refresh, so the remove event is
                // sent from there and not inline. This branch does not clear isLoading itself.
                getBasket(
                    isFromUpdateBasket = true
                ) {
                    sendProductRemoveFromCartEvent(itemCartCopy)
                }
                // The snackbar text is the server's friendlyMessage, or empty when it is absent.
                onTriggerEvent(event = ShoppingCartEvent.ShowSnackBar(message = baseResponse?.friendlyMessage.orEmpty(), isSuccess = true))
            } else {
                setCardState {
                    copy(
                        isLoading = false
                    )
                }
                // A failure snackbar appears only when exception is present and non-empty. A null
                // or empty exception just clears loading with no message.
                baseResponse?.exception?.let {
                    if (it.isNotEmpty()) {
                        onTriggerEvent(event = ShoppingCartEvent.ShowSnackBar(message = baseResponse?.exception ?: "", isSuccess = false))
                    }
                }
            }
        }, onError = {
            setCardState {
                // Anything cardLaunch reports as an error only ends the loading state; no snackbar
                // is shown.
                copy(isLoading = false)
            }
        })
}

/**
 * Raises a cart row by one, using the same base-quantity rule as onQuantityMinusChanged; for
 * example, quantity 2 sends 3. The reply's data string picks one of three outcomes. "True"
 * refreshes the basket, and "False" shows friendlyMessage as a failure. Any other value, null
 * included, shows exception, which may give an empty message.
 */
fun ShoppingCartViewModel.onQuantityAddChanged(cartItem: CartItem) {
    setCardState {
        copy(
            isLoading = true
        )
    }

    cardLaunch(
        call = {
            val quantity = if (ContentManager.regionsSettingModel?.crossBorderAppEnabled.safeGetFalse() && cartItem.totalStockQuantity.safeGet() > 0) {
                cartItem.totalStockQuantity.safeGet()
            } else {
                cartItem.quantity.safeGet()
            }
            val baseResponse = repository.updateCartItemQuantity(
                shoppingCartItemId = cartItem.shoppingCartItemId,
                quantity = quantity + 1
            )
            when (baseResponse?.data) {
                "True" -> {
                    // Same gift card reset as on a successful decrement, leaving a null giftCard
                    // untouched.
                    setCardState {
                        copy(
                            giftCardAndPointsModel = currentState.giftCardAndPointsModel.copy(
                                giftCard = currentState.giftCardAndPointsModel.giftCard?.copy(
                                    cardNumber = InputValue(
                                        value = ""
                                    )
                                )
                            )
                        )
                    }
                    // The class name is looked up again at send time, using the same stack walk as
                    // in onQuantityMinusChanged.
                    amplitudeService.sendCartQuantityUpdateEvent(
                        screenName = "Cart Screen",
                        screenClass = (Thread.currentThread().stackTrace
                            .firstOrNull { it.fileName?.endsWith(".kt") == true }
                            ?.fileName?.removeSuffix(".kt") ?: "Unknown").also { Timber.d("ClassNameLog:: className: $it") }, itemName = cartItem.name.orEmpty(), itemId = cartItem.productLongCode.orEmpty()
                    )

                    // The add event gets cartItem as passed in, so its quantity is the value from
                    // before this increment.
                    getBasket(isFromUpdateBasket = true) {
                        sendProductAddToCartEvent(cartItem)
                    }
                    onTriggerEvent(event = ShoppingCartEvent.ShowSnackBar(message = baseResponse?.friendlyMessage.orEmpty(), isSuccess = true))
                }
                "False" -> {
                    setCardState {
                        copy(isLoading = false)
                    }
                    onTriggerEvent(event = ShoppingCartEvent.ShowSnackBar(message = baseResponse?.friendlyMessage.orEmpty(), isSuccess = false))
                }
                else -> {
                    setCardState {
                        copy(isLoading = false)
                    }
                    onTriggerEvent(event = ShoppingCartEvent.ShowSnackBar(message = baseResponse?.exception.orEmpty(), isSuccess = false))
                }
            }
        }, onError = {
            setCardState {
                copy(isLoading = false)
            }
        })
}

/**
 * Switches a cart row to another product variant while keeping its quantity. The quantity is read
 * from currentState.items by shoppingCartItemId and sent as a string. It falls back to 1 when the
 * row is missing or has no quantity. A statusId of "1" counts as success and triggers a basket
 * refresh; any other value shows exception in a failure snackbar.
 */
fun ShoppingCartViewModel.updateBasket(shoppingCartItemId: String, productVariantMatrixId: String) {
    setCardState {
        copy(isLoading = true)
    }

    cardLaunch(
        call = {
            val quantity = currentState.items?.find { it.shoppingCartItemId == shoppingCartItemId }?.quantity ?: 1

            val result = commonProductRepository.updateCartItem(
                shoppingCartItemId = shoppingCartItemId, productVariantMatrixId = productVariantMatrixId, quantity = quantity.toString()
            )
            if (result.statusId == "1") {
                getBasket(isFromUpdateBasket = true)
            } else {
                setCardState {
                    copy(
                        isLoading = false
                    )
                }
                onTriggerEvent(event = ShoppingCartEvent.ShowSnackBar(message = result.exception.orEmpty(), isSuccess = false))
            }
            setCardState {
                // This runs after both branches, so isLoading is also set false on the success
                // path once the getBasket call returns.
                copy(
                    isLoading = false
                )
            }
        }, onError = {
            setCardState {
                copy(isLoading = false)
            }
        })
}

/**
 * Adds a cart row to favorites while leaving it in the cart. When currentState.items is null
 * nothing happens, not even loading. Otherwise that list is captured now and later passed to
 * updateFavoriteStates. The favorite item is built with isLoggedIn true only when an access token
 * exists.
 */
fun ShoppingCartViewModel.addFavorite(cartItem: CartItem) {
    currentState.items?.let { items ->
        setCardState {
            copy(isLoading = true)
        }

        cardLaunch(
            call = {
                val item = cartItem.toFavoriteItemUi(isLoggedIn = authManager.getAccessToken() != null)
                favoriteRepository.addFavorite(
                    type = "363C076D-40AF-4D2E-95B6-01AE2684456C",
                    addToNotify = false,
                    guestEmail = null,
                    productVariantMatrixId = cartItem.productVariantMatrixId,
                    productVariantIndex = cartItem.productVariantIndex,
                    favoriteItemUi = item
                ) {
                    // Runs inside the lambda given to addFavorite. A single final price, built
                    // from the base, discounted and campaign-discounted prices, feeds all four
                    // analytics calls below, so they all report the same figure.
                    val finalPrice = FinalPriceCalculator.finalPrice(
                        productPriceInclTax = item.productPrice,
                        productVariantDiscountedPriceInclTax = item.productVariantDiscountedPrice.safeGet(),
                        productVariantCampaignDiscountedPriceInclTax = item.productVariantCampaignDiscountedPrice
                    ).safeGet()

                    firebaseService.sendProductAddToFavorite(
                        screenName = "Cart Screen",
                        screenClass = (Thread.currentThread().stackTrace
                            .firstOrNull { it.fileName?.endsWith(".kt") == true }
                            ?.fileName?.removeSuffix(".kt") ?: "Unknown").also { Timber.d("ClassNameLog:: className: $it") },
                        itemId = item.productLongCode.orEmpty(),
                        itemName = item.productName.orEmpty(),
                        itemBrand = item.brandName.orEmpty(),
                        itemCategory1 = item.categoryLevel1.orEmpty(),
                        itemCategory2 = item.categoryLevel2.orEmpty(),
                        itemCategory3 = item.categoryLevel3.orEmpty(),
                        itemVariant = item.colorName.orEmpty(),
                        itemPrice = finalPrice,
                        itemListName = "Cart Screen",
                        itemListId = "list_id",
                        currency = ContentManager.regionsSettingModel?.currencyName.orEmpty()
                    )

                    // This service takes the price as text, so the same double is passed through
                    // toString.
                    adjustService.sendAddToWishListEvent(
                        productId = item.productLongCode.orEmpty(),
                        yandexProductId = item.productLongCode.orEmpty(),
                        productPrice = finalPrice.toString(),
                        currency = ContentManager.regionsSettingModel?.currencyName.orEmpty()
                    )

                    insiderService.tagItemAddedToWishlist(
                        productLongCode = item.productLongCode.orEmpty(),
                        productName = item.productName.orEmpty(),
                        breadCrumb = item.breadCrumb.orEmpty(),
                        imageUrl = item.productPictureUrl.orEmpty(),
                        finalPrice = finalPrice,
                        currencyName = ContentManager.regionsSettingModel?.currencyName.orEmpty()
                    )

                    amplitudeService.sendAddToWishlistEvent(
                        screenName = "Cart Screen",
                        screenClass = (Thread.currentThread().stackTrace
                            .firstOrNull { it.fileName?.endsWith(".kt") == true }
                            ?.fileName?.removeSuffix(".kt") ?: "Unknown").also { Timber.d("ClassNameLog:: className: $it") },
                        itemId = item.productLongCode.orEmpty(),
                        itemName = item.productName.orEmpty(),
                        itemBrand = item.brandName.orEmpty(),
                        itemCategory1 = item.categoryLevel1.orEmpty(),
                        itemCategory2 = item.categoryLevel2.orEmpty(),
                        itemCategory3 = item.categoryLevel3.orEmpty(),
                        itemVariant = item.colorName.orEmpty(),
                        itemPrice = finalPrice,
                        currency = ContentManager.regionsSettingModel?.currencyName.orEmpty()
                    )
                }

                val updated = updateFavoriteStates(items)
                setCardState {
                    // The items are the list captured before launch, with favorite flags
                    // recomputed. This update runs whatever addFavorite returned, and it also ends
                    // the loading state.
                    copy(
                        items = updated, isLoading = false
                    )
                }

            }, onError = {
                setCardState {
                    copy(isLoading = false
                    )
                }
            })
    }
}

/**
 * Removes a cart row's product from favorites. It needs the locally stored favorite for the row's
 * productVariantIndex. That record supplies the favoriteId sent as productGroupId and the product
 * details used for analytics. As in addFavorite, the items list is captured at call time, and
 * state is rewritten only when removeFavorite returns true.
 */
fun ShoppingCartViewModel.removeFavorite(cartItem: CartItem) {
    currentState.items?.let { items ->
        setCardState {
            copy(
                isLoading = true
            )
        }

        cardLaunch(
            call = {
                val item = favoriteRepository.getLocalFavoriteItemByVariantIndex(cartItem.productVariantIndex.toString()) ?: run {
                    setCardState {
                        copy(
                            isLoading = false
                        )
                    }
                    return@cardLaunch
                }
                val removed = favoriteRepository.removeFavorite(
                    favoriteId = item.favoriteId.orEmpty(),
                    productVariantIndex = cartItem.productVariantIndex.toString()
                ) {
                    // A null discounted price becomes 0.0 before the calculation, and a null
                    // result becomes 0.0, so the event below always receives a number.
                    val finalPrice = FinalPriceCalculator.finalPrice(
                        productPriceInclTax = item.productPrice,
                        productVariantDiscountedPriceInclTax = item.productVariantDiscountedPrice ?: 0.0,
                        productVariantCampaignDiscountedPriceInclTax = item.productVariantCampaignDiscountedPrice
                    ) ?: 0.0

                    amplitudeService.sendRemoveFromWishlistEvent(
                        screenName = "Cart Screen",
                        screenClass = (Thread.currentThread().stackTrace
                            .firstOrNull { it.fileName?.endsWith(".kt") == true }
                            ?.fileName?.removeSuffix(".kt") ?: "Unknown").also { Timber.d("ClassNameLog:: className: $it") },
                        itemId = item.productLongCode.orEmpty(),
                        itemName = item.productName.orEmpty(),
                        itemBrand = item.brandName.orEmpty(),
                        itemCategory1 = item.categoryLevel1.orEmpty(),
                        itemCategory2 = item.categoryLevel2.orEmpty(),
                        itemCategory3 = item.categoryLevel3.orEmpty(),
                        itemVariant = item.colorName.orEmpty(),
                        itemPrice = finalPrice,
                        currency = currentState.currencyName.orEmpty()
                    )

                    // The category is the breadcrumb split on "/", so "A/B/C" gives three entries.
                    // A null or blank breadcrumb gives a one-element array holding an empty
                    // string. This call takes priceText as its price rather than finalPrice, and
                    // both events here take their currency from currentState instead of
                    // ContentManager.
                    insiderService.tagItemRemovedFromWishlistEvent(
                        productID = item.productLongCode.orEmpty(),
                        productName = item.productName.orEmpty(),
                        taxonomy = item.breadCrumb?.takeIf { it.isNotBlank() }?.split("/")?.toTypedArray() ?: arrayOf(""),
                        imageUrl = item.productPictureUrl.orEmpty(),
                        price = item.priceText.orEmpty(),
                        currency = currentState.currencyName.orEmpty()
                    )
                }

                if (removed) {
                    // Only a confirmed removal recomputes the favorite flags on the captured list.
                    val updated = updateFavoriteStates(items)
                    setCardState {
                        copy(
                            items = updated, isLoading = false
                        )
                    }
                } else {
                    // A false result just ends loading, with no message.
                    setCardState {
                        copy(
                            isLoading = false
                        )
                    }
                }

            }, onError = {
                setCardState {
                    copy(
                        isLoading = false
                    )
                }
            })
    }
}

/**
 * Moves a cart row to favorites: it adds the row as a favorite, takes it out of the cart, then
 * refreshes. The matching row, found by id, gets isItemLoading along with the screen-wide
 * isLoading, so that row carries its own loading flag. The error callback clears both the row's
 * flag and the screen-wide flag.
 */
fun ShoppingCartViewModel.onQuantityDeleteAndFavoriteItem(cartItem: CartItem) {
    setCardState {
        copy(items = currentState.items?.map { item ->
            if (item.id == cartItem.id) item.copy(isItemLoading = true)
            else item
        }, isLoading = true
        )
    }

    // The cart removal always follows the addFavorite call, whatever that call returned.
    cardLaunch(
        call = {
            val item = cartItem.toFavoriteItemUi(isLoggedIn = authManager.getAccessToken() != null)
            favoriteRepository.addFavorite(
                type = "363C076D-40AF-4D2E-95B6-01AE2684456C",
                addToNotify = false,
                guestEmail = null,
                productVariantMatrixId = cartItem.productVariantMatrixId,
                productVariantIndex = cartItem.productVariantIndex,
                favoriteItemUi = item
            ) {
                // Uses the same price rule as removeFavorite, with null inputs and results turned
                // into 0.0. The four analytics calls match those in addFavorite.
                val finalPrice = FinalPriceCalculator.finalPrice(
                    productPriceInclTax = item.productPrice,
                    productVariantDiscountedPriceInclTax = item.productVariantDiscountedPrice ?: 0.0,
                    productVariantCampaignDiscountedPriceInclTax = item.productVariantCampaignDiscountedPrice
                ) ?: 0.0

                firebaseService.sendProductAddToFavorite(
                    screenName = "Cart Screen",
                    screenClass = (Thread.currentThread().stackTrace
                        .firstOrNull { it.fileName?.endsWith(".kt") == true }
                        ?.fileName?.removeSuffix(".kt") ?: "Unknown").also { Timber.d("ClassNameLog:: className: $it") },
                    itemId = item.productLongCode.orEmpty(),
                    itemName = item.productName.orEmpty(),
                    itemBrand = item.brandName.orEmpty(),
                    itemCategory1 = item.categoryLevel1.orEmpty(),
                    itemCategory2 = item.categoryLevel2.orEmpty(),
                    itemCategory3 = item.categoryLevel3.orEmpty(),
                    itemVariant = item.colorName.orEmpty(),
                    itemPrice = finalPrice,
                    itemListName = "Cart Screen",
                    itemListId = "list_id",
                    currency = ContentManager.regionsSettingModel?.currencyName.orEmpty()
                )

                adjustService.sendAddToWishListEvent(
                    productId = item.productLongCode.orEmpty(),
                    yandexProductId = item.productLongCode.orEmpty(),
                    productPrice = finalPrice.toString(),
                    currency = ContentManager.regionsSettingModel?.currencyName.orEmpty()
                )

                insiderService.tagItemAddedToWishlist(
                    productLongCode = item.productLongCode.orEmpty(),
                    productName = item.productName.orEmpty(),
                    breadCrumb = item.breadCrumb.orEmpty(),
                    imageUrl = item.productPictureUrl.orEmpty(),
                    finalPrice = finalPrice,
                    currencyName = ContentManager.regionsSettingModel?.currencyName.orEmpty()
                )

                amplitudeService.sendAddToWishlistEvent(
                    screenName = "Cart Screen",
                    screenClass = (Thread.currentThread().stackTrace
                        .firstOrNull { it.fileName?.endsWith(".kt") == true }
                        ?.fileName?.removeSuffix(".kt") ?: "Unknown").also { Timber.d("ClassNameLog:: className: $it") },
                    itemId = item.productLongCode.orEmpty(),
                    itemName = item.productName.orEmpty(),
                    itemBrand = item.brandName.orEmpty(),
                    itemCategory1 = item.categoryLevel1.orEmpty(),
                    itemCategory2 = item.categoryLevel2.orEmpty(),
                    itemCategory3 = item.categoryLevel3.orEmpty(),
                    itemVariant = item.colorName.orEmpty(),
                    itemPrice = finalPrice,
                    currency = ContentManager.regionsSettingModel?.currencyName.orEmpty()
                )
            }

            if (cartItem.isChecked) {
                // Checked rows are deleted on the server by shoppingCartItemId; unchecked rows are
                // dropped from basketSharedPref by productVariantMatrixId instead. Removal happens
                // before getBasket, so the refresh loads the basket after the item is gone. In
                // between, a gift card amount removal event is raised with isRemoveBasketItem
                // false.
                repository.removeShoppingCartItem(cartItem.shoppingCartItemId)
            } else {
                basketSharedPref.deleteRemovedProductFromBasketItem(cartItem.productVariantMatrixId)
            }
            onTriggerEvent(ShoppingCartEvent.OnRemoveGiftCardAmount(isMustShowSnackbar = false))
            getBasket(isFromUpdateBasket = true)

        }, onError = {
            setCardState {
                copy(items = currentState.items?.map { item ->
                    if (item.id == cartItem.id) item.copy(isItemLoading = false)
                    else item
                }, isLoading = false
                )
            }
        })
}
