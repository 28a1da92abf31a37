/*
 * Reads and writes OrderSuccessProductResponse as one flat JSON object with 37 short keys.
 * fromJson collects each key's value into its own local variable. For the last four keys ("bc",
 * "pdfpit", "pdfpet", "pmc") it also clears bits in a mask. If all four keys appeared, it calls
 * the constructor directly. Otherwise it finds a constructor by reflection, caches it, and passes
 * it the default-argument masks and a marker so that missing values get their declared defaults.
 * toJson writes every key back in options order. Five value adapters, built once in init, are each
 * shared by every field of their type.
 */
package com.zenlelor.network.checkout.responseModel.success

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class OrderSuccessProductResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<OrderSuccessProductResponse>() {
    private val options: JsonReader.Options
    private val nullableStringAdapter: JsonAdapter<String?>
    private val nullableDoubleAdapter: JsonAdapter<Double?>
    private val nullableIntAdapter: JsonAdapter<Int?>
    private val nullableBooleanAdapter: JsonAdapter<Boolean?>
    /**
     * Elements come back as Moshi's generic values (maps, lists, strings, Double numbers,
     * booleans), not as typed objects.
     */
    private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?>
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "OrderSuccessProductResponse" + ")"
    }

    @Volatile
    private var constructorRef: Constructor<OrderSuccessProductResponse>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): OrderSuccessProductResponse {
        // Every local starts as null. A key missing from the JSON therefore passes null for its
        // parameter, except where the mask below asks for a default.
        var id: String? = null
        var colorNameResource: String? = null
        var sizeNameResource: String? = null
        var productPictureName: String? = null
        var productPriceInclTax: Double? = null
        var pspit: Double? = null
        var pdpit: Double? = null
        var orderItemQuantity: Int? = null
        var productName: String? = null
        var pictureUrl: String? = null
        var productLongCode: String? = null
        var catin: Int? = null
        var catn: String? = null
        var mcatin: Int? = null
        var mcatn: String? = null
        var barcode: String? = null
        var pvmi: Int? = null
        var pvi: Int? = null
        var iout: Boolean? = null
        var pri: Int? = null
        var privn: String? = null
        var productSecondaryName: String? = null
        var brandName: String? = null
        var currencyCode: String? = null
        var stock: Int? = null
        var dis: Double? = null
        var fptax: Double? = null
        var gcdml: List<Any>? = null
        var gcsdm: String? = null
        var sm: String? = null
        var smi: String? = null
        var cbq: Int? = null
        var edt: String? = null
        var bc: String? = null
        var pdfpit: Double? = null
        var pdfpet: Double? = null
        var pmc: String? = null
        // All bits start set. Bits 1 to 4 belong to constructor parameters 33 to 36 (counting from
        // 0), because this mask word starts at parameter 32. A set bit makes the constructor use
        // that parameter's default value, and reading the matching key clears the bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // The returned index is the key's position in options. -1 means the key is not one of
            // the 37 names.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null gives null here. A key repeated in the object keeps only its
                    // last value.
                    id = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    colorNameResource = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    sizeNameResource = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    productPictureName = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    productPriceInclTax = nullableDoubleAdapter.fromJson(reader)
                }
                5 -> {
                    pspit = nullableDoubleAdapter.fromJson(reader)
                }
                6 -> {
                    pdpit = nullableDoubleAdapter.fromJson(reader)
                }
                7 -> {
                    orderItemQuantity = nullableIntAdapter.fromJson(reader)
                }
                8 -> {
                    productName = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    pictureUrl = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    productLongCode = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    catin = nullableIntAdapter.fromJson(reader)
                }
                12 -> {
                    catn = nullableStringAdapter.fromJson(reader)
                }
                13 -> {
                    mcatin = nullableIntAdapter.fromJson(reader)
                }
                14 -> {
                    mcatn = nullableStringAdapter.fromJson(reader)
                }
                15 -> {
                    barcode = nullableStringAdapter.fromJson(reader)
                }
                16 -> {
                    pvmi = nullableIntAdapter.fromJson(reader)
                }
                17 -> {
                    pvi = nullableIntAdapter.fromJson(reader)
                }
                18 -> {
                    iout = nullableBooleanAdapter.fromJson(reader)
                }
                19 -> {
                    pri = nullableIntAdapter.fromJson(reader)
                }
                20 -> {
                    privn = nullableStringAdapter.fromJson(reader)
                }
                21 -> {
                    productSecondaryName = nullableStringAdapter.fromJson(reader)
                }
                22 -> {
                    brandName = nullableStringAdapter.fromJson(reader)
                }
                23 -> {
                    currencyCode = nullableStringAdapter.fromJson(reader)
                }
                24 -> {
                    stock = nullableIntAdapter.fromJson(reader)
                }
                25 -> {
                    dis = nullableDoubleAdapter.fromJson(reader)
                }
                26 -> {
                    fptax = nullableDoubleAdapter.fromJson(reader)
                }
                27 -> {
                    // A JSON array is decoded into a list of generic values. JSON null gives null.
                    gcdml = nullableListOfAnyAdapter.fromJson(reader)
                }
                28 -> {
                    gcsdm = nullableStringAdapter.fromJson(reader)
                }
                29 -> {
                    sm = nullableStringAdapter.fromJson(reader)
                }
                30 -> {
                    smi = nullableStringAdapter.fromJson(reader)
                }
                31 -> {
                    cbq = nullableIntAdapter.fromJson(reader)
                }
                32 -> {
                    edt = nullableStringAdapter.fromJson(reader)
                }
                33 -> {
                    bc = nullableStringAdapter.fromJson(reader)
                    // -3 is all bits set except the bit worth 2, so this marks "bc" (parameter 33)
                    // as supplied.
                    mask0 = mask0 and -3
                }
                34 -> {
                    pdfpit = nullableDoubleAdapter.fromJson(reader)
                    // -5 clears the bit worth 4, which marks "pdfpit" (parameter 34) as supplied.
                    mask0 = mask0 and -5
                }
                35 -> {
                    pdfpet = nullableDoubleAdapter.fromJson(reader)
                    // -9 clears the bit worth 8, which marks "pdfpet" (parameter 35) as supplied.
                    mask0 = mask0 and -9
                }
                36 -> {
                    pmc = nullableStringAdapter.fromJson(reader)
                    // -17 clears the bit worth 16, which marks "pmc" (parameter 36) as supplied.
                    mask0 = mask0 and -17
                }
                -1 -> {
                    // Skipping both the name and its value keeps the reader in step, so unknown
                    // keys are ignored rather than failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All parameters with default values were present in the JSON
        if (mask0 == -31) {
            // Clearing 2, 4, 8 and 16 from -1 gives -1 - 30 = -31, which happens only when all
            // four keys were read. For example, JSON with only "bc" and "pmc" gives -1 and -3 and
            // -17 = -19, so it takes the reflective path below. There "pdfpit" and "pdfpet" still
            // have their bits set and receive their defaults.
            return OrderSuccessProductResponse(
                id,
                colorNameResource,
                sizeNameResource,
                productPictureName,
                productPriceInclTax,
                pspit,
                pdpit,
                orderItemQuantity,
                productName,
                pictureUrl,
                productLongCode,
                catin,
                catn,
                mcatin,
                mcatn,
                barcode,
                pvmi,
                pvi,
                iout,
                pri,
                privn,
                productSecondaryName,
                brandName,
                currencyCode,
                stock,
                dis,
                fptax,
                gcdml,
                gcsdm,
                sm,
                smi,
                cbq,
                edt,
                bc,
                pdfpit,
                pdfpet,
                pmc
            )
        }
        // The volatile field is copied into a local once, so this call reads it a single time. If
        // two threads get here first at the same moment, each may do the lookup and store its
        // result.
        var localConstructorRef = constructorRef
        if (localConstructorRef == null) {
            // These types must match the primary constructor's parameters exactly, in order.
            // Nullable numbers and booleans use boxed classes. The List parameter uses the raw
            // list class. Two primitive ints for the masks and the marker class follow. Any
            // mismatch makes getDeclaredConstructor throw NoSuchMethodException.
            localConstructorRef = OrderSuccessProductResponse::class.java.getDeclaredConstructor(
                    *arrayOf<Class<*>?>(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        MutableList::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                ).also { this.constructorRef = it }
        }

        // The 37 values are passed in the same order as the parameter types above. They are
        // followed by one mask word for parameters 0 to 31, mask0 for parameters 32 and up, and
        // null for the marker argument.
        val orderSuccessProductResponse = localConstructorRef.newInstance(
            // Primary constructor parameters
            id,
            colorNameResource,
            sizeNameResource,
            productPictureName,
            productPriceInclTax,
            pspit,
            pdpit,
            orderItemQuantity,
            productName,
            pictureUrl,
            productLongCode,
            catin,
            catn,
            mcatin,
            mcatn,
            barcode,
            pvmi,
            pvi,
            iout,
            pri,
            privn,
            productSecondaryName,
            brandName,
            currencyCode,
            stock,
            dis,
            fptax,
            gcdml,
            gcsdm,
            sm,
            smi,
            cbq,
            edt,
            bc,
            pdfpit,
            pdfpet,
            pmc,

            // Default argument masks and constructor marker
            -1,
            mask0,
            null
        )

        return orderSuccessProductResponse
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: OrderSuccessProductResponse?) {
        // A null value cannot be written as an object here. Callers that need to write null must
        // wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, so fromJson can read this output back.
        // Whether a null field is written as a JSON null or dropped depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("cn")
        nullableStringAdapter.toJson(writer, value_.colorNameResource)
        writer.name("sn")
        nullableStringAdapter.toJson(writer, value_.sizeNameResource)
        writer.name("ppn")
        nullableStringAdapter.toJson(writer, value_.productPictureName)
        writer.name("ppit")
        nullableDoubleAdapter.toJson(writer, value_.productPriceInclTax)
        writer.name("pspit")
        nullableDoubleAdapter.toJson(writer, value_.pspit)
        writer.name("pdpit")
        // Several properties read here have names that differ from the matching locals in fromJson
        // (for example pdpit and discountedPrice, catin and categoryIndex). Reading and writing
        // are paired by JSON key, not by name.
        nullableDoubleAdapter.toJson(writer, value_.discountedPrice)
        writer.name("q")
        nullableIntAdapter.toJson(writer, value_.orderItemQuantity)
        writer.name("pn")
        nullableStringAdapter.toJson(writer, value_.productName)
        writer.name("pu")
        nullableStringAdapter.toJson(writer, value_.pictureUrl)
        writer.name("plc")
        nullableStringAdapter.toJson(writer, value_.productLongCode)
        writer.name("catin")
        nullableIntAdapter.toJson(writer, value_.categoryIndex)
        writer.name("catn")
        nullableStringAdapter.toJson(writer, value_.categoryName)
        writer.name("mcatin")
        nullableIntAdapter.toJson(writer, value_.mainCategoryIndex)
        writer.name("mcatn")
        nullableStringAdapter.toJson(writer, value_.mainCategoryName)
        writer.name("b")
        nullableStringAdapter.toJson(writer, value_.barcode)
        writer.name("pvmi")
        nullableIntAdapter.toJson(writer, value_.productVariantMatrixIndex)
        writer.name("pvi")
        nullableIntAdapter.toJson(writer, value_.productVariantIndex)
        writer.name("iout")
        nullableBooleanAdapter.toJson(writer, value_.iout)
        writer.name("pri")
        nullableIntAdapter.toJson(writer, value_.pri)
        writer.name("privn")
        nullableStringAdapter.toJson(writer, value_.privn)
        writer.name("psn")
        nullableStringAdapter.toJson(writer, value_.psn)
        writer.name("bn")
        nullableStringAdapter.toJson(writer, value_.brandName)
        writer.name("cu")
        nullableStringAdapter.toJson(writer, value_.cu)
        writer.name("s")
        nullableIntAdapter.toJson(writer, value_.s)
        writer.name("dis")
        nullableDoubleAdapter.toJson(writer, value_.dis)
        writer.name("fptax")
        nullableDoubleAdapter.toJson(writer, value_.fptax)
        writer.name("gcdml")
        // The list is written through the same generic adapter that decoded it, so each element is
        // written according to its runtime type.
        nullableListOfAnyAdapter.toJson(writer, value_.giftCardDataModelList)
        writer.name("gcsdm")
        nullableStringAdapter.toJson(writer, value_.giftCardStringDataModel)
        writer.name("sm")
        nullableStringAdapter.toJson(writer, value_.stockMessage)
        writer.name("smi")
        nullableStringAdapter.toJson(writer, value_.stockMessageIcon)
        writer.name("cbq")
        nullableIntAdapter.toJson(writer, value_.orderItemCrossBorderQuantity)
        writer.name("edt")
        nullableStringAdapter.toJson(writer, value_.estimatedDeliveryTime)
        writer.name("bc")
        nullableStringAdapter.toJson(writer, value_.breadCrumb)
        writer.name("pdfpit")
        nullableDoubleAdapter.toJson(writer, value_.discountedItemPriceWVat)
        writer.name("pdfpet")
        nullableDoubleAdapter.toJson(writer, value_.discountedItemPriceWoVat)
        writer.name("pmc")
        nullableStringAdapter.toJson(writer, value_.productMatrixCode)
        writer.endObject()
    }

    init {
        // The order of these keys fixes the numbers matched in fromJson's when, from 0 for "id" to
        // 36 for "pmc". Inserting a key shifts every later case. Any key added after "edt" with a
        // default also needs a new mask bit.
        options = JsonReader.Options.of("id",
            "cn",
            "sn",
            "ppn",
            "ppit",
            "pspit",
            "pdpit",
            "q",
            "pn",
            "pu",
            "plc",
            "catin",
            "catn",
            "mcatin",
            "mcatn",
            "b",
            "pvmi",
            "pvi",
            "iout",
            "pri",
            "privn",
            "psn",
            "bn",
            "cu",
            "s",
            "dis",
            "fptax",
            "gcdml",
            "gcsdm",
            "sm",
            "smi",
            "cbq",
            "edt",
            "bc",
            "pdfpit",
            "pdfpet",
            "pmc")

        // One String adapter is shared by every String field. "id" is only the name passed with
        // the lookup.
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "id")

        // javaObjectType asks for the boxed java.lang.Double, so JSON null can be held. The Int
        // and Boolean adapters below use boxed types for the same reason.
        nullableDoubleAdapter = moshi.adapter(Double::class.javaObjectType, emptySet(), "productPriceInclTax")

        nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "orderItemQuantity")

        nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "iout")

        // Types.newParameterizedType builds the List<Object> type, because a generic list type
        // cannot be expressed with a plain class literal.
        nullableListOfAnyAdapter = moshi.adapter(Types.newParameterizedType(MutableList::class.java, Any::class.java), emptySet(), "giftCardDataModelList")

    }
}
