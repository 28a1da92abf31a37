/*
 * Converts a shopping cart between its short-keyed JSON form and ShoppingCartModel using Moshi.
 * fromJson walks the object once. It matches each key against a fixed option list, hands the value
 * to the delegate adapter for its type, and clears that field's bit in a 25-bit presence mask;
 * keys it does not know are skipped. Once the object closes, a mask with every field bit cleared
 * builds the model through its normal constructor; any other mask goes to the reflective
 * default-argument constructor, which is cached in constructorRef and fills in the absent fields.
 * toJson writes every property back under the same keys, in option-list order.
 */
package com.zenlelor.network.shoppingCart.model

import com.zenlelor.network.checkout.responseModel.GiftPackageShoppingCartModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [ShoppingCartModel].
 */
class ShoppingCartModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShoppingCartModel>() {
    /**
     * The position of each key here is the index selectName returns, so key i is handled by case i
     * in fromJson and tracked by bit i of mask0. Inserting or reordering a key means renumbering
     * both the when branches and their mask constants.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cg", "scpbi", "scpbicc", "gast",
            "tdiscwoc", "gato", "gat", "gscic", "icace", "iode", "pc", "scis", "tdisc", "tdc", "urpa",
            "ucck", "gpse", "pti", "cu", "ugcpa", "ugcdppa", "oossci", "gp", "hcccc", "tpd")

    /**
     * Every delegate is looked up once from the Moshi instance, when this adapter is constructed;
     * the string argument is only a property name used in lookup error messages.
     */
    private val nullableCargoMobileModelAdapter: JsonAdapter<CargoMobileModel?> = moshi.adapter(CargoMobileModel::class.java,
            emptySet(), "cargo")

    /**
     * One adapter serves both the scpbi and scpbicc keys, because both properties have the same
     * type.
     */
    private val nullableShoppingCartMobileProgressBarModelAdapter: JsonAdapter<ShoppingCartMobileProgressBarModel?> = moshi.adapter(ShoppingCartMobileProgressBarModel::class.java,
            emptySet(), "shoppingCartMobileProgressBarModel")

    /**
     * This adapter is shared by every nullable String key (gast, gat, ucck, pti, cu). The name
     * passed is just the first property that uses it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "getAbsoluteSubTotalString")

    /**
     * javaObjectType gives a boxed Double, so a JSON null can come back as null. The adapter is
     * shared by tdiscwoc, tdisc, urpa, ugcpa, ugcdppa and tpd.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "totalDiscountExcludingShipping")

    /**
     * This one is for the non-null gato value; fromJson pairs it with an unexpectedNull check
     * instead of accepting null.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
            emptySet(), "getAbsoluteTotal")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "getShoppingCartItemCount")

    /**
     * The booleanAdapter is shared by the four required flags icace, iode, gpse and hcccc.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isClickAndCollectEnabled")

    /**
     * Types.newParameterizedType builds the List<CampaignMobileModel> type so that Moshi can
     * resolve the element adapter.
     */
    private val nullableListOfCampaignMobileModelAdapter: JsonAdapter<List<CampaignMobileModel>?> = moshi.adapter(Types.newParameterizedType(List::class.java, CampaignMobileModel::class.java),
            emptySet(), "peekedCampaigns")

    /**
     * The same list adapter decodes both scis and oossci, and both keys reject null in fromJson.
     */
    private val listOfShoppingCartItemAdapter: JsonAdapter<List<ShoppingCartItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, ShoppingCartItem::class.java),
            emptySet(), "shoppingCartItems")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "totalDiscountString")

    private val nullableGiftPackageShoppingCartModelAdapter: JsonAdapter<GiftPackageShoppingCartModel?> = moshi.adapter(GiftPackageShoppingCartModel::class.java,
            emptySet(), "giftPackage")

    @Volatile
    private var constructorRef: Constructor<ShoppingCartModel>? = null

    /**
     * The capacity of 39 equals the length of the result: 21 characters for the prefix, 17 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ShoppingCartModel").append(')')
    }

    /**
     * The primitive locals start at 0.0, 0 or false only as placeholders. They reach the model as
     * real values only when their mask bit was cleared; otherwise the reflective constructor
     * replaces them with declared defaults.
     */
    override fun fromJson(reader: JsonReader): ShoppingCartModel {
        var cargo: CargoMobileModel? = null
        var shoppingCartMobileProgressBarModel: ShoppingCartMobileProgressBarModel? = null
        var shoppingCartMobileProgressBarClickCollectModel: ShoppingCartMobileProgressBarModel?
                = null
        var getAbsoluteSubTotalString: String? = null
        var totalDiscountExcludingShipping: Double? = null
        var getAbsoluteTotal: Double = 0.0
        var getAbsoluteTotalString: String? = null
        var getShoppingCartItemCount: Int = 0
        var isClickAndCollectEnabled: Boolean = false
        var isPaymentOnDeliveryEnabled: Boolean = false
        var peekedCampaigns: List<CampaignMobileModel>? = null
        var shoppingCartItems: List<ShoppingCartItem>? = null
        var totalDiscount: Double? = null
        var totalDiscountString: String? = null
        var usedRewardPointAmount: Double? = null
        var usedCampaignCodeOrCouponKey: String? = null
        var giftPackageShowEnabled: Boolean = false
        var paymentTypeId: String? = null
        var currency: String? = null
        var usedGiftClubPointPriceAmount: Double? = null
        var usedGiftCardPointPriceAmount: Double? = null
        var removeShoppingCartItem: List<ShoppingCartItem>? = null
        var giftPackage: GiftPackageShoppingCartModel? = null
        var hasClickCollectCargo: Boolean = false
        var totalProductDiscounts: Double? = null
        // mask0 starts with all 32 bits set. Reading key i clears bit i, so any bit still set
        // marks a parameter whose default should be used. A repeated key just overwrites the
        // local, and its bit stays cleared.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching option, or -1 for a name that is not in
            // options.
            when (reader.selectName(options)) {
                0 -> {
                    cargo = nullableCargoMobileModelAdapter.fromJson(reader)
                    // 0xfffffffe clears bit 0, and each later case clears the next bit. For
                    // example, case 5 ANDs with 0xffffffdf, which removes bit 5 (value 32).
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    shoppingCartMobileProgressBarModel = nullableShoppingCartMobileProgressBarModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    shoppingCartMobileProgressBarClickCollectModel = nullableShoppingCartMobileProgressBarModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    getAbsoluteSubTotalString = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    totalDiscountExcludingShipping = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // A JSON null for this required field is not turned into a default.
                    // unexpectedNull builds a JsonDataException that names both the property and
                    // the key gato, and it is thrown here.
                    getAbsoluteTotal = doubleAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("getAbsoluteTotal", "gato", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    getAbsoluteTotalString = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    getShoppingCartItemCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("getShoppingCartItemCount", "gscic", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    isClickAndCollectEnabled = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isClickAndCollectEnabled", "icace", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    isPaymentOnDeliveryEnabled = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isPaymentOnDeliveryEnabled", "iode", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    peekedCampaigns = nullableListOfCampaignMobileModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    // scis may be missing, which leaves its bit set for the default. If scis is
                    // present, it must be a non-null list.
                    shoppingCartItems = listOfShoppingCartItemAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("shoppingCartItems", "scis", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    totalDiscount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    // tdc is required to be non-null whenever it appears, just like scis and
                    // oossci.
                    totalDiscountString = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("totalDiscountString", "tdc", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    usedRewardPointAmount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    usedCampaignCodeOrCouponKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    giftPackageShowEnabled = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("giftPackageShowEnabled", "gpse", reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    paymentTypeId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    usedGiftClubPointPriceAmount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    usedGiftCardPointPriceAmount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    // oossci goes through the same non-null list adapter as scis, so a JSON null
                    // here also throws.
                    removeShoppingCartItem = listOfShoppingCartItemAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("removeShoppingCartItem", "oossci", reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    giftPackage = nullableGiftPackageShoppingCartModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    hasClickCollectCargo = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("hasClickCollectCargo", "hcccc", reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    totalProductDiscounts = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName followed by skipValue drops an unrecognized key together with its
                    // whole value, including any nested objects or arrays.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfe000000 has only bits 25 to 31 set, so equality means all 25 field bits were cleared
        // and every key appeared. If only gp is missing, bit 22 stays set, the mask is 0xfe400000,
        // and the else branch runs. The !! operators in this branch cannot fail, because scis, tdc
        // and oossci must have been read, and each of those cases throws on null.
        if (mask0 == 0xfe000000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ShoppingCartModel(
                    cargo = cargo,
                    shoppingCartMobileProgressBarModel = shoppingCartMobileProgressBarModel,
                    shoppingCartMobileProgressBarClickCollectModel =
                    shoppingCartMobileProgressBarClickCollectModel,
                    getAbsoluteSubTotalString = getAbsoluteSubTotalString,
                    totalDiscountExcludingShipping = totalDiscountExcludingShipping,
                    getAbsoluteTotal = getAbsoluteTotal,
                    getAbsoluteTotalString = getAbsoluteTotalString,
                    getShoppingCartItemCount = getShoppingCartItemCount,
                    isClickAndCollectEnabled = isClickAndCollectEnabled,
                    isPaymentOnDeliveryEnabled = isPaymentOnDeliveryEnabled,
                    peekedCampaigns = peekedCampaigns,
                    shoppingCartItems = shoppingCartItems!!,
                    totalDiscount = totalDiscount,
                    totalDiscountString = totalDiscountString!!,
                    usedRewardPointAmount = usedRewardPointAmount,
                    usedCampaignCodeOrCouponKey = usedCampaignCodeOrCouponKey,
                    giftPackageShowEnabled = giftPackageShowEnabled,
                    paymentTypeId = paymentTypeId,
                    currency = currency,
                    usedGiftClubPointPriceAmount = usedGiftClubPointPriceAmount,
                    usedGiftCardPointPriceAmount = usedGiftCardPointPriceAmount,
                    removeShoppingCartItem = removeShoppingCartItem!!,
                    giftPackage = giftPackage,
                    hasClickCollectCargo = hasClickCollectCargo,
                    totalProductDiscounts = totalProductDiscounts
            )
        } else {
            // Reflectively invoke the synthetic constructor, using the default values as necessary
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ShoppingCartModel> = constructorRef ?:
            ShoppingCartModel::class.java.getDeclaredConstructor(CargoMobileModel::class.java,
                    ShoppingCartMobileProgressBarModel::class.java,
                    ShoppingCartMobileProgressBarModel::class.java, String::class.java, Double::class.javaObjectType,
                    Double::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, MutableList::class.java,
                    MutableList::class.java, Double::class.javaObjectType, String::class.java, Double::class.javaObjectType,
                    String::class.java, Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                    Double::class.javaObjectType, Double::class.javaObjectType, MutableList::class.java,
                    GiftPackageShoppingCartModel::class.java, Boolean::class.javaPrimitiveType,
                    Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            // The arguments are the 25 field values, then mask0, then a null marker; their order
            // and types must match the getDeclaredConstructor list exactly. For example, with only
            // scis, tdc and oossci present, mask0 is 0xffdfd7ff: bits 11, 13 and 21 are cleared,
            // and every other parameter takes its declared default.
            return localConstructor.newInstance(
                    cargo,
                    shoppingCartMobileProgressBarModel,
                    shoppingCartMobileProgressBarClickCollectModel,
                    getAbsoluteSubTotalString,
                    totalDiscountExcludingShipping,
                    getAbsoluteTotal,
                    getAbsoluteTotalString,
                    getShoppingCartItemCount,
                    isClickAndCollectEnabled,
                    isPaymentOnDeliveryEnabled,
                    peekedCampaigns,
                    shoppingCartItems,
                    totalDiscount,
                    totalDiscountString,
                    usedRewardPointAmount,
                    usedCampaignCodeOrCouponKey,
                    giftPackageShowEnabled,
                    paymentTypeId,
                    currency,
                    usedGiftClubPointPriceAmount,
                    usedGiftCardPointPriceAmount,
                    removeShoppingCartItem,
                    giftPackage,
                    hasClickCollectCargo,
                    totalProductDiscounts,
                    mask0,
                    /*DefaultConstructorMarker*/null)
        }
    }

    /**
     * Null is rejected rather than written; callers that need null support wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ShoppingCartModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All 25 keys are written, in option-list order. Null values from nullable properties go
        // out through the nullable adapters, and the writer's serializeNulls setting decides
        // whether those keys appear at all.
        writer.beginObject()
        writer.name("cg")
        nullableCargoMobileModelAdapter.toJson(writer, value_.cargo)
        writer.name("scpbi")
        nullableShoppingCartMobileProgressBarModelAdapter.toJson(writer,
                value_.shoppingCartMobileProgressBarModel)
        writer.name("scpbicc")
        nullableShoppingCartMobileProgressBarModelAdapter.toJson(writer,
                value_.shoppingCartMobileProgressBarClickCollectModel)
        writer.name("gast")
        nullableStringAdapter.toJson(writer, value_.getAbsoluteSubTotalString)
        writer.name("tdiscwoc")
        nullableDoubleAdapter.toJson(writer, value_.totalDiscountExcludingShipping)
        writer.name("gato")
        doubleAdapter.toJson(writer, value_.getAbsoluteTotal)
        writer.name("gat")
        nullableStringAdapter.toJson(writer, value_.getAbsoluteTotalString)
        writer.name("gscic")
        intAdapter.toJson(writer, value_.getShoppingCartItemCount)
        writer.name("icace")
        booleanAdapter.toJson(writer, value_.isClickAndCollectEnabled)
        writer.name("iode")
        booleanAdapter.toJson(writer, value_.isPaymentOnDeliveryEnabled)
        writer.name("pc")
        nullableListOfCampaignMobileModelAdapter.toJson(writer, value_.peekedCampaigns)
        writer.name("scis")
        // shoppingCartItems and removeShoppingCartItem share the non-null list adapter, mirroring
        // the null checks on scis and oossci when reading.
        listOfShoppingCartItemAdapter.toJson(writer, value_.shoppingCartItems)
        writer.name("tdisc")
        nullableDoubleAdapter.toJson(writer, value_.totalDiscount)
        writer.name("tdc")
        stringAdapter.toJson(writer, value_.totalDiscountString)
        writer.name("urpa")
        nullableDoubleAdapter.toJson(writer, value_.usedRewardPointAmount)
        writer.name("ucck")
        nullableStringAdapter.toJson(writer, value_.usedCampaignCodeOrCouponKey)
        writer.name("gpse")
        booleanAdapter.toJson(writer, value_.giftPackageShowEnabled)
        writer.name("pti")
        nullableStringAdapter.toJson(writer, value_.paymentTypeId)
        writer.name("cu")
        nullableStringAdapter.toJson(writer, value_.currency)
        writer.name("ugcpa")
        nullableDoubleAdapter.toJson(writer, value_.usedGiftClubPointPriceAmount)
        writer.name("ugcdppa")
        nullableDoubleAdapter.toJson(writer, value_.usedGiftCardPointPriceAmount)
        writer.name("oossci")
        listOfShoppingCartItemAdapter.toJson(writer, value_.removeShoppingCartItem)
        writer.name("gp")
        nullableGiftPackageShoppingCartModelAdapter.toJson(writer, value_.giftPackage)
        writer.name("hcccc")
        booleanAdapter.toJson(writer, value_.hasClickCollectCargo)
        writer.name("tpd")
        nullableDoubleAdapter.toJson(writer, value_.totalProductDiscounts)
        // endObject closes the object opened by beginObject, so each call to toJson produces
        // exactly one complete JSON object.
        writer.endObject()
    }
}
