/*
 * Converts CampaignMobileModel to and from JSON objects with short keys. fromJson reads each known
 * key into a local and clears that field's bit in a mask. If every key was seen, it builds the
 * model with the plain constructor; otherwise it uses the cached Kotlin defaults constructor so
 * that absent fields take their declared defaults. toJson writes the same keys back in the same
 * order.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CampaignMobileModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CampaignMobileModel>() {
    /**
     * selectName returns a key's index in this list, so this order must match the branches of the
     * when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cn", "ct", "dadc", "da",
        "ugcppa")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "campaignDescription")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "discountAmount")

    /**
     * Filled on the first read that lacks a key and reused afterwards; volatile so other threads
     * see the cached constructor, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CampaignMobileModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CampaignMobileModel)"

    override fun fromJson(reader: JsonReader): CampaignMobileModel {
        var campaignDescription: String? = null
        var campaignToken: String? = null
        var discountAmount: Double? = null
        var discountAmountString: String? = null
        var usedGiftClubPointPriceAmount: Double? = null
        // All bits start set; each key read clears its own bit, from cn at bit 0 to ugcppa at bit
        // 4, so a bit still set marks an absent field.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so the field counts as present
                    // with value null; a repeated key overwrites the earlier value.
                    campaignDescription = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    campaignToken = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    discountAmount = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    discountAmountString = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    usedGiftClubPointPriceAmount = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the low five bits cleared, meaning all five keys were present.
        if (mask0 == -32) {
            return CampaignMobileModel(
                campaignDescription = campaignDescription,
                campaignToken = campaignToken,
                discountAmount = discountAmount,
                discountAmountString = discountAmountString,
                usedGiftClubPointPriceAmount = usedGiftClubPointPriceAmount,
            )
        }
        // The synthetic constructor takes the five fields, then the mask and a marker; each set
        // mask bit makes Kotlin use the default for that position.
        val localConstructor = this.constructorRef ?: (CampaignMobileModel::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Double::class.javaObjectType,
            String::class.java,
            Double::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            this.constructorRef = it
        })
        // Example: a body with only cn and da gives a mask of -1 & ~1 & ~8 = -10, so ct, dadc and
        // ugcppa take their defaults and the nulls passed for them are ignored.
        return localConstructor.newInstance(
            campaignDescription,
            campaignToken,
            discountAmount,
            discountAmountString,
            usedGiftClubPointPriceAmount,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: CampaignMobileModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are always named. A null field goes through the nullable adapter, and the
        // writer's serializeNulls setting decides whether its key is kept.
        writer.beginObject()
        writer.name("cn")
        this.nullableStringAdapter.toJson(writer, value_.campaignDescription)
        writer.name("ct")
        this.nullableStringAdapter.toJson(writer, value_.campaignToken)
        writer.name("dadc")
        this.nullableDoubleAdapter.toJson(writer, value_.discountAmount)
        writer.name("da")
        this.nullableStringAdapter.toJson(writer, value_.discountAmountString)
        writer.name("ugcppa")
        this.nullableDoubleAdapter.toJson(writer, value_.usedGiftClubPointPriceAmount)
        writer.endObject()
    }
}
