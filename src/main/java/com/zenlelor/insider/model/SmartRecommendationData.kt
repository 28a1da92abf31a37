/*
 * Sealed, so a when over the data covers both list shapes without an else branch.
 */
package com.zenlelor.insider.model

/**
 * Dönüş değerindeki data alanı String listesi veya ürün listesi olarak gelebilmekte.
 */
sealed class SmartRecommendationData {
    data class StringList(val items: List<String>) : SmartRecommendationData()
    data class ProductList(val products: List<SmartRecommendationProduct>) : SmartRecommendationData()
}
