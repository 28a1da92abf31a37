/*
 * Reads and writes WalletPaymentSetting as a JSON object keyed IsWalletPaymentAvailability and
 * WalletBalance, using Moshi's primitive boolean and double adapters. fromJson accepts the keys in
 * any order and ignores all others. It constructs the object only after the closing brace and
 * fails if either key is absent or null. toJson always emits both keys in that order, and
 * walletBalanceForUi is never written.
 */
package com.zenlelor.network.savedcards.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WalletPaymentSettingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WalletPaymentSetting>() {
    /**
     * The positions 0 and 1 in this list select the matching branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("IsWalletPaymentAvailability",
            "WalletBalance")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isWalletPaymentAvailability")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "walletBalance")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("WalletPaymentSetting").append(')')
    }

    override fun fromJson(reader: JsonReader): WalletPaymentSetting {
        reader.beginObject()
        var isWalletPaymentAvailability: Boolean? = null
        var walletBalance: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected here instead of becoming false.
                0 -> isWalletPaymentAvailability = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isWalletPaymentAvailability",
                        "IsWalletPaymentAvailability", reader)
                // Integer JSON numbers are accepted too, so 250 is read as 250.0.
                1 -> walletBalance = doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("walletBalance", "WalletBalance", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object holding only WalletBalance leaves isWalletPaymentAvailability
        // null, so missingProperty throws instead of constructing.
        return WalletPaymentSetting(
            isWalletPaymentAvailability = isWalletPaymentAvailability ?: throw
                    Util.missingProperty("isWalletPaymentAvailability",
                    "IsWalletPaymentAvailability", reader),
            walletBalance = walletBalance ?: throw Util.missingProperty("walletBalance",
                    "WalletBalance", reader)
        )
    }

    /**
     * Only non-null values can be written, so nullable callers must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: WalletPaymentSetting?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("IsWalletPaymentAvailability")
        booleanAdapter.toJson(writer, value.isWalletPaymentAvailability)
        writer.name("WalletBalance")
        doubleAdapter.toJson(writer, value.walletBalance)
        writer.endObject()
    }
}
