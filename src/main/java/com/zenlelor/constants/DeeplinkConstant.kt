/*
 * Lists the URL paths the app recognizes for in-app navigation, each kept as exact path text, plus
 * one full store listing link. Matching against these values is by string, so case and the leading
 * slash both count.
 */
package com.zenlelor.constants

object DeeplinkConstant {

    const val lastVisited = "/last-visited"

    const val r8bv8c7b = "/r8bv8c7b"

    const val cbot = "/cbot"

    /**
     * Unlike the others, this is a complete Google Play listing URL carrying the app id and a
     * campaign query, not a path.
     */
    const val store = "https://play.google.com/store/apps/details?id=com.zenlelor.android&pcampaignid=web_share"

    const val sss = "/statik/sikca-sorulan-sorular"

    const val communication = "/kurumsal/iletisim"

    const val customerReview = "/customer/myreview"

    const val search = "/search"

    const val syteSearch = "/syte-search"

    const val qr = "/qr"

    const val giftClubAccountMenu = "/gc-account-menu"

    const val giftclub = "/giftclub"

    const val giftclubOfflineUyelik = "/giftclub-offline-uyelik"

    const val giftclubTamUyeLogin = "/giftclub-tamuye-login"

    const val giftclubYarimUyelikTamamlama = "/giftclub-yarimuyeliktamamlama"

    const val giftclubPuanDetay = "/giftclub-puan-detay"

    const val giftclubGeneral = "/giftclub-general"

    const val orderList = "/customer/orderList"

    /**
     * giftClubPointHistory and giftClubPointHistory2 are two different paths, so code that maps
     * either one to a screen must list both.
     */
    const val giftClubPointHistory = "/giftclub/puan-detay"

    const val giftClubPointHistory2 = "/gc-point-history"

    /**
     * Uses capital letters, unlike most paths here, so a case-sensitive comparison needs the
     * incoming path in this same case.
     */
    const val customerOrderDetail = "/Customer/OrderDetail"

    const val customerEmailActivation = "/customer/emailactivation"

    const val virtualTryOn = "/vton"

    const val scanAndGo = "/scan-and-go"

    const val appToApp = "/shopping/microservicecallbackpayment"

    const val customerCollection = "/collection/sharedCollection"

    const val gamification = "/gamification"

    const val newsletter = "/customer/newsletter"

    const val redirectStore = "/app/redirecttostore"

    const val dfChat = "/ai/dfchat"

    const val settings = "/settings"

}
