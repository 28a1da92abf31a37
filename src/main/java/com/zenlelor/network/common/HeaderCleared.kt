/*
 * Marks a function whose request is sent without the common headers.
 */
package com.zenlelor.network.common

import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Target

@Target(AnnotationTarget.FUNCTION)
annotation class HeaderCleared
