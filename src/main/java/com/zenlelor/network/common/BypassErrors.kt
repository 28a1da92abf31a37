/*
 * Function annotation carrying an array of integer codes, kept at runtime so reflection can read
 * it.
 */
package com.zenlelor.network.common

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class BypassErrors(val codes: IntArray)
