/*
 * Pairs each checkout error constant with a numeric code, running consecutively from 1000 to 1048
 * in declaration order. fromValue converts a received code back into a constant by comparing
 * integers against every entry. It falls back to ORDER_NOT_FOUND, so the result is never null.
 */
package com.zenlelor.checkout.util.model

enum class ResultErrorCodeEnum(val value: Int) {
    /**
     * ORDER_NOT_FOUND doubles as the fallback, so after conversion a caller cannot tell a real
     * 1000 from an unknown or missing code.
     */
    ORDER_NOT_FOUND(1000),
    CUSTOMER_NOT_FOUND(1001),
    INSTALLMENT_NOT_FOUND(1002),
    BASKET_NOT_FOUND(1003),
    BASKET_EMPTY(1004),
    WRONG_ORDER_TYPE_FOR_CAC(1005),
    WRONG_ORDER_TYPE_FOR_REGULAR(1006),
    PAYMENT_FORCED_TO_HSBC(1007),
    PAYMENT_FORCED_TO_YKB(1008),
    PAYMENT_FORCED_TO_ISBANK(1009),
    CARGO_NOT_FOUND(1010),
    FREE_PAYMENT_NOT_VALID(1011),
    STOCK_NOT_FOUND(1012),
    DESI_NOT_VALID_FOR_AGT(1013),
    ORDER_NOT_CREATED(1014),
    ORDER_TOTAL_MANIPULATION(1015),
    PAYMENT_NOT_APPROVED(1016),
    MASTER_PASS_TOKEN_NOT_GENERATED(1017),
    ORDER_NOT_FINALIZED(1018),
    MOBILE_WEB_EXCEPTION(1019),
    API_EXCEPTION(1020),
    BANK_BONUS_AMOUNT_QUERY_NOT_AVAILABLE(1021),
    ON_DELIVERY_PAYMENT_CONFIRMATION_FAIL(1022),
    ON_DELIVERY_PAYMENT_LIMIT_FAIL(1023),
    NOT_SALEABLE_FOR_ADDRESS(1024),
    DUPLICATE_ORDER(1025),
    GIFT_CARD_NOT_VALID(1026),
    GIFT_CARD_PAYMENT_TYPE_NOT_VALID(1027),
    GIFT_CARD_USED_REWARD_POINT(1028),
    GIFT_CARD_ADD_TO_BASKET(1029),
    WRONG_ORDER_TYPE_FOR_PPO(1030),
    ORDER_MANIPULATION(1031),
    CHECK_GIFT_CLUB_FAILED(1032),
    CRM_SERVICE_GIFT_CLUB_FAILED(1033),
    INVALID_PAYMENT_TYPE(1034),
    SIGNATURE_NOT_FOUND(1035),
    PAYMENT_GET_INSTALLMENT_FAILED(1036),
    PAYMENT_OTP_NOT_FOUND(1037),
    OTP_PHONE_NUMBER_NOT_FOUND(1038),
    SAVE_CREDIT_CARD_ERROR(1039),
    CARD_FOUND_OTP_REQUIRED(1040),
    CARD_LIST_ERROR(1041),
    PAYMENT_OTP_VERIFICATION_REQUIRED(1042),
    LOYALTY_POINT_ERROR(1043),
    DELETE_CREDIT_CARD_ERROR(1044),
    RETRIEVE_CARDS_ERROR(1045),
    REQUEST_PARAMETERS_VALIDATION_ERROR(1046),
    CREDIT_LIMIT_WARNING(1047),
    ADDRESS_NOT_EMPTY(1048);

    companion object {
        /**
         * Example: fromValue(1025) returns DUPLICATE_ORDER, while fromValue(2000) or
         * fromValue(null) both return ORDER_NOT_FOUND. Codes must stay unique so that the first
         * match is the only match.
         */
        fun fromValue(value: Int?): ResultErrorCodeEnum {
            return ResultErrorCodeEnum.entries.firstOrNull { it.value == value } ?: ORDER_NOT_FOUND
        }
    }
}
