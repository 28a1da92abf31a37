/*
 * Room queries on analytics_tracking, each matching on the primary key productMatrixCode.
 */
package com.zenlelor.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.zenlelor.database.entity.AnalyticsTrackingEntity

@Dao
interface AnalyticsTrackingDao {

    /**
     * Inserts a row, or replaces every column of the existing row that has the same primary key.
     */
    @Upsert
    suspend fun upsert(entity: AnalyticsTrackingEntity)

    /**
     * Returns null when no row has this code; the key is unique, so at most one row matches. For
     * the nullable columns below, null can also mean the stored value itself is null.
     */
    @Query("SELECT listingName FROM analytics_tracking WHERE productMatrixCode = :productMatrixCode")
    suspend fun getListingName(productMatrixCode: String): String?

    @Query("SELECT referrerItemListName FROM analytics_tracking WHERE productMatrixCode = :productMatrixCode")
    suspend fun getReferrerItemListName(productMatrixCode: String): String?

    @Query("SELECT listingId FROM analytics_tracking WHERE productMatrixCode = :productMatrixCode")
    suspend fun getListingId(productMatrixCode: String): String?

    @Query("DELETE FROM analytics_tracking WHERE productMatrixCode = :productMatrixCode")
    suspend fun delete(productMatrixCode: String)

    @Query("DELETE FROM analytics_tracking")
    suspend fun deleteAll()
}
