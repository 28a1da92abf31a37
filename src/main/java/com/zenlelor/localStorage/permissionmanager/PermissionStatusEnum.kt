/*
 * The three outcomes each permission check method can report.
 */
package com.zenlelor.localStorage.permissionmanager

enum class PermissionStatusEnum {
    GRANTED,
    DENIED,
    PERMANENTLY_DENIED
}
