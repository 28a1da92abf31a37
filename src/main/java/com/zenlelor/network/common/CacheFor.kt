/*
 * Gives an interface method a cache lifetime. The unit defaults to minutes, and CacheInterceptor
 * reads it at runtime.
 */
package com.zenlelor.network.common

import java.util.concurrent.TimeUnit
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class CacheFor(
    val duration: Int,
    val unit: TimeUnit = TimeUnit.MINUTES
)
