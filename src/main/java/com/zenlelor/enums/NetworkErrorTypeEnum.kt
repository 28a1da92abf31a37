/*
 * Names the two network error kinds: not found and busy.
 */
package com.zenlelor.enums

enum class NetworkErrorTypeEnum {
    NETWORK_404,
    NETWORK_BUSY
}
