/*
 * Converts JSON objects to CustomerRatingsResponseItem.RatingPicture values and back through
 * Moshi, enforcing which fields may be null. fromJson matches keys against options and decodes
 * them with one of four delegate adapters. It rejects a JSON null for any of the nine required
 * fields as soon as it is read. After the object closes, each required field still unset raises a
 * missing-property error, while updatedDateTime and updatedUserId may be null or absent. No
 * defaults mask or reflection is involved, because every constructor argument is passed
 * explicitly.
 */
package com.zenlelor.network.reviews.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CustomerRatingsResponseItem_RatingPictureJsonAdapter(
     moshi: Moshi
) : JsonAdapter<CustomerRatingsResponseItem.RatingPicture>() {

    /**
     * Index order must match the when branches in fromJson; unlike the item adapter, no bitmask
     * depends on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "productVariantRatingsId",
        "picture",
        "statusId",
        "createdDateTime",
        "createdUserId",
        "entityState",
        "id",
        "isActive",
        "isDeleted",
        "updatedDateTime",
        "updatedUserId",
    )

    /**
     * Non-null String delegate for the six required string fields. fromJson still checks its
     * result, turning a returned null into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "productVariantRatingsId",
    )

    /**
     * Int::class.java is the primitive int type, used for entityState, which must be present and
     * non-null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "entityState",
    )

    /**
     * Primitive Boolean delegate for the required isActive and isDeleted fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.java,
        emptySet(),
        "isActive",
    )

    /**
     * Nullable delegate used only for the two optional update fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "updatedDateTime",
    )

    /**
     * Capacity 63 is the exact length of the result: 21 characters for the prefix, 41 for the
     * qualified name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(").append("CustomerRatingsResponseItem.RatingPicture").append(')')
    }

    /**
     * The locals start null and also mean "not seen yet". An explicit null is rejected in its
     * branch with unexpectedNull, while a missing key is rejected after the loop with
     * missingProperty, so the two errors point to different causes.
     */
    override fun fromJson(reader: JsonReader): CustomerRatingsResponseItem.RatingPicture {
        var productVariantRatingsId: String? = null
        var picture: String? = null
        var statusId: String? = null
        var createdDateTime: String? = null
        var createdUserId: String? = null
        var entityState: Int? = null
        var id: String? = null
        var isActive: Boolean? = null
        var isDeleted: Boolean? = null
        var updatedDateTime: String? = null
        var updatedUserId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    productVariantRatingsId = stringAdapter.fromJson(reader)
                    // The check runs per key, so the error is raised while the reader is still at
                    // the offending value and can report its path.
                    if (productVariantRatingsId == null) {
                        throw Util.unexpectedNull("productVariantRatingsId", "productVariantRatingsId", reader)
                    }
                }
                1 -> {
                    picture = stringAdapter.fromJson(reader)
                    if (picture == null) {
                        throw Util.unexpectedNull("picture", "picture", reader)
                    }
                }
                2 -> {
                    statusId = stringAdapter.fromJson(reader)
                    if (statusId == null) {
                        throw Util.unexpectedNull("statusId", "statusId", reader)
                    }
                }
                3 -> {
                    createdDateTime = stringAdapter.fromJson(reader)
                    if (createdDateTime == null) {
                        throw Util.unexpectedNull("createdDateTime", "createdDateTime", reader)
                    }
                }
                4 -> {
                    createdUserId = stringAdapter.fromJson(reader)
                    if (createdUserId == null) {
                        throw Util.unexpectedNull("createdUserId", "createdUserId", reader)
                    }
                }
                5 -> {
                    entityState = intAdapter.fromJson(reader)
                    if (entityState == null) {
                        throw Util.unexpectedNull("entityState", "entityState", reader)
                    }
                }
                6 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                7 -> {
                    isActive = booleanAdapter.fromJson(reader)
                    if (isActive == null) {
                        throw Util.unexpectedNull("isActive", "isActive", reader)
                    }
                }
                8 -> {
                    isDeleted = booleanAdapter.fromJson(reader)
                    if (isDeleted == null) {
                        throw Util.unexpectedNull("isDeleted", "isDeleted", reader)
                    }
                }
                // These two have no null check: they may be JSON null, and absent keys leave them
                // null.
                9 -> updatedDateTime = nullableStringAdapter.fromJson(reader)
                10 -> updatedUserId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace before the required fields are checked, so the reader has
        // moved past the object when a missing-property error is raised.
        reader.endObject()
        // Each ?: throw runs in argument order, so when several required keys are missing, the
        // error names the first in this list; for example, productVariantRatingsId is reported
        // before picture.
        return CustomerRatingsResponseItem.RatingPicture(
            productVariantRatingsId = productVariantRatingsId
                ?: throw Util.missingProperty("productVariantRatingsId", "productVariantRatingsId", reader),
            picture = picture ?: throw Util.missingProperty("picture", "picture", reader),
            statusId = statusId ?: throw Util.missingProperty("statusId", "statusId", reader),
            createdDateTime = createdDateTime ?: throw Util.missingProperty("createdDateTime", "createdDateTime", reader),
            createdUserId = createdUserId ?: throw Util.missingProperty("createdUserId", "createdUserId", reader),
            entityState = entityState ?: throw Util.missingProperty("entityState", "entityState", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            isActive = isActive ?: throw Util.missingProperty("isActive", "isActive", reader),
            isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
            updatedDateTime = updatedDateTime,
            updatedUserId = updatedUserId,
        )
    }

    /**
     * Writes all eleven fields, the required ones through the non-null delegates. The two optional
     * ones may come out as JSON null, depending on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: CustomerRatingsResponseItem.RatingPicture?) {
        // Refuses a null item instead of writing JSON null, the same as the item adapter does.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productVariantRatingsId")
        stringAdapter.toJson(writer, value_.productVariantRatingsId)
        writer.name("picture")
        stringAdapter.toJson(writer, value_.picture)
        writer.name("statusId")
        stringAdapter.toJson(writer, value_.statusId)
        writer.name("createdDateTime")
        stringAdapter.toJson(writer, value_.createdDateTime)
        writer.name("createdUserId")
        stringAdapter.toJson(writer, value_.createdUserId)
        writer.name("entityState")
        intAdapter.toJson(writer, value_.entityState)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("isActive")
        booleanAdapter.toJson(writer, value_.isActive)
        writer.name("isDeleted")
        booleanAdapter.toJson(writer, value_.isDeleted)
        writer.name("updatedDateTime")
        nullableStringAdapter.toJson(writer, value_.updatedDateTime)
        writer.name("updatedUserId")
        nullableStringAdapter.toJson(writer, value_.updatedUserId)
        writer.endObject()
    }
}
