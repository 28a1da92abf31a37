/*
 * Marker annotation for functions with no parameters, kept at runtime so reflection can detect it.
 */
package com.zenlelor.network.common

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class BypassHostChange
