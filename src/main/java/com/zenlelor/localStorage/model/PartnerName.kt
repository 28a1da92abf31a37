/*
 * The Insider partner name of a culture, in call form: getPartnerName(cultureModel). It is the
 * partnerName extension of CultureModel.
 */
package com.zenlelor.localStorage.model

fun getPartnerName(cultureModel: CultureModel): String = cultureModel.partnerName
