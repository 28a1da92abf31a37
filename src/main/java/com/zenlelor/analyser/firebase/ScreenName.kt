/*
 * Gathers screen labels as title-case strings in one singleton so screen tracking can reuse fixed
 * names instead of literals. All members are const val, so the strings are inlined wherever they
 * are referenced and edits need callers recompiled. FirebaseConstant.screen points at this same
 * object, giving a second path to every label here. The header comments only group entries for
 * reading; several entries under a header have unrelated names, and declaration order carries no
 * meaning.
 */
package com.zenlelor.analyser.firebase

/**
 * Every value in this object is distinct, so each label maps back to exactly one member; a new
 * entry should keep that so screens stay distinguishable.
 */
object ScreenName {

    // Normal Analytics Screens
    const val splashView = "Splash Screen"
    const val storylyScreen = "Storyly Screen"
    const val favoriteView = "Favorite Screen"
    const val helpView = "Help Screen"
    const val settingsView = "Settings Screen"
    const val languagePageView = "Language Screen"
    const val loginView = "Login Screen"
    /**
     * catalogView reads "Product Listing Screen", which differs from
     * FirebaseConstant.listingScreen ("Listing Screen"), so the two are separate labels.
     */
    const val catalogView = "Product Listing Screen"
    const val productInfoView = "Product Info Screen"
    const val resetPasswordView = "Reset Password Screen"
    const val personalInfoView = "Personal Info Screen"
    const val signupView = "Sign Up Screen"
    const val ordersView = "Orders Screen"
    const val webContentView = "WebContent Screen"
    const val ratingsView = "Ratings Screen"
    const val addRatingView = "Add Rating Screen"
    const val sumBasketScreen = "SumBasket Screen"
    const val deleteAccountView = "Delete Account Screen"
    const val changePasswordView = "Change Password Screen"
    const val sizeChartView = "Size Chart Screen"
    const val genderSelectView = "Gender Select Screen"
    const val errorView = "Error Screen"
    const val filterView = "Filter Screen"
    const val accountView = "Account Screen"
    const val gameView = "Game Screen"
    const val basketView = "Basket Screen"
    /**
     * deeplink is the only value here without the " Screen" suffix.
     */
    const val deeplink = "Deeplink"
    const val contactView = "Contact Screen"
    const val menuView = "Menu Screen"
    /**
     * searchView is "Search Screen", the same text as FirebaseConstant.searchScreen;
     * searchCatalogView and searchStoreView are distinct labels.
     */
    const val searchView = "Search Screen"
    const val searchCatalogView = "Search Katalog Screen"
    const val addressUpdateView = "Address Update Screen"
    const val searchStoreView = "Search Store Screen"

    // Scan And Go Analytics Screens
    const val scanAndGoStartView = "Scan And Go Start Screen"
    const val scanAndGoResultView = "Scan And Go Result Screen"
    const val scanAndGoStoreView = "Scan And Go Store Screen"
    const val scanAndGoAddToCartView = "Scan And Go Add To Cart Screen"
    const val scanAndGoProductHostView = "Scan And Go Product Host Screen"
    const val scanAndGoProductResultView = "Scan And Go Product Result Screen"

    // Checkout Analytics Screens
    const val checkoutLoginView = "Checkout Login Screen"
    const val checkoutAddressView = "Checkout Address Screen"
    const val checkoutPaymentView = "Checkout Payment Screen"

    // Image Search
    const val imageSearchView = "Image Search Screen"
    const val imageSearchListView = "Image Search List Screen"
    /**
     * orderSuccessScreen sits under the Image Search header but its value names an order success
     * screen; headers have no effect on values.
     */
    const val orderSuccessScreen = "Order Success Screen"

    // Barcode Search

    const val barcodeView = "Barcode Screen"

    // Product Detail Screens
    const val productDetailView = "Product Detail Screen"
    const val sizeGuideView = "Size Guide Screen"
    const val sizeInformationsView = "Size Informations Screen"
    const val sizeOptionView = "Size Option Screen"
    const val sizeResultView = "Size Result Screen"
    const val orderDetailView = "Order Detail Screen"
    const val orderSummaryView = "Order Summary Screen"
    const val productGalleryView = "Product Gallery Screen"
    const val productCareView = "Product Care Screen"
    const val savedCardsview = "Saved Cards Screen"
    const val paymentView = "Payment Screen"
    const val addressInfoView = "Address Screen"
    const val paymentInfoView = "Payment Info Screen"
    const val orderCancelView = "Order Cancel Screen"
    const val orderRefundView = "Order Refund Screen"
    const val customerServiceView = "Customer Service Screen"
    const val transactionView = "Transaction Screen"
    const val productReturnChangeView = "Product Return Change Screen"
    /**
     * homeView equals FirebaseConstant.homeScreen, while landingView ("Landing Screen") differs
     * from FirebaseConstant.landingPageScreen ("Landing Page Screen").
     */
    const val homeView = "Home Screen"
    const val notificationsView = "Notifications Screen"
    const val notificationSettingView = "Notification Settings Screen"
    const val landingView = "Landing Screen"
    const val giftClubHistoryView = "Gift Club History Screen"
    const val giftClubMainView = "Gift Club Main Screen"
    const val giftClubQrView = "Gift Club QR Screen"
    const val rewardPointView = "Reward Point Screen"
    const val chatBotView = "Chat Bot Screen"
    const val myStylesView = "My Styles Screen"
}
