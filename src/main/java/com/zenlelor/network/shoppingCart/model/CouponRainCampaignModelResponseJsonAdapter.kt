/*
 * Converts CouponRainCampaignModelResponse to and from JSON under the same key names as its
 * properties. fromJson reads keys in any order, delegating to a nullable string, a nullable
 * boolean or a non-null boolean adapter and clearing one mask bit per key found. The finished mask
 * chooses between the plain constructor and the reflected Kotlin defaults constructor, which is
 * cached after the first lookup. toJson always emits all six keys in declaration order.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CouponRainCampaignModelResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CouponRainCampaignModelResponse>() {

    /**
     * Positions here must match the when branches: 0 to 3 are the four strings, 4 isCopied, 5
     * isUsed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("campaignId", "campaignName",
            "campaignDescription", "campaignExpirationDate", "isCopied", "isUsed")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "campaignId")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isCopied")

    /**
     * A primitive boolean adapter, so a JSON null for isUsed yields null, which fromJson turns
     * into an error.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isUsed")

    @Volatile
    private var constructorRef: Constructor<CouponRainCampaignModelResponse>? = null

    /**
     * Capacity 53 is the exact length of the result: 21 for the prefix, 31 for the class name and
     * 1 for the parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("CouponRainCampaignModelResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CouponRainCampaignModelResponse {
        var campaignId: String? = null
        var campaignName: String? = null
        var campaignDescription: String? = null
        var campaignExpirationDate: String? = null
        var isCopied: Boolean? = null
        // Starts as false rather than null because it is passed into the primitive boolean slot of
        // the defaults constructor even when the key is absent, and a null there would fail to
        // unbox.
        var isUsed: Boolean? = false

        // Bit 0 is campaignId up to bit 5 for isUsed; a set bit means the key never appeared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key returns -1 and is skipped with its value; a duplicate key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    campaignId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0001.inv()
                }
                1 -> {
                    campaignName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0002.inv()
                }
                2 -> {
                    campaignDescription = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0004.inv()
                }
                3 -> {
                    campaignExpirationDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0008.inv()
                }
                4 -> {
                    isCopied = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x0000_0010.inv()
                }
                5 -> {
                    // An explicit JSON null for isUsed is rejected with an error naming the field,
                    // rather than silently becoming false.
                    isUsed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isUsed", "isUsed", reader)
                    mask = mask and 0x0000_0020.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 has exactly the six low bits clear, meaning every key arrived; the not-null
        // assertion on isUsed cannot fail here because the value was just read from a non-null
        // adapter.
        if (mask == 0xffffffc0.toInt()) {
            return CouponRainCampaignModelResponse(
                    campaignId = campaignId,
                    campaignName = campaignName,
                    campaignDescription = campaignDescription,
                    campaignExpirationDate = campaignExpirationDate,
                    isCopied = isCopied,
                    isUsed = isUsed!!
            )
        } else {
            // The signature lists the six property types, then the Int mask and marker; String
            // nullable values use String, isCopied the boxed Boolean and isUsed the primitive one.
            val localConstructor: Constructor<CouponRainCampaignModelResponse> = this.constructorRef ?:
            CouponRainCampaignModelResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Example: if only campaignId and isUsed were sent, mask is 0xffffffde, and the other
            // four parameters take their declared null defaults.
            return localConstructor.newInstance(
                    campaignId,
                    campaignName,
                    campaignDescription,
                    campaignExpirationDate,
                    isCopied,
                    isUsed,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CouponRainCampaignModelResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("campaignId")
        nullableStringAdapter.toJson(writer, value.campaignId)

        writer.name("campaignName")
        nullableStringAdapter.toJson(writer, value.campaignName)

        writer.name("campaignDescription")
        nullableStringAdapter.toJson(writer, value.campaignDescription)

        writer.name("campaignExpirationDate")
        nullableStringAdapter.toJson(writer, value.campaignExpirationDate)

        writer.name("isCopied")
        nullableBooleanAdapter.toJson(writer, value.isCopied)

        writer.name("isUsed")
        booleanAdapter.toJson(writer, value.isUsed)

        writer.endObject()
    }
}
