/*
 * Converts PreCalculateDataModel to and from a JSON object whose keys are short codes such as
 * "upd" and "scep", one key per constructor property. fromJson matches each key to its position in
 * options, reads the value with one of the shared type adapters held in fields, and records in
 * mask0 which of the five defaulted properties (options 15 to 19) were present. When all five were
 * read, it calls the primary constructor directly. Otherwise it calls Kotlin's default-arguments
 * constructor through a cached reflective reference and passes the mask, so the absent properties
 * take their declared defaults. toJson writes all 21 keys in the same order as options, so its
 * output reads back through fromJson.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The adapters and options are built once from moshi when the adapter is created. The only state
 * that changes later is constructorRef, which is filled on the first payload that lacks one of the
 * defaulted keys.
 */
public class PreCalculateDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PreCalculateDataModel>() {
    /**
     * Index order is the contract here. selectName returns a key's position in this list, the when
     * branches in fromJson are numbered by that position, and bit n of mask0 belongs to option n.
     * A new key must therefore be appended and matched in all three places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("upd", "upda", "updac", "updam",
        "sprc", "oep", "oepa", "oca", "ap", "apa", "mpfo", "mpafo", "dpa", "br", "ifo", "ods",
        "tdiscwoc", "gato", "tdisc", "scep", "spmt")

    /**
     * Shared by all 16 Double properties. The last argument only names a property in errors raised
     * while moshi resolves the adapter.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
        emptySet(), "userPointsDeduction")

    /**
     * This is the only nullable adapter, and only sprc uses it. An explicit JSON null for that key
     * gives null instead of an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "spentPointsRuleCode")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isFirstOrder")

    /**
     * With Any as the element type, each element stays in Moshi's untyped form (maps, lists,
     * strings, Doubles, Booleans), so code that reads orderDetails has to cast the elements.
     */
    private val listOfAnyAdapter: JsonAdapter<List<Any>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
        "orderDetails")

    /**
     * Each element is delegated to whatever adapter moshi supplies for
     * ShoppingCartEarnPointsModel.
     */
    private val listOfShoppingCartEarnPointsModelAdapter:
            JsonAdapter<List<ShoppingCartEarnPointsModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        ShoppingCartEarnPointsModel::class.java), emptySet(), "shoppingCartEarnPointsList")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "spentPointsMultipleTimes")

    @Volatile
    private var constructorRef: Constructor<PreCalculateDataModel>? = null

    /**
     * The capacity of 43 is the exact length of the result: 21 characters of prefix, 21 of the
     * type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("PreCalculateDataModel").append(')')
        }

    /**
     * The whole object is read into locals first, because construction can happen only after all
     * keys are seen and after it is known which defaults apply.
     */
    override fun fromJson(reader: JsonReader): PreCalculateDataModel {
        var userPointsDeduction: Double? = null
        var userPointsDeductionAmount: Double? = null
        var userPointsDeductionAmountCore: Double? = null
        var userPointsDeductionAmountMultiple: Double? = null
        var spentPointsRuleCode: String? = null
        var orderEarnPoints: Double? = null
        var orderEarnPointsAmount: Double? = null
        var orderCostAmount: Double? = null
        var availablePoints: Double? = null
        var availablePointsAmount: Double? = null
        var maxPointsForOrder: Double? = null
        var maxPointsAmountForOrder: Double? = null
        var documentPointsAmount: Double? = null
        var benefitRate: Double? = null
        var isFirstOrder: Boolean? = null
        var orderDetails: List<Any>? = null
        // These three start at 0.0 rather than null because they are passed as primitives. When
        // their key is absent, the mask makes the constructor ignore the 0.0 and use the
        // property's default.
        var totalDiscountExcludingShipping: Double = 0.0
        var getAbsoluteTotal: Double = 0.0
        var totalDiscount: Double = 0.0
        var shoppingCartEarnPointsList: List<ShoppingCartEarnPointsModel>? = null
        var spentPointsMultipleTimes: Int? = null
        // -1 sets every bit. Reading a defaulted property clears its own bit (option n clears bit
        // n), so a bit still set afterwards means "use the default".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a known key or -1 for anything else.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a nested object or array too, so unknown keys of any
                    // shape are passed over.
                    reader.skipValue()
                }
                // If a key appears twice, it is read again and the later value wins. A JSON null
                // for a non-null property throws JsonDataException naming both the property and
                // its key.
                0 -> userPointsDeduction = doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("userPointsDeduction", "upd", reader)
                1 -> userPointsDeductionAmount = doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("userPointsDeductionAmount", "upda", reader)
                2 -> userPointsDeductionAmountCore = doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("userPointsDeductionAmountCore", "updac", reader)
                3 -> userPointsDeductionAmountMultiple = doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("userPointsDeductionAmountMultiple", "updam", reader)
                // If sprc is absent or null, the value stays null and no check follows.
                4 -> spentPointsRuleCode = nullableStringAdapter.fromJson(reader)
                5 -> orderEarnPoints = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderEarnPoints",
                    "oep", reader)
                6 -> orderEarnPointsAmount = doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("orderEarnPointsAmount", "oepa", reader)
                7 -> orderCostAmount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderCostAmount",
                    "oca", reader)
                8 -> availablePoints = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availablePoints",
                    "ap", reader)
                9 -> availablePointsAmount = doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("availablePointsAmount", "apa", reader)
                10 -> maxPointsForOrder = doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("maxPointsForOrder", "mpfo", reader)
                11 -> maxPointsAmountForOrder = doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("maxPointsAmountForOrder", "mpafo", reader)
                12 -> documentPointsAmount = doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("documentPointsAmount", "dpa", reader)
                13 -> benefitRate = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("benefitRate", "br",
                    reader)
                14 -> isFirstOrder = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFirstOrder",
                    "ifo", reader)
                15 -> {
                    orderDetails = listOfAnyAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("orderDetails", "ods", reader)
                    // 0xffff7fff clears bit 15, the ods bit. Reading the same key again clears it
                    // again with no further effect.
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    totalDiscountExcludingShipping = doubleAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("totalDiscountExcludingShipping", "tdiscwoc", reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    getAbsoluteTotal = doubleAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("getAbsoluteTotal", "gato", reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    totalDiscount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalDiscount", "tdisc",
                        reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    shoppingCartEarnPointsList = listOfShoppingCartEarnPointsModelAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("shoppingCartEarnPointsList", "scep", reader)
                    // 0xfff7ffff clears bit 19 for scep, the last of the five masked properties.
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> spentPointsMultipleTimes = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("spentPointsMultipleTimes", "spmt", reader)
            }
        }
        reader.endObject()
        // True only when bits 15 to 19 are all clear, meaning all five defaulted keys were read:
        // -1 with those bits removed is 0xfff07fff. For example, if gato is missing, bit 17 stays
        // set, mask0 is 0xfff27fff, and the reflective branch is taken.
        if (mask0 == 0xfff07fff.toInt()) {
            // The 15 properties without defaults must be present even on this path. A missing key
            // throws JsonDataException through missingProperty.
            if (userPointsDeduction == null) throw Util.missingProperty("userPointsDeduction", "upd", reader)
            if (userPointsDeductionAmount == null) throw Util.missingProperty("userPointsDeductionAmount", "upda", reader)
            if (userPointsDeductionAmountCore == null) throw Util.missingProperty("userPointsDeductionAmountCore", "updac", reader)
            if (userPointsDeductionAmountMultiple == null) throw Util.missingProperty("userPointsDeductionAmountMultiple", "updam", reader)
            if (orderEarnPoints == null) throw Util.missingProperty("orderEarnPoints", "oep", reader)
            if (orderEarnPointsAmount == null) throw Util.missingProperty("orderEarnPointsAmount", "oepa", reader)
            if (orderCostAmount == null) throw Util.missingProperty("orderCostAmount", "oca", reader)
            if (availablePoints == null) throw Util.missingProperty("availablePoints", "ap", reader)
            if (availablePointsAmount == null) throw Util.missingProperty("availablePointsAmount", "apa", reader)
            if (maxPointsForOrder == null) throw Util.missingProperty("maxPointsForOrder", "mpfo", reader)
            if (maxPointsAmountForOrder == null) throw Util.missingProperty("maxPointsAmountForOrder", "mpafo", reader)
            if (documentPointsAmount == null) throw Util.missingProperty("documentPointsAmount", "dpa", reader)
            if (benefitRate == null) throw Util.missingProperty("benefitRate", "br", reader)
            if (isFirstOrder == null) throw Util.missingProperty("isFirstOrder", "ifo", reader)
            if (spentPointsMultipleTimes == null) throw Util.missingProperty("spentPointsMultipleTimes", "spmt", reader)
            // The casts hold because bits 15 and 19 being clear means both lists were assigned
            // non-null values.
            return PreCalculateDataModel(userPointsDeduction, userPointsDeductionAmount,
                userPointsDeductionAmountCore, userPointsDeductionAmountMultiple,
                spentPointsRuleCode, orderEarnPoints, orderEarnPointsAmount, orderCostAmount,
                availablePoints, availablePointsAmount, maxPointsForOrder, maxPointsAmountForOrder,
                documentPointsAmount, benefitRate, isFirstOrder, orderDetails as List<Any>,
                totalDiscountExcludingShipping, getAbsoluteTotal, totalDiscount,
                shoppingCartEarnPointsList as List<ShoppingCartEarnPointsModel>, spentPointsMultipleTimes)
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructorRef = this.constructorRef
            // The parameter types are the 21 properties, then an Int for the mask and the marker
            // type, which is the shape of Kotlin's default-arguments constructor. The lookup runs
            // before the required-property checks, so it is cached even when those checks then
            // throw.
            val constructorRef =
                localConstructorRef ?: PreCalculateDataModel::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                    String::class.java, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    List::class.java, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // These are the same checks as on the direct path, because defaults cover only the
            // five masked properties.
            if (userPointsDeduction == null) throw Util.missingProperty("userPointsDeduction", "upd", reader)
            if (userPointsDeductionAmount == null) throw Util.missingProperty("userPointsDeductionAmount", "upda", reader)
            if (userPointsDeductionAmountCore == null) throw Util.missingProperty("userPointsDeductionAmountCore", "updac", reader)
            if (userPointsDeductionAmountMultiple == null) throw Util.missingProperty("userPointsDeductionAmountMultiple", "updam", reader)
            if (orderEarnPoints == null) throw Util.missingProperty("orderEarnPoints", "oep", reader)
            if (orderEarnPointsAmount == null) throw Util.missingProperty("orderEarnPointsAmount", "oepa", reader)
            if (orderCostAmount == null) throw Util.missingProperty("orderCostAmount", "oca", reader)
            if (availablePoints == null) throw Util.missingProperty("availablePoints", "ap", reader)
            if (availablePointsAmount == null) throw Util.missingProperty("availablePointsAmount", "apa", reader)
            if (maxPointsForOrder == null) throw Util.missingProperty("maxPointsForOrder", "mpfo", reader)
            if (maxPointsAmountForOrder == null) throw Util.missingProperty("maxPointsAmountForOrder", "mpafo", reader)
            if (documentPointsAmount == null) throw Util.missingProperty("documentPointsAmount", "dpa", reader)
            if (benefitRate == null) throw Util.missingProperty("benefitRate", "br", reader)
            if (isFirstOrder == null) throw Util.missingProperty("isFirstOrder", "ifo", reader)
            if (spentPointsMultipleTimes == null) throw Util.missingProperty("spentPointsMultipleTimes", "spmt", reader)
            // mask0 tells the constructor which arguments to replace with defaults, and the
            // trailing null fills the marker parameter. A null list or a 0.0 total reaches the
            // constructor only when its bit is still set.
            return constructorRef.newInstance(userPointsDeduction, userPointsDeductionAmount,
                userPointsDeductionAmountCore, userPointsDeductionAmountMultiple,
                spentPointsRuleCode, orderEarnPoints, orderEarnPointsAmount, orderCostAmount,
                availablePoints, availablePointsAmount, maxPointsForOrder, maxPointsAmountForOrder,
                documentPointsAmount, benefitRate, isFirstOrder, orderDetails,
                totalDiscountExcludingShipping, getAbsoluteTotal, totalDiscount,
                shoppingCartEarnPointsList, spentPointsMultipleTimes, mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PreCalculateDataModel?) {
        if (value_ == null) {
            // This adapter accepts non-null values only. Moshi's nullSafe() wrapper writes JSON
            // null itself before this method would be reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys must match the strings in options exactly, or values written here will be skipped
        // as unknown when read back.
        writer.name("upd")
        doubleAdapter.toJson(writer, value_.userPointsDeduction)
        writer.name("upda")
        doubleAdapter.toJson(writer, value_.userPointsDeductionAmount)
        writer.name("updac")
        doubleAdapter.toJson(writer, value_.userPointsDeductionAmountCore)
        writer.name("updam")
        doubleAdapter.toJson(writer, value_.userPointsDeductionAmountMultiple)
        writer.name("sprc")
        // A null rule code is either written as JSON null or dropped along with its key, depending
        // on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.spentPointsRuleCode)
        writer.name("oep")
        doubleAdapter.toJson(writer, value_.orderEarnPoints)
        writer.name("oepa")
        doubleAdapter.toJson(writer, value_.orderEarnPointsAmount)
        writer.name("oca")
        doubleAdapter.toJson(writer, value_.orderCostAmount)
        writer.name("ap")
        doubleAdapter.toJson(writer, value_.availablePoints)
        writer.name("apa")
        doubleAdapter.toJson(writer, value_.availablePointsAmount)
        writer.name("mpfo")
        doubleAdapter.toJson(writer, value_.maxPointsForOrder)
        writer.name("mpafo")
        doubleAdapter.toJson(writer, value_.maxPointsAmountForOrder)
        writer.name("dpa")
        doubleAdapter.toJson(writer, value_.documentPointsAmount)
        writer.name("br")
        doubleAdapter.toJson(writer, value_.benefitRate)
        writer.name("ifo")
        booleanAdapter.toJson(writer, value_.isFirstOrder)
        writer.name("ods")
        // Written every time, so the five defaulted properties always appear in the output even
        // when they hold their default values.
        listOfAnyAdapter.toJson(writer, value_.orderDetails)
        writer.name("tdiscwoc")
        doubleAdapter.toJson(writer, value_.totalDiscountExcludingShipping)
        writer.name("gato")
        doubleAdapter.toJson(writer, value_.getAbsoluteTotal)
        writer.name("tdisc")
        doubleAdapter.toJson(writer, value_.totalDiscount)
        writer.name("scep")
        listOfShoppingCartEarnPointsModelAdapter.toJson(writer, value_.shoppingCartEarnPointsList)
        writer.name("spmt")
        intAdapter.toJson(writer, value_.spentPointsMultipleTimes)
        // Every property is written with no conditions, so each object carries all 21 keys.
        writer.endObject()
    }
}
