/*
 * Adds a single nullable, mutable orderIndex field to BaseModel.
 */
package com.zenlelor.android.data.model.order

import com.zenlelor.android.data.model.BaseModel

data class OrderSummaryRequest(var orderIndex: String? = null) : BaseModel()
