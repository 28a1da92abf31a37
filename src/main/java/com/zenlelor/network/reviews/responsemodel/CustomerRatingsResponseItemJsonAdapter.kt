/*
 * Converts JSON objects to CustomerRatingsResponseItem values and back through Moshi, where every
 * one of the 32 properties is nullable. fromJson matches each key against options and decodes its
 * value with one of five shared delegate adapters. It also clears that key's bit in an Int mask,
 * so afterwards it knows which keys were present. When every key appeared it calls the primary
 * constructor directly. Otherwise it reflectively finds the Kotlin defaults constructor once,
 * caches it in constructorRef, and passes the mask so absent properties take their declared
 * defaults. toJson writes all 32 names in the fixed options order.
 */
package com.zenlelor.network.reviews.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Keeps no per-call state apart from the cached constructor, so one instance can serve many reads;
 * moshi is used only while constructing, to resolve the delegates.
 */
class CustomerRatingsResponseItemJsonAdapter(
     moshi: Moshi
) : JsonAdapter<CustomerRatingsResponseItem>() {

    /**
     * The position of each name here is the index selectName returns and also the bit cleared in
     * mask0. Reordering, inserting or removing a name must therefore be matched in the when
     * branches, the mask constants and both constructor argument lists. Exactly 32 names fill
     * every bit of the single Int mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "color",
        "comment",
        "createdDateTime",
        "currencyDisplay",
        "currencyId",
        "evaluated",
        "firstName",
        "isUsernameVisible",
        "lastName",
        "longCode",
        "orderCreatedDateTime",
        "orderIndex",
        "orderItemId",
        "orderItemStatusId",
        "pattern",
        "productId",
        "productName",
        "productPictureList",
        "productPictureName",
        "productPriceInclTax",
        "productRatingPictures",
        "productSeoName",
        "productVariantColorId",
        "productVariantDiscountedPriceInclTax",
        "productVariantId",
        "productVariantIndex",
        "productVariantRatingsId",
        "productVariantSizeId",
        "quantity",
        "ratings",
        "size",
        "title",
    )

    /**
     * This one delegate is shared by all 22 String properties, not only the one named in the call.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "color",
    )

    /**
     * Int::class.javaObjectType requests the boxed Integer type, so the delegate can return null
     * for a JSON null; it is shared by the five Int properties.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "currencyId",
    )

    /**
     * Boxed Boolean delegate shared by evaluated and isUsernameVisible, so a JSON null yields null
     * instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "evaluated",
    )

    /**
     * Boxed Double delegate shared by the two price properties.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(
        Double::class.javaObjectType,
        emptySet(),
        "productPriceInclTax",
    )

    /**
     * Builds the runtime type List<RatingPicture>, so Moshi resolves a list adapter whose elements
     * go through whatever adapter Moshi holds for RatingPicture; a JSON null list yields null.
     */
    private val nullableListOfRatingPictureAdapter: JsonAdapter<List<CustomerRatingsResponseItem.RatingPicture>?> =
        moshi.adapter<List<CustomerRatingsResponseItem.RatingPicture>?>(Types.newParameterizedType(List::class.java, CustomerRatingsResponseItem.RatingPicture::class.java), emptySet(), "productRatingPictures")

    /**
     * Capacity 49 is the exact length of the result: 21 characters for the prefix, 27 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("CustomerRatingsResponseItem").append(')')
    }

    /**
     * Reads one JSON object whose keys may arrive in any order, skipping unknown keys. A key that
     * appears twice is decoded twice, and the later value wins.
     */
    override fun fromJson(reader: JsonReader): CustomerRatingsResponseItem {
        // Starts with all 32 bits set, one per option index, and a bit still set after the loop
        // marks a key that never appeared. A key present with a JSON null still clears its bit, so
        // that property stays null rather than taking its default.
        var mask0 = -1
        // For an absent key this null is only a placeholder, which the defaults constructor
        // replaces with the declared default.
        var color: String? = null
        var comment: String? = null
        var createdDateTime: String? = null
        var currencyDisplay: String? = null
        var currencyId: Int? = null
        var evaluated: Boolean? = null
        var firstName: String? = null
        var isUsernameVisible: Boolean? = null
        var lastName: String? = null
        var longCode: String? = null
        var orderCreatedDateTime: String? = null
        var orderIndex: Int? = null
        var orderItemId: String? = null
        var orderItemStatusId: String? = null
        var pattern: String? = null
        var productId: String? = null
        var productName: String? = null
        var productPictureList: String? = null
        var productPictureName: String? = null
        var productPriceInclTax: Double? = null
        var productRatingPictures: List<CustomerRatingsResponseItem.RatingPicture>? = null
        var productSeoName: String? = null
        var productVariantColorId: String? = null
        var productVariantDiscountedPriceInclTax: Double? = null
        var productVariantId: String? = null
        var productVariantIndex: Int? = null
        var productVariantRatingsId: String? = null
        var productVariantSizeId: String? = null
        var quantity: Int? = null
        var ratings: Int? = null
        var size: String? = null
        var title: String? = null
        // beginObject throws if the next token is not an object start, so an array or JSON null at
        // this position fails here.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    color = nullableStringAdapter.fromJson(reader)
                    // Each branch clears bit n for option index n; for example, index 4
                    // (currencyId) clears 0x10.
                    mask0 = mask0 and 0x0000_0001.inv()
                }
                1 -> {
                    comment = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0002.inv()
                }
                2 -> {
                    createdDateTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0004.inv()
                }
                3 -> {
                    currencyDisplay = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0008.inv()
                }
                4 -> {
                    currencyId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0010.inv()
                }
                5 -> {
                    evaluated = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0020.inv()
                }
                6 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0040.inv()
                }
                7 -> {
                    isUsernameVisible = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0080.inv()
                }
                8 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0100.inv()
                }
                9 -> {
                    longCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0200.inv()
                }
                10 -> {
                    orderCreatedDateTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0400.inv()
                }
                11 -> {
                    orderIndex = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0800.inv()
                }
                12 -> {
                    orderItemId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_1000.inv()
                }
                13 -> {
                    orderItemStatusId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_2000.inv()
                }
                14 -> {
                    pattern = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_4000.inv()
                }
                15 -> {
                    productId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_8000.inv()
                }
                16 -> {
                    productName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0001_0000.inv()
                }
                17 -> {
                    productPictureList = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0002_0000.inv()
                }
                18 -> {
                    productPictureName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0004_0000.inv()
                }
                19 -> {
                    productPriceInclTax = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0008_0000.inv()
                }
                20 -> {
                    productRatingPictures = nullableListOfRatingPictureAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0010_0000.inv()
                }
                21 -> {
                    productSeoName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0020_0000.inv()
                }
                22 -> {
                    productVariantColorId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0040_0000.inv()
                }
                23 -> {
                    productVariantDiscountedPriceInclTax = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0080_0000.inv()
                }
                24 -> {
                    productVariantId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0100_0000.inv()
                }
                25 -> {
                    productVariantIndex = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0200_0000.inv()
                }
                26 -> {
                    productVariantRatingsId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0400_0000.inv()
                }
                27 -> {
                    productVariantSizeId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0800_0000.inv()
                }
                28 -> {
                    quantity = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000_0000.inv()
                }
                29 -> {
                    ratings = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000_0000.inv()
                }
                30 -> {
                    size = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000_0000.inv()
                }
                31 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // 0x8000_0000 exceeds Int.MAX_VALUE, so Kotlin types it as a Long. toInt()
                    // turns it into Int.MIN_VALUE, the sign bit, before inverting.
                    mask0 = mask0 and 0x8000_0000.toInt().inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader at the next name, even when the
                    // unknown value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the caller's reader sits after this object, for example
        // ready for the next element of a list.
        reader.endObject()
        // mask0 is zero only when all 32 keys were seen; then no defaults are needed and the
        // ordinary constructor avoids reflection. For example, input with only color and title
        // leaves mask0 = 0x7FFFFFFE, so the reflective branch runs and the other 30 properties
        // take their defaults.
        if (mask0 == 0x0000_0000) {
            // Every local is passed as it is, including nulls that came from explicit JSON nulls.
            return CustomerRatingsResponseItem(
                color = color,
                comment = comment,
                createdDateTime = createdDateTime,
                currencyDisplay = currencyDisplay,
                currencyId = currencyId,
                evaluated = evaluated,
                firstName = firstName,
                isUsernameVisible = isUsernameVisible,
                lastName = lastName,
                longCode = longCode,
                orderCreatedDateTime = orderCreatedDateTime,
                orderIndex = orderIndex,
                orderItemId = orderItemId,
                orderItemStatusId = orderItemStatusId,
                pattern = pattern,
                productId = productId,
                productName = productName,
                productPictureList = productPictureList,
                productPictureName = productPictureName,
                productPriceInclTax = productPriceInclTax,
                productRatingPictures = productRatingPictures,
                productSeoName = productSeoName,
                productVariantColorId = productVariantColorId,
                productVariantDiscountedPriceInclTax = productVariantDiscountedPriceInclTax,
                productVariantId = productVariantId,
                productVariantIndex = productVariantIndex,
                productVariantRatingsId = productVariantRatingsId,
                productVariantSizeId = productVariantSizeId,
                quantity = quantity,
                ratings = ratings,
                size = size,
                title = title,
            )
        } else {
            // Looks up the constructor whose parameters are the 32 properties, then the Int mask,
            // then the DefaultConstructorMarker class. The types must match the declaration
            // exactly, or getDeclaredConstructor throws NoSuchMethodException. Boxed types appear
            // because every property is nullable.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CustomerRatingsResponseItem> =
                this.constructorRef ?: CustomerRatingsResponseItem::class.java.getDeclaredConstructor(
                    String::class.java, // color
                    String::class.java, // comment
                    String::class.java, // createdDateTime
                    String::class.java, // currencyDisplay
                    Int::class.javaObjectType, // currencyId
                    Boolean::class.javaObjectType, // evaluated
                    String::class.java, // firstName
                    Boolean::class.javaObjectType, // isUsernameVisible
                    String::class.java, // lastName
                    String::class.java, // longCode
                    String::class.java, // orderCreatedDateTime
                    Int::class.javaObjectType, // orderIndex
                    String::class.java, // orderItemId
                    String::class.java, // orderItemStatusId
                    String::class.java, // pattern
                    String::class.java, // productId
                    String::class.java, // productName
                    String::class.java, // productPictureList
                    String::class.java, // productPictureName
                    Double::class.javaObjectType, // productPriceInclTax
                    List::class.java, // productRatingPictures
                    String::class.java, // productSeoName
                    String::class.java, // productVariantColorId
                    Double::class.javaObjectType, // productVariantDiscountedPriceInclTax
                    String::class.java, // productVariantId
                    Int::class.javaObjectType, // productVariantIndex
                    String::class.java, // productVariantRatingsId
                    String::class.java, // productVariantSizeId
                    Int::class.javaObjectType, // quantity
                    Int::class.javaObjectType, // ratings
                    String::class.java, // size
                    String::class.java, // title
                    Int::class.javaPrimitiveType, // mask0
                    Util.DEFAULT_CONSTRUCTOR_MARKER, // DefaultConstructorMarker
                ).also {
                    // Caches the lookup. Concurrent first calls may each search and store, but
                    // they store equivalent constructors.
                    this.constructorRef = it
                }
            // Arguments follow declaration order, then comes the mask, whose set bits tell the
            // constructor which parameters to replace with defaults, and last null fills the
            // marker slot.
            val result: CustomerRatingsResponseItem = localConstructor.newInstance(
                color, // 0
                comment, // 1
                createdDateTime, // 2
                currencyDisplay, // 3
                currencyId, // 4
                evaluated, // 5
                firstName, // 6
                isUsernameVisible, // 7
                lastName, // 8
                longCode, // 9
                orderCreatedDateTime, // 10
                orderIndex, // 11
                orderItemId, // 12
                orderItemStatusId, // 13
                pattern, // 14
                productId, // 15
                productName, // 16
                productPictureList, // 17
                productPictureName, // 18
                productPriceInclTax, // 19
                productRatingPictures, // 20
                productSeoName, // 21
                productVariantColorId, // 22
                productVariantDiscountedPriceInclTax, // 23
                productVariantId, // 24
                productVariantIndex, // 25
                productVariantRatingsId, // 26
                productVariantSizeId, // 27
                quantity, // 28
                ratings, // 29
                size, // 30
                title, // 31
                mask0, // 32
                null, // 33
            )
            return result
        }
    }

    /**
     * Volatile, so a constructor cached by one thread is seen by others; it stays null until the
     * first decode that has a missing key.
     */
    @Volatile
    private var constructorRef: Constructor<CustomerRatingsResponseItem>? = null

    /**
     * Writes every property, nulls included, in options order; whether null entries appear in the
     * output depends on the writer's serializeNulls setting. Properties that took defaults on
     * input are written with those values, so a read-then-write round trip can add keys.
     */
    override fun toJson(writer: JsonWriter, value_: CustomerRatingsResponseItem?) {
        // A null item is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("color")
        nullableStringAdapter.toJson(writer, value_.color)
        writer.name("comment")
        nullableStringAdapter.toJson(writer, value_.comment)
        writer.name("createdDateTime")
        nullableStringAdapter.toJson(writer, value_.createdDateTime)
        writer.name("currencyDisplay")
        nullableStringAdapter.toJson(writer, value_.currencyDisplay)
        writer.name("currencyId")
        nullableIntAdapter.toJson(writer, value_.currencyId)
        writer.name("evaluated")
        nullableBooleanAdapter.toJson(writer, value_.evaluated)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("isUsernameVisible")
        nullableBooleanAdapter.toJson(writer, value_.isUsernameVisible)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("longCode")
        nullableStringAdapter.toJson(writer, value_.longCode)
        writer.name("orderCreatedDateTime")
        nullableStringAdapter.toJson(writer, value_.orderCreatedDateTime)
        writer.name("orderIndex")
        nullableIntAdapter.toJson(writer, value_.orderIndex)
        writer.name("orderItemId")
        nullableStringAdapter.toJson(writer, value_.orderItemId)
        writer.name("orderItemStatusId")
        nullableStringAdapter.toJson(writer, value_.orderItemStatusId)
        writer.name("pattern")
        nullableStringAdapter.toJson(writer, value_.pattern)
        writer.name("productId")
        nullableStringAdapter.toJson(writer, value_.productId)
        writer.name("productName")
        nullableStringAdapter.toJson(writer, value_.productName)
        writer.name("productPictureList")
        nullableStringAdapter.toJson(writer, value_.productPictureList)
        writer.name("productPictureName")
        nullableStringAdapter.toJson(writer, value_.productPictureName)
        writer.name("productPriceInclTax")
        nullableDoubleAdapter.toJson(writer, value_.productPriceInclTax)
        writer.name("productRatingPictures")
        nullableListOfRatingPictureAdapter.toJson(writer, value_.productRatingPictures)
        writer.name("productSeoName")
        nullableStringAdapter.toJson(writer, value_.productSeoName)
        writer.name("productVariantColorId")
        nullableStringAdapter.toJson(writer, value_.productVariantColorId)
        writer.name("productVariantDiscountedPriceInclTax")
        nullableDoubleAdapter.toJson(writer, value_.productVariantDiscountedPriceInclTax)
        writer.name("productVariantId")
        nullableStringAdapter.toJson(writer, value_.productVariantId)
        writer.name("productVariantIndex")
        nullableIntAdapter.toJson(writer, value_.productVariantIndex)
        writer.name("productVariantRatingsId")
        nullableStringAdapter.toJson(writer, value_.productVariantRatingsId)
        writer.name("productVariantSizeId")
        nullableStringAdapter.toJson(writer, value_.productVariantSizeId)
        writer.name("quantity")
        nullableIntAdapter.toJson(writer, value_.quantity)
        writer.name("ratings")
        nullableIntAdapter.toJson(writer, value_.ratings)
        writer.name("size")
        nullableStringAdapter.toJson(writer, value_.size)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
