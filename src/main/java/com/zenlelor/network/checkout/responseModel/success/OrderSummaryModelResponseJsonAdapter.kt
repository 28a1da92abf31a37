/*
 * Converts order summary JSON objects, whose properties use short keys such as "oi" and "ot", to
 * and from OrderSummaryModelResponse with Moshi. Delegate adapters for each value type are
 * resolved once, when the adapter is built, and each one is then shared by every property of that
 * type. fromJson walks the object key by key and stores each value in a local. It records in two
 * bitmasks which defaulted constructor parameters were seen, then builds the model either with the
 * plain constructor or reflectively through the Kotlin defaults constructor. toJson writes every
 * property back under the same keys, in the same order as the options table.
 */
package com.zenlelor.network.checkout.responseModel.success

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Needs a Moshi that can supply adapters for OrderSuccessProductResponse and
 * OrderPaymentCampaignResponse. All delegate lookups run in the property initializers below, so a
 * type Moshi cannot adapt makes construction throw rather than the first parse.
 */
class OrderSummaryModelResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OrderSummaryModelResponse>() {
  /**
   * The position of each key is the index selectName returns, so the when branches in fromJson
   * depend on this order: "ocdis" is index 4, "ogca" index 45 and "isOfferForSavedCard" index 48.
   * Adding or reordering a key means renumbering those branches and the mask bits tied to them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "oi", "oid", "osit", "ocd", "ocdis", "od", "ouba", "ourp",
      "ocit", "ocodit", "ot", "oce", "ogce", "opic", "ocn", "optid", "osafn", "osa", "osmp", "oba",
      "obafn", "obmp", "obaifn", "obaito", "obaitb", "optd", "osoi", "ocid", "ocdate", "ompet",
      "ompcan", "ompinr", "ompirc", "ocmp", "cck", "olc", "fptax", "bpn", "ocbn", "egcpa", "egcpap",
      "ugcpap", "ugcpapm", "gcpsc", "ottf", "ogca", "opc", "eddt", "isOfferForSavedCard")

  /**
   * The third argument only names a property for Moshi's messages. This one adapter serves every
   * nullable Long property, which here is only orderIndex.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "orderIndex")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "orderId")

  /**
   * Uses the boxed Double type, so a JSON null reads as null. It serves every optional amount,
   * such as the discount and the gift club point values.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "orderSubtotalInclTax")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "orderCurrencyDisplay")

  /**
   * Uses the primitive double type, for the three amounts the model holds as non-null Double.
   * fromJson rejects a JSON null for them.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "orderCargoInclTax")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "orderPaymentInstallmentCount")

  private val nullableListOfOrderSuccessProductResponseAdapter:
      JsonAdapter<List<OrderSuccessProductResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OrderSuccessProductResponse::class.java), emptySet(), "orderSummaryOrderItems")

  /**
   * Reads whatever JSON value arrives into Moshi's generic shapes (String, Double, Boolean, List
   * or Map), because the model types this property as Any?.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "orderMasterPassIsNeedRegistered")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "orderMasterPassIsRegisteredCompleted")

  /**
   * A non-null list adapter: fromJson treats a JSON null under "opc" as an error, unlike the
   * nullable list adapter used for "osoi".
   */
  private val listOfOrderPaymentCampaignResponseAdapter:
      JsonAdapter<List<OrderPaymentCampaignResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OrderPaymentCampaignResponse::class.java), emptySet(), "orderPaymentCampaigns")

  /**
   * Holds the Kotlin defaults constructor once it has been looked up. The volatile write lets
   * other threads see it, and two threads racing here at worst repeat the same lookup. Its
   * getDeclaredConstructor parameter list must match the model's constructor exactly (49 property
   * types, then two Int masks and the marker), or the lookup throws NoSuchMethodException.
   */
  @Volatile
  private var constructorRef: Constructor<OrderSummaryModelResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(OrderSummaryModelResponse)"

  /**
   * A key that appears twice keeps its last value, and an already cleared mask bit stays cleared.
   * No check for missing keys follows the loop, because every non-null parameter takes a model
   * default when its key is absent.
   */
  override fun fromJson(reader: JsonReader): OrderSummaryModelResponse {
    // A local left null may mean the key was absent or carried a JSON null. For properties without
    // a default, both cases give null in the model.
    var orderIndex: Long? = null
    var orderId: String? = null
    var orderSubtotalInclTax: Double? = null
    var orderCurrencyCode: String? = null
    var orderCurrencyDisplay: String? = null
    var orderDiscount: Double? = null
    var orderUsedBonusAmount: Double? = null
    var orderUsedRewardPoints: Double? = null
    // Starts at 0.0 because a primitive cannot be null. Whether the key was read is tracked only
    // by bit 8 of mask0, so the defaults constructor ignores this 0.0 when "ocit" is absent.
    var orderCargoInclTax: Double = 0.0
    var orderCargoOnDeliveryInclTax: Double? = null
    var orderTotal: Double = 0.0
    var orderCustomerEmail: String? = null
    var orderCustomerGuestEmail: String? = null
    var orderPaymentInstallmentCount: Int? = null
    var orderCargoName: String? = null
    var orderPaymentTypeId: String? = null
    var orderShippingAddressFullName: String? = null
    var orderShippingAddress: String? = null
    var orderShippingMobilePhone: String? = null
    var orderBillingAddress: String? = null
    var orderBillingAddressFullName: String? = null
    var orderBillingMobilePhone: String? = null
    var orderBillingAddressInvoiceFirmName: String? = null
    var orderBillingAddressInvoiceTaxOffice: String? = null
    var orderBillingAddressInvoiceTaxNumber: String? = null
    var orderPaymentTypeDesc: String? = null
    // Has a model default, unlike its nullable neighbours. An explicit JSON null here is therefore
    // kept as null, while an absent key yields the default.
    var orderSummaryOrderItems: List<OrderSuccessProductResponse>? = null
    var orderCurrencyId: Int? = null
    var orderCreateDate: String? = null
    var orderMasterPassExternalToken: String? = null
    var orderMasterPassCardAliasName: String? = null
    var orderMasterPassIsNeedRegistered: Any? = null
    var orderMasterPassIsRegisteredCompleted: Boolean? = null
    var orderCustomerMobilePhone: String? = null
    var cck: String? = null
    var orderLateCharge: Double? = null
    // Filled from the "fptax" key and passed to the model's fptax parameter; only the local has
    // the longer name.
    var fullPriceTax: String? = null
    var bpn: String? = null
    var ocbn: String? = null
    var earnedGiftClubPointAmount: Double? = null
    var earnedGiftClubPointAmountPrice: Double? = null
    var usedGiftClubPointAmount: Double? = null
    var usedGiftClubPointAmountMultiple: Double? = null
    var giftClubPointSpentCoefficient: Double? = null
    // Filled from the "ottf" key, option index 44.
    var tax: Int? = null
    var orderUsedGiftCardAmount: Double = 0.0
    // Stays null only if "opc" is absent. A present JSON null throws, so a non-null value always
    // comes with bit 14 of mask1 cleared.
    var orderPaymentCampaigns: List<OrderPaymentCampaignResponse>? = null
    var estimatedDeliveryDate: String? = null
    var isOfferForSavedCard: Boolean? = null
    // A cleared bit marks a parameter with a default value that was read from the JSON.
    var mask0 = -1
    // Covers constructor parameters 32 to 48: bit i stands for parameter 32 + i. So "cck" at index
    // 34 clears bit 2, and "isOfferForSavedCard" at index 48 clears bit 16. Bits 17 to 31 stay set
    // throughout.
    var mask1 = -1

    // beginObject throws a JsonDataException if the next token is not an object, such as a
    // top-level array or a null.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any key not listed.
      when (reader.selectName(options)) {
        0 -> orderIndex = nullableLongAdapter.fromJson(reader)
        1 -> orderId = nullableStringAdapter.fromJson(reader)
        2 -> orderSubtotalInclTax = nullableDoubleAdapter.fromJson(reader)
        3 -> orderCurrencyCode = nullableStringAdapter.fromJson(reader)
        4 -> {
          // A JSON null here throws a JsonDataException naming both the property and the "ocdis"
          // key, instead of letting the non-null model property receive null.
          orderCurrencyDisplay = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("orderCurrencyDisplay", "ocdis", reader)
          // orderCurrencyDisplay is parameter 4, so bit 4 of mask0 is cleared: starting from -1
          // (all bits set), this gives 0xffffffef.
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> orderDiscount = nullableDoubleAdapter.fromJson(reader)
        6 -> orderUsedBonusAmount = nullableDoubleAdapter.fromJson(reader)
        7 -> orderUsedRewardPoints = nullableDoubleAdapter.fromJson(reader)
        8 -> {
          orderCargoInclTax = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("orderCargoInclTax", "ocit", reader)
          // Bit 8 is cleared only after a non-null double was read, so the value passed to the
          // constructor is the parsed one.
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> orderCargoOnDeliveryInclTax = nullableDoubleAdapter.fromJson(reader)
        10 -> {
          orderTotal = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderTotal",
              "ot", reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> orderCustomerEmail = nullableStringAdapter.fromJson(reader)
        12 -> orderCustomerGuestEmail = nullableStringAdapter.fromJson(reader)
        13 -> orderPaymentInstallmentCount = nullableIntAdapter.fromJson(reader)
        14 -> orderCargoName = nullableStringAdapter.fromJson(reader)
        15 -> orderPaymentTypeId = nullableStringAdapter.fromJson(reader)
        16 -> orderShippingAddressFullName = nullableStringAdapter.fromJson(reader)
        17 -> orderShippingAddress = nullableStringAdapter.fromJson(reader)
        18 -> orderShippingMobilePhone = nullableStringAdapter.fromJson(reader)
        19 -> orderBillingAddress = nullableStringAdapter.fromJson(reader)
        20 -> orderBillingAddressFullName = nullableStringAdapter.fromJson(reader)
        21 -> orderBillingMobilePhone = nullableStringAdapter.fromJson(reader)
        22 -> orderBillingAddressInvoiceFirmName = nullableStringAdapter.fromJson(reader)
        23 -> orderBillingAddressInvoiceTaxOffice = nullableStringAdapter.fromJson(reader)
        24 -> orderBillingAddressInvoiceTaxNumber = nullableStringAdapter.fromJson(reader)
        25 -> orderPaymentTypeDesc = nullableStringAdapter.fromJson(reader)
        26 -> {
          orderSummaryOrderItems =
              nullableListOfOrderSuccessProductResponseAdapter.fromJson(reader)
          // Bit 26 is cleared even when the value read is null, so a JSON null overrides the model
          // default.
          mask0 = mask0 and (1 shl 26).inv()
        }
        27 -> orderCurrencyId = nullableIntAdapter.fromJson(reader)
        28 -> orderCreateDate = nullableStringAdapter.fromJson(reader)
        29 -> orderMasterPassExternalToken = nullableStringAdapter.fromJson(reader)
        30 -> orderMasterPassCardAliasName = nullableStringAdapter.fromJson(reader)
        31 -> orderMasterPassIsNeedRegistered = nullableAnyAdapter.fromJson(reader)
        32 -> orderMasterPassIsRegisteredCompleted = nullableBooleanAdapter.fromJson(reader)
        33 -> orderCustomerMobilePhone = nullableStringAdapter.fromJson(reader)
        34 -> {
          cck = nullableStringAdapter.fromJson(reader)
          // As with the other nullable defaults, reading "cck" as null still clears its bit, and
          // the model receives null rather than its default.
          mask1 = mask1 and (1 shl 2).inv()
        }
        35 -> orderLateCharge = nullableDoubleAdapter.fromJson(reader)
        36 -> fullPriceTax = nullableStringAdapter.fromJson(reader)
        37 -> bpn = nullableStringAdapter.fromJson(reader)
        38 -> ocbn = nullableStringAdapter.fromJson(reader)
        39 -> earnedGiftClubPointAmount = nullableDoubleAdapter.fromJson(reader)
        40 -> earnedGiftClubPointAmountPrice = nullableDoubleAdapter.fromJson(reader)
        41 -> usedGiftClubPointAmount = nullableDoubleAdapter.fromJson(reader)
        42 -> usedGiftClubPointAmountMultiple = nullableDoubleAdapter.fromJson(reader)
        43 -> giftClubPointSpentCoefficient = nullableDoubleAdapter.fromJson(reader)
        44 -> {
          tax = nullableIntAdapter.fromJson(reader)
          // tax is parameter 44, and 44 − 32 = 12, hence bit 12 of mask1.
          mask1 = mask1 and (1 shl 12).inv()
        }
        45 -> {
          orderUsedGiftCardAmount = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("orderUsedGiftCardAmount", "ogca", reader)
          mask1 = mask1 and (1 shl 13).inv()
        }
        46 -> {
          orderPaymentCampaigns =
              listOfOrderPaymentCampaignResponseAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("orderPaymentCampaigns", "opc", reader)
          mask1 = mask1 and (1 shl 14).inv()
        }
        47 -> {
          estimatedDeliveryDate = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 15).inv()
        }
        48 -> {
          isOfferForSavedCard = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 16).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, leaving the reader after this object for any enclosing adapter
    // that continues reading.
    reader.endObject()
    // Every parameter with a default value was present: call the primary constructor directly.
    if (mask0 == 0xfbfffaef.toInt() && mask1 == 0xfffe0ffb.toInt()) {
      // Reached only when all ten defaulted keys were read. That clears exactly bits 4, 8, 10 and
      // 26 of mask0 (0xfbfffaef) and bits 2 and 12 to 16 of mask1 (0xfffe0ffb). The casts cannot
      // fail here, because bits 4 and 14 are cleared only after a non-null value was stored in
      // orderCurrencyDisplay and orderPaymentCampaigns.
      return OrderSummaryModelResponse(
          orderIndex = orderIndex,
          orderId = orderId,
          orderSubtotalInclTax = orderSubtotalInclTax,
          orderCurrencyCode = orderCurrencyCode,
          orderCurrencyDisplay = orderCurrencyDisplay as String,
          orderDiscount = orderDiscount,
          orderUsedBonusAmount = orderUsedBonusAmount,
          orderUsedRewardPoints = orderUsedRewardPoints,
          orderCargoInclTax = orderCargoInclTax,
          orderCargoOnDeliveryInclTax = orderCargoOnDeliveryInclTax,
          orderTotal = orderTotal,
          orderCustomerEmail = orderCustomerEmail,
          orderCustomerGuestEmail = orderCustomerGuestEmail,
          orderPaymentInstallmentCount = orderPaymentInstallmentCount,
          orderCargoName = orderCargoName,
          orderPaymentTypeId = orderPaymentTypeId,
          orderShippingAddressFullName = orderShippingAddressFullName,
          orderShippingAddress = orderShippingAddress,
          orderShippingMobilePhone = orderShippingMobilePhone,
          orderBillingAddress = orderBillingAddress,
          orderBillingAddressFullName = orderBillingAddressFullName,
          orderBillingMobilePhone = orderBillingMobilePhone,
          orderBillingAddressInvoiceFirmName = orderBillingAddressInvoiceFirmName,
          orderBillingAddressInvoiceTaxOffice = orderBillingAddressInvoiceTaxOffice,
          orderBillingAddressInvoiceTaxNumber = orderBillingAddressInvoiceTaxNumber,
          orderPaymentTypeDesc = orderPaymentTypeDesc,
          orderSummaryOrderItems = orderSummaryOrderItems,
          orderCurrencyId = orderCurrencyId,
          orderCreateDate = orderCreateDate,
          orderMasterPassExternalToken = orderMasterPassExternalToken,
          orderMasterPassCardAliasName = orderMasterPassCardAliasName,
          orderMasterPassIsNeedRegistered = orderMasterPassIsNeedRegistered,
          orderMasterPassIsRegisteredCompleted = orderMasterPassIsRegisteredCompleted,
          orderCustomerMobilePhone = orderCustomerMobilePhone,
          cck = cck,
          orderLateCharge = orderLateCharge,
          fptax = fullPriceTax,
          bpn = bpn,
          ocbn = ocbn,
          earnedGiftClubPointAmount = earnedGiftClubPointAmount,
          earnedGiftClubPointAmountPrice = earnedGiftClubPointAmountPrice,
          usedGiftClubPointAmount = usedGiftClubPointAmount,
          usedGiftClubPointAmountMultiple = usedGiftClubPointAmountMultiple,
          giftClubPointSpentCoefficient = giftClubPointSpentCoefficient,
          tax = tax,
          orderUsedGiftCardAmount = orderUsedGiftCardAmount,
          orderPaymentCampaigns = orderPaymentCampaigns as List<OrderPaymentCampaignResponse>,
          estimatedDeliveryDate = estimatedDeliveryDate,
          isOfferForSavedCard = isOfferForSavedCard
      )
    }
    // Some defaults are needed: go through the synthetic defaults constructor with the masks.
    val localConstructor: Constructor<OrderSummaryModelResponse> = this.constructorRef
        ?: OrderSummaryModelResponse::class.java.getDeclaredConstructor(
            Long::class.javaObjectType, String::class.java, Double::class.javaObjectType,
            String::class.java, String::class.java, Double::class.javaObjectType,
            Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaPrimitiveType,
            Double::class.javaObjectType, Double::class.javaPrimitiveType, String::class.java,
            String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, List::class.java, Int::class.javaObjectType,
            String::class.java, String::class.java, String::class.java, Any::class.java,
            Boolean::class.javaObjectType, String::class.java, String::class.java,
            Double::class.javaObjectType, String::class.java, String::class.java, String::class.java,
            Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
            Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaObjectType,
            Double::class.javaPrimitiveType, List::class.java, String::class.java,
            Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Any key left absent keeps its bit set, and the defaults constructor substitutes the model
    // default for it. For example, JSON with every defaulted key except "ot" leaves mask0 at
    // 0xfbfffeef, so the fast path is skipped and orderTotal takes its default instead of the 0.0
    // passed here. Exceptions thrown inside the constructor arrive wrapped in
    // InvocationTargetException. The trailing null fills the DefaultConstructorMarker slot.
    return localConstructor.newInstance(
        orderIndex,
        orderId,
        orderSubtotalInclTax,
        orderCurrencyCode,
        orderCurrencyDisplay,
        orderDiscount,
        orderUsedBonusAmount,
        orderUsedRewardPoints,
        orderCargoInclTax,
        orderCargoOnDeliveryInclTax,
        orderTotal,
        orderCustomerEmail,
        orderCustomerGuestEmail,
        orderPaymentInstallmentCount,
        orderCargoName,
        orderPaymentTypeId,
        orderShippingAddressFullName,
        orderShippingAddress,
        orderShippingMobilePhone,
        orderBillingAddress,
        orderBillingAddressFullName,
        orderBillingMobilePhone,
        orderBillingAddressInvoiceFirmName,
        orderBillingAddressInvoiceTaxOffice,
        orderBillingAddressInvoiceTaxNumber,
        orderPaymentTypeDesc,
        orderSummaryOrderItems,
        orderCurrencyId,
        orderCreateDate,
        orderMasterPassExternalToken,
        orderMasterPassCardAliasName,
        orderMasterPassIsNeedRegistered,
        orderMasterPassIsRegisteredCompleted,
        orderCustomerMobilePhone,
        cck,
        orderLateCharge,
        fullPriceTax,
        bpn,
        ocbn,
        earnedGiftClubPointAmount,
        earnedGiftClubPointAmountPrice,
        usedGiftClubPointAmount,
        usedGiftClubPointAmountMultiple,
        giftClubPointSpentCoefficient,
        tax,
        orderUsedGiftCardAmount,
        orderPaymentCampaigns,
        estimatedDeliveryDate,
        isOfferForSavedCard,
        mask0,
        mask1,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Writes all 49 properties in options order, so the output parses back through fromJson with the
   * same keys.
   */
  override fun toJson(writer: JsonWriter, value: OrderSummaryModelResponse?) {
    if (value == null) {
      // Generated adapters refuse a null value themselves. Callers that may pass null must use
      // nullSafe(), which writes a JSON null instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Whether null-valued properties appear in the output depends on the writer's serializeNulls
    // setting. When they are dropped, reading the output back gives the model default for
    // defaulted keys such as "cck" or "eddt" rather than null.
    writer.name("oi")
    nullableLongAdapter.toJson(writer, value.orderIndex)
    writer.name("oid")
    nullableStringAdapter.toJson(writer, value.orderId)
    writer.name("osit")
    nullableDoubleAdapter.toJson(writer, value.orderSubtotalInclTax)
    writer.name("ocd")
    nullableStringAdapter.toJson(writer, value.orderCurrencyCode)
    writer.name("ocdis")
    // Delegates to the non-null String adapter, matching the non-null model property that fromJson
    // guards.
    stringAdapter.toJson(writer, value.orderCurrencyDisplay)
    writer.name("od")
    nullableDoubleAdapter.toJson(writer, value.orderDiscount)
    writer.name("ouba")
    nullableDoubleAdapter.toJson(writer, value.orderUsedBonusAmount)
    writer.name("ourp")
    nullableDoubleAdapter.toJson(writer, value.orderUsedRewardPoints)
    writer.name("ocit")
    doubleAdapter.toJson(writer, value.orderCargoInclTax)
    writer.name("ocodit")
    nullableDoubleAdapter.toJson(writer, value.orderCargoOnDeliveryInclTax)
    writer.name("ot")
    doubleAdapter.toJson(writer, value.orderTotal)
    writer.name("oce")
    nullableStringAdapter.toJson(writer, value.orderCustomerEmail)
    writer.name("ogce")
    nullableStringAdapter.toJson(writer, value.orderCustomerGuestEmail)
    writer.name("opic")
    nullableIntAdapter.toJson(writer, value.orderPaymentInstallmentCount)
    writer.name("ocn")
    nullableStringAdapter.toJson(writer, value.orderCargoName)
    writer.name("optid")
    nullableStringAdapter.toJson(writer, value.orderPaymentTypeId)
    writer.name("osafn")
    nullableStringAdapter.toJson(writer, value.orderShippingAddressFullName)
    writer.name("osa")
    nullableStringAdapter.toJson(writer, value.orderShippingAddress)
    writer.name("osmp")
    nullableStringAdapter.toJson(writer, value.orderShippingMobilePhone)
    writer.name("oba")
    nullableStringAdapter.toJson(writer, value.orderBillingAddress)
    writer.name("obafn")
    nullableStringAdapter.toJson(writer, value.orderBillingAddressFullName)
    writer.name("obmp")
    nullableStringAdapter.toJson(writer, value.orderBillingMobilePhone)
    writer.name("obaifn")
    nullableStringAdapter.toJson(writer, value.orderBillingAddressInvoiceFirmName)
    writer.name("obaito")
    nullableStringAdapter.toJson(writer, value.orderBillingAddressInvoiceTaxOffice)
    writer.name("obaitb")
    nullableStringAdapter.toJson(writer, value.orderBillingAddressInvoiceTaxNumber)
    writer.name("optd")
    nullableStringAdapter.toJson(writer, value.orderPaymentTypeDesc)
    writer.name("osoi")
    // May write null, unlike "opc" further down, whose list is always non-null.
    nullableListOfOrderSuccessProductResponseAdapter.toJson(writer, value.orderSummaryOrderItems)
    writer.name("ocid")
    nullableIntAdapter.toJson(writer, value.orderCurrencyId)
    writer.name("ocdate")
    nullableStringAdapter.toJson(writer, value.orderCreateDate)
    writer.name("ompet")
    nullableStringAdapter.toJson(writer, value.orderMasterPassExternalToken)
    writer.name("ompcan")
    nullableStringAdapter.toJson(writer, value.orderMasterPassCardAliasName)
    writer.name("ompinr")
    // Moshi's Any adapter picks a delegate by the value's runtime class, so whatever generic shape
    // fromJson read is written back in kind.
    nullableAnyAdapter.toJson(writer, value.orderMasterPassIsNeedRegistered)
    writer.name("ompirc")
    nullableBooleanAdapter.toJson(writer, value.orderMasterPassIsRegisteredCompleted)
    writer.name("ocmp")
    nullableStringAdapter.toJson(writer, value.orderCustomerMobilePhone)
    writer.name("cck")
    nullableStringAdapter.toJson(writer, value.cck)
    writer.name("olc")
    nullableDoubleAdapter.toJson(writer, value.orderLateCharge)
    writer.name("fptax")
    // The model's fptax property goes out under "fptax", the same key fromJson reads into
    // fullPriceTax.
    nullableStringAdapter.toJson(writer, value.fptax)
    writer.name("bpn")
    nullableStringAdapter.toJson(writer, value.bpn)
    writer.name("ocbn")
    nullableStringAdapter.toJson(writer, value.ocbn)
    writer.name("egcpa")
    nullableDoubleAdapter.toJson(writer, value.earnedGiftClubPointAmount)
    writer.name("egcpap")
    nullableDoubleAdapter.toJson(writer, value.earnedGiftClubPointAmountPrice)
    writer.name("ugcpap")
    nullableDoubleAdapter.toJson(writer, value.usedGiftClubPointAmount)
    writer.name("ugcpapm")
    nullableDoubleAdapter.toJson(writer, value.usedGiftClubPointAmountMultiple)
    writer.name("gcpsc")
    nullableDoubleAdapter.toJson(writer, value.giftClubPointSpentCoefficient)
    writer.name("ottf")
    // tax is written under "ottf", the same key fromJson reads at option index 44.
    nullableIntAdapter.toJson(writer, value.tax)
    writer.name("ogca")
    doubleAdapter.toJson(writer, value.orderUsedGiftCardAmount)
    writer.name("opc")
    // The non-null list adapter matches the non-null property. An empty list is written as an
    // empty JSON array, not omitted.
    listOfOrderPaymentCampaignResponseAdapter.toJson(writer, value.orderPaymentCampaigns)
    writer.name("eddt")
    nullableStringAdapter.toJson(writer, value.estimatedDeliveryDate)
    writer.name("isOfferForSavedCard")
    // The last key written is the only one spelled out in full, and it matches the final entry in
    // options.
    nullableBooleanAdapter.toJson(writer, value.isOfferForSavedCard)
    writer.endObject()
  }
}
