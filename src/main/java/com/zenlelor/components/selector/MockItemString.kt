/*
 * Holds an optional text and an optional label, both null by default.
 */
package com.zenlelor.components.selector

internal data class MockItemString(
    val text: String? = null,
    val label: String? = null,
)
