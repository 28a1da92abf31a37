/*
 * Holds the string keys, event names and screen labels that analytics calls share, as compile-time
 * constants in one object. Callers pass these values as event names or parameter keys, so each
 * value must match the receiving side character for character, including case, spaces and hyphens.
 * Const values are inlined into each caller when it is compiled, so a changed value takes effect
 * only in code rebuilt against it. Several properties map to the same value, so editing one value
 * can affect more than one name.
 */
package com.zenlelor.analyser.amplitude

/**
 * Object for constants that are only used in Amplitude Related Events.
 */

object AmplitudeConstants {
  const val listingViewChange: String = "listing_view_change"
  const val listingQuickFilter: String = "listing_quick_filter"
  const val filterApply: String = "filter_apply"
  const val quickFilterClick: String = "quick_filter_click"
  const val sortApply: String = "sort_apply"
  const val paymentMethod: String = "payment_method"
  const val errorMessage: String = "error_message"
  const val signUp: String = "sign_up"
  const val itemListId: String = "item_list_id"
  const val itemListName: String = "item_list_name"
  /**
   * Unlike the snake_case keys around it, this value is display text with Turkish letters, so any
   * comparison against it must keep the diacritics exactly.
   */
  const val comingSoon: String = "Çok Yakında"
  const val productOptionSize: String = "product_option_size"
  const val productOptionColor: String = "product_option_color"
  /**
   * This value and menuId are camelCase rather than snake_case; the stored value, not the
   * property's style, is what gets sent.
   */
  const val homePageId: String = "homePageId"
  const val menuId: String = "menuId"
  const val addShippingInfo: String = "add_shipping_info"
  const val itemCategory2: String = "item_category2"
  const val itemCategory3: String = "item_category3"
  const val productShared: String = "product_shared"
  const val homeStorylyBannerClicked: String = "home_storyly_banner_clicked"
  const val homeStorylyBannerViewed: String = "home_storyly_banner_viewed"
  const val widgetParty: String = "widget_party"
  const val value: String = "value"
  const val method: String = "method"
  const val currency: String = "currency"
  const val transactionId: String = "transaction_id"
  const val discountAmount: String = "discountAmount"
  const val barcodeScannerOpen: String = "barcode_scanner_open"
  const val login: String = "login"
  const val selectItem: String = "select_item"
  const val viewItem: String = "view_item"
  const val addToCart: String = "add_to_cart"
  const val beginCheckout: String = "begin_checkout"
  const val actionType = "action_type"
  const val screenName = "screen_name"
  /**
   * The property is named items but its value is products, so anyone reading raw payloads must
   * look for products.
   */
  const val items = "products"
  const val itemVariant = "item_variant"
  const val gender = "gender"
  const val dimension4 = "dimension4"
  const val cdLoginStatus = "cd_login_status"
  const val cdCountry = "cd_country"
  const val screenClass = "screen_class"
  const val screenView = "screen_view"
  const val price: String = "price"
  const val homeScreen = "Home Screen"
  const val brandFilter = "brand_filter"
  const val colorFilter = "color_filter"
  /**
   * Has the same value as the gender property above, so either one produces the same key.
   */
  const val searchGenderId = "gender"
  const val priceRangeFilter = "price_range_filter"
  const val sizeSelectionFilter = "size_selection_filter"
  const val filterSelect = "filter_select"
  const val filterPosition = "filterPosition"
  const val filterValue = "filter_value"
  const val coupon = "coupon"
  const val shipping = "shipping"
  const val tax = "tax"
  const val shareType = "share_type"
  const val viewProductInfoSection = "view_product_info_section"
  const val viewType = "view_type"
  const val addToWishlist = "add_to_wishlist"
  const val removeFromWishlist = "remove_from_wishlist"
  const val viewCart = "view_cart"
  const val cartQuantityUpdate = "cart_quantity_update"
  const val removeFromCart = "remove_from_cart"
  const val virtualTryOnUpload = "virtualtryon_upload"
  const val virtualTryOnWait = "virtualtryon_wait"
  const val virtualTryOnCombine = "virtualtryon_combine"
  const val virtualTryOnClick = "virtualtryon_click"
  const val virtualTryOnCookie = "virtualtryon_cookie"
  const val virtualTryOnPdp = "virtualtryon_pdp"
  const val isQuick = "is_quick"
  const val index = "index"
  const val mainGenderSelect = "main_gender_select"
  const val guest = "guest"
  const val genderClicked = "gender_clicked"
  const val paymentType = "payment_type"
  const val quantity = "quantity"
  const val addPaymentInfo = "add_payment_info"
  const val purchase = "purchase"
  const val sessionStarted = "session_started"
  const val notifyMeClick = "notify_me_click"
  const val searchGenderClick = "search_gender_click"
  const val searchClick = "search_bar_click"
  const val comingSoonClick = "cokyakinda_kesfet"
  const val itemBrand = "item_brand"
  const val itemCategory = "item_category"
  const val color: String = "color"
  const val size: String = "size"
  const val itemSize: String = "item_size"
  const val itemId: String = "item_id"
  const val itemIdCopy: String = "item_id_copy"
  /**
   * Has the same value as itemCategory, so both names produce one key, while itemCategory2 and
   * itemCategory3 carry numbered suffixes.
   */
  const val itemCategory1: String = "item_category"
  const val itemName: String = "item_name"
  const val searchMethod: String = "search_method"
  const val viewItemList: String = "view_item_list"
  const val viewSearchResult: String = "view_search_result"
  const val DF_CHAT_WEBVIEW_CLICKED = "aistylist_clicked"
  const val description: String = "description"
  const val searchTerm: String = "search_term"
  const val query: String = "query"
  /**
   * From here on, many values use hyphenated lowercase forms, a separate naming scheme from the
   * underscore event keys, so neither family can be derived from the other.
   */
  const val aATest = "a-a-test"
  const val aATestAndroid = "a-a-test-android"
  const val ANASAYFA_A_B = "anasayfa-a-b"
  const val CATALOG_CATEGORY_IMAGE_AB = "product-listing-page-image"
  /**
   * Screen labels such as this one and SEARCH_SCREEN are title-case text with spaces, unlike the
   * lowercase keys.
   */
  const val address = "Address"
  const val SEARCH_SCREEN = "Search Screen"
  const val ACCOUNT_SCREEN = "Account Screen"
  const val BASKET = "basket"
  const val PAYMENT = "payment"
  const val SUMMARY = "summary"
  const val CREATIVE_NAME = "creative_name"
  const val LOCATION_ID = "location_id"
  const val PROMOTION_NAME = "promotion_name"
  const val PROMOTION_ID = "promotion_id"
  const val HOMEPAGE_A_B = "home-landing-page-menu-a-b"
  const val VIEW_PROMOTION = "view_promotion"
  const val SELECT_PROMOTION = "select_promotion"

  const val MAIN_SCREEN_SEARCH_I_O = "anasayfa-search-i-o"

  const val VARIANT = "variant"

  const val AI_STYLIST_SCREEN = "AI Stylist Screen"
  const val VIRTUAL_TRY_ON_SCREEN = "Virtual TryOn Screen"

  const val STIL_ASSISTANT_I_O = "stil-asistani-i-o"

  const val EQ_PRODUCT_DETAIL_PAGE_I_O = "eq-product-detail-page-i-o"
  const val STIL_ASSISTANT_MODEL = "stil-asistani-model-a-b-n-testing-android"
  /**
   * This value and SEARCH_IS_ACTIVE and the AI assistant keys below mix upper and lower case
   * inside one word, and Kotlin string equality is case-sensitive, so the casing must be kept
   * exactly.
   */
  const val EQ_IS_ACTIVE = "EqisActive"

  const val INDITEX_PDP_VERTICAL_SCROLL = "inditex-pdp-vertical-scroll"
  const val SEARCH_IS_ACTIVE = "SearchisActive"

  const val INDITEX_ANDROID = "inditex-android"

  const val PRODUCT_VARIANT_INDEX = "product_variant_index"

  const val AI_ASSISTANT_URL = "aiAssistanturl"

  const val AI_ASSISTANT_ACTIVE = "aiAssistantisActive"

  /**
   * The property name says BASKET while the value names a checkout project; matching uses the
   * value only.
   */
  const val INDITEX_BASKET = "inditex-project-checkout"

  const val PDP = "pdp"
}
