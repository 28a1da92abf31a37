/*
 * Collects the string keys that name content-managed page modules and layout types, so
 * screen-building code can compare a module's key against one shared value. Every member is a
 * const string inlined where used, and matching is by exact text, so every space, case and
 * character counts.
 */
package com.zenlelor.constants

object CmsConstant {

    /**
     * The _v2 keys sit beside older keys for similar modules (FREESTYLE_V2 next to FREESTYLE) with
     * different values, so code that handles both versions has to check both.
     */
    const val SLIDER_V2 = "Slider_v2"

    const val DROP_BANNER_V2 = "DropBanner_v2"

    const val IMAGE_OR_VIDEO_BANNER_V2 = "ImageOrVideoBanner_v2"

    const val INSTAGRAM_INFLUENCER_V2 = "InstagramInfluencer_v2"

    const val FREESTYLE_V2 = "FreeStyle_v2"

    /**
     * These two values contain non-ASCII letters and spaces, so they match only if compared
     * exactly and if the incoming text is decoded as UTF-8.
     */
    const val APP_CORPORATE_SALES = "App_CustomerServices - Kurumsal Satış"

    const val APP_RETURN_AND_CHANGE = "AppİadeVeDeğişimVideo"

    const val APP_RETURN_AND_CHANGE_MH = "MobileAppMH-IadeDegisim"

    const val APP_SIMPLE_IMAGE_CARD = "App_SimpleImageCard"

    const val APP_SCROLL_REDIRECT = "App_ScrollRedirect"

    /**
     * PRODUCT_RECOMMENDATION_ID, PRODUCT_LAST_VISITED, PRODUCT_INDEX and PRODUCT_FAVOURITE repeat
     * values also defined in CommonConstants, and editing one copy leaves the other unchanged.
     */
    const val PRODUCT_RECOMMENDATION_ID = "product-recommendations"

    const val APP_NEW_ARRIVAL_PRODUCTS = "App_NewArrivalProducts"

    const val PRODUCT_RECOMMENDATION = "AppProductRecommendations"

    const val PRODUCT_LAST_VISITED = "product-lastvisited"

    const val PRODUCT_INDEX = "ProductIndex"

    const val PRODUCT_FAVOURITE = "product-favourite"

    const val APP_AGREEMENT = "AppAgreement"

    const val APP_MAIN_TREND = "AppMainTrend"

    const val CAMPAIGN_SLIDER_BORDER = "CampaignSliderBorder"

    const val APP_MAIN_SLIDER = "App_MainSlider"

    const val CAMPAIGN_SLIDER = "CampaignSlider"

    const val FREESTYLE = "Freestyle"

    const val App_Top_Banner = "AppTopBanner"

    const val MOBILE_APP_IMAGE_OR_VIDEO_BANNER = "MobileAppImageOrVideoBanner"

    const val App_Gift_Club_Info_List = "AppGiftClubInfoList"

    const val App_Gift_Club_Info_List_Alternate = "AppGiftClubInfoListAlternate"

    const val App_Gift_Club_Image = "AppGiftClubImage"

    const val App_GiftClub_Campaign_Box = "AppGiftClubCampaignBox"

    const val App_GiftClub_Faq = "AppGiftclubFaq"

    const val App_Gift_Button = "AppGiftclubButton"

    const val App_Gift_club_Campaing_Button = "AppGiftclubButtonCampaignDetail"

    const val App_Giftclub_Campaign_Detail = "AppGiftclubCampaignDetail"

    const val STORYLY_MODULE = "App Video Feed Storyly"

    const val STORYLY_MODULE_ID = "02dc5ca5-6876-4314-90a0-33777b272de8"

    const val PDP_PAYMENT_RETURN_MODULE_ID = "ca3b8d36-48bf-45ff-925d-4762f5708c42"

    const val PDP_PAYMENT_INFO_MODULE_ID = "9e7ab490-17e2-4739-9b97-ff09da0c0ae4"
}
