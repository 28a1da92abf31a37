/*
 * Reads and writes ShoppingCartSummaryModel as a JSON object whose keys are the short names in
 * options, using Moshi. fromJson matches each key to an index and hands its value to one of the
 * delegate adapters built once in the constructor. It records in a bit mask which fields were
 * seen. When every masked field was present it calls the normal constructor; otherwise it uses the
 * Kotlin defaults constructor, found by reflection and cached in constructorRef, so absent fields
 * take their declared defaults. toJson writes the same keys in the same order, so its output reads
 * back into the same fields.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Delegate adapters are obtained from the given Moshi once, here, and reused on every call, so the
 * only state that changes after construction is the cached constructor.
 */
class ShoppingCartSummaryModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShoppingCartSummaryModel>() {

    /**
     * A name's position in this list is the index selectName returns and the when branches below
     * match on, so adding, removing or reordering a name means renumbering the branches and the
     * mask bits together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("c", "gast",
        "gat", "pti", "cd", "urpa", "ugcppa", "ugcdppa", "tdisc", "tdiscwoc", "gp",
        "gscitq", "pc", "cll", "cccll", "hcc", "tpd", "cargoClickAndCollectPriceInclTax")

    private val nullableCargoAppMobileModelAdapter: JsonAdapter<CargoAppMobileModel?> =
        moshi.adapter(CargoAppMobileModel::class.java, emptySet(), "cargo")

    /**
     * Shared by all ten Double fields; being nullable, it turns a JSON null into a null field
     * instead of failing.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "absoluteSubTotal")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "paymentTypeId")

    /**
     * Unlike most delegates this one is not nullable, so a JSON null for "cd" is rejected in
     * fromJson rather than stored.
     */
    private val listOfCampaignDiscountMobileModelAdapter: JsonAdapter<List<CampaignDiscountMobileModel>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, CampaignDiscountMobileModel::class.java), emptySet(), "campaignDiscount")

    private val nullableGiftPackageShoppingCartModelAdapter: JsonAdapter<GiftPackageShoppingCartModel?> =
        moshi.adapter(GiftPackageShoppingCartModel::class.java, emptySet(), "giftPackage")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "productCount")

    /**
     * Not nullable either; a JSON null for "pc" is rejected the same way as for "cd".
     */
    private val listOfPeekedCampaignModelAdapter: JsonAdapter<List<PeekedCampaignModel>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, PeekedCampaignModel::class.java), emptySet(), "peekedCampaigns")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasCargoCampaign")

    /**
     * Filled on first use of the slow path. It is volatile so a lookup made on one thread is seen
     * by others; concurrent first calls at worst repeat the reflection lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ShoppingCartSummaryModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ShoppingCartSummaryModel)"

    override fun fromJson(reader: JsonReader): ShoppingCartSummaryModel {
        // Every field starts null so an absent key can be passed on as null, while the mask says
        // whether a default should replace it.
        var cargo: CargoAppMobileModel? = null
        var absoluteSubTotal: Double? = null
        var absoluteTotal: Double? = null
        var paymentTypeId: String? = null
        var campaignDiscount: List<CampaignDiscountMobileModel>? = null
        var usedRewardPointAmount: Double? = null
        var usedGiftClubPointPriceAmount: Double? = null
        var usedGiftCardPointPriceAmount: Double? = null
        var totalDiscount: Double? = null
        var totalDiscountExcludingShipping: Double? = null
        var giftPackage: GiftPackageShoppingCartModel? = null
        var productCount: Int? = null
        var peekedCampaigns: List<PeekedCampaignModel>? = null
        var cargoLowerLimit: Double? = null
        var clickAndCollectLowerLimit: Double? = null
        var hasCargoCampaign: Boolean? = null
        var totalProductDiscount: String? = null
        var cargoClickAndCollectPriceInclTax: Double? = null
        // All bits start set, and bit i is cleared when key i of options is read, so a bit still
        // set at the end marks that key as absent. For example, an object holding every key except
        // "gast" ends with bit 1 still set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of the next name in options, or -1 for a name not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values, nested objects included, are consumed and
                    // dropped so the reader stays positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key appears twice, the later value overwrites the earlier one and the
                    // bit is simply cleared again.
                    cargo = nullableCargoAppMobileModelAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    absoluteSubTotal = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    absoluteTotal = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    paymentTypeId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    // A present but null "cd" fails the whole read with a JsonDataException naming
                    // both the property and the JSON key, instead of falling back to a default.
                    campaignDiscount = listOfCampaignDiscountMobileModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("campaignDiscount", "cd", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    usedRewardPointAmount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    usedGiftClubPointPriceAmount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    usedGiftCardPointPriceAmount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    totalDiscount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    totalDiscountExcludingShipping = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    giftPackage = nullableGiftPackageShoppingCartModelAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    productCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    peekedCampaigns = listOfPeekedCampaignModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("peekedCampaigns", "pc", reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    cargoLowerLimit = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    clickAndCollectLowerLimit = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    hasCargoCampaign = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 32768.inv()
                }
                // This branch leaves the mask untouched, so bit 16 stays set whether or not "tpd"
                // was present, and this key never decides which constructor path is taken.
                16 -> totalProductDiscount = nullableStringAdapter.fromJson(reader)
                17 -> {
                    cargoClickAndCollectPriceInclTax = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 131072.inv()
                }
            }
        }
        reader.endObject()
        // Bits 0-15 and 17 cleared: every field with a default value was present
        return if (mask0 == -196608) {
            // Fast path, reached only when all seventeen masked keys were read. The !! on the two
            // lists holds because their bits are cleared only after a non-null list was read.
            ShoppingCartSummaryModel(
                cargo,
                absoluteSubTotal,
                absoluteTotal,
                paymentTypeId,
                campaignDiscount!!,
                usedRewardPointAmount,
                usedGiftClubPointPriceAmount,
                usedGiftCardPointPriceAmount,
                totalDiscount,
                totalDiscountExcludingShipping,
                giftPackage,
                productCount,
                peekedCampaigns!!,
                cargoLowerLimit,
                clickAndCollectLowerLimit,
                hasCargoCampaign,
                totalProductDiscount,
                cargoClickAndCollectPriceInclTax
            )
        } else {
            // Slow path for any missing key. The Kotlin defaults constructor takes the eighteen
            // values, then the mask as an Int, then a marker type, and uses a parameter's declared
            // default where its mask bit is set. For example, without "gast" mask0 is -196606 (bit
            // 1 set), so absoluteSubTotal takes its default, if it has one, rather than null. The
            // trailing null fills the marker slot.
            @Suppress("UNCHECKED_CAST")
            (constructorRef ?: ShoppingCartSummaryModel::class.java.getDeclaredConstructor(CargoAppMobileModel::class.java, Double::class.javaObjectType,
                Double::class.javaObjectType, String::class.java,
                MutableList::class.java, Double::class.javaObjectType,
                Double::class.javaObjectType, Double::class.javaObjectType,
                Double::class.javaObjectType, Double::class.javaObjectType,
                GiftPackageShoppingCartModel::class.java, Int::class.javaObjectType,
                MutableList::class.java, Double::class.javaObjectType,
                Double::class.javaObjectType, Boolean::class.javaObjectType,
                String::class.java, Double::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it })
                .newInstance(
                    cargo,
                    absoluteSubTotal,
                    absoluteTotal,
                    paymentTypeId,
                    campaignDiscount,
                    usedRewardPointAmount,
                    usedGiftClubPointPriceAmount,
                    usedGiftCardPointPriceAmount,
                    totalDiscount,
                    totalDiscountExcludingShipping,
                    giftPackage,
                    productCount,
                    peekedCampaigns,
                    cargoLowerLimit,
                    clickAndCollectLowerLimit,
                    hasCargoCampaign,
                    totalProductDiscount,
                    cargoClickAndCollectPriceInclTax,
                    mask0,
                    null
                )
        }
    }

    /**
     * A null model is rejected here rather than written; wrapping the adapter with nullSafe is the
     * way to accept one.
     */
    override fun toJson(writer: JsonWriter, value_: ShoppingCartSummaryModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eighteen keys are written every time, in options order. Null values go through the
        // nullable delegates, so whether they show up as JSON null depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("c")
        nullableCargoAppMobileModelAdapter.toJson(writer, value_.cargo)
        writer.name("gast")
        nullableDoubleAdapter.toJson(writer, value_.absoluteSubTotal)
        writer.name("gat")
        nullableDoubleAdapter.toJson(writer, value_.absoluteTotal)
        writer.name("pti")
        nullableStringAdapter.toJson(writer, value_.paymentTypeId)
        writer.name("cd")
        // The two list fields use the non-null list delegates, matching the null check applied
        // when reading.
        listOfCampaignDiscountMobileModelAdapter.toJson(writer, value_.campaignDiscount)
        writer.name("urpa")
        nullableDoubleAdapter.toJson(writer, value_.usedRewardPointAmount)
        writer.name("ugcppa")
        nullableDoubleAdapter.toJson(writer, value_.usedGiftClubPointPriceAmount)
        writer.name("ugcdppa")
        nullableDoubleAdapter.toJson(writer, value_.usedGiftCardPointPriceAmount)
        writer.name("tdisc")
        nullableDoubleAdapter.toJson(writer, value_.totalDiscount)
        writer.name("tdiscwoc")
        nullableDoubleAdapter.toJson(writer, value_.totalDiscountExcludingShipping)
        writer.name("gp")
        nullableGiftPackageShoppingCartModelAdapter.toJson(writer, value_.giftPackage)
        writer.name("gscitq")
        nullableIntAdapter.toJson(writer, value_.productCount)
        writer.name("pc")
        listOfPeekedCampaignModelAdapter.toJson(writer, value_.peekedCampaigns)
        writer.name("cll")
        nullableDoubleAdapter.toJson(writer, value_.cargoLowerLimit)
        writer.name("cccll")
        nullableDoubleAdapter.toJson(writer, value_.clickAndCollectLowerLimit)
        writer.name("hcc")
        nullableBooleanAdapter.toJson(writer, value_.hasCargoCampaign)
        writer.name("tpd")
        nullableStringAdapter.toJson(writer, value_.totalProductDiscount)
        // Written under its full name, matching the last entry in options, so fromJson maps it
        // back to index 17.
        writer.name("cargoClickAndCollectPriceInclTax")
        nullableDoubleAdapter.toJson(writer, value_.cargoClickAndCollectPriceInclTax)
        writer.endObject()
    }
}
