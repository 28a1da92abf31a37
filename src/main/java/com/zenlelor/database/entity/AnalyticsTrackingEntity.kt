/*
 * Room row for analytics_tracking with one record per product matrix code, a required listing
 * name, and two optional fields that default to null.
 */
package com.zenlelor.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Field names and nullability must stay in step with the CREATE TABLE in MIGRATION_3_4, or
 * upgraded databases fail Room's schema check.
 */
@Entity(tableName = "analytics_tracking")
data class AnalyticsTrackingEntity(
    @PrimaryKey
    @ColumnInfo(name = "productMatrixCode")
    val productMatrixCode: String,
    @ColumnInfo(name = "listingName")
    val listingName: String,
    @ColumnInfo(name = "referrerItemListName")
    val referrerItemListName: String? = null,
    @ColumnInfo(name = "listingId")
    val listingId: String? = null
)
