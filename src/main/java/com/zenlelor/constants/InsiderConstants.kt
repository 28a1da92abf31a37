/*
 * Holds compile-time string constants used as screen names, partner names, and attribute, product,
 * list and element keys, grouped by the section comments. Each const val is inlined wherever it is
 * used, so changing a string changes the key every caller sends or reads once that caller is
 * recompiled. Several constants in different groups hold the same string, so two names can stand
 * for the same key.
 */
package com.zenlelor.constants

object InsiderConstants {
    const val accountPage = "Account Page"
    const val settingPage = "Setting Page"
    const val addressList = "Address List Page"
    const val groupName = "group.com.defacto.ios"
    const val giftClubPage = "Gift Club Page"
    const val orderPage = "Order Page"

    // DEFACTO COUNTRY PARTNER NAMES
    const val turkeyPartnerName = "defactotr"
    const val germanyPartnerName = "defactode"
    const val azerbaijanPartnerName = "defactoaz"
    const val egyptPartnerName = "defactoeg"
    const val kazakhistanPartnerName = "defactokz"
    const val moroccoPartnerName = "defactomorocco"
    const val southIraqPartnerName = "defactosouthiraq"
    /**
     * Holds the same string as turkeyPartnerName, so either name gives the same value, but editing
     * one does not change the other.
     */
    const val partnerName = "defactotr"

    // INSIDER KEYS
    const val lastVisitedProducName = "last_visited_product_name"
    const val lastVisitedProductId = "last_visited_product_id"
    const val lastVisitedCategory = "last_visited_category"
    const val lastVisitedCategoryUrl = "last_visited_category_url"
    const val lastVisitedProductImage = "last_visited_product_img"
    const val lastViewedProduct = "lastviewed_product"

    // INSIDER ATTRIBUTE KEYS
    const val name = "name"
    const val userID = "userID"
    const val uuID = "uuID"
    const val uniqueSaleID = "uniqueSaleID"
    const val email = "email"
    const val emailOptin = "emailOptin"
    const val smsOptin = "smsOptin"
    const val phoneNumber = "phoneNumber"
    const val gender = "gender"
    const val registerationComplatedName = "Name"
    const val surName = "surname"
    const val searchKeyword = "searchkeyword"
    const val deliveryType = "type"
    const val color = "color"
    const val currency = "currency"
    const val defactoPurchaseAmount = "defacto_purchase_amount"
    const val onlineGiftclubStatus = "onlinegiftclub_status"

    // INSIDER PRODUCT KEYS
    const val couponName = "name"
    const val imageURL = "product_image_url"
    const val price = "price"
    const val salePrice = "salePrice"
    const val productID = "product_id"
    const val taxonomy = "taxonomy"
    const val size = "size"
    const val quantity = "quantity"
    const val unitPrice = "unit_price"
    const val unitSalePrice = "unit_sale_price"
    const val unitDiscountedPrice = "unit_discounted_price"
    /**
     * Unlike the other entries in this group, this holds a fixed identifier in UUID form rather
     * than a field key name.
     */
    const val validProductCampaignTypeId = "f48714a0-a719-4730-bf84-be6787bb27af"

    // LIST KEYS
    const val wlName = "Name"
    const val wlTaxonomy = "taxonomy"
    const val wlCurrency = "currency"
    const val wlImageUrl = "product_image_url"
    const val wlPrice = "price"
    const val wlProductID = "product_id"

    const val pn = "phone_number"


    // PUSH SUBSCRIPTIONS KEYS
    const val inappData = "deeplinkUrl"

    // SOCIAL PROOF
    const val cStoreName = "c_store_name"
    const val basketCampaign = "basket_campaign"
    const val intParameter = "int_parameter"
    const val stringParameter = "string_parameter"
    const val insiderSocialProofElement = "insider_social_proof_element"
    const val recommendationIdContent = "insider_recommendation_id_content"

    //Personalization
    const val personalizationImageOrVideoElement = "personalization_image_or_video_element"
    const val personalizationImageOrVideoVariant = "Varyant"
}
