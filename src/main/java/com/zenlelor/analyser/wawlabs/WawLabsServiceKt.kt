/*
 * Holds the WawLabs base URL and OS tag used by WawLabsService.
 */
@file:JvmName("WawLabsServiceKt")

package com.zenlelor.analyser.wawlabs

const val wawLabsBaseUrl = "https://wa.wawlabs.com"
const val deviceOs = "android"
