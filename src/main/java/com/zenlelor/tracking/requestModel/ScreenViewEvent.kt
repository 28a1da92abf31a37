/*
 * Sealed marker with no members; implementers must share this module and package.
 */
package com.zenlelor.tracking.requestModel

import kotlinx.serialization.Serializable

@Serializable
sealed interface ScreenViewEvent
