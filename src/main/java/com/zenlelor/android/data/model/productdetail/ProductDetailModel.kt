/*
 * Holds one product's detail data, filled by Gson from a JSON object whose short keys are mapped
 * onto properties by @SerializedName. Besides plain data, the class does three jobs. It decodes a
 * JSON-in-a-string field into a typed list on demand. It flattens selected fields into a Firebase
 * Analytics Bundle through the IAnalyticProductModel contract. It implements Parcelable by hand,
 * so writeToParcel and the CREATOR's createFromParcel must read and write the same fields in the
 * same order with the same presence flags.
 */
package com.zenlelor.android.data.model.productdetail

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.zenlelor.android.data.model.AttributeModel
import com.zenlelor.android.data.model.BadgeModel
import com.zenlelor.android.data.model.ImageModel
import com.zenlelor.android.data.model.LinkModel
import com.zenlelor.android.interfaces.IAnalyticProductModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class  ProductDetailModel(

    var status: Int = 0,
    var displayMessage: String? = null,
    var validationError: String? = null,

    @SerializedName("pvi")
    val productId: String? = null,

    @SerializedName("pvid")
    val productVariantId: String? = null,

    @SerializedName("pn")
    val productName: String? = null,

    @SerializedName("pgid")
    val productGenderId: String? = null,

    @SerializedName("pcid")
    val productCategoryId: String? = null,

    @SerializedName("ppit")
    val productPrice: Double = 0.0,

    @SerializedName("pvdpit")
    val discountPrice: Double = 0.0,

    @SerializedName("pvcbdr")
    val productBadgeDiscount: Int = 0,

    @SerializedName("pvcdr")
    val productBasketDiscount: Int = 0,

    @SerializedName("pvcdpt")
    val productBasketDiscountPrice: String? = null,

    @SerializedName("pvctid")
    var productBasketDiscountID: String? = null,

    @SerializedName("pvcn")
    val productColorName: String? = null,

    @SerializedName("pfd")
    val productDescription: String? = null,

    @SerializedName("pcd")
    val productCompositeDescription: String? = null,

    @SerializedName("pced")
    val productCategoryDescription: String? = null,

    @SerializedName("pg")
    val productGender: String? = null,

    @SerializedName("pcn")
    val productCategoryName: String? = null,

    @SerializedName("purl")
    val productURL: String? = null,

    @SerializedName("sc")
    val sc: LinkModel? = null,

    @SerializedName("ps")
    val productSizeModel: ProductSizeModel? = null,

    @SerializedName("pa")
    val attributeList: List<AttributeModel>? = null,

    @SerializedName("pdp")
    val imageList: List<ImageModel>? = null,

    @SerializedName("pdpc")
    val colorModels: List<ColorModel>? = null,

    @SerializedName("pdrp")
    val suggestedProductList: List<SuggestedProductModel>? = null,

    @SerializedName("pdsshi")
    val pdsshi: String? = null,

    @SerializedName("pdss")
    var productInfoModelList: List<ProductInfoModel>? = null,

    @SerializedName("stm")
    val badgeList: List<ClassificationModel>? = null,

    @SerializedName("plc")
    val longCode: String? = null,

    @SerializedName("stmv2")
    val badgeDetailList: List<BadgeModel>? = null,

    @SerializedName("mfdlid")
    val myFitDataListId: String? = null,

    @SerializedName("mfpvmsidl")
    val myFitProductVariantMatrixSizeIdList: String? = null,

    @SerializedName("iout")
    val isOutlet: Boolean = false,


    @SerializedName("pri")
    val priceRangeIndex: Int = 0,

    @SerializedName("privn")
    val priceRangeViewName: String? = null,

    @SerializedName("sn")
    val seasonName: String? = null,

    @SerializedName("bn")
    val brandName: String? = null,

    @SerializedName("cu")
    val currency: String? = null,

    @SerializedName("s")
    val stock: Int = 0,

    @SerializedName("pt")
    val productType: String? = null,

    @SerializedName("b")
    val breadcrumbs: String? = null,

    @SerializedName("wwid")
    val winWinId: String? = null,


    ) : IAnalyticProductModel, Parcelable {

    // Parses myFitProductVariantMatrixSizeIdList, which holds a JSON array as text, on every call
    // with a fresh Gson instance; nothing is cached. A null field gives null without parsing, and
    // Gson throws if the text is not valid JSON for that list type.
    fun getMyFitProductVariantSizeIdList(): List<MyFitProductIdListModel>? =
        myFitProductVariantMatrixSizeIdList?.let {
            // The TypeToken subclass carries the full generic type, so Gson builds
            // MyFitProductIdListModel elements rather than generic maps.
            Gson().fromJson<List<MyFitProductIdListModel>>(
                it,
                MyFitProductVariantSizeIdListType().type
            )
        }

    // Uses the basket discount price when its text parses as a number, otherwise discountPrice.
    // Example: productPrice 100.0 with productBasketDiscountPrice "80.5" gives 19.5; with that
    // field null or "abc" and discountPrice 90.0 it gives 10.0.
    private fun getTotalDiscount(): Double {
        return (productPrice) - (productBasketDiscountPrice?.toDoubleOrNull() ?: discountPrice)
    }

    // Adds each key only when its source value is present, so a missing field leaves the key out
    // of the Bundle rather than storing null. Standard item fields use FirebaseAnalytics.Param
    // names, and the rest use the literal keys shown.
    override fun toBundle() = Bundle().apply {
        productId?.let { putString(FirebaseAnalytics.Param.ITEM_ID, productId) }
        productName?.let { putString(FirebaseAnalytics.Param.ITEM_NAME, productName) }
        productCategoryName?.let { putString(FirebaseAnalytics.Param.ITEM_CATEGORY, productCategoryName) }
        productVariantId?.let { putString(FirebaseAnalytics.Param.ITEM_VARIANT, productVariantId) }
        brandName?.let { putString(FirebaseAnalytics.Param.ITEM_BRAND, brandName) }

        // PRICE carries the discounted price and only when positive; the list price goes
        // separately under "product_price" below.
        if (discountPrice > 0.0) putDouble(FirebaseAnalytics.Param.PRICE, discountPrice)
        currency?.let { putString(FirebaseAnalytics.Param.CURRENCY, currency) }

        breadcrumbs?.let { putString("dimension61", breadcrumbs) }
        productType?.let { putString("dimension63", productType) }
        // Stores the image count as a string, for example three images become "3"; a null or empty
        // list adds nothing.
        if (!imageList.isNullOrEmpty()) putString("dimension64", "${imageList.size}")
        if (stock > 0) putString("dimension2", stock.toString())
        // Unlike the other values, isOutlet is always written, as "true" or "false".
        putString("dimension65", isOutlet.toString())

        priceRangeViewName?.let { putString("dimension12", priceRangeViewName) }
        seasonName?.let { putString("dimension49", seasonName) }

        if (productPrice > 0.0) putDouble("product_price", productPrice)

        // metric24 is added only for a positive difference, so a zero or negative result from
        // getTotalDiscount leaves it out.
        getTotalDiscount().let { discount ->
            if (discount > 0.0) putDouble("metric24", discount)
        }
    }

    // Zero means the parcelled contents hold no file descriptors or other special objects.
    override fun describeContents(): Int {
        return 0
    }

    // The write order here is the wire format that createFromParcel reads back; moving, adding or
    // dropping any write without the matching read shifts every later field.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeString(displayMessage)
        parcel.writeString(validationError)
        parcel.writeString(productId)
        parcel.writeString(productVariantId)
        parcel.writeString(productName)
        parcel.writeString(productGenderId)
        parcel.writeString(productCategoryId)
        parcel.writeDouble(productPrice)
        parcel.writeDouble(discountPrice)
        parcel.writeInt(productBadgeDiscount)
        parcel.writeInt(productBasketDiscount)
        parcel.writeString(productBasketDiscountPrice)
        parcel.writeString(productBasketDiscountID)
        parcel.writeString(productColorName)
        parcel.writeString(productDescription)
        parcel.writeString(productCompositeDescription)
        parcel.writeString(productCategoryDescription)
        parcel.writeString(productGender)
        parcel.writeString(productCategoryName)
        parcel.writeString(productURL)

        // Nullable nested objects are preceded by an int flag, 1 for present and 0 for null, and
        // the reader checks that flag before calling the matching CREATOR.
        if (sc != null) {
            parcel.writeInt(1)
            sc.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (productSizeModel != null) {
            parcel.writeInt(1)
            productSizeModel.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        // Each list is written as a presence flag, then its size, then its elements, so an empty
        // list (flag 1, size 0) and a null list (flag 0) come back distinct.
        if (attributeList != null) {
            parcel.writeInt(1)
            val attributeModels = attributeList
            parcel.writeInt(attributeModels.size)
            for (attributeModel in attributeModels) {
                // writeParcelable also stores the element's class name, which readParcelable in
                // createFromParcel needs. The lists written with writeToParcel store no class name
                // and are rebuilt through the element type's CREATOR.
                parcel.writeParcelable(attributeModel, flags)
            }
        } else {
            parcel.writeInt(0)
        }

        if (imageList != null) {
            parcel.writeInt(1)
            val imageModels = imageList
            parcel.writeInt(imageModels.size)
            for (imageModel in imageModels)
                parcel.writeParcelable(imageModel, flags)
        } else {
            parcel.writeInt(0)
        }

        if (colorModels != null) {
            parcel.writeInt(1)
            val colorModels1 = colorModels
            parcel.writeInt(colorModels1.size)
            for (colorModel in colorModels1)
                colorModel.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (suggestedProductList != null) {
            parcel.writeInt(1)
            val suggestedProductModels = suggestedProductList
            parcel.writeInt(suggestedProductModels.size)
            for (model in suggestedProductModels)
                model.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        // pdsshi sits between the suggested-product list and the product-info list in the stream;
        // the reader expects it at exactly this point.
        parcel.writeString(pdsshi)

        // productInfoModelList is a var, so Kotlin cannot smart-cast it after the null check; the
        // local copy is still nullable, hence the !! on its size.
        if (productInfoModelList != null) {
            parcel.writeInt(1)
            val productModels = productInfoModelList
            parcel.writeInt(productModels!!.size)
            for (model in productModels)
                model.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (badgeList != null) {
            parcel.writeInt(1)
            val uiClassificationModels = badgeList
            parcel.writeInt(uiClassificationModels.size)
            for (uiClassificationModel in uiClassificationModels) {
                uiClassificationModel.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(longCode)

        if (badgeDetailList != null) {
            parcel.writeInt(1)
            val uiClassificationModels = badgeDetailList
            parcel.writeInt(uiClassificationModels.size)
            for (uiClassificationModel in uiClassificationModels) {
                uiClassificationModel.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(myFitDataListId)
        parcel.writeString(myFitProductVariantMatrixSizeIdList)

        // Parcel has no boolean write here, so isOutlet travels as 1 or 0 and is read back as "not
        // zero".
        parcel.writeInt(if (this.isOutlet) 1 else 0)
        parcel.writeInt(priceRangeIndex)
        parcel.writeString(priceRangeViewName)
        parcel.writeString(seasonName)
        parcel.writeString(brandName)
        parcel.writeString(currency)
        parcel.writeInt(stock)
        parcel.writeString(productType)
        parcel.writeString(breadcrumbs)
        parcel.writeString(winWinId)
    }


    // An anonymous-style subclass of TypeToken keeps ArrayList<MyFitProductIdListModel> available
    // at runtime, which plain generic types lose through erasure.
    private class MyFitProductVariantSizeIdListType :
        TypeToken<ArrayList<MyFitProductIdListModel>>()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductDetailModel> =
            object : Parcelable.Creator<ProductDetailModel> {


                // Reads fields in exactly the order writeToParcel wrote them, then passes them
                // positionally to the constructor.
                override fun createFromParcel(source: Parcel): ProductDetailModel {
                    val status = source.readInt()
                    val displayMessage = source.readString()
                    val validationError = source.readString()
                    val productID = source.readString()
                    val productVariantId = source.readString()
                    val productName = source.readString()
                    val productGenderID = source.readString()
                    val productCategoryID = source.readString()
                    val productPrice = source.readDouble()
                    val discountPrice = source.readDouble()
                    val productBadgeDiscount = source.readInt()
                    val productBasketDiscount = source.readInt()
                    val productBasketDiscountPrice = source.readString()
                    val productBasketDiscountID = source.readString()
                    val productColorName = source.readString()
                    val productDescription = source.readString()
                    val productCompositeDescription = source.readString()
                    val productCategoryDescription = source.readString()
                    val productGender = source.readString()
                    val productCategoryName = source.readString()
                    val productURL = source.readString()
                    // A nonzero flag means the writer found the object present; zero yields null
                    // without consuming any further data.
                    val sc =
                        if (source.readInt() != 0) LinkModel.CREATOR.createFromParcel(source) else null

                    val productSizeModel = if (source.readInt() != 0)
                        ProductSizeModel.CREATOR.createFromParcel(source) else null

                    var attributeModels: ArrayList<AttributeModel>? = null
                    // The downTo loop runs once per element, for example size 3 gives passes for
                    // 3, 2 and 1; size 0 gives an empty list rather than null.
                    if (source.readInt() != 0) {
                        val size = source.readInt()
                        attributeModels = ArrayList(size)
                        for (i in size downTo 1)
                            // The class loader lets readParcelable resolve the class name stored
                            // by writeParcelable; the !! throws if an element comes back null.
                            attributeModels.add(
                                source.readParcelable<AttributeModel>(
                                    ProductDetailModel::class.java!!.getClassLoader()
                                )!!
                            )
                    }

                    var imageModels: ArrayList<ImageModel>? = null

                    if (source.readInt() != 0) {
                        val size = source.readInt()
                        imageModels = ArrayList(size)
                        for (i in size downTo 1)
                            imageModels.add(source.readParcelable(ProductDetailModel::class.java!!.getClassLoader())!!)
                    }

                    var colorModels: ArrayList<ColorModel>? = null

                    if (source.readInt() != 0) {
                        val size = source.readInt()
                        colorModels = ArrayList(size)
                        for (i in size downTo 1)
                            // ColorModel.CREATOR consumes exactly what ColorModel.writeToParcel
                            // produced in the write loop, with no class-name prefix.
                            colorModels.add(ColorModel.CREATOR.createFromParcel(source))
                    }

                    var suggestedProductModels: ArrayList<SuggestedProductModel>? = null

                    if (source.readInt() != 0) {
                        val size = source.readInt()
                        suggestedProductModels = ArrayList(size)
                        for (i in size downTo 1)
                            suggestedProductModels.add(
                                SuggestedProductModel.CREATOR.createFromParcel(
                                    source
                                )
                            )
                    }

                    // Read here to mirror the write of pdsshi between the two lists.
                    val pdsshi = source.readString()

                    var productModels: ArrayList<ProductInfoModel>? = null
                    if (source.readInt() != 0) {
                        val size = source.readInt()
                        productModels = ArrayList(size)
                        for (i in size downTo 1) {
                            val productModel = ProductInfoModel.CREATOR.createFromParcel(source)
                            productModels.add(productModel)
                        }
                    }

                    var uiClassificationModels: ArrayList<ClassificationModel>? = null

                    if (source.readInt() != 0) {
                        val size = source.readInt()
                        uiClassificationModels = ArrayList(size)
                        for (i in size downTo 1)
                            uiClassificationModels.add(
                                ClassificationModel.CREATOR.createFromParcel(
                                    source
                                )
                            )
                    }

                    val longCode = source.readString()

                    var uiClassificationModels2: ArrayList<BadgeModel>? = null

                    if (source.readInt() != 0) {
                        val size = source.readInt()
                        uiClassificationModels2 = ArrayList(size)
                        for (i in size downTo 1)
                            uiClassificationModels2.add(
                                BadgeModel.CREATOR.createFromParcel(
                                    source
                                )
                            )
                    }

                    val myFitDataListId = source.readString()
                    val myFitProductVariantMatrixIds = source.readString()
                    // Any nonzero value is taken as true, matching the 1 or 0 written for
                    // isOutlet.
                    val isOutlet = source.readInt() != 0
                    val priceRangeIndex = source.readInt()
                    val priceRangeViewName = source.readString()
                    val seasonName = source.readString()
                    val brandName = source.readString()
                    val currency = source.readString()
                    val stock = source.readInt()
                    val productType = source.readString()
                    val breadcrumbs = source.readString()
                    val winWinId = source.readString()

                    // Arguments follow the constructor's declaration order one for one; a mismatch
                    // compiles whenever the swapped types agree, so check the order against the
                    // property list.
                    return ProductDetailModel(
                        status,
                        displayMessage,
                        validationError,
                        productID,
                        productVariantId,
                        productName,
                        productGenderID,
                        productCategoryID,
                        productPrice,
                        discountPrice,
                        productBadgeDiscount,
                        productBasketDiscount,
                        productBasketDiscountPrice,
                        productBasketDiscountID,
                        productColorName,
                        productDescription,
                        productCompositeDescription,
                        productCategoryDescription,
                        productGender,
                        productCategoryName,
                        productURL,
                        sc,
                        productSizeModel,
                        attributeModels,
                        imageModels,
                        colorModels,
                        suggestedProductModels,
                        pdsshi,
                        productModels,
                        uiClassificationModels,
                        longCode,
                        uiClassificationModels2,
                        myFitDataListId,
                        myFitProductVariantMatrixIds,
                        isOutlet,
                        priceRangeIndex,
                        priceRangeViewName,
                        seasonName,
                        brandName,
                        currency,
                        stock,
                        productType,
                        breadcrumbs,
                        winWinId
                    )
                }

                // Supplies the typed array that the Parcelable machinery fills element by element;
                // its slots start as null.
                override fun newArray(size: Int): Array<ProductDetailModel?> {
                    return arrayOfNulls(size)
                }

            }
    }
}
