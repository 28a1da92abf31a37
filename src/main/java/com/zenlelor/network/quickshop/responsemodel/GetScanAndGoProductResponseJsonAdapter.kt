/*
 * Converts GetScanAndGoProductResponse objects to and from JSON objects with Moshi. fromJson reads
 * up to 24 known keys through five shared nullable value adapters and records in a bit mask which
 * keys appeared. If every key appeared, it calls the normal constructor. Otherwise it calls a
 * constructor found by reflection that lets absent properties take their declared defaults. toJson
 * writes all 24 keys back in the same fixed order, and the only state kept between calls is the
 * cached reflective constructor.
 */
package com.zenlelor.network.quickshop.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Asks the given Moshi for one adapter per value type when the adapter is built, and reuses each
 * of those adapters for every field of that type.
 */
class GetScanAndGoProductResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetScanAndGoProductResponse>() {
    /**
     * A name's position in this list is the number its when branch matches in fromJson and also
     * the mask bit that branch clears. Adding or reordering names therefore means renumbering both
     * places and keeping the constructor argument order in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productSourceId",
        "productCode", "productName", "barcode", "taxTypeId", "actualPrice", "installmentPrice",
        "actualFirstPrice", "installmentFirstPrice", "taxPercent", "imageUrl", "assetGroupId",
        "classType", "subDivisionId", "subDivision", "source", "colorName", "colorId", "size",
        "sizeId", "productId", "season", "canInstallment", "webName")

    /**
     * javaObjectType selects the boxed java.lang.Long rather than the primitive, so this adapter
     * can return null for a JSON null instead of failing; the Int, Double and Boolean adapters
     * below use it for the same reason.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "productSourceId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "productCode")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "taxTypeId")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "actualPrice")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "canInstallment")

    /**
     * Stays null until the first object that lacks some key, and is then reused. Volatile makes
     * the stored reference visible across threads, and a race between threads only causes the
     * lookup to run more than once.
     */
    @Volatile
    private var constructorRef: Constructor<GetScanAndGoProductResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GetScanAndGoProductResponse)"

    /**
     * A key whose value is JSON null still clears its bit, so an explicit null overrides the
     * property's default instead of falling back to it. When a key repeats, the later value
     * overwrites the earlier one and the mask does not change.
     */
    override fun fromJson(reader: JsonReader): GetScanAndGoProductResponse {
        var productSourceId: Long? = null
        var productCode: String? = null
        var productName: String? = null
        var barcode: String? = null
        var taxTypeId: Int? = null
        var actualPrice: Double? = null
        var installmentPrice: Double? = null
        var actualFirstPrice: Double? = null
        var installmentFirstPrice: Double? = null
        var taxPercent: String? = null
        var imageUrl: String? = null
        var assetGroupId: Long? = null
        var classType: String? = null
        var subDivisionId: Long? = null
        var subDivision: String? = null
        var source: String? = null
        var colorName: String? = null
        var colorId: Long? = null
        var size: String? = null
        var sizeId: Long? = null
        var productId: Long? = null
        var season: String? = null
        var canInstallment: Boolean? = null
        var webName: String? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any key not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    productSourceId = nullableLongAdapter.fromJson(reader)
                    // Clearing bit 0 turns mask0 from -1 (0xffffffff) into 0xfffffffe; each of the
                    // branches below clears its own bit in the same way.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    productCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    productName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    barcode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    taxTypeId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    actualPrice = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    installmentPrice = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    actualFirstPrice = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    installmentFirstPrice = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    taxPercent = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    assetGroupId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    classType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    subDivisionId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    subDivision = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    colorName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    colorId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    size = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    sizeId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    productId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }
                21 -> {
                    season = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }
                22 -> {
                    canInstallment = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 22).inv()
                }
                23 -> {
                    webName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 23).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array, so
                    // the reader is positioned at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bits 0 to 23 are ever cleared, so bits 24 to 31 stay set and a fully populated
        // object leaves exactly 0xff000000. For example, if only productCode is absent, bit 1
        // stays set, mask0 becomes 0xff000002, and execution continues to the reflective path
        // below.
        if (mask0 == 0xff000000.toInt()) {
            // All properties were present.
            return GetScanAndGoProductResponse(
                productSourceId = productSourceId,
                productCode = productCode,
                productName = productName,
                barcode = barcode,
                taxTypeId = taxTypeId,
                actualPrice = actualPrice,
                installmentPrice = installmentPrice,
                actualFirstPrice = actualFirstPrice,
                installmentFirstPrice = installmentFirstPrice,
                taxPercent = taxPercent,
                imageUrl = imageUrl,
                assetGroupId = assetGroupId,
                classType = classType,
                subDivisionId = subDivisionId,
                subDivision = subDivision,
                source = source,
                colorName = colorName,
                colorId = colorId,
                size = size,
                sizeId = sizeId,
                productId = productId,
                season = season,
                canInstallment = canInstallment,
                webName = webName
            )
        }
        // Missing properties fall back to their defaults through the synthetic constructor.
        val localConstructor: Constructor<GetScanAndGoProductResponse> = this.constructorRef
            ?: GetScanAndGoProductResponse::class.java.getDeclaredConstructor(
                Long::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, Int::class.javaObjectType, Double::class.javaObjectType,
                Double::class.javaObjectType, Double::class.javaObjectType,
                Double::class.javaObjectType, String::class.java, String::class.java,
                Long::class.javaObjectType, String::class.java, Long::class.javaObjectType,
                String::class.java, String::class.java, String::class.java,
                Long::class.javaObjectType, String::class.java, Long::class.javaObjectType,
                Long::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
                String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // mask0 fills the Int parameter, where each set bit (for example bit 1 for a missing
        // productCode) makes the constructor use that property's default instead of the argument
        // passed. The trailing null fills the marker parameter. These arguments and the parameter
        // types looked up above must match the class's constructor parameter order exactly, or
        // getDeclaredConstructor throws NoSuchMethodException.
        return localConstructor.newInstance(
            productSourceId,
            productCode,
            productName,
            barcode,
            taxTypeId,
            actualPrice,
            installmentPrice,
            actualFirstPrice,
            installmentFirstPrice,
            taxPercent,
            imageUrl,
            assetGroupId,
            classType,
            subDivisionId,
            subDivision,
            source,
            colorName,
            colorId,
            size,
            sizeId,
            productId,
            season,
            canInstallment,
            webName,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetScanAndGoProductResponse?) {
        // A null top-level value is rejected instead of being written as JSON null, so callers
        // that need null support must use the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every name is written even when its value is null. Whether the pair then appears as null
        // or is dropped depends on the writer's serializeNulls setting.
        writer.name("productSourceId")
        nullableLongAdapter.toJson(writer, value_.productSourceId)
        writer.name("productCode")
        nullableStringAdapter.toJson(writer, value_.productCode)
        writer.name("productName")
        nullableStringAdapter.toJson(writer, value_.productName)
        writer.name("barcode")
        nullableStringAdapter.toJson(writer, value_.barcode)
        writer.name("taxTypeId")
        nullableIntAdapter.toJson(writer, value_.taxTypeId)
        writer.name("actualPrice")
        nullableDoubleAdapter.toJson(writer, value_.actualPrice)
        writer.name("installmentPrice")
        nullableDoubleAdapter.toJson(writer, value_.installmentPrice)
        writer.name("actualFirstPrice")
        nullableDoubleAdapter.toJson(writer, value_.actualFirstPrice)
        writer.name("installmentFirstPrice")
        nullableDoubleAdapter.toJson(writer, value_.installmentFirstPrice)
        writer.name("taxPercent")
        nullableStringAdapter.toJson(writer, value_.taxPercent)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("assetGroupId")
        nullableLongAdapter.toJson(writer, value_.assetGroupId)
        writer.name("classType")
        nullableStringAdapter.toJson(writer, value_.classType)
        writer.name("subDivisionId")
        nullableLongAdapter.toJson(writer, value_.subDivisionId)
        writer.name("subDivision")
        nullableStringAdapter.toJson(writer, value_.subDivision)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value_.source)
        writer.name("colorName")
        nullableStringAdapter.toJson(writer, value_.colorName)
        writer.name("colorId")
        nullableLongAdapter.toJson(writer, value_.colorId)
        writer.name("size")
        nullableStringAdapter.toJson(writer, value_.size)
        writer.name("sizeId")
        nullableLongAdapter.toJson(writer, value_.sizeId)
        writer.name("productId")
        nullableLongAdapter.toJson(writer, value_.productId)
        writer.name("season")
        nullableStringAdapter.toJson(writer, value_.season)
        writer.name("canInstallment")
        nullableBooleanAdapter.toJson(writer, value_.canInstallment)
        writer.name("webName")
        nullableStringAdapter.toJson(writer, value_.webName)
        // Closes the object opened at the start; keys are emitted in options order, so a round
        // trip through fromJson finds every name.
        writer.endObject()
    }
}
