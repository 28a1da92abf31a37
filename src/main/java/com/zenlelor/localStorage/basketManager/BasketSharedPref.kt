/*
 * Keeps basket-related state in SharedPreferences: a product count, a gift card number and PIN, a
 * list of products removed from the basket and a list of recently visited products. Both lists are
 * stored as Moshi-encoded JSON strings. Every list mutator reads the whole list through its
 * property getter, edits a copy and writes the whole list back through the setter. The visited
 * list is pruned by age on each read, using an expiry in seconds from the remote config. The count
 * can also be watched as a Flow fed by a preference change listener.
 */
package com.zenlelor.localStorage.basketManager

import android.content.SharedPreferences
import com.zenlelor.extensions.stringToDate
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.model.CartItemModel
import com.zenlelor.localStorage.model.LastVisitedProduct
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion

class BasketSharedPref(
    private val sharedPreferences: SharedPreferences,
    moshi: Moshi,
    private val remoteConfig: IRemoteConfig
) : IBasketSharedPref {
    companion object {
        private const val SHOPPING_CART_ITEM_CACHE = "shoppingCartItemCache"
        private const val LAST_VISITED_CACHE = "LastVisitedCache"
        private const val GIFT_CARD_NO = "giftCardNo"
        private const val GIFT_CARD_PIN = "giftCardPin"
        private const val BASKET_PRODUCT_COUNT = "basket_product_count"

    }

    /**
     * The getter never yields null: an absent key reads as 0, so assigning null and reading back
     * gives 0.
     */
    override var basketItemCount: Int?
        get() = sharedPreferences.getInt(BASKET_PRODUCT_COUNT, 0)
        set(value) {
            // A null count removes the stored key
            if (value != null) {
                sharedPreferences.edit().putInt(BASKET_PRODUCT_COUNT, value).apply()
            } else {
                sharedPreferences.edit().remove(BASKET_PRODUCT_COUNT).apply()
            }
        }

    /**
     * An absent key reads as an empty string, so a never-set value and a reset one look the same
     * to callers.
     */
    override var giftCardNo: String
        get() = sharedPreferences.getString(GIFT_CARD_NO, "") ?: ""
        set(value) {
            sharedPreferences.edit().putString(GIFT_CARD_NO, value).apply()
        }

    override var giftCardPin: String
        get() = sharedPreferences.getString(GIFT_CARD_PIN, "") ?: ""
        set(value) {
            sharedPreferences.edit().putString(GIFT_CARD_PIN, value).apply()
        }

    /**
     * Built once and shared by the getter and setter, so both use the same JSON shape for the
     * list.
     */
    private val cartItemType = Types.newParameterizedType(
        MutableList::class.java,
        CartItemModel::class.java
    )
    private val cartItemAdapter = moshi.adapter<List<CartItemModel>>(cartItemType)
    override var removedProductFromBasketList: List<CartItemModel>
        get() {
            val json = sharedPreferences.getString(SHOPPING_CART_ITEM_CACHE, null)
            return if (json != null) {
                // If the stored JSON decodes to null, the getter falls back to an empty list
                // instead of returning null.
                cartItemAdapter.fromJson(json)?.toMutableList() ?: mutableListOf()
            } else {
                mutableListOf()
            }
        }
        set(value) {
            val json = cartItemAdapter.toJson(value)
            sharedPreferences.edit().putString(SHOPPING_CART_ITEM_CACHE, json).apply()
        }

    private val lastVisitedType = Types.newParameterizedType(
        MutableList::class.java,
        LastVisitedProduct::class.java
    )
    private val lastVisitedAdapter = moshi.adapter<List<LastVisitedProduct>>(lastVisitedType)
    override var lastVisitedCache: List<LastVisitedProduct>
        get() {
            val json = sharedPreferences.getString(LAST_VISITED_CACHE, null)
            val lastVisited = json?.let {
                lastVisitedAdapter.fromJson(it).orEmpty().toMutableList()
            } ?: mutableListOf()

            // Keeps a product only if its writeDate parses and falls inside the expiry window; a
            // missing or unparsable date drops it. Example: with an expiry of 3600 s and now = T
            // ms, a product is kept when writeDate ≥ T − 3,600,000 ms.
            val updatedList = lastVisited.filter { product ->
                runCatching { product.writeDate?.stringToDate() }.getOrNull()?.let { writeDate ->
                    System.currentTimeMillis() - (remoteConfig.localProductExpireSecond * 1000) <= writeDate.time
                } ?: false
            }

            // Writes back only when something was pruned, so reading this property can itself
            // change storage; a read that drops nothing writes nothing.
            if (updatedList.size != lastVisited.size) {
                val updatedJson = lastVisitedAdapter.toJson(updatedList)
                sharedPreferences.edit().putString(LAST_VISITED_CACHE, updatedJson).apply()
            }

            return updatedList
        }
        set(value) {
            val json = lastVisitedAdapter.toJson(value)
            sharedPreferences.edit().putString(LAST_VISITED_CACHE, json).apply()
        }

    /**
     * Works on the already-pruned list, so expired entries are lost on the next write as well.
     */
    override fun addLastVisitedItem(lastVisitedProduct: LastVisitedProduct) {
        val currentList = lastVisitedCache.toMutableList()
        val isExist = currentList.find { it.productVariantIndex == lastVisitedProduct.productVariantIndex }
        // A variant index that is already present leaves the list untouched; the existing entry is
        // not moved to the front.
        if (isExist != null) {
            return
        } else {
            currentList.removeAll { it.productVariantIndex == lastVisitedProduct.productVariantIndex }
            currentList.add(0, lastVisitedProduct)
            // Caps the list at 10, newest first. Example: 10 stored entries plus one new one gives
            // 11, and the last, oldest entry is dropped.
            if (currentList.size > 10) {
                currentList.removeAt(currentList.size - 1)
            }

            lastVisitedCache = currentList
        }
    }

    override fun resetLastVisitedCache() {
        lastVisitedCache = emptyList()
    }

    override fun addRemovedProductFromBasketItem(
        id: String,
        imageUrl: String,
        badgeUrl: String?,
        name: String,
        price: String,
        oldPrice: String?,
        quantity: Int,
        deliveryInfo: String,
        isFavorited: Boolean,
        isChecked: Boolean,
        quantityString: String,
        selectionText: String,
        shoppingCartItemId: String,
        productVariantMatrixId: String,
        productVariantIndex: Int,
        priceDouble: Double,
        productPriceInclTax: Double?,
        productVariantDiscountedPrice: Double?,
        productVariantCampaignDiscountedPrice: Double?,
        productVariantCampaignDiscountedPriceInclTaxString: String?,
        productVariantDiscountedPriceInclTaxString: String?
    ) {
        val currentList = removedProductFromBasketList.toMutableList()
        val item = CartItemModel(
            id = id,
            imageUrl = imageUrl,
            badgeUrl = badgeUrl,
            name = name,
            price = price,
            oldPrice = oldPrice,
            quantity = quantity,
            deliveryInfo = deliveryInfo,
            isFavorited = isFavorited,
            isChecked = false,
            quantityString = quantityString,
            selectionText = selectionText,
            shoppingCartItemId = shoppingCartItemId,
            productVariantMatrixId = productVariantMatrixId,
            productVariantIndex = productVariantIndex,
            priceDouble = priceDouble,
            productPriceInclTax = productPriceInclTax,
            productVariantDiscountedPrice = productVariantDiscountedPrice,
            productVariantCampaignDiscountedPrice = productVariantCampaignDiscountedPrice,
            productVariantCampaignDiscountedPriceInclTaxString = productVariantCampaignDiscountedPriceInclTaxString,
            productVariantDiscountedPriceInclTaxString = productVariantDiscountedPriceInclTaxString
        )
        // Duplicates are matched by id only; if the id is already stored, nothing is written.
        val isItemExist = currentList.find { it.id == id }
        if (isItemExist == null) {
            currentList.add(item)
            removedProductFromBasketList = currentList
        }
    }

    /**
     * Drops every entry with this id and writes the list even when nothing matched.
     */
    override fun deleteRemovedProductFromBasketItem(productId: String) {
        val currentList = removedProductFromBasketList.filter { it.id != productId }
            .toMutableList()
        removedProductFromBasketList = currentList
    }

    override fun resetRemovedProductFromBasketItem() {
        removedProductFromBasketList = emptyList()
    }

    /**
     * The listener is registered when this method is called, not when the flow is first collected.
     */
    override fun getBasketItemCountFlow(): Flow<Int?> {
        // Seeded with the current count, so a collector gets a value at once. A StateFlow also
        // skips a value equal to its current one, so rewriting the same count emits nothing.
        val flow = MutableStateFlow<Int?>(sharedPreferences.getInt(BASKET_PRODUCT_COUNT, 0))
        // Pushes every change of the stored count into the flow
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == BASKET_PRODUCT_COUNT) {
                flow.value = sharedPreferences.getInt(BASKET_PRODUCT_COUNT, 0)
            }
        }
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        // A StateFlow never completes by itself, so unregistering happens only when a collection
        // ends, e.g. when it is cancelled.
        return flow
            .onCompletion { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
            .map { it ?: 0 }
    }

    /**
     * Writes empty strings instead of removing the keys; the getters read both cases the same way.
     */
    override fun resetGiftCard() {
        giftCardNo = ""
        giftCardPin = ""
    }

}
