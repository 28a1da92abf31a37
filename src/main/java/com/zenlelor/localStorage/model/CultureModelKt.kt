/*
 * Maps a culture's regionId to host names and a partner name, so region-specific values come from
 * one place. Any region that is not listed falls back to the generic host or to defactotr.
 */
package com.zenlelor.localStorage.model

import com.zenlelor.extensions.safeGetFalse

val CultureModel.staticUrl: String
  get() {
    // These ids match the region flags in CultureModel, and staticCacheUrl uses the same set.
    return when (this.regionId)
    {
      6 -> "kzapp.store.example"
      7 -> "deapp.store.example"
      9 -> "azapp.store.example"
      44 -> "egapp.store.example"
      48 -> "maapp.store.example"
      49 -> "iqsapp.store.example"
      else -> "app.store.example"
    }
  }

val CultureModel.staticCacheUrl: String
  get() {
    return when (this.regionId)
    {
      6 -> "kzappcache.store.example"
      7 -> "deappcache.store.example"
      9 -> "azappcache.store.example"
      44 -> "egappcache.store.example"
      48 -> "maappcache.store.example"
      49 -> "iqsappcache.store.example"
      else -> "appcache.store.example"
    }
  }

val CultureModel.partnerName: String get() {
    // The checks run in order and the first match wins; each flag tests a different regionId, so
    // at most one of them is true.
    return if (isTurkey.safeGetFalse()) {
        "defactotr"
    } else if (isAzerbaijan.safeGetFalse()) {
        "defactoaz"
    } else if (isKazakhstan.safeGetFalse()) {
        "defactokz"
    } else if (isEgypt.safeGetFalse()) {
        "defactoeg"
    } else if (isIraq.safeGetFalse()) {
        "defactosouthiraq"
    } else if (isMorocco.safeGetFalse()) {
        "defactomorocco"
    } else if (isGermany.safeGetFalse()) {
        "defactode"
    } else {
        "defactotr"
    }
}
