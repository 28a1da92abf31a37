/*
 * Lists logout reasons with their string values; the last two strings begin in lowercase, unlike
 * the others.
 */
package com.zenlelor.localStorage.model

enum class LogoutType(val value: String) {
    CHANGE_COUNTRY("ChangeCountry"),
    DEEPLINK("Deeplink"),
    USER("User"),
    REFRESH_EXPIRED("RefreshExpired"),
    DELETED_ACCOUNT("DeletedAccount"),
    CHANGE_PASSWORD("ChangePassword"),
    NEED_TO_LOGIN("NeedToLogin"),
    UNAUTHORIZED("unAuthorized"),
    REFRESH_ERROR("refreshError"),
}
