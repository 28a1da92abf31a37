/*
 * Pivots flat per-size measurement records into a table with sizes as columns and measurements as
 * rows, each kept in first-seen order.
 */
package com.zenlelor.product.productdetail.sizeguide.model

import com.zenlelor.network.product.responseModel.ProductMeasurementInformationResponse

internal fun List<ProductMeasurementInformationResponse>.toTableUiModel(): ProductMeasurementTableUiModel? {
    // Empty input yields null, not an empty table.
    if (isEmpty()) return null

    // Null names become empty strings, so nameless records share one column or row; duplicate keys
    // keep the last record's value and description.
    val sizeNames = this
        .map { it.sizeName.orEmpty() }
        .distinct()

    val measurementNames = this
        .map { it.measurementName.orEmpty() }
        .distinct()

    // (measurementName, sizeName) -> value
    val valueMap: Map<Pair<String, String>, Double?> =
        this.associate { dto ->
            (dto.measurementName.orEmpty() to dto.sizeName.orEmpty()) to dto.measurementValue
        }

    // measurementName -> description
    val descriptionMap: Map<String, String?> =
        this.associate { dto ->
            dto.measurementName.orEmpty() to dto.measurementDescription
        }

    // Missing or null cells show "-"; whole values drop the fraction, so 42.0 shows "42" and 42.5
    // stays "42.5".
    val rows = measurementNames.map { measurementName ->
        MeasurementRowUiModel(
            measurementName = measurementName,
            measurementDescription = descriptionMap[measurementName],
            values = sizeNames.map { sizeName ->
                valueMap[measurementName to sizeName]
                    ?.let { if (it % 1.0 == 0.0) it.toInt().toString() else it.toString() }
                    ?: "-"
            },
        )
    }

    return ProductMeasurementTableUiModel(
        sizeNames = sizeNames,
        rows = rows,
    )
}
