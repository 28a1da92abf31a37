package com.zenlelor.analyser.adjust

/**
 * Names one event for each of the 26 token slots, and only some of the matching slots add a Token
 * suffix. Ordinals follow declaration order, and valueOf expects these exact case-sensitive names.
 */
enum class AdjustEventName {
    cardView,
    purchase,
    basketToAddress,
    loginView,
    login,
    guestEntry,
    shippingPaymentView,
    signup,
    productListView,
    productDetailView,
    addtoWishlist,
    addtoCart,
    removefromCart,
    addressDelivery,
    storePickup,
    onDelivery,
    creditCard,
    savedCard,
    newBuyer,
    returnBuyer,
    splashScreenView,
    homeScreenView,
    countryScreenView,
    giftClubSignUp,
    giftClubWelcomeView,
    giftClubAssistedPurchase,
}
