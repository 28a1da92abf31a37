/*
 * Gathers the string keys and fixed values that label analytics events, their parameters and
 * screens into one singleton, so callers use names instead of repeating literals. Every member
 * except screen is a const val, so its text is inlined into each calling class at compile time,
 * and a changed value only takes effect in code recompiled against it. The values mix snake_case
 * keys, title-case screen labels and a few capitalised names; the header comments group them
 * loosely and nothing depends on that grouping.
 */
package com.zenlelor.analyser.firebase

object FirebaseConstant {

    /**
     * Plain val holding the ScreenName singleton itself, since an object reference cannot be
     * const; FirebaseConstant.screen.homeView and ScreenName.homeView read the same string.
     */
    val screen = ScreenName

    // HOME VIEW
    const val screenName = "screen_name"
    const val screenClass = "screen_class"

    // BUTTON CLICK EVENT NAMES
    const val searchClick = "search_bar_click"
    const val DID_YOU_SEARCH_FOR_THIS = "bunu_mu_aramistin"
    const val sizeGuideSuccess = "beden_kilavuzu_success"
    const val sizeGuideShoulderType = "beden_kilavuzu_omuz_tipi"
    const val sizeGuideHowMuchTheShouldFitYourBody = "beden_kilavuzu_vucuduna_ne_kadar_otursun"
    const val sizeGuideClick = "beden_kilavuzu_button_click"
    const val searchGenderCategory = "search_gender_category"
    const val badgeAction = "badge_action"
    const val goToCartPopUp = "sepete_git_pop_up"

    // PURCHASE
    const val purchaseNewBuyerEG = "eg_newbuyer"
    const val purchaseNewBuyerTR = "tr_newbuyer"
    const val item_list_add_combine = "Kombini Sat\u0131n Al Recommendation"

    // SIGN UP VIEW
    const val signUpError = "sign_up_error"

    // LOGIN VIEW
    const val loginError = "login_error"

    // CHECKOUT ADDRESS VIEW
    const val shippingInfoError = "shipping_info_error"

    // CHECKOUT PAYMENT
    const val paymentInfoError = "payment_info_error"

    // PRODUCT DETAIL VIEW
    const val productInfo = "product_info"

    // ************************************ SCREEN NAME EVENT ************************************
    const val cartScreen = "Cart Screen"
    /**
     * Several labels here equal ScreenName values; for example favoriteScreen and
     * ScreenName.favoriteView are both "Favorite Screen", so the text alone cannot tell which
     * constant produced it.
     */
    const val favoriteScreen = "Favorite Screen"
    const val landingPageScreen = "Landing Page Screen"
    const val listingScreen = "Listing Screen"
    const val beginCheckoutScreen = "Begin Checkout Screen"
    const val homeScreen = "Home Screen"
    const val searchScreen = "Search Screen"
    const val productScreen = "Product Screen"
    const val virtualTryOnScreen ="Virtual TryOn Screen"

    // SIZE GUIDE VIEW
    const val category = "Category"
    const val recommendation = "Recommendation"

    // ************************************ SCREEN ITEM EVENT ************************************
    // PRODUCT DETAIL VIEW
    const val AddToCart = "add_to_cart"

    // Wishlist
    const val color = "color"
    const val gender = "gender"

    // Product Info
    const val price = "price"

    // Base Item

    const val itemId = "item_id"
    const val itemName = "item_name"

    // Item List

    const val itemListId = "item_list_id"
    const val itemListName = "item_list_name"


    // Purchase
    const val guestCheckout = "guest_checkout"
    const val guest = "guest"
    const val purchase = "purchase"
    const val hepsiPay = "Hepsipay"
    const val lidio = "Lidio"

    // Campaign Parameters
    const val campaignDetails = "campaign_details"
    const val creativeName = "creative_name"
    const val promotionId = "promotion_id"
    const val promotionName = "promotion_name"
    const val sms = "sms"
    const val call = "call"
    const val currency = "currency"

    // Products
    const val items = "items"
    const val itemCategory2 = "item_category2"
    const val itemCategory3 = "item_category3"
    const val itemVariant = "item_variant"

    const val itemBrand = "item_brand"
    const val quantity = "quantity"
    const val value = "value"

    // Sign up
    const val method = "method"

    // Select Item
    const val index = "index"

    // Sort
    const val sortItemList = "sort_item_list"

    // Filter
    const val filterItemList = "filter_item_list"

    // Promotion
    const val listId: String = "list_id"

    // Coupon
    const val coupon = "coupon"

    // ************************************ Menu CLICK EVENT ************************************
    const val menuCategoryParameter = "Menu Click"

    // ************************************ CART FINISH ORDER EVENT ************************************
    const val paymentType = "payment_type"

    /**
     * The value is camelCase, unlike the snake_case keys around it; renaming the Kotlin name keeps
     * the string, while editing the string changes it for every caller.
     */
    const val discountAmount = "discountAmount"

    const val login = "login"
    const val logout = "logout"
    const val subscribeNewsletter = "subscribe_newsletter"
    const val address = "Address"

    /**
     * The Kotlin name and its string differ in word order; callers only ever pass on the text
     * "cd_country".
     */
    const val countryCode = "cd_country"
    const val errorMessage = "error_message"

}
