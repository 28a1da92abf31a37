/*
 * Pairs the member and guest kinds with their lowercase string values.
 */
package com.zenlelor.android.utils.enums

enum class MemberType(val type: String) {
    MEMBER("member"),
    GUEST("guest")
}
