/*
 * Stores and looks up per-product analytics context, keyed by product matrix code, and hands every
 * call to AnalyticsTrackingDao. Saving an existing code replaces its whole row through an upsert,
 * so passing null for an optional value clears what was stored earlier. Lookups return null for a
 * null or blank code without querying.
 */
package com.zenlelor.database.analyticsTracking

import com.zenlelor.database.dao.AnalyticsTrackingDao
import com.zenlelor.database.entity.AnalyticsTrackingEntity
import javax.inject.Inject

class AnalyticsTrackingRepository @Inject constructor(
    private val dao: AnalyticsTrackingDao
) : IAnalyticsTrackingRepository {

    override suspend fun save(
        productMatrixCode: String,
        listingName: String,
        referrerItemListName: String?,
        listingId: String?
    ) {
        dao.upsert(
            AnalyticsTrackingEntity(
                productMatrixCode = productMatrixCode,
                listingName = listingName,
                referrerItemListName = referrerItemListName,
                listingId = listingId
            )
        )
    }

    override suspend fun getListingName(productMatrixCode: String?): String? {
        // isNullOrBlank smart-casts the code to a non-null String for the DAO call, so a code of
        // only spaces returns null here.
        if (productMatrixCode.isNullOrBlank()) return null
        return dao.getListingName(productMatrixCode)
    }

    override suspend fun getReferrerItemListName(productMatrixCode: String?): String? {
        if (productMatrixCode.isNullOrBlank()) return null
        return dao.getReferrerItemListName(productMatrixCode)
    }

    override suspend fun getListingId(productMatrixCode: String?): String? {
        if (productMatrixCode.isNullOrBlank()) return null
        return dao.getListingId(productMatrixCode)
    }

    override suspend fun delete(productMatrixCode: String) {
        dao.delete(productMatrixCode)
    }

    override suspend fun deleteAll() {
        dao.deleteAll()
    }
}
