/*
 * Reports one completed order to every analytics and attribution service held by
 * OrderSuccessViewModel, as a single suspend extension function. It reads the order summary
 * response, the view model's currentState and selectedSavedCard, the shared ContentManager
 * settings, and the per-product listing data kept in analyticsTrackingRepository. One pass over
 * the order items fills a Firebase bundle list and an AmplitudeProduct list, and sends an item
 * event to insiderService for each product. The order-level sends then run in a fixed sequence.
 * Any exception stops the remaining sends and is logged. The repository is cleared in every case.
 */
package com.zenlelor.checkout.checkout.orderSuccess

import android.os.Bundle
import com.zenlelor.analyser.amplitude.AmplitudeProduct
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.analyser.kochava.KochavaProduct
import com.zenlelor.checkout.checkout.model.DeliveryTypeEnum
import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGet1Digit
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.toTiktokContentJson
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.network.checkout.responseModel.success.OrderSummaryModelResponse
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import timber.log.Timber

suspend fun OrderSuccessViewModel.sendPurchaseEvent(orderSummaryResponse: OrderSummaryModelResponse) {
    try {
        // Nullable list. When it is null, no item events are sent, the product lists stay empty
        // and the joined strings passed to adjustService become null.
        val orderSummaryOrderItemModelResponiseList =
            orderSummaryResponse.orderSummaryOrderItems
        val taxAmount =
            orderSummaryResponse.tax.safeGet().toDouble()
        val orderTotal = orderSummaryResponse.orderTotal
        val orderCargoInclTax = orderSummaryResponse.orderCargoInclTax
        val transactionId = orderSummaryResponse.cck
        val orderId = orderSummaryResponse.orderIndex.toString()
        val orderPaymentType = orderSummaryResponse.orderPaymentTypeDesc
        // An empty string is used when region settings are not loaded, and every service then
        // receives that empty currency.
        val currencyName = ContentManager.regionsSettingModel?.currencyName ?: ""

        // Collect product data
        val products = arrayListOf<Bundle>()
        // Collects the same products as `products`, but in the shape amplitudeService expects; the
        // two lists are filled side by side in the item loop.
        val amplitudeProducts = mutableListOf<AmplitudeProduct>()

        // Determine delivery type
        val deliveryTypeEnum = DeliveryTypeEnum.fromValue(currentState.deliveryTypeGuid)
        // The when is exhaustive over the four enum values, so adding a new DeliveryTypeEnum value
        // makes this fail to compile until it is mapped here.
        val delivery =
            when (deliveryTypeEnum) {
                DeliveryTypeEnum.NONE -> ""
                DeliveryTypeEnum.Address -> "Address"
                DeliveryTypeEnum.Store -> "Store"
                DeliveryTypeEnum.PickupPoint -> "Pickup Point"
            }

        // Determine payment type
        val paymentTypesEnum =
            PaymentTypesEnum.fromValue(currentState.paymentType ?: "")

        orderSummaryOrderItemModelResponiseList?.forEach { product ->
            val productLongCode = product.productLongCode ?: ""
            val productName = product.productName ?: ""
            // A null or blank breadcrumb becomes a one-element array holding "". Otherwise it is
            // split on slashes, so "Women/Dress/Mini" gives ["Women", "Dress", "Mini"].
            val category = product.breadCrumb.let { breadCrumb ->
                if (breadCrumb.isNullOrBlank()) arrayOf("") else breadCrumb.split("/").toTypedArray()
            }
            // Joins the "https:" prefix, the global CDN path, a fixed 1500 segment and the picture
            // name. A missing picture name leaves the URL ending in a slash.
            val imageUrl =
                "https:${ContentManager.globalSettings?.cdnPath}/1500/${product.productPictureName ?: ""}"
            val productPriceInclTax =
                product.productPriceInclTax.safeGet()
            val pspit = product.pspit.safeGet()
            // The selected store name is sent only for store delivery; every other delivery type
            // sends an empty carrier name.
            val cargoCoName =
                when (deliveryTypeEnum) {
                    DeliveryTypeEnum.Store ->
                        currentState.selectedStoreName
                    else -> ""
                }
            val orderItemQuantity = product.orderItemQuantity.safeGet()
            val colorNameResource = product.colorNameResource ?: ""
            val sizeNameResource = product.sizeNameResource ?: ""

            insiderService.trackItemPurchased(
                productLongCode,
                productName,
                category,
                imageUrl,
                productPriceInclTax,
                currencyName,
                pspit,
                delivery,
                cargoCoName,
                orderItemQuantity,
                colorNameResource,
                sizeNameResource,
                orderSummaryResponse.orderTotal.safeGet(),
                orderId,
                transactionId ?: "",
                product.discountedItemPriceWVat.safeGet(),
            )

            // This split is kept separate from `category` above and stays null when the breadcrumb
            // is null. Missing levels fall back to "" through getOrNull, so a two-level path sends
            // "" as the third category.
            val categoryTree = product.breadCrumb?.split("/")
            // All three lookups are keyed by productMatrixCode and read data that the finally
            // block deletes. Any new lookup must therefore stay inside this function, before that
            // cleanup runs.
            val listingName = analyticsTrackingRepository.getListingName(product.productMatrixCode) ?: FirebaseConstant.screen.orderSuccessScreen
            val affiliatedName = analyticsTrackingRepository.getReferrerItemListName(product.productMatrixCode)
            val listingId = analyticsTrackingRepository.getListingId(product.productMatrixCode)
            // Firebase product
            products.add(
                firebaseService.getProductBundle(
                    productLongCode,
                    productName,
                    product.brandName ?: "",
                    categoryTree?.getOrNull(0) ?: "",
                    categoryTree?.getOrNull(1) ?: "",
                    categoryTree?.getOrNull(2) ?: "",
                    product.colorNameResource ?: "",
                    product.discountedItemPriceWVat
                        ?: product.productPriceInclTax.safeGet(),
                    listingName,
                    product.orderItemQuantity?.toLong() ?: 0L,
                    product.discountedItemPriceWoVat.safeGet().toString(),
                    product.discountedItemPriceWVat.safeGet().toString(),
                    affiliatedName ?: "",
                    listingId ?: ""
                ),
            )
            // The field values mirror the Firebase bundle argument for argument, including
            // colorNameResource passed as itemVariant. Changes to one mapping usually need the same
            // change in the other.
            amplitudeProducts.add(
                AmplitudeProduct(
                    itemId = product.productLongCode ?: "",
                    itemName = product.productName ?: "",
                    itemBrand = product.brandName ?: "",
                    itemCategory = categoryTree?.getOrNull(0) ?: "",
                    itemCategory2 = categoryTree?.getOrNull(1) ?: "",
                    itemCategory3 = categoryTree?.getOrNull(2) ?: "",
                    itemVariant = product.colorNameResource ?: "",
                    itemPrice = product.discountedItemPriceWVat
                        ?: product.productPriceInclTax.safeGet(),
                    itemQuantity = product.orderItemQuantity?.toLong() ?: 0L,
                    discountedItemPriceWoVat = product.discountedItemPriceWoVat.safeGet().toString(),
                    discountedItemPriceWVat = product.discountedItemPriceWVat.safeGet().toString(),
                    referrerItemListName = affiliatedName,
                    itemListId = listingId
                ),
            )
        }
        val screenName = FirebaseConstant.screen.orderSuccessScreen
        // Takes the first stack frame whose source file ends in ".kt" and strips the extension,
        // falling back to "Unknown" when no frame matches or the file name is null.
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") == true }
            ?.fileName
            ?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        // Firebase analytics
        firebaseService.sendPurchaseEvent(
            screenName = screenName,
            screenClass = className,
            currencyName,
            orderTotal,
            orderId,
            taxAmount.safeGet(),
            orderCargoInclTax,
            transactionId ?: "",
            products,
            paymentMethod = selectedSavedCard?.let { card ->
                "${card.savedCardType} - Kayıtlı Kart - ${card.bankName} Kartım"
            } ?: orderPaymentType ?: "",
        )

        val screenName2 = FirebaseConstant.screen.orderSuccessScreen
        val className2 = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") == true }
            ?.fileName
            ?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className2")
        // Amplitude analytics
        amplitudeService.sendPurchaseEvent(
            screenName = screenName2,
            screenClass = className2,
            currency = currencyName,
            totalOrderAmount = orderTotal,
            transactionId = orderId,
            tax = taxAmount.safeGet(),
            shipping = orderCargoInclTax,
            coupon = if (transactionId.isNullOrBlank()) null else transactionId,
            products = amplitudeProducts,
            paymentMethod = selectedSavedCard?.let { card ->
                "${card.savedCardType} - Kayıtlı Kart - ${card.bankName} Kartım"
            } ?: orderPaymentType ?: "",
        )

        trackingHelper.sendOrderSummaryScreenViewEvent(
            finalPrice = orderTotal.toString(),
            orderId = orderId,
            paymentMethod = selectedSavedCard?.let { card ->
                "${card.savedCardType} - Kayıtlı Kart - ${card.bankName} Kartım"
            } ?: orderPaymentType ?: "",
        )

        // Each joinToString uses the default ", " separator, so two items priced 100.0 and 50.5
        // give "100.0, 50.5". The quantity and inappParamsId values are both the joined product
        // codes.
        adjustService.sendPurchaseEvent(
            subAmount = orderTotal,
            currency = currencyName,
            orderId = orderId,
            discountedItemPriceWVat = orderSummaryOrderItemModelResponiseList?.joinToString {
                it.discountedItemPriceWVat.safeGet()
                    .toString()
            },
            discountedItemPriceWoVat = orderSummaryOrderItemModelResponiseList?.joinToString {
                it.discountedItemPriceWoVat.safeGet()
                    .toString()
            },
            productId = orderSummaryOrderItemModelResponiseList?.map { it.productLongCode ?: "" }
                ?.joinToString { it } ?: "",
            yandexProductId = orderSummaryOrderItemModelResponiseList?.map { it.productLongCode ?: "" }
                ?.joinToString { it } ?: "",
            tiktokContentId = orderSummaryOrderItemModelResponiseList?.map { it.productLongCode ?: "" }
                .toTiktokContentJson(),
        )

        // These flags only add events to the purchase event above. Address and Store are mutually
        // exclusive, and so are the two payment types, so each order sends at most one delivery
        // event and one payment event.
        if (deliveryTypeEnum == DeliveryTypeEnum.Address) {
            adjustService.sendAddressDeliveryEvent()
        }

        if (paymentTypesEnum == PaymentTypesEnum.ON_DELIVERY) {
            adjustService.sendOnDeliveryPayment()
        }

        if (paymentTypesEnum == PaymentTypesEnum.CREDIT_CARD) {
            adjustService.sendCreditCardPaymentEvent()
        }
        if (deliveryTypeEnum == DeliveryTypeEnum.Store) {
            adjustService.sendStorePickUpEvent()
        }

        // customerTransacted is compared as a string. Exactly "false" counts as a new buyer and
        // exactly "true" as a returning buyer; null or any other value sends neither group of
        // events.
        if (setting.accountResponseModel?.customerTransacted == "false") {
            adjustService.sendNewBuyerEvent()
            // The market-specific new-buyer events depend on the culture flags, and safeGetFalse
            // treats a missing cultureModel as not matching.
            if (setting.cultureModel?.isTurkey.safeGetFalse()) {
                val className3 = Thread.currentThread().stackTrace
                    .firstOrNull { it.fileName?.endsWith(".kt") == true }
                    ?.fileName
                    ?.removeSuffix(".kt") ?: "Unknown"
                Timber.d("ClassNameLog:: className: $className3")
                firebaseService.sendTrNewBuyerEvent(
                    "tr_newbuyer",
                    className3,
                    "",
                    orderId,
                )
            }
            if (setting.cultureModel?.isEgypt.safeGetFalse()) {
                val className4 = Thread.currentThread().stackTrace
                    .firstOrNull { it.fileName?.endsWith(".kt") == true }
                    ?.fileName
                    ?.removeSuffix(".kt") ?: "Unknown"
                Timber.d("ClassNameLog:: className: $className4")
                firebaseService.sendEgNewBuyerEvent(
                    "eg_newbuyer",
                    className4,
                    "",
                    orderId,
                )
            }
        }

        if (setting.accountResponseModel?.customerTransacted == "true") {
            adjustService.sendReturnBuyerEvent()
            adjustService.sendReturnBuyerRevenueEvent()
        }

// Syte
        syteService.checkoutComplateEvent(
            "checkout_complete",
            "Order Summary Screen",
            orderSummaryResponse,
            orderId
        )

        capiService.sendPurchaseEvent(
            deviceUtil.osVersion.toDoubleOrNull().safeGet1Digit(),
            deviceUtil.deviceModel,
            deviceUtil.deviceId,
            screenWidth = deviceUtil.screenWidth.toInt(),
            screenHeight = deviceUtil.screenHeight.toInt(),
            phoneAreaCodeMobile = ContentManager.regionsSettingModel?.phoneAreaCodeMobile.orEmpty(),
            orderSummaryModelResponse = orderSummaryResponse,
            cultureModel = setting.cultureModel,
            isLoggedIn = !authManager.accessToken.isNullOrBlank(),
            adjustService = adjustService,
        )

        // Kochava gets the discounted price with VAT or the regular price as a fallback, and a
        // quantity of 1 when none is given. The Firebase and Amplitude lists use 0 instead. A null
        // item list is sent as an empty list.
        kochavaService.sendPurchaseEvent(
            orderId,
            currencyName,
            orderTotal.safeGet(),
            orderSummaryOrderItemModelResponiseList?.map { item ->
                KochavaProduct(
                    id = item.productLongCode ?: "",
                    price = item.discountedItemPriceWVat ?: item.productPriceInclTax.safeGet(),
                    quantity = item.orderItemQuantity ?: 1
                )
            }.orEmpty(),
        )
    } catch (e: Exception) {
        // The exception is only logged and not rethrown, so a failed send never reaches the
        // caller. It also leaves every later service without the event.
        sendLog(
            TimberTagsEnum.Error,
            "sendPurchaseEvent",
            e.message ?: "",
        )
    } finally {
        // Runs whether the sends succeed or throw, clearing the listing and referrer data read in
        // the item loop.
        analyticsTrackingRepository.deleteAll()
    }
}
