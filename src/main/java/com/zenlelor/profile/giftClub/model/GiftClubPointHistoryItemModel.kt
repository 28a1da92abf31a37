/*
 * Holds one gift-club point history entry decoded with kotlinx.serialization and turns its ISO
 * date-time strings into display text. Both timestamps are formatted as dd.MM.yyyy HH:mm.
 */
package com.zenlelor.profile.giftClub.model

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

import kotlinx.serialization.Serializable

@Serializable
data class GiftClubPointHistoryItemModel(
    val amount: Double? = 0.0,
    val amountText: String = "",
    val description: String?,
    val orderNumber: String?,
    val physicalStore: String?,
    val transactionDate: String?,
    val expireDate: String?,
    val physicalStoreId: String?,
    val sourceId: String?,
    val transactionTypeId: String?,
    val prefix: String?,
    val isExpired: Boolean = false,
    val channelName: String? = null
) {
    /**
     * This is a getter with no backing field, so it is recomputed on every read. Any parse
     * failure, including a null transactionDate, yields an empty string instead of throwing.
     */
    val formattedTransactionDate: String
        get() {
            return try {
                val formatter =
                    DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")
                // ISO_DATE_TIME accepts an optional offset or zone suffix, but only the date and
                // time fields are kept. The output pattern then drops the seconds.
                val localDateTime = LocalDateTime
                    .parse(transactionDate, DateTimeFormatter.ISO_DATE_TIME)
                    .atZone(ZoneId.systemDefault()).toLocalDateTime()
                localDateTime.format(formatter)
            } catch (e: Exception) {
                ""
            }
        }

    /**
     * This works the same way for expireDate and returns an empty string when that value is null
     * or unparseable.
     */
    fun formatExpireDate(): String {
        return try {
            val formatter =
                DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")
            val localDateTime = LocalDateTime
                .parse(expireDate, DateTimeFormatter.ISO_DATE_TIME)
                .atZone(ZoneId.systemDefault()).toLocalDateTime()
            localDateTime.format(formatter)
        } catch (e: Exception) {
            ""
        }
    }
}
