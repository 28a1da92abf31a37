/*
 * Marks a function whose request URL gets the stored deeplink path appended.
 */
package com.zenlelor.network.common

import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Target

@Target(AnnotationTarget.FUNCTION)
annotation class Deeplink
