/*
 * Pairs each error case with a fixed code string.
 */
package com.zenlelor.android.utils.enums

enum class ErrorCodes(val type: String) {
    NO_ACCESS("GWERROR_04"),
    INVALID_PRICE("GWERROR_08"),
    SECURITY_ERROR("GWERROR_105"),
    /**
     * The minus sign is part of the code text, so this differs from GWERROR_19.
     */
    ID_VERIFICATION_ERROR("GWERROR_-19"),
    PROCESS_ERROR("GWERROR_-2"),
    NO_LIMIT("GWERROR_51"),
    INVALID_PIN("GWERROR_55"),
    OVER_LIMIT("GWERROR_61"),
    INVALID_CARD_NUMBER("GWERROR_-8"),
    ID_ERROR("GWERROR_89")
}
