/*
 * Lists the profile settings menu entries, each pairing a text key with an optional navigation
 * target; a null target means the entry opens no screen.
 */
package com.zenlelor.profile.profilemenu.container

import com.zenlelor.navigation.NavSources

enum class SettingsItemsEnum(val resourceText: String, val navigation: NavSources?) {
    FirebaseToken("debugging.copyFirebaseToken", null),
    PersonalInformation("personal.info", NavSources.NavPersonalInformationScreen),
    MyStyles("my.styles", NavSources.NavMyStyles),
    /**
     * Built by a call rather than referenced, once, when the enum initializes.
     */
    AddressInformation("address.info", NavSources.NavAddressInformationScreen()),
    PaymentInformation("payment.info", NavSources.NavPaymentInfo),
    CommunicationPermissions("communication.permissions", NavSources.NavCommunicationPermissionsScreen),
    ChangePassword("account.change.password", NavSources.NavChangePasswordScreen),
    Logout("account.logout", null)
}
