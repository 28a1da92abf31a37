/*
 * Holds one size variant of a product, including its barcodes, matrix identifiers, stock
 * quantities and delivery flags.
 */
package com.zenlelor.network.commonproduct.responseModel

/**
 * Every property is nullable and has no default, so callers pass each one and use null where it is
 * absent.
 */
data class ProductSizeDetailData (
    val barcode: String?,
    val allBarcodes: String?,
    val productVariantMatrixId: String?,
    val productVariantMatrixIndex: Int?,
    val productVariantMatrixStockQuantity: Int?,
    val productVariantMatrixDcStockQty: Int?,
    val productVariantMatrixStoreStockQty: Int?,
    val productVariantSizeDisplayOrder: Int?,
    val productVariantSizeName: String?,
    val productVariantSubLenght: String?,
    val productVariantSubSize: String?,
    val isDomesticProduction: Boolean?,
    val fastDeliveryEnabled: Boolean?,
    val isInComingProduct: Boolean?,
)
