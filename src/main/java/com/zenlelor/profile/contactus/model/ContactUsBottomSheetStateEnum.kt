/*
 * Marks which picker sheet is open: none, message types or subtypes.
 */
package com.zenlelor.profile.contactus.model

enum class ContactUsBottomSheetStateEnum {
    NONE,
    TYPES,
    SUBTYPES
}
