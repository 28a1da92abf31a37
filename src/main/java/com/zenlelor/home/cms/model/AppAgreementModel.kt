/*
 * Holds agreement content as a single HTML string, empty by default.
 */
package com.zenlelor.home.cms.model

data class AppAgreementModel(
    val html: String = ""
)
