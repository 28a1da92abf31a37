/*
 * Resolves the token string for one AdjustEventName. byCulture maps the event to an
 * AdjustTokenBase property, and the private tokens helper chooses which subclass supplies it,
 * using the culture's region id and the isLocaleActive flag. The event and the culture are fixed
 * at construction, and the result is null when the chosen set leaves that property unset.
 */
package com.zenlelor.analyser.adjust

import com.zenlelor.localStorage.model.CultureModel

/**
 * culture defaults to null. In that case culture?.regionId evaluates to null and matches no
 * numbered branch in tokens.
 */
class AdjustTokenSelector(
    private val eventName: AdjustEventName,
    private val culture: CultureModel? = null,
) {
    /**
     * The when has no else branch, so it must cover every AdjustEventName. A new event therefore
     * needs a branch here and a property in AdjustTokenBase. isLocaleActive is passed unchanged to
     * tokens on each call.
     */
    fun byCulture(isLocaleActive: Boolean = false): String? {
        return when (eventName) {
            // Example: with regionId 49 and isLocaleActive false, this returns AdjustTrToken's
            // cardViewToken. With the flag true, it returns AdjustIqToken's value instead.
            AdjustEventName.cardView -> tokens(isLocaleActive).cardViewToken
            AdjustEventName.purchase -> tokens(isLocaleActive).purchaseToken
            // AdjustIqToken does not override basketToAddressToken, so regionId 49 with
            // isLocaleActive true yields null here.
            AdjustEventName.basketToAddress -> tokens(isLocaleActive).basketToAddressToken
            AdjustEventName.loginView -> tokens(isLocaleActive).loginViewToken
            AdjustEventName.login -> tokens(isLocaleActive).loginToken
            AdjustEventName.guestEntry -> tokens(isLocaleActive).guestEntryToken
            AdjustEventName.shippingPaymentView -> tokens(isLocaleActive).shippingPaymentViewToken
            AdjustEventName.signup -> tokens(isLocaleActive).signupToken
            AdjustEventName.productListView -> tokens(isLocaleActive).productListViewToken
            AdjustEventName.productDetailView -> tokens(isLocaleActive).productDetailViewToken
            AdjustEventName.addtoWishlist -> tokens(isLocaleActive).addtoWishlistToken
            AdjustEventName.addtoCart -> tokens(isLocaleActive).addtoCartToken
            AdjustEventName.removefromCart -> tokens(isLocaleActive).removefromCartToken
            AdjustEventName.addressDelivery -> tokens(isLocaleActive).addressDelivery
            AdjustEventName.storePickup -> tokens(isLocaleActive).storePickup
            AdjustEventName.onDelivery -> tokens(isLocaleActive).onDelivery
            AdjustEventName.creditCard -> tokens(isLocaleActive).creditCard
            AdjustEventName.savedCard -> tokens(isLocaleActive).savedCard
            AdjustEventName.newBuyer -> tokens(isLocaleActive).newBuyer
            AdjustEventName.returnBuyer -> tokens(isLocaleActive).returnBuyer
            AdjustEventName.splashScreenView -> tokens(isLocaleActive).splashScreenViewToken
            AdjustEventName.homeScreenView -> tokens(isLocaleActive).homeScreenViewToken
            AdjustEventName.countryScreenView -> tokens(isLocaleActive).countryScreenViewToken
            AdjustEventName.giftClubSignUp -> tokens(isLocaleActive).giftClubSignUp
            AdjustEventName.giftClubWelcomeView -> tokens(isLocaleActive).giftClubWelcomeView
            AdjustEventName.giftClubAssistedPurchase -> tokens(isLocaleActive).giftClubAssistedPurchase
        }
    }


    // Picks the token set by region id; unknown regions fall back to the Turkish set
    private fun tokens(isLocaleActive: Boolean = false): AdjustTokenBase {
        return when (culture?.regionId) {
            // Region 44 ignores isLocaleActive and always gets AdjustEgToken.
            44 -> {
                AdjustEgToken()
            }

            49 -> {
                // For regions 49, 7 and 9, the region's own set is used only when isLocaleActive
                // is true. Otherwise they share the AdjustTrToken set.
                if (isLocaleActive) {
                    AdjustIqToken()
                } else {
                    AdjustTrToken()
                }
            }

            7 -> {
                if (isLocaleActive) {
                    AdjustDeToken()
                } else {
                    AdjustTrToken()
                }
            }

            9 -> {
                if (isLocaleActive) {
                    AdjustAzToken()
                } else {
                    AdjustTrToken()
                }
            }

            else -> {
                AdjustTrToken()
            }
        }
    }


}
