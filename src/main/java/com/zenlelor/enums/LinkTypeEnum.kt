/*
 * Maps integer link-type codes to named link targets, from catalog and product detail to account
 * pages and external links. fromValue turns a code, which may be null, into its constant by
 * scanning the entries for an equal value.
 */
package com.zenlelor.enums

/**
 * Codes are not declared in numeric order, and each code appears only once. Lookup therefore
 * depends on the value alone, never on a constant's position.
 */
enum class LinkTypeEnum(val value: Int) {
    Parent(1080),
    MainPage(10801),
    Catalog(10802),
    ProductDetail(10803),
    ResetPassword(10811),
    CombineList(10804),
    CombineDetail(10805),
    External(10806),
    Application(10807),
    MenuLevel1(10810),
    MenuLevel2(10820),
    CombinationMenuLevel1(10830),
    TrendDetail(10808),
    TrendList(10809),
    CustomerServices(10850),
    ExternalOutApp(10840),
    Login(10860),
    ForgotPassword(10870),
    Account(10880),
    ShoppingBasket(10890),
    Corporate(10900),
    Landing(10920),
    Stores(10891),
    Contact(10892),
    LandingPageId(10921),
    NavPage(10924),
    AccountChangePassword(10923),
    AddAddressItem(10922),
    AddressList(10925),
    AccountInfo(10926),
    WishList(10812),
    RewardPointInfo(10927),
    OrderList(10928),
    Settings(10929),
    Notifications(10930),
    CommunicationPermission(10931),
    NotificationSettingsMain(10933),
    PaymentInfo(10934),
    GiftClubUnCompletedMemberShip(10935),
    GiftClubOfflineMemberShip(10936),
    GiftClubFullMemberShipLogin(10937),
    GiftClubGeneral(10938),
    GiftClubPointHistory(10939),
    OrderDetail(10940),
    DiscountCoupons(10941),
    Chatbot(10942),
    ChangeLanguagePage(10943),
    DeleteAccount(10944),
    RatingList(10945),
    MobilExpressSavedCards(10946),
    Qr(10947),
    Gamification(10948),
    QuickShopping(10949),
    SyteSearch(10950),
    CustomerCollection(10951),
    GiftClubAccountMenu(10952),
    LastVisited(10953),
    CustomerEmailActivation(10954),
    DfChatAI(10999),
    VirtualTryOn(11000),
    AppToApp(11001),
    CustomerReview(11002);

    companion object {
        /**
         * Null or unmatched codes fall back to Parent, which is also the constant for 1080, so a
         * Parent result doesn't show whether the code was known. For example, fromValue(10803)
         * gives ProductDetail, while fromValue(1080), fromValue(null) and fromValue(12345) all
         * give Parent.
         */
        fun fromValue(value: Int?): LinkTypeEnum = entries.firstOrNull {
            value != null && it.value == value
        } ?: Parent
    }
}
