/*
 * These ten constants carry no @Json renaming, so name-based serialization uses each spelling
 * exactly as written.
 */
package com.zenlelor.network.savedcards.model

enum class OtpTypeEnum {
    SendOTPForCardRetrieve,
    SendOTPForCardSave,
    SaveCard,
    GetCardList,
    RetrieveCards,
    DeleteCard,
    DeleteAllCardsOfCustomer,
    ProcessPayment,
    GetInstallmentInfo,
    LoyaltyPointInquiry
}
