/*
 * A marker annotation for functions, retained at runtime so reflection can read it.
 */
package com.zenlelor.network.common.di

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RequiresAuthorization
