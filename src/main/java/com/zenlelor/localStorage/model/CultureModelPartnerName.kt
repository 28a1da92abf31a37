/*
 * The Insider partner name of a culture, in member-call form: cultureModel.getPartnerName(). It is
 * the partnerName extension of CultureModel.
 */
package com.zenlelor.localStorage.model

fun CultureModel.getPartnerName(): String = partnerName
