/*
 * Contract that callers inject for the analytics tracking store; getters take a nullable code and
 * return a nullable value.
 */
package com.zenlelor.database.analyticsTracking

interface IAnalyticsTrackingRepository {
    /**
     * The optional values default to null, and the implementation upserts the whole row, so
     * leaving them out of a later save overwrites stored values with null.
     */
    suspend fun save(
        productMatrixCode: String,
        listingName: String,
        referrerItemListName: String? = null,
        listingId: String? = null
    )
    suspend fun getListingName(productMatrixCode: String?): String?
    suspend fun getReferrerItemListName(productMatrixCode: String?): String?
    suspend fun getListingId(productMatrixCode: String?): String?
    suspend fun delete(productMatrixCode: String)
    suspend fun deleteAll()
}
