/*
 * Names which card fields a modal asks for: expiry, CVV or both.
 */
package com.zenlelor.checkout.checkout.model

enum class HepsiPay3dModalTypeEnum {
    MonthAndYear, CVV, MonthAndYearAndCVV
}
