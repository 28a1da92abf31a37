/*
 * Declares one top-level compile-time constant holding an HTTPS endpoint URL.
 */
package com.zenlelor.analyser.capi

const val CAPI_BASE_URL = "https://capi-endpoint.example/push"
