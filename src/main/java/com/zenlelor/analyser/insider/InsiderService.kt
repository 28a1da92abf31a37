/*
 * Forwards app analytics and user identity to the Insider SDK through one injected Insider
 * instance, which every method shares and which holds all the state. Event methods start a chain
 * with tagEvent, attach named parameters and end with build(). Commerce methods instead create a
 * product with createNewProduct, decorate it through chained setters and pass it to a dedicated
 * call such as itemPurchased, itemAddedToCart or visitCartPage. User methods go through
 * insider.currentUser and do nothing when it is null. No method returns a value, keeps its own
 * fields or checks its inputs, so callers decide exactly which text and numbers reach Insider.
 */
package com.zenlelor.analyser.insider

import com.zenlelor.extensions.safeGetFalse
import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderGender
import com.useinsider.insider.InsiderIdentifiers
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Scoped as a singleton, so every injection point shares this one wrapper around the same Insider
 * instance.
 */
@Singleton
class InsiderService @Inject constructor(private val insider: Insider) {
    /**
     * Reports a single purchased line under orderIndex. Price and salePrice fill product fields,
     * while purchaseAmount and discountedItemPriceWVat become custom double attributes on this one
     * item.
     */
    fun trackItemPurchased(
        productID: String,
        productName: String,
        taxonomy: Array<String>,
        imageURL: String,
        price: Double,
        currency: String,
        salePrice: Double,
        deliveryType: String,
        selectedStoreName: String?,
        orderItemQuantity: Int,
        colorName: String?,
        sizeName: String?,
        purchaseAmount: Double,
        orderIndex: String,
        couponCode: String,
        discountedItemPriceWVat: Double,
    ) {
        // Quantity comes from orderItemQuantity here, whereas the cart and recommendation methods
        // fix it at 1. The nullable colour, size and store name are passed through as given, with
        // no default substituted.
        val itemPurchasedProduct =
            insider.createNewProduct(productID, productName, taxonomy, imageURL, price, currency)
                .setSalePrice(salePrice)
                .setQuantity(orderItemQuantity)
                .setColor(colorName)
                .setSize(sizeName)
                .setCustomAttributeWithString("type", deliveryType)
                .setCustomAttributeWithString(
                    "c_store_name",
                    selectedStoreName,
                )
                .setCustomAttributeWithString("coupon_code", couponCode)
                .setCustomAttributeWithDouble(
                    "defacto_purchase_amount",
                    purchaseAmount,
                )
                .setCustomAttributeWithDouble("usp", discountedItemPriceWVat)

        // Nothing is set on the product after this call, so every attribute must already be
        // chained on above.
        insider.itemPurchased(
            orderIndex,
            itemPurchasedProduct,
        )
    }

    /**
     * Only the product ID is sent, under the key productID, with no name or price.
     */
    fun tagArrivalNotificationEvent(productID: String) {
        insider.tagEvent("gelince_haber")
            .addParameterWithString("productID", productID)
            .build()
    }

    fun tagOtherPageViewEvent(screenName: String) {
        insider.tagEvent("other_page_view")
            .addParameterWithString("name", screenName)
            .build()
    }

    fun tagPaymentViewEvent() {
        insider.tagEvent("payment_view")
            .build()
    }

    /**
     * All five parameterised game events share this shape. gameName goes under string_parameter,
     * gameDuration under int_parameter through addParameterWithDouble, and gameCoupon under name,
     * so a change to one key has to be repeated in the others for their payloads to stay
     * comparable.
     */
    fun tagGameClickedEvent(
        gameName: String,
        gameDuration: Double,
        gameCoupon: String,
    ) {
        insider.tagEvent("game_clicked")
            .addParameterWithString("string_parameter", gameName)
            .addParameterWithDouble("int_parameter", gameDuration)
            .addParameterWithString("name", gameCoupon)
            .build()
    }

    /**
     * The same three parameters as tagGameClickedEvent, sent under game_success_event.
     */
    fun tagGameSuccessEvent(
        gameName: String,
        gameDuration: Double,
        gameCoupon: String,
    ) {
        insider.tagEvent("game_success_event")
            .addParameterWithString("string_parameter", gameName)
            .addParameterWithDouble("int_parameter", gameDuration)
            .addParameterWithString("name", gameCoupon)
            .build()
    }

    /**
     * The same payload again, sent under game_over_event.
     */
    fun tagGameOverEvent(
        gameName: String,
        gameDuration: Double,
        gameCoupon: String,
    ) {
        insider.tagEvent("game_over_event")
            .addParameterWithString("string_parameter", gameName)
            .addParameterWithDouble("int_parameter", gameDuration)
            .addParameterWithString("name", gameCoupon)
            .build()
    }

    /**
     * The same payload, sent under game_start.
     */
    fun tagGameStartEvent(
        gameName: String,
        gameDuration: Double,
        gameCoupon: String,
    ) {
        insider.tagEvent("game_start")
            .addParameterWithString("string_parameter", gameName)
            .addParameterWithDouble("int_parameter", gameDuration)
            .addParameterWithString("name", gameCoupon)
            .build()
    }

    /**
     * Unlike the other game events, this one carries no name, duration or coupon.
     */
    fun tagGameButtonClickEvent() {
        insider.tagEvent("gamebutton_click")
            .build()
    }

    /**
     * The same payload as the other game events, sent under game_coupon_copied.
     */
    fun tagGameCouponCopiedEvent(
        gameName: String,
        gameDuration: Double,
        gameCoupon: String,
    ) {
        insider.tagEvent("game_coupon_copied")
            .addParameterWithString("string_parameter", gameName)
            .addParameterWithDouble("int_parameter", gameDuration)
            .addParameterWithString("name", gameCoupon)
            .build()
    }

    /**
     * Takes only the product code and builds no product object, unlike addItemToCart.
     */
    fun removeItemFromCart(productLongCode: String) {
        insider.itemRemovedFromCart(productLongCode)
    }

    /**
     * Price is used twice, as the product's base price and as the unit_price attribute, while
     * finalPrice becomes the sale price. For example, a price of 100, a discountedPrice of 80 and
     * a campaignPrice of 90 reach Insider as unit_price 100, unit_discounted_price 80 and
     * unit_sale_price 90.
     */
    fun addItemToCart(
        productID: String,
        productName: String,
        taxonomy: Array<String>,
        imageURL: String,
        price: Double,
        currency: String,
        finalPrice: Double,
        productVariantColorName: String,
        sizeName: String,
        discountedPrice: Double,
        campaignPrice: Double,
        isShoppingCartCampaign: Boolean,
    ) {
        // Quantity is always 1 here, whatever the caller's cart holds.
        val insiderProduct =
            insider.createNewProduct(productID, productName, taxonomy, imageURL, price, currency)
                .setSalePrice(finalPrice)
                .setQuantity(1)
                .setColor(productVariantColorName)
                .setSize(sizeName)
                .setCustomAttributeWithDouble(
                    "unit_price",
                    price,
                ) //unit price selling price: price
                .setCustomAttributeWithDouble(
                    "unit_discounted_price",
                    discountedPrice,
                )//unit price discounted price(e.g; coupon or product discount)
                .setCustomAttributeWithDouble("unit_sale_price", campaignPrice)//unit final price(sale price or old price)
                .setCustomAttributeWithBoolean(
                    "basket_campaign",
                    isShoppingCartCampaign,
                )

        insider.itemAddedToCart(insiderProduct)
    }

    /**
     * Takes taxonomy as a List, so it is converted with toTypedArray before createNewProduct,
     * which every other method here feeds an Array. No size is set, unlike in addItemToCart.
     */
    fun selectRecommendationItem(
        productID: String,
        productName: String,
        taxonomy: List<String>,
        imageURL: String,
        price: Double,
        currency: String,
        finalPrice: Double,
        productVariantColorName: String,
        discountedPrice: Double,
        campaignPrice: Double,
        recommendationId: Int,
    ) {
        // The product is built inline as the second argument, so it exists only for this click
        // report.
        insider.clickSmartRecommendationProduct(
            recommendationId, // recommendationID
            insider.createNewProduct(
                productID,
                productName,
                taxonomy.toTypedArray(),
                imageURL,
                price,
                currency
            )
                .setSalePrice(finalPrice)
                .setQuantity(1)
                .setColor(productVariantColorName)
                .setCustomAttributeWithDouble("unit_price", price)// unit price(selling price)
                .setCustomAttributeWithDouble(
                    "unit_discounted_price",
                    discountedPrice,
                )// unit price(discounted price: e.g; coupon or product discount)
                .setCustomAttributeWithDouble(
                    "unit_sale_price",
                    campaignPrice,
                ), // unit price(unit final price: sale price or old price)
        )
    }

    fun tagNotificationViewEvent() {
        insider.tagEvent("notification_view")
            .build()
    }

    fun tagNotificationClickEvent() {
        insider.tagEvent("notification_click")
            .build()
    }

    /**
     * Both session events take the same status parameter and differ only in event name.
     */
    fun tagSessionStart(loginStatus: String) {
        insider.tagEvent("session_start")
            .addParameterWithString("status", loginStatus)
            .build()
    }

    fun tagSessionStarted(loginStatus: String) {
        insider.tagEvent("session_started")
            .addParameterWithString("status", loginStatus)
            .build()
    }

    fun tagBeginCheckout() {
        insider.tagEvent("begin_checkout")
            .build()
    }

    /**
     * Price arrives as a String and is sent with addParameterWithString, and taxonomy is sent as
     * an array parameter. This payload is shaped differently from tagItemAddedToWishlist.
     */
    fun tagItemRemovedFromWishlistEvent(
        productID: String,
        productName: String,
        taxonomy: Array<String>,
        imageUrl: String,
        price: String,
        currency: String,
    ) {
        insider.tagEvent("item_removed_from_wishlist")
            .addParameterWithString("product_id", productID)
            .addParameterWithString("name", productName)
            .addParameterWithArray("taxonomy", taxonomy)
            .addParameterWithString("product_image_url", imageUrl)
            .addParameterWithString("price", price)
            .addParameterWithString("currency", currency)
            .build()
    }

    /**
     * Reports a cart page that holds exactly one product with quantity 1.
     */
    fun tagVisitCartScreen(
        productID: String,
        productName: String,
        taxonomy: Array<String>,
        imageURL: String,
        price: Double,
        currency: String,
        finalPrice: Double,
        productVariantColorName: String,
        sizeName: String,

        ) {
        val product =
            insider.createNewProduct(productID, productName, taxonomy, imageURL, price, currency)
                .setSalePrice(finalPrice)
                .setQuantity(1)
                .setColor(productVariantColorName)
                .setSize(sizeName)
        // visitCartPage takes an array, so the single product is wrapped in a one-element array.
        val visitCartProductsArray = arrayOf(product)
        insider.visitCartPage(visitCartProductsArray)
    }

    /**
     * The single sub-category name is wrapped in a one-element array, because visitListingPage
     * takes an array.
     */
    fun visitListingPage(subCategoryName: String) {
        insider.visitListingPage(arrayOf(subCategoryName))
    }

    fun visitHomePage() {
        insider.visitHomePage()
    }

    /**
     * Logs in with an email identifier only. When currentUser is null, the identifiers are built
     * and then dropped.
     */
    fun loginUserWithEmail(email: String) {
        val identifiers = InsiderIdentifiers()

        identifiers.addEmail(email)
        insider.currentUser?.login(identifiers)
    }

    /**
     * Only the sale price and colour are set on top of the base fields. There is no quantity or
     * size.
     */
    fun visitProductDetailPage(
        productId: String,
        productName: String,
        taxonomy: Array<String>,
        imageUrl: String,
        price: Double,
        currency: String,
        finalPrice: Double,
        productVariantColorName: String,
    ) {
        insider.visitProductDetailPage(
            insider.createNewProduct(
                productId,
                productName,
                taxonomy,
                imageUrl,
                price,
                currency
            )
                .setSalePrice(finalPrice)
                .setColor(productVariantColorName),
        )
    }

    /**
     * Email, name and surname are sent as plain event parameters, not as user attributes.
     */
    fun tagRegistrationCompleted(email: String, name: String, surname: String) {
        insider.tagEvent("registeration_completed")
            .addParameterWithString("email", email)
            .addParameterWithString("name", name)
            .addParameterWithString("surname", surname)
            .build()
    }

    /**
     * Does nothing when there is no current user.
     */
    fun logoutUser() {
        insider.currentUser?.logout()
    }

    fun tagReturnItemEvent() {
        insider.tagEvent("return_item")
            .build()
    }

    /**
     * Taxonomy is one breadCrumb string rather than an array, and the price is a Double taken from
     * finalPrice.
     */
    fun tagItemAddedToWishlist(
        productLongCode: String,
        productName: String,
        breadCrumb: String,
        imageUrl: String,
        finalPrice: Double,
        currencyName: String,
    ) {
        insider.tagEvent("item_added_to_wishlist")
            .addParameterWithString("product_id", productLongCode)
            .addParameterWithString("name", productName)
            .addParameterWithString("taxonomy", breadCrumb)
            .addParameterWithString("product_image_url", imageUrl)
            .addParameterWithDouble("price", finalPrice)
            .addParameterWithString("currency", currencyName)
            .build()
    }

    fun tagCommentOnProductEvent() {
        insider.tagEvent("comment_on_product")
            .build()
    }

    /**
     * The login, sign-up and shipping error events all put the message under the key name.
     */
    fun tagLoginErrorEvent(errorMessage: String) {
        insider.tagEvent("login_error")
            .addParameterWithString("name", errorMessage)
            .build()
    }

    fun tagSignUpErrorEvent(errorMessage: String) {
        insider.tagEvent("sign_up_error")
            .addParameterWithString("name", errorMessage)
            .build()
    }

    fun tagShippingInfoErrorEvent(errorMessage: String) {
        insider.tagEvent("shipping_info_error")
            .addParameterWithString("name", errorMessage)
            .build()
    }

    /**
     * Joins the two values with " - ", so paymentType "card" and errorMessage "declined" are sent
     * as "card - declined".
     */
    fun tagPaymentInfoErrorEvent(paymentType: String, errorMessage: String) {
        insider.tagEvent("payment_info_error")
            .addParameterWithString("name", "$paymentType - $errorMessage")
            .build()
    }

    fun tagClickSearchStoreEvent() {
        insider.tagEvent("click_search_store")
            .build()
    }

    /**
     * The keyword is sent under the all-lowercase key searchkeyword.
     */
    fun tagSearchForProductEvent(searchKeyword: String) {
        insider.tagEvent("search_for_product")
            .addParameterWithString("searchkeyword", searchKeyword)
            .build()
    }

    fun tagRegistrationStartedEvent() {
        insider.tagEvent("registeration_started")
            .build()
    }

    /**
     * Passes straight through to the SDK, with no parameters.
     */
    fun signUpConfirmation() {
        insider.signUpConfirmation()
    }

    /**
     * Produces the same one-product cart visit as tagVisitCartScreen, built from identical
     * arguments.
     */
    fun visitCartPageWithProduct(
        productID: String,
        productName: String,
        taxonomy: Array<String>,
        imageURL: String,
        price: Double,
        currency: String,
        finalPrice: Double,
        productVariantColorName: String,
        sizeName: String,

        ) {
        val product =
            insider.createNewProduct(productID, productName, taxonomy, imageURL, price, currency)
                .setSalePrice(finalPrice)
                .setQuantity(1)
                .setColor(productVariantColorName)
                .setSize(sizeName)

        val visitCartProductsArray = arrayOf(product)

        insider.visitCartPage(visitCartProductsArray)
    }

    /**
     * Builds identifiers and profile attributes, then logs in only if currentUser exists. Gender
     * is matched by upper-casing the input and comparing it with the enum entry names, so "female"
     * matches an entry named FEMALE, while "f" or an empty string falls back as noted below.
     */
    fun loginUser(
        email: String,
        uuID: String,
        name: String,
        surName: String,
        phoneNumber: String,
        onlinegiftclubStatus: String,
        newsLetterSubscribeIsSendSms: Boolean? = null,
        newsLetterSubscribeIsSubscriber: Boolean? = null,
        gender: String,
        language: String,

        ) {
        // Email, user ID and phone number together form the identity handed to login at the end.
        val identifiers = InsiderIdentifiers()
        identifiers.addEmail(email)
        identifiers.addUserID(uuID)
        identifiers.addPhoneNumber(phoneNumber)

        // Read once, so every setter below and the final login act on the same user object.
        val insiderUser = insider.currentUser
        insiderUser?.let { user ->
            user.setName(name)
            user.setSurname(surName)
            // Unknown gender names fall back to OTHER
            user.setGender(
                InsiderGender.entries.find { it.name == gender.uppercase() }
                    ?: InsiderGender.OTHER
            )
            // Language is passed through unchanged, with no normalisation.
            user.setLanguage(language)
            // Both opt-in flags default to null in the signature and go through safeGetFalse
            // before reaching the setters, so a caller that omits them still triggers
            // setEmailOptin and setSMSOptin.
            user.setEmailOptin(newsLetterSubscribeIsSubscriber.safeGetFalse())
            user.setSMSOptin(newsLetterSubscribeIsSendSms.safeGetFalse())
            // The phone number is sent twice, as a login identifier above and as the phone_number
            // custom attribute here.
            user.setCustomAttributeWithString("phone_number", phoneNumber)
            user.setCustomAttributeWithString(
                "onlinegiftclub_status",
                onlinegiftclubStatus,
            )
            // Login runs last, after all the attributes have been set on this user.
            user.login(identifiers)
        }
    }

    /**
     * The five saved-card and OTP dialog methods all send the same event name, saved_card_summary,
     * with the same four keys. The only thing that tells them apart in the data is the buttonText
     * value under click.
     */
    fun sendNotSavedCardSummaryEvent(
        screenName: String,
        screenClass: String,
        cdCountry: String,
        buttonText: String,
    ) {
        // Uses camelCase keys, unlike the snake_case keys in tagVtonSuccessEvent.
        insider.tagEvent("saved_card_summary")
            .addParameterWithString("screenName", screenName)
            .addParameterWithString("screenClass", screenClass)
            .addParameterWithString("cdCountry", cdCountry)
            .addParameterWithString("click", buttonText)
            .build()
    }

    /**
     * Identical to sendNotSavedCardSummaryEvent, so distinct buttonText values are needed to
     * separate closing this dialog from the other actions.
     */
    fun sendCloseSavedCardDialogSummaryEvent(
        screenName: String,
        screenClass: String,
        cdCountry: String,
        buttonText: String,
    ) {
        insider.tagEvent("saved_card_summary")
            .addParameterWithString("screenName", screenName)
            .addParameterWithString("screenClass", screenClass)
            .addParameterWithString("cdCountry", cdCountry)
            .addParameterWithString("click", buttonText)
            .build()
    }

    /**
     * The same event and keys again, here for closing the OTP dialog.
     */
    fun sendCloseOtpDialogSummaryEvent(
        screenName: String,
        screenClass: String,
        cdCountry: String,
        buttonText: String,
    ) {
        insider.tagEvent("saved_card_summary")
            .addParameterWithString("screenName", screenName)
            .addParameterWithString("screenClass", screenClass)
            .addParameterWithString("cdCountry", cdCountry)
            .addParameterWithString("click", buttonText)
            .build()
    }

    /**
     * The same event and keys, here for confirming the OTP dialog.
     */
    fun sendConfirmOtpDialogSummaryEvent(
        screenName: String,
        screenClass: String,
        cdCountry: String,
        buttonText: String,
    ) {
        insider.tagEvent("saved_card_summary")
            .addParameterWithString("screenName", screenName)
            .addParameterWithString("screenClass", screenClass)
            .addParameterWithString("cdCountry", cdCountry)
            .addParameterWithString("click", buttonText)
            .build()
    }

    /**
     * The same event and keys, here for closing the success dialog.
     */
    fun sendSaveCardSuccessCloseDialogSummaryEvent(
        screenName: String,
        screenClass: String,
        cdCountry: String,
        buttonText: String,
    ) {
        insider.tagEvent("saved_card_summary")
            .addParameterWithString("screenName", screenName)
            .addParameterWithString("screenClass", screenClass)
            .addParameterWithString("cdCountry", cdCountry)
            .addParameterWithString("click", buttonText)
            .build()
    }

    /**
     * Sends the screen name, screen class and country under snake_case keys.
     */
    fun tagVtonSuccessEvent(
        screenName: String,
        screenClass: String,
        cdCountry: String,
    ) {
        insider.tagEvent("vton_success")
            .addParameterWithString("screen_name", screenName)
            .addParameterWithString("screen_class", screenClass)
            .addParameterWithString("cd_country", cdCountry)
            .build()
    }
}
