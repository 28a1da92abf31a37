/*
 * Converts a shopping cart item to and from a JSON object whose keys are short codes such as
 * "sciid" or "pvmid", built on Moshi's JsonReader and JsonWriter. fromJson matches each key
 * against a fixed options table, reads its value with a typed child adapter, and records in two
 * bit masks which defaulted properties were seen. After the object closes, it checks the five
 * required properties and either calls the primary constructor or calls, through reflection, a
 * constructor that takes the masks and fills in the absent values. The reflective constructor is
 * looked up once and cached in a field shared by all calls. toJson writes every property under the
 * same short keys, in the order of the options table.
 */
package com.zenlelor.network.shoppingCart.model

import com.zenlelor.models.LinkModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The child adapters come from the Moshi instance given here, so types such as LinkModel are read
 * and written by whatever adapter that instance has registered for them.
 */
public class ShoppingCartItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShoppingCartItem>() {
  /**
   * Position in this list is the index that selectName returns, so each `when` branch in fromJson
   * and each mask bit depends on this exact order; inserting or reordering a key shifts every
   * branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sciid", "ap", "lnk", "picn",
      "pi", "pindex", "pipit", "pn", "pvn", "plc", "ppit_", "ppit", "pvdipit", "pvdpit_",
      "pvdpit", "pvcdpit_", "pvcdpit", "pvi", "pvmid", "q", "tsq", "ccm", "iccc", "sizen", "sn",
      "ydhid", "blkl", "cn", "s", "fde", "gcsdm", "igc", "pc", "bn", "edt", "cm", "cu", "bc", "sm",
      "smi", "cbq", "npbu")

  /**
   * Reads and writes the four required string properties (sciid, pn, plc, pvmid); the third
   * argument only names the property in Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "shoppingCartItemId")

  /**
   * One adapter instance is shared by every optional Boolean key (ap, iccc, blkl, fde, igc).
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isCampaignAdditionalProduct")

  /**
   * Delegates the whole "lnk" sub-object to the LinkModel adapter registered in moshi.
   */
  private val nullableLinkModelAdapter: JsonAdapter<LinkModel?> =
      moshi.adapter(LinkModel::class.java, emptySet(), "linkModel")

  /**
   * Shared by all optional string keys; a JSON null here simply leaves the property null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "pictureName")

  /**
   * Boxed Int type, so it can carry a missing or null value for pindex, q, s and cbq.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "productIndex")

  /**
   * Handles all nullable price doubles (pipit, ppit_, pvdipit, pvdpit_, pvcdpit_).
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "productInstallmentPriceInclTax")

  /**
   * Used for the two non-null Int properties, pvi and tsq; fromJson turns a null result into an
   * unexpectedNull error.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "productVariantIndex")

  @Volatile
  private var constructorRef: Constructor<ShoppingCartItem>? = null

  /**
   * Capacity 38 is the exact length of the result: "GeneratedJsonAdapter(" is 21 characters,
   * "ShoppingCartItem" is 16 and ")" is 1.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ShoppingCartItem").append(')')
  }

  /**
   * Reads a single JSON object; fails with a Moshi error when a required key is missing or a
   * non-null property is given JSON null, and ignores keys not in options.
   */
  override fun fromJson(reader: JsonReader): ShoppingCartItem {
    // Each local starts null, meaning "key not seen yet"; the required ones are checked for null
    // only after the whole object has been read.
    var shoppingCartItemId: String? = null
    var isCampaignAdditionalProduct: Boolean? = null
    var linkModel: LinkModel? = null
    var pictureName: String? = null
    var productId: String? = null
    var productIndex: Int? = null
    var productInstallmentPriceInclTax: Double? = null
    var productName: String? = null
    var productVariantName: String? = null
    var productLongCode: String? = null
    var productPriceInclTax: Double? = null
    var productPriceInclTaxString: String? = null
    var productVariantDiscountedInstallmentPriceInclTax: Double? = null
    var productVariantDiscountedPriceInclTax: Double? = null
    var productVariantDiscountedPriceInclTaxString: String? = null
    var productVariantCampaignDiscountedPriceInclTax: Double? = null
    var productVariantCampaignDiscountedPriceInclTaxString: String? = null
    var productVariantIndex: Int? = null
    var productVariantMatrixId: String? = null
    var quantity: Int? = null
    // Declared as a non-null Int, so it starts at 0; whether that 0 or a read value ends up in the
    // item is decided by bit 20 of mask0.
    var totalStockQuantity: Int = 0
    var clickAndCollectMessage: String? = null
    var isClosedClickAndCollect: Boolean? = null
    var sizeName: String? = null
    var sizeNameResourceString: String? = null
    var yourDesignHeaderIdString: String? = null
    var isInInstallmentBlackList: Boolean? = null
    var parentColorName: String? = null
    var stock: Int? = null
    var fastDeliveryEnabled: Boolean? = null
    var giftCardStringDataModel: String? = null
    var isGiftCard: Boolean? = null
    var productCategory: String? = null
    var brandName: String? = null
    var estimatedDeliveryTime: String? = null
    var campaignMessage: String? = null
    var currency: String? = null
    var breadCrumb: String? = null
    var stockMessage: String? = null
    var stockMessageIcon: String? = null
    var orderItemCrossBorderQuantity: Int? = null
    var newProductBadgeUrl: String? = null
    // All 32 bits start set; a read key clears its bit. mask0 covers option indexes 0 to 31 and
    // mask1 covers 32 to 41 as bits 0 to 9.
    var mask0 = -1
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a key it does not know.
      when (reader.selectName(options)) {
        0 -> {
            val value_ = stringAdapter.fromJson(reader)
            // A JSON null for a required key fails here at once, while a key that is absent
            // entirely is reported later by missingProperty.
            shoppingCartItemId = value_ ?: throw Util.unexpectedNull("shoppingCartItemId",
                "sciid", reader)
        }
        1 -> {
            isCampaignAdditionalProduct = nullableBooleanAdapter.fromJson(reader)
            // Clears bit 1 only: -1 and the inverse of 2 gives 0xFFFFFFFD. The `continue` just
            // restarts the loop, the same as falling out of the `when`.
            mask0 = mask0 and (1 shl 1).inv()
            continue
        }
        2 -> {
            linkModel = nullableLinkModelAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 2).inv()
            continue
        }
        3 -> {
            pictureName = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 3).inv()
            continue
        }
        4 -> {
            productId = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 4).inv()
            continue
        }
        5 -> {
            productIndex = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 5).inv()
            continue
        }
        6 -> {
            productInstallmentPriceInclTax = nullableDoubleAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 6).inv()
            continue
        }
        7 -> {
            // Required property, so it owns no mask bit; bit 7 of mask0 stays set whatever the
            // input holds.
            productName = stringAdapter.fromJson(reader)
            if (productName == null) {
                throw Util.unexpectedNull("productName", "pn", reader)
            }
        }
        8 -> {
            productVariantName = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 8).inv()
            continue
        }
        9 -> {
            // Like pn, plc is required: a null value throws here and its bit 9 is never cleared.
            productLongCode = stringAdapter.fromJson(reader)
            if (productLongCode == null) {
                throw Util.unexpectedNull("productLongCode", "plc", reader)
            }
        }
        10 -> {
            productPriceInclTax = nullableDoubleAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 10).inv()
            continue
        }
        11 -> {
            productPriceInclTaxString = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 11).inv()
            continue
        }
        12 -> {
            productVariantDiscountedInstallmentPriceInclTax =
                    nullableDoubleAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 12).inv()
            continue
        }
        13 -> {
            productVariantDiscountedPriceInclTax = nullableDoubleAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 13).inv()
            continue
        }
        14 -> {
            productVariantDiscountedPriceInclTaxString = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 14).inv()
            continue
        }
        15 -> {
            productVariantCampaignDiscountedPriceInclTax = nullableDoubleAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 15).inv()
            continue
        }
        16 -> {
            productVariantCampaignDiscountedPriceInclTaxString =
                    nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 16).inv()
            continue
        }
        17 -> {
            // Required Int property with no default; bit 17 stays set, and a JSON null fails with
            // unexpectedNull naming "pvi".
            val value_ = intAdapter.fromJson(reader)
            productVariantIndex = value_ ?: throw Util.unexpectedNull("productVariantIndex",
                "pvi", reader)
        }
        18 -> {
            productVariantMatrixId = stringAdapter.fromJson(reader)
            if (productVariantMatrixId == null) {
                throw Util.unexpectedNull("productVariantMatrixId", "pvmid", reader)
            }
        }
        19 -> {
            // Quantity is optional and nullable, so a JSON null is kept as null and still clears
            // bit 19.
            quantity = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 19).inv()
            continue
        }
        20 -> {
            val value_ = intAdapter.fromJson(reader)
            // tsq has a default, so it clears bit 20, but its type is non-null, so an explicit
            // JSON null is rejected instead of falling back to that default.
            totalStockQuantity = value_ ?: throw Util.unexpectedNull("totalStockQuantity", "tsq",
                reader)
            mask0 = mask0 and (1 shl 20).inv()
            continue
        }
        21 -> {
            clickAndCollectMessage = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 21).inv()
            continue
        }
        22 -> {
            isClosedClickAndCollect = nullableBooleanAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 22).inv()
            continue
        }
        23 -> {
            sizeName = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 23).inv()
            continue
        }
        24 -> {
            sizeNameResourceString = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 24).inv()
            continue
        }
        25 -> {
          yourDesignHeaderIdString = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 25).inv()
          continue
        }
        26 -> {
            isInInstallmentBlackList = nullableBooleanAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 26).inv()
            continue
        }
        27 -> {
            parentColorName = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 27).inv()
            continue
        }
        28 -> {
            stock = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 28).inv()
            continue
        }
        29 -> {
            fastDeliveryEnabled = nullableBooleanAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 29).inv()
            continue
        }
        30 -> {
            giftCardStringDataModel = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 30).inv()
            continue
        }
        // Index 31 maps to the sign bit: 1 shl 31 is Int.MIN_VALUE, and clearing it leaves mask0
        // non-negative.
        31 -> {
            isGiftCard = nullableBooleanAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 31).inv()
            continue
        }
        32 -> {
            productCategory = nullableStringAdapter.fromJson(reader)
            // Options index 32 starts the second mask, so productCategory is bit 0 of mask1, and
            // the last key, npbu at index 41, is bit 9.
            mask1 = mask1 and (1 shl 0).inv()
            continue
        }
        33 -> {
          brandName = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 1).inv()
          continue
        }
        34 -> {
            estimatedDeliveryTime = nullableStringAdapter.fromJson(reader)
            mask1 = mask1 and (1 shl 2).inv()
            continue
        }
        35 -> {
            campaignMessage = nullableStringAdapter.fromJson(reader)
            mask1 = mask1 and (1 shl 3).inv()
            continue
        }
        36 -> {
            currency = nullableStringAdapter.fromJson(reader)
            mask1 = mask1 and (1 shl 4).inv()
            continue
        }
        37 -> {
            breadCrumb = nullableStringAdapter.fromJson(reader)
            mask1 = mask1 and (1 shl 5).inv()
            continue
        }
        38 -> {
            stockMessage = nullableStringAdapter.fromJson(reader)
            mask1 = mask1 and (1 shl 6).inv()
            continue
        }
        39 -> {
            stockMessageIcon = nullableStringAdapter.fromJson(reader)
            mask1 = mask1 and (1 shl 7).inv()
            continue
        }
        40 -> {
            orderItemCrossBorderQuantity = nullableIntAdapter.fromJson(reader)
            mask1 = mask1 and (1 shl 8).inv()
            continue
        }
        41 -> {
            newProductBadgeUrl = nullableStringAdapter.fromJson(reader)
            mask1 = mask1 and (1 shl 9).inv()
            continue
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so the reader
          // is left at the next key.
          reader.skipValue()
        }
      }
    }
    // Closing the object before the checks below means the reader has consumed the whole item even
    // when a required property then turns out to be missing.
    reader.endObject()
    // Every property with a default was present, so the primary constructor can be used directly.
    if (mask0 == 0x60281 && mask1 == 0x3ff.inv()) {
        // The required properties are checked in options order, so when several are absent the
        // error names the first one: sciid, then pn, plc, pvi and pvmid.
        if (shoppingCartItemId == null) {
            throw Util.missingProperty("shoppingCartItemId", "sciid", reader)
        }
        if (productName == null) {
            throw Util.missingProperty("productName", "pn", reader)
        }
        if (productLongCode == null) {
            throw Util.missingProperty("productLongCode", "plc", reader)
        }
        if (productVariantIndex == null) {
            throw Util.missingProperty("productVariantIndex", "pvi", reader)
        }
        if (productVariantMatrixId == null) {
            throw Util.missingProperty("productVariantMatrixId", "pvmid", reader)
        }
        // Passes every local by name; on this path every optional value was read from the input,
        // nulls included.
        return ShoppingCartItem(
            shoppingCartItemId = shoppingCartItemId,
            isCampaignAdditionalProduct = isCampaignAdditionalProduct,
            linkModel = linkModel,
            pictureName = pictureName,
            productId = productId,
            productIndex = productIndex,
            productInstallmentPriceInclTax = productInstallmentPriceInclTax,
            productName = productName,
            productVariantName = productVariantName,
            productLongCode = productLongCode,
            productPriceInclTax = productPriceInclTax,
            productPriceInclTaxString = productPriceInclTaxString,
            productVariantDiscountedInstallmentPriceInclTax =
                    productVariantDiscountedInstallmentPriceInclTax,
            productVariantDiscountedPriceInclTax = productVariantDiscountedPriceInclTax,
            productVariantDiscountedPriceInclTaxString =
                    productVariantDiscountedPriceInclTaxString,
            productVariantCampaignDiscountedPriceInclTax =
                    productVariantCampaignDiscountedPriceInclTax,
            productVariantCampaignDiscountedPriceInclTaxString =
                    productVariantCampaignDiscountedPriceInclTaxString,
            productVariantIndex = productVariantIndex,
            productVariantMatrixId = productVariantMatrixId,
            quantity = quantity,
            totalStockQuantity = totalStockQuantity,
            clickAndCollectMessage = clickAndCollectMessage,
            isClosedClickAndCollect = isClosedClickAndCollect,
            sizeName = sizeName,
            sizeNameResourceString = sizeNameResourceString,
            yourDesignHeaderIdString = yourDesignHeaderIdString,
            isInInstallmentBlackList = isInInstallmentBlackList,
            parentColorName = parentColorName,
            stock = stock,
            fastDeliveryEnabled = fastDeliveryEnabled,
            giftCardStringDataModel = giftCardStringDataModel,
            isGiftCard = isGiftCard,
            productCategory = productCategory,
            brandName = brandName,
            estimatedDeliveryTime = estimatedDeliveryTime,
            campaignMessage = campaignMessage,
            currency = currency,
            breadCrumb = breadCrumb,
            stockMessage = stockMessage,
            stockMessageIcon = stockMessageIcon,
            orderItemCrossBorderQuantity = orderItemCrossBorderQuantity,
            newProductBadgeUrl = newProductBadgeUrl
        )
    } else {
        // Some defaulted properties are absent: use the synthetic defaults constructor with the masks.
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef ?: ShoppingCartItem::class.java.getDeclaredConstructor(
            String::class.java,
            Boolean::class.javaObjectType,
            LinkModel::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            Double::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            Double::class.javaObjectType,
            String::class.java,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            String::class.java,
            Double::class.javaObjectType,
            String::class.java,
            Int::class.java,
            String::class.java,
            Int::class.javaObjectType,
            Int::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            Int::class.javaObjectType,
            Boolean::class.javaObjectType,
            String::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            String::class.java,
            Int::class.javaPrimitiveType!!,
            Int::class.javaPrimitiveType!!,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // The lookup is stored before the required-property checks below run, so even
                // input that then fails leaves the constructor cached for later calls.
                this.constructorRef = it
            }
        // Same required checks as the direct path; they come before newInstance so that a null is
        // never passed to a non-null parameter.
        if (shoppingCartItemId == null) {
            throw Util.missingProperty("shoppingCartItemId", "sciid", reader)
        }
        if (productName == null) {
            throw Util.missingProperty("productName", "pn", reader)
        }
        if (productLongCode == null) {
            throw Util.missingProperty("productLongCode", "plc", reader)
        }
        if (productVariantIndex == null) {
            throw Util.missingProperty("productVariantIndex", "pvi", reader)
        }
        if (productVariantMatrixId == null) {
          throw Util.missingProperty("productVariantMatrixId", "pvmid", reader)
        }
        // Arguments follow the declared parameter order: the 42 property values, then mask0 and
        // mask1, then null for the DefaultConstructorMarker slot. For each set bit, Kotlin's
        // synthetic defaults constructor ignores the passed value and uses the property's declared
        // default. If only "q" was missing, bit 19 stays set and quantity takes its default.
        return localConstructor.newInstance(
            shoppingCartItemId,
            isCampaignAdditionalProduct,
            linkModel,
            pictureName,
            productId,
            productIndex,
            productInstallmentPriceInclTax,
            productName,
            productVariantName,
            productLongCode,
            productPriceInclTax,
            productPriceInclTaxString,
            productVariantDiscountedInstallmentPriceInclTax,
            productVariantDiscountedPriceInclTax,
            productVariantDiscountedPriceInclTaxString,
            productVariantCampaignDiscountedPriceInclTax,
            productVariantCampaignDiscountedPriceInclTaxString,
            productVariantIndex,
            productVariantMatrixId,
            quantity,
            totalStockQuantity,
            clickAndCollectMessage,
            isClosedClickAndCollect,
            sizeName,
            sizeNameResourceString,
            yourDesignHeaderIdString,
            isInInstallmentBlackList,
            parentColorName,
            stock,
            fastDeliveryEnabled,
            giftCardStringDataModel,
            isGiftCard,
            productCategory,
            brandName,
            estimatedDeliveryTime,
            campaignMessage,
            currency,
            breadCrumb,
            stockMessage,
            stockMessageIcon,
            orderItemCrossBorderQuantity,
            newProductBadgeUrl,
            mask0,
            mask1,
            null
        )
    }
  }

  /**
   * Writes one complete object. Keys are always written in the options order, however the input
   * that built the item was ordered.
   */
  override fun toJson(writer: JsonWriter, value_: ShoppingCartItem?) {
    // This adapter does not handle a null item itself; per the message, a nullSafe() wrapper is
    // the way to write null items.
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null optional values are handed to the writer like any other value. Whether the key then
    // appears in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("sciid")
    // Non-null properties go through the non-null adapters, so the output keeps the same
    // key-to-type mapping that fromJson expects.
    stringAdapter.toJson(writer, value_.shoppingCartItemId)
    writer.name("ap")
    nullableBooleanAdapter.toJson(writer, value_.isCampaignAdditionalProduct)
    writer.name("lnk")
    nullableLinkModelAdapter.toJson(writer, value_.linkModel)
    writer.name("picn")
    nullableStringAdapter.toJson(writer, value_.pictureName)
    writer.name("pi")
    nullableStringAdapter.toJson(writer, value_.productId)
    writer.name("pindex")
    nullableIntAdapter.toJson(writer, value_.productIndex)
    writer.name("pipit")
    nullableDoubleAdapter.toJson(writer, value_.productInstallmentPriceInclTax)
    writer.name("pn")
    stringAdapter.toJson(writer, value_.productName)
    writer.name("pvn")
    nullableStringAdapter.toJson(writer, value_.productVariantName)
    writer.name("plc")
    stringAdapter.toJson(writer, value_.productLongCode)
    // "ppit_" carries the numeric price and "ppit" its string form. The same pattern holds for
    // pvdpit_/pvdpit and pvcdpit_/pvcdpit, and the two keys of each pair must not be swapped.
    writer.name("ppit_")
    nullableDoubleAdapter.toJson(writer, value_.productPriceInclTax)
    writer.name("ppit")
    nullableStringAdapter.toJson(writer, value_.productPriceInclTaxString)
    writer.name("pvdipit")
    nullableDoubleAdapter.toJson(writer,
        value_.productVariantDiscountedInstallmentPriceInclTax)
    writer.name("pvdpit_")
    nullableDoubleAdapter.toJson(writer, value_.productVariantDiscountedPriceInclTax)
    writer.name("pvdpit")
    nullableStringAdapter.toJson(writer, value_.productVariantDiscountedPriceInclTaxString)
    writer.name("pvcdpit_")
    nullableDoubleAdapter.toJson(writer,
        value_.productVariantCampaignDiscountedPriceInclTax)
    writer.name("pvcdpit")
    nullableStringAdapter.toJson(writer,
        value_.productVariantCampaignDiscountedPriceInclTaxString)
    writer.name("pvi")
    // pvi and tsq are non-null Ints, so they always carry a number and never null.
    intAdapter.toJson(writer, value_.productVariantIndex)
    writer.name("pvmid")
    stringAdapter.toJson(writer, value_.productVariantMatrixId)
    writer.name("q")
    nullableIntAdapter.toJson(writer, value_.quantity)
    writer.name("tsq")
    // totalStockQuantity is always written, so output from this method always has "tsq", and
    // reading it back never uses that property's default.
    intAdapter.toJson(writer, value_.totalStockQuantity)
    writer.name("ccm")
    nullableStringAdapter.toJson(writer, value_.clickAndCollectMessage)
    writer.name("iccc")
    nullableBooleanAdapter.toJson(writer, value_.isClosedClickAndCollect)
    writer.name("sizen")
    nullableStringAdapter.toJson(writer, value_.sizeName)
    writer.name("sn")
    nullableStringAdapter.toJson(writer, value_.sizeNameResourceString)
    writer.name("ydhid")
    nullableStringAdapter.toJson(writer, value_.yourDesignHeaderIdString)
    writer.name("blkl")
    nullableBooleanAdapter.toJson(writer, value_.isInInstallmentBlackList)
    writer.name("cn")
    nullableStringAdapter.toJson(writer, value_.parentColorName)
    writer.name("s")
    nullableIntAdapter.toJson(writer, value_.stock)
    writer.name("fde")
    nullableBooleanAdapter.toJson(writer, value_.fastDeliveryEnabled)
    writer.name("gcsdm")
    nullableStringAdapter.toJson(writer, value_.giftCardStringDataModel)
    writer.name("igc")
    nullableBooleanAdapter.toJson(writer, value_.isGiftCard)
    writer.name("pc")
    nullableStringAdapter.toJson(writer, value_.productCategory)
    writer.name("bn")
    nullableStringAdapter.toJson(writer, value_.brandName)
    writer.name("edt")
    nullableStringAdapter.toJson(writer, value_.estimatedDeliveryTime)
    writer.name("cm")
    nullableStringAdapter.toJson(writer, value_.campaignMessage)
    writer.name("cu")
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.name("bc")
    nullableStringAdapter.toJson(writer, value_.breadCrumb)
    writer.name("sm")
    nullableStringAdapter.toJson(writer, value_.stockMessage)
    writer.name("smi")
    nullableStringAdapter.toJson(writer, value_.stockMessageIcon)
    writer.name("cbq")
    nullableIntAdapter.toJson(writer, value_.orderItemCrossBorderQuantity)
    // The last key matches the last options entry, index 41, which keeps this write order in line
    // with the read table.
    writer.name("npbu")
    nullableStringAdapter.toJson(writer, value_.newProductBadgeUrl)
    // Nothing is written after endObject, so a caller can place the item inside a larger array or
    // object.
    writer.endObject()
  }
}
