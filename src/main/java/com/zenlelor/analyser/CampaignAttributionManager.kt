/*
 * Keeps one set of campaign parameters in memory so that a single reader receives them and later
 * reads get null.
 */
package com.zenlelor.analyser

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds campaign parameters in memory until they are consumed once.
 */
@Singleton
class CampaignAttributionManager @Inject constructor() {

    private var pendingParams: CampaignParams? = null

    /** Store params in memory, replacing any pending ones */
    fun store(params: CampaignParams) {
        pendingParams = params
    }

    /** Returns the stored params and clears them */
    fun consume(): CampaignParams? {
        val params = pendingParams
        // Clearing before returning means a second consume without a new store returns null.
        pendingParams = null
        return params
    }
}
