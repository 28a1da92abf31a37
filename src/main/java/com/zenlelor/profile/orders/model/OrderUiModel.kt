/*
 * Holds one order with non-null fields, built by the toUiModel mappers from network responses;
 * allOrderCount defaults to 0.
 */
package com.zenlelor.profile.orders.model

data class OrderUiModel(
    val id: String,
    val orderStatusId: String,
    val description: String,
    val progress: Int,
    val orderCreateDate: String,
    val orderNo: Int,
    val orderTotalPrice: String,
    val currency: String,
    val productList: List<ProductUiModel>,
    val allOrderCount: Int = 0
)
