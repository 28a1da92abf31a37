/*
 * Converts RegionCityResponseModel to and from JSON with Moshi's streaming reader and writer.
 * fromJson matches each key against a fixed options table and decodes the value through one of
 * three delegate adapters. It records in a bit mask which properties were seen. When all eleven
 * appear it calls the primary constructor; otherwise it looks up Kotlin's default-arguments
 * constructor once by reflection and caches it. The options order, the mask bits and that
 * constructor's parameter list must stay aligned with the model's property order.
 */
package com.zenlelor.network.address.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegionCityResponseModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegionCityResponseModel>() {
    /**
     * selectName returns an index into this table, so the case numbers and mask bit positions in
     * fromJson follow this order; inserting a key shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cla", "clo", "cn",
        "id", "createdDateTime", "createdUserId", "isActive", "isDeleted", "updatedDateTime",
        "updatedUserId", "stampImagesV2ForUnderPicture")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "latitude")

    /**
     * javaObjectType asks for the boxed Boolean, which can hold null, rather than the primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isActive")

    /**
     * Moshi's Object adapter yields maps, lists, strings, Doubles, booleans or null, depending on
     * the JSON.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(Any::class.java,
        emptySet(), "stampImagesV2ForUnderPicture")

    /**
     * Lazily filled cache of the reflected constructor. If two threads race, the lookup simply
     * runs twice and stores an equivalent value.
     */
    @Volatile
    private var constructorRef: Constructor<RegionCityResponseModel>? = null

    /**
     * 45 is the exact length of the built text: 21 + 23 + 1 characters.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("RegionCityResponseModel").append(')')
    }

    override fun fromJson(reader: JsonReader): RegionCityResponseModel {
        // Throws if the next token is not an object, for example a JSON array or null.
        reader.beginObject()
        var latitude: String? = null
        var longitude: String? = null
        var cityName: String? = null
        var id: String? = null
        var createdDateTime: String? = null
        var createdUserId: String? = null
        var isActive: Boolean? = null
        var isDeleted: Boolean? = null
        var updatedDateTime: String? = null
        var updatedUserId: String? = null
        var stampImagesV2ForUnderPicture: Any? = null
        // Every bit starts set. Bit n is cleared when the key at options index n is read, so a bit
        // still set marks a property absent from the JSON.
        var mask: Int = -1
        while (reader.hasNext()) {
            // -1 is an unknown key; its name and whole value, even a nested object, are skipped. A
            // repeated key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still counts as present: latitude becomes null and
                    // mask -1 becomes 0xfffffffe.
                    latitude = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    longitude = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    cityName = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    id = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    createdDateTime = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    createdUserId = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    isActive = this.nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    isDeleted = this.nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    updatedDateTime = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    updatedUserId = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    stampImagesV2ForUnderPicture = this.nullableAnyAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffff800 is -1 with bits 0 through 10 cleared, meaning all eleven keys were read.
        if (mask == 0xfffff800.toInt()) {
            return RegionCityResponseModel(latitude, longitude, cityName, id, createdDateTime,
                createdUserId, isActive, isDeleted, updatedDateTime, updatedUserId,
                stampImagesV2ForUnderPicture)
        }
        // Some properties were absent: use the synthetic defaults constructor with the mask
        var constructorRef: Constructor<RegionCityResponseModel>? = this.constructorRef
        val localConstructorRef: Constructor<RegionCityResponseModel>
        if (constructorRef == null) {
            // Takes the eleven property types, then an Int mask whose set bits pick the default
            // for that position, then a marker type. Any mismatch with the model's constructor
            // makes getDeclaredConstructor throw NoSuchMethodException.
            localConstructorRef = RegionCityResponseModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java, String::class.java, Any::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructorRef
        } else {
            localConstructorRef = constructorRef
        }

        // Example: if only "cn" was missing, the mask is 0xfffff804. Bit 2 is set, so cityName
        // gets its default null. The trailing null fills the marker parameter.
        return localConstructorRef.newInstance(latitude, longitude, cityName, id, createdDateTime,
            createdUserId, isActive, isDeleted, updatedDateTime, updatedUserId,
            stampImagesV2ForUnderPicture, mask, null)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RegionCityResponseModel?
    ) {
        // Callers that may pass a null model must use the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in fixed order. Whether null values are emitted depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("cla")
        this.nullableStringAdapter.toJson(writer, value_.latitude)
        writer.name("clo")
        this.nullableStringAdapter.toJson(writer, value_.longitude)
        writer.name("cn")
        this.nullableStringAdapter.toJson(writer, value_.cityName)
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value_.id)
        writer.name("createdDateTime")
        this.nullableStringAdapter.toJson(writer, value_.createdDateTime)
        writer.name("createdUserId")
        this.nullableStringAdapter.toJson(writer, value_.createdUserId)
        writer.name("isActive")
        this.nullableBooleanAdapter.toJson(writer, value_.isActive)
        writer.name("isDeleted")
        this.nullableBooleanAdapter.toJson(writer, value_.isDeleted)
        writer.name("updatedDateTime")
        this.nullableStringAdapter.toJson(writer, value_.updatedDateTime)
        writer.name("updatedUserId")
        this.nullableStringAdapter.toJson(writer, value_.updatedUserId)
        writer.name("stampImagesV2ForUnderPicture")
        this.nullableAnyAdapter.toJson(writer, value_.stampImagesV2ForUnderPicture)
        writer.endObject()
    }
}
