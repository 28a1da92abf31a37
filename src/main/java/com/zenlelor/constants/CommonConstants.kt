/*
 * Gathers app-wide fixed values: GUID identifiers for pages, modules, order states and payment
 * types, URL paths and hosts, bundle keys, input length limits and JavaScript snippets run inside
 * a web view. Nearly all are const, so each use is inlined as a literal. SPECIAL_KEYS is the one
 * runtime list, built when the object first initializes. Nothing here holds mutable state, and no
 * call order applies.
 */
package com.zenlelor.constants

object CommonConstants {

    const val CATALOG_QUICK_FILTER = "fd4e6a85-57c4-4e5d-901a-5cb61c49b8fd"

    const val HOME_PAGE_ID = "da7154b4-d556-484a-b2f3-8fee96ff260c"

    const val FAVORITE_ID = "363C076D-40AF-4D2E-95B6-01AE2684456C"

    /**
     * Relative site paths such as this one and RETURN_MORE_PAGE carry no host, so they must be
     * joined to a base URL before loading.
     */
    const val RETURN_AND_CHANGE = "/static/return-change-operations"

    const val DEFAULT_PRODUCT_VARIANT_STATUS_ID = "a113ed92-7fc0-4b65-8875-4e1fd7eb0db2"

    const val SHOPPING_CART_PAGE_LOAD = "native_shopping_cart_page_load"

    const val PRODUCT_LIST_PAGE_LOAD = "native_catalog_page_load"

    const val HOME_LANDING_PAGE_LOAD = "native_home_landing_page_load"

    const val PDP_LOAD = "native_pdp_load"

    const val CARGO_FREE = "a044549d-3f01-4ec4-bbd9-cbd858f9c782"

    const val FULL_NAME = "fullName"

    const val CARGO_DELIVERY_PAGE = "/static/cargo-delivery"

    const val CHECKOUT_SECURE_URL_DEFAULT =
        "https://www.shopbrand.example/Shopping/CreateOrderSecureMobilExpress"

    /**
     * Evaluating this JavaScript expression in a web view yields the value of the element whose id
     * is dataModel. If no such element exists, getElementById returns null and reading .value
     * throws.
     */
    const val CHECKOUT_JAVA_SCRIPT_ELEMENT = "document.getElementById('dataModel').value";

    /**
     * This statement reads the same dataModel value and passes it to
     * window.FlutterStarted.postMessage. The page must already have an object by that name
     * injected, or the call throws and nothing is sent.
     */
    const val CHECKOUT_JAVA_SCRIPT_INTERFACE =
        "window.FlutterStarted.postMessage(document.getElementById('dataModel').value);"

    const val PRODUCT_VARIANT_ID = "ProductVariantId"

    const val ORDER_STATUS_PREPARING = "7b4f1c73-770b-427f-ae34-15cd8cd8905c"

    const val ORDER_STATUS_IN_SHIPMENT = "f7d79023-e7bb-4e1e-8ef8-cf35f228baf8"

    /**
     * This GUID mixes lower and upper case and equals DELIVERED_ORDER_ID only when compared
     * ignoring case, because Kotlin == on strings is case-sensitive. The same holds for
     * ORDER_STATUS_CANCELED against CANCELED_ORDER_ID, and for ORDER_STATUS_CANCELED_FROM_STORE
     * against RETURNED_FROM_STORE_ORDER_ID.
     */
    const val ORDER_STATUS_COMPLETED = "c0354310-d1db-4117-891C-0F2B3BF6F628"

    const val ORDER_STATUS_CANCELED = "98b37087-0D11-48D8-abd2-8B95A69D9584"

    const val ORDER_STATUS_RECEIVED = "c113ea59-4ea3-4941-9357-f168a4f5edb0"

    const val ORDER_STATUS_CANCELED_FROM_STORE = "d38dd963-39de-4297-bed9-5b920603f550"

    const val BRAND_NAME = "ShopBrand"

    /**
     * ADJUST_SCHEME has no colon, and ADJUST_URL and ADJUST_URL_NEW are bare host names with no
     * scheme or path. They fit a comparison against a URI's scheme or host part, not against a
     * whole link.
     */
    const val ADJUST_SCHEME = "adjustflutter"

    const val ADJUST_URL = "mr4g.adj.st"

    const val ADJUST_URL_NEW = "shoplink.example"

    /**
     * Both WhatsApp prefixes end where a phone number is appended: the Android one as the phone
     * query value, the iOS one as the URL path. The number is therefore concatenated directly
     * after the prefix, with no separator added.
     */
    const val WHATSAPP_SEND_PHONE_SCHEME_FOR_ANDROID = "whatsapp://send?phone="

    const val WHATSAPP_SEND_PHONE_SCHEME_FOR_IOS = "https://wa.me/"

    /**
     * Holds only the scheme name, without the colon a tel URI needs.
     */
    const val TEL_SCHEME = "tel"

    const val STORYLY_PRODUCT_DETAIL_ID = "e58eb692-adb0-40b9-afbd-3261cb97a0a5"

    const val STORYLY_BASKET = "9c4701a4-1940-4ad8-8bea-ed7805474445"

    const val STORYLY_CATALOG = "269315b4-a054-4fe9-9ea7-8882d1573d03"

    const val STORYLY_FAVORITE = "6f52a3f0-3779-4754-88c4-e006e528f26e"

    const val STORYLY_HOME = "6f52a3f0-3779-4754-88c4-e006e528f26e"

    const val PRODUCT_DETAIL_LAST_VISITED_PRODUCTS = "ProductDetailLastVisitedProducts"

    const val PRODUCT_CODE = "ProductCode"

    const val DEVICE_TYPE_ID = "101313"

    /**
     * The mask has ten # slots after the fixed leading 0. If each # takes one digit, 5321234567 is
     * shown as 0(532) 123 45 67, and an eleventh digit has no slot.
     */
    const val PHONE_MASK = "0(###) ### ## ##"

    /**
     * GIFT_CARD_NUMBER_LEN and POST_CODE_LEN are single character counts (16 and 5), while the CVV
     * and tax values below are upper or lower bounds.
     */
    const val GIFT_CARD_NUMBER_LEN = 16

    const val POST_CODE_LEN = 5

    const val CREDIT_CARD_CVV_MAX_LEN = 4

    const val ADDRESS_TAX_OFFICE_MAX_LENGTH = 20

    const val ADDRESS_TAX_NUMBER_MAX_LENGTH = 20

    /**
     * A minimum of 0 lets the tax number stay empty, while ADDRESS_TAX_NUMBER_MAX_LENGTH caps it
     * at 20 characters.
     */
    const val ADDRESS_TAX_NUMBER_MIN_LENGTH = 0

    const val PAYMENT_PAY_AT_STORE_ID = "7cbb0c95-53d2-479b-82f1-2e79e35a2ffa"

    const val RETURNED_ORDER_ID = "897C98AB-5BBB-41CA-9339-332D41F7A871"

    const val RETURNED_FROM_STORE_ORDER_ID = "D38DD963-39DE-4297-BED9-5B920603F550"

    const val DELIVERED_ORDER_ID = "C0354310-D1DB-4117-891C-0F2B3BF6F628"

    const val DEFACTO_SMS_TITLE = "SHOPBRAND"

    const val CANCELED_ORDER_ID = "98B37087-0D11-48D8-ABD2-8B95A69D9584"

    const val CMS_SPLASH = "f1c59a9d-15ca-4186-b891-38afcab084f6"

    const val MAIN_GENDER_CATEGORY = "MainGenderCategory"

    const val MAIN_GENDER_CATEGORY_INDITEX = "App_MainGender"

    const val MAIN_GENDER_CATEGORY_PAGE_ID = "ff67b795-fbc1-4b64-92f0-43247a011449"

    const val MAIN_GENDER_CATEGORY_PAGE_ID_EG = "bb38d336-accd-43a9-89ac-f87d0fa7703c"

    const val MAIN_CATEGORY = "49193ba3-cfe3-4f6d-a3fa-c6a83b3534a6"

    const val PRODUCT_FAVOURITE = "product-favourite"

    const val PRODUCT_LAST_VISITED = "product-lastvisited"

    const val PRODUCT_RECOMMENDATIONS = "product-recommendations"

    const val PRODUCT_INDEX = "ProductIndex"

    const val PAYMENT_ON_DELIVERY_ID = "a083cc8c-24b9-46cf-a4e7-95954f2fe14d"

    const val EMPTY_GUID = "00000000-0000-0000-0000-000000000000"

    const val ADDRESS_ID_KEY = "ADDRESS_ID_KEY"

    const val DEFAULT_QUANTITY = 1

    const val IS_APP = "isApp"

    const val IS_RETURN = "isReturn"

    const val TOKEN = "token"

    const val FIND_MY_SIZE_PAGE_GENDER_IMAGE_MODULE_ID = "ea0d35d1-4ad6-4155-9cf6-6f6efc581ff7"

    const val GIFT_CLUB_TYPE_ID = "giftClubTypeId"

    const val GENDER_TYPE_ID = "genderTypeId"

    const val GAMIFICATION = "gamification"

    const val GAME_ID = "gameID"

    const val BIGFISH_CHANNEL_NAME = "bigfish"

    const val BIGFISH_GAME_ID = "bigfish_df"

    const val GAMIFICATION_SCREEN_TYPE = "screenType"

    const val GAMIFICATION_SCREEN_NAME = "screenName"

    const val FLAMEBIRD_CHANNEL_NAME = "flamebird"

    const val GAME_URL_EG =
        "https://html5.flamebird.gameontech.co.uk/EG_GAME_ID_PLACEHOLDER/"

    const val GAME_URL_TR =
        "https://html5.flamebird.gameontech.co.uk/TR_GAME_ID_PLACEHOLDER/"

    const val GAMIFICATION_BUTTON_URL = "https://cdn.shopbrand.example/game/homepageanimation"

    const val GIFT_CLUB_CONTRACT_ID = "d0a929d0-3921-4300-bfdb-174baec2e920"

    const val GIFT_CLUB_MEMBERSHIP_CONTRACT_ID = "d0a929d0-3921-4300-bfdb-174baec2e920"

    const val GIFT_CLUB_CLARIFICATION_TEXT_CONTRACT_ID = "5ce34f4d-e987-4adf-81b8-39dcb6badd7b"

    const val LIDIOPASS_CLARIFICATION_TEXT_URL ="https://www.mobilexpress.com.tr/Icerik/Id/5215/LidioPass-kullanici-aydinlatma-metni?v=1"

    const val LIDIOPASS_CONTRACT_OF_SERVICE_URL ="https://www.mobilexpress.com.tr/Icerik/0/14/Hizmet-Sozlesmesi?v=1"


    const val GIFT_CLUB_WELCOME_PAGE_ID = "d21ee0dc-986c-4b8b-b451-72eb9bcf732f"

    const val GIFT_CLUB_REGISTER_PAGE_ID = "a9574c05-bd31-4c5e-a51b-e722acfc4ce6"

    const val GIFT_CLUB_CAMPAIGNS_PAGE_ID = "bb06d005-c8a4-4813-b5d8-c2a9670f4534"

    const val BANNER_MENU_ID = "838F027A-BB09-4079-BE42-92D5F15217C4"

    const val SEARCH_BAR_NEW_DESING_ENABLE_FOR_APP = "18db497d-538f-4429-9eaa-972468fc0382"

    /**
     * A JSON array of four time-span choices, each with a title, unit, amount and default flag.
     * Only last3months has isDefaultValue true, so a parser that picks the default gets 3 months.
     * The \n escapes put real newlines into the string, which JSON treats as whitespace.
     */
    const val ORDER_LIST_TIME_SPAN_DEFAULT_SETTINGS =
        "[{ \"title\": \"last1day\",\"timeSpan\": \"day\",\"value\": 1,\"isDefaultValue\": false},\n            { \"title\": \"last7days\",\"timeSpan\": \"day\",\"value\": 7,\"isDefaultValue\": false},\n            {\"title\": \"last30days\",\"timeSpan\": \"day\",\"value\": 30,\"isDefaultValue\": false},\n            {\"title\": \"last3months\",\"timeSpan\": \"month\",\"value\": 3,\"isDefaultValue\": true}]"

    const val APP_DROP_BANNER_MODULE_ID = "7c60de75-86de-4e7f-9de1-c3381854e3d3"

    const val GIFT_CLUB_ANIMATION = "3edc8ea8-a1bd-4f01-9bd6-3495be3f4997"

    const val DELIVERED_TO_SENDER = "e97da6bb-47af-495e-8a17-9d49fb225124"

    const val DELIVERED_TO_STORE = "4a38c2b5-7e4b-4688-9e01-6956a85093cc"

    const val GENDER_MODULE_ID = "18db497d-538f-4429-9eaa-972468fc0382"

    const val GC_POINT_APP_GIFT_CLUB_TEXT_BANNER = "95622ddc-50b9-4858-8de3-e35865089051"

    const val GC_POINT_APP_GIFT_CLUB_POINT_BANNER = "8a94879a-c356-4049-8b29-d9fc687a392f"

    const val GC_POINT_APP_BULLET_LIST = "be7c1c1c-a078-4a9f-8fe4-76d4d5197424"

    const val GC_POINT_APP_GIFT_CLUB_INFO_LIST = "92fc9ae7-fe61-4bc8-86eb-e0d6783f5cbc"

    const val GC_POINT_APP_GIFT_CLUB_INFO_LIST_ALTERNATE = "328b4849-c609-4462-8a7a-815de259a16a"

    const val GC_POINT_APP_GIFT_CLUB_INFO_LIST_ALTERNATE2 = "83993318-2391-4f61-a0f6-94436042b71c"

    const val SEED_VIEW_MODULE_ID = "c1681c37-2758-4d0b-85c6-2829f2ff7360"

    /**
     * The permission result callback compares its request code with this value to tell the camera
     * request apart from others, so it must differ from any other request code used on the same
     * screen.
     */
    const val CAMERA_PERMISSION_REQUEST_CODE = 1002

    const val CUSTOMER_ID = "customerId"

    const val RETURN_ID = "57401aaf-4594-4499-a4e3-b551ac9b0c6a"

    const val CANCELED_ID = "fae2fdb8-b1a4-4297-a5e0-003964fcd8b0"

    const val CAC_ORDER_ID = "eaef60ad-0a56-4ea0-9fac-0e5994a3e759"

    const val APP_BASKET_RECOMMENDATION = "af52e393-15d0-4ab3-9214-040b5c7481f4"

    const val DELIVERED_ID = "db31cc8d-35db-405f-ba94-9da7b8a69158"

    const val APP_ANNOUNCEMENT_MODULE_ID = "364c1a77-629f-4ce3-9fab-afd545449761"

    const val CHAT_TYPE = "ChatType"

    const val CHAT_TYPE_PDP = "pdp"

    const val RETURN_MORE_PAGE = "/statik/iade-degisim-islemleri"

    /**
     * Starts with // and no scheme, which is the protocol-relative form, so a scheme such as
     * https: must be prefixed before it can be opened as a full URL.
     */
    const val CDN_PATH = "//cdn.shopbrand.example"

    const val BIRTHDATE = "birthdate"

    const val CUSTOMER_TI = "0EBD9148-645E-4EB0-98EB-996E6230CF50"

    const val STORYLY_ANALYTIC_URL = "trk.storyly.io/traffic"

    /**
     * Declared val rather than const because listOf is a function call, not a compile-time
     * constant. The read-only list is built once, when CommonConstants initializes.
     */
    val SPECIAL_KEYS = listOf("FreeText", "fx_sb1", "fx_sb2","fx_c2", "fx_prmin", "fx_prmax", "fx_c1")


}
