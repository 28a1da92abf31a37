/*
 * Lists web content kinds, each carrying an optional string id that identifies its content. The id
 * defaults to null.
 */
package com.zenlelor.enums

/**
 * REGISTER_CONTRACT and UNKNOWN keep the null default, so code that reads id must handle null. The
 * ids are stored as written, mixing upper- and lowercase, with no normalization here.
 */
enum class WebContentTypeEnum(val id: String? = null) {
    KVKK("19FBA6A7-AE42-4075-8C49-10E9D132DC46"),
    REGISTER_CONTRACT(),
    CUSTOMER_IS_SUBSCRIBER_CONTRACT_INFO("A0DB33EA-1480-4C5F-BFB3-9242E1DB73F9"),
    CUSTOMER_IS_SUBSCRIBER_CONTRACT("F8F57C94-9E43-4137-B283-697206D5308B"),
    PUBLISH_CRITERIA("8D416CAD-5CD5-492F-9478-2B8950238A5A"),
    COMMENT_INFO("A00A9F04-D74E-4583-9D23-8E68EA8A4193"),
    COMMENT_KVKK("203094B5-37AE-4C8D-80CE-C1A9B1168126"),
    REGISTER_GIFT_CLUB_CONTRACT("ffd41acb-4941-4485-8939-a81c757ae93f"),

    ORDER_REFUND("c4748008-4ca2-46b3-8dc4-166badd95313"),
    PRIVACY_POLICY("C794C339-5735-4AF9-9421-2B6640FDC6BD"),
    WEB_SITE_TERMS_USE("DD4D9333-84B0-4C46-8E27-B4C1B67A2ECB"),
    UNKNOWN
}
