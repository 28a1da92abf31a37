/*
 * Serializable holder pairing an Android token with an iOS token.
 */
package com.zenlelor.analyser.capi

import kotlinx.serialization.Serializable

@Serializable
data class CapiConfig(
    val androidToken: String,
    val iosToken: String,
)
