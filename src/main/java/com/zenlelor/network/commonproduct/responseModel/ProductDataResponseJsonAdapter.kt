/*
 * Converts between JSON objects and ProductDataResponse, mapping each short key to one constructor
 * parameter. Reading collects each recognised key into a local variable and skips unknown ones. If
 * all five defaulted keys were seen, it then builds the object through the primary constructor.
 * Otherwise it uses Kotlin's synthetic defaults constructor, which is found once by reflection and
 * cached. Writing emits all thirteen keys in a fixed order through per-type delegate adapters
 * built once from the supplied Moshi.
 */
package com.zenlelor.network.commonproduct.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [ProductDataResponse].
 */
class ProductDataResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductDataResponse>() {

    // Cached synthetic constructor used when optional properties are missing
    @Volatile
    private var constructorRef: Constructor<ProductDataResponse>? = null

    /**
     * Key order fixes the indices selectName returns in fromJson: c is 0, doc 1, up to qfe at 12,
     * so this list and the when branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "c", "doc", "f", "soi", "scn", "pfl", "pmin", "pmax", "sci", "dfo",
    "dwt", "cmpl", "qfe"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "count")

    private val listOfProductBannerResponseAdapter: JsonAdapter<List<ProductBannerResponse>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ProductBannerResponse::class.java),
            emptySet(),
            "banners"
        )

    private val listOfProductCategoryResponseAdapter: JsonAdapter<List<ProductCategoryResponse>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ProductCategoryResponse::class.java),
            emptySet(),
            "category"
        )

    private val listOfProductSortingResponseAdapter: JsonAdapter<List<ProductSortingResponse>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ProductSortingResponse::class.java),
            emptySet(),
            "sortings"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "subCategoryName")

    private val nullableListOfPriceFilterModelAdapter: JsonAdapter<List<PriceFilterModel>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PriceFilterModel::class.java),
            emptySet(),
            "priceFilterList"
        )

    /**
     * One instance serves every field of its type (pmin and pmax here, sci and dwt below, dfo and
     * qfe below), so the label names only the first field.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "priceMin")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "subCategoryIndex")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "dfo")

    private val nullableComingSoonModuleResponseAdapter: JsonAdapter<ComingSoonModuleResponse?> =
        moshi.adapter(ComingSoonModuleResponse::class.java, emptySet(), "comingSoonModuleModel")

    /**
     * Reads one object in a single pass, and a repeated key overwrites its earlier value. A
     * required field given as JSON null fails at once, while an absent required field fails only
     * after the object ends.
     */
    override fun fromJson(reader: JsonReader): ProductDataResponse {
        // Starts with all bits set. Each defaulted key seen clears the bit at its constructor
        // position (sci 8 through qfe 12), and a bit still set tells the synthetic constructor to
        // use that parameter's default.
        var bitMask = -1
        var count: Int? = null
        var banners: List<ProductBannerResponse>? = null
        var category: List<ProductCategoryResponse>? = null
        var sortings: List<ProductSortingResponse>? = null
        var subCategoryName: String? = null
        var priceFilterList: List<PriceFilterModel>? = null
        var priceMin: Double? = null
        var priceMax: Double? = null
        var sci: Int? = null
        var dfo: Boolean? = null
        var dwt: Int? = null
        var comingSoonModuleModel: ComingSoonModuleResponse? = null
        var qfe: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The four required fields reject an explicit null immediately, naming both the
                // Kotlin property and the JSON key.
                0 -> count = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("count", "c", reader)

                1 -> banners = listOfProductBannerResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("banners", "doc", reader)

                2 -> category = listOfProductCategoryResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("category", "f", reader)

                3 -> sortings = listOfProductSortingResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sortings", "soi", reader)

                // These fields declare no default, so no bit is cleared, and absence and null both
                // leave them null.
                4 -> subCategoryName = nullableStringAdapter.fromJson(reader)
                5 -> priceFilterList = nullableListOfPriceFilterModelAdapter.fromJson(reader)
                6 -> priceMin = nullableDoubleAdapter.fromJson(reader)
                7 -> priceMax = nullableDoubleAdapter.fromJson(reader)

                8 -> {
                    sci = nullableIntAdapter.fromJson(reader)
                    // 0xFFFFFEFF clears bit 8 (256), marking sci as supplied even when its value
                    // is null.
                    bitMask = bitMask and 0xFFFFFEFF.toInt()
                }

                9 -> {
                    dfo = nullableBooleanAdapter.fromJson(reader)
                    bitMask = bitMask and 0xFFFFFDFF.toInt()
                }

                10 -> {
                    dwt = nullableIntAdapter.fromJson(reader)
                    bitMask = bitMask and 0xFFFFFBFF.toInt()
                }

                11 -> {
                    comingSoonModuleModel = nullableComingSoonModuleResponseAdapter.fromJson(reader)
                    bitMask = bitMask and 0xFFFFF7FF.toInt()
                }

                12 -> {
                    qfe = nullableBooleanAdapter.fromJson(reader)
                    bitMask = bitMask and 0xFFFFEFFF.toInt()
                }

                -1 -> {
                    // An unrecognised key yields -1, and its name and whole value, nested or not,
                    // are skipped so parsing continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only bits 8 to 12 can be cleared: -1 minus 256+512+1024+2048+4096 (7936) is -7937. This
        // branch therefore runs exactly when sci, dfo, dwt, cmpl and qfe all appeared, and no
        // reflection is needed.
        if (bitMask == -7937) {
            return ProductDataResponse(
                count = count ?: throw Util.missingProperty("count", "c", reader),
                banners = banners ?: throw Util.missingProperty("banners", "doc", reader),
                category = category ?: throw Util.missingProperty("category", "f", reader),
                sortings = sortings ?: throw Util.missingProperty("sortings", "soi", reader),
                subCategoryName = subCategoryName,
                priceFilterList = priceFilterList,
                priceMin = priceMin,
                priceMax = priceMax,
                subCategoryIndex = sci,
                dfo = dfo,
                defaultViewType = dwt,
                comingSoonModuleModel = comingSoonModuleModel,
                categoryQuickFiltersEnabled = qfe
            )
        }

        // The synthetic constructor takes the thirteen values, then the mask and a marker, and
        // count must be looked up as primitive Int to match. The result is kept in constructorRef,
        // so two simultaneous first calls can only repeat the lookup.
        val constructor = this.constructorRef ?: ProductDataResponse::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            List::class.java,
            List::class.java,
            List::class.java,
            String::class.java,
            List::class.java,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Int::class.javaObjectType,
            Boolean::class.javaObjectType,
            Int::class.javaObjectType,
            ComingSoonModuleResponse::class.java,
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }

        // Required values are checked again, so a missing c, doc, f or soi throws missingProperty.
        // The final null fills the marker slot. For example, JSON lacking only qfe gives -7937 or
        // 4096 = -3841, so only qfe takes its default.
        return constructor.newInstance(
            count ?: throw Util.missingProperty("count", "c", reader),
            banners ?: throw Util.missingProperty("banners", "doc", reader),
            category ?: throw Util.missingProperty("category", "f", reader),
            sortings ?: throw Util.missingProperty("sortings", "soi", reader),
            subCategoryName,
            priceFilterList,
            priceMin,
            priceMax,
            sci,
            dfo,
            dwt,
            comingSoonModuleModel,
            qfe,
            bitMask,
            null
        )
    }

    /**
     * Accepts only a non-null object; callers wrap the adapter in nullSafe to allow null. Null
     * optional values are passed as they are to their nullable adapters and the writer.
     */
    override fun toJson(writer: JsonWriter, value: ProductDataResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Names match those fromJson selects, so this output read back yields an equal object.
        writer.name("c")
        intAdapter.toJson(writer, value.count)

        writer.name("doc")
        listOfProductBannerResponseAdapter.toJson(writer, value.banners)

        writer.name("f")
        listOfProductCategoryResponseAdapter.toJson(writer, value.category)

        writer.name("soi")
        listOfProductSortingResponseAdapter.toJson(writer, value.sortings)

        writer.name("scn")
        nullableStringAdapter.toJson(writer, value.subCategoryName)

        writer.name("pfl")
        nullableListOfPriceFilterModelAdapter.toJson(writer, value.priceFilterList)

        writer.name("pmin")
        nullableDoubleAdapter.toJson(writer, value.priceMin)

        writer.name("pmax")
        nullableDoubleAdapter.toJson(writer, value.priceMax)

        writer.name("sci")
        nullableIntAdapter.toJson(writer, value.subCategoryIndex)

        writer.name("dfo")
        nullableBooleanAdapter.toJson(writer, value.dfo)

        writer.name("dwt")
        nullableIntAdapter.toJson(writer, value.defaultViewType)

        writer.name("cmpl")
        nullableComingSoonModuleResponseAdapter.toJson(writer, value.comingSoonModuleModel)

        writer.name("qfe")
        nullableBooleanAdapter.toJson(writer, value.categoryQuickFiltersEnabled)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProductDataResponse)"
}
