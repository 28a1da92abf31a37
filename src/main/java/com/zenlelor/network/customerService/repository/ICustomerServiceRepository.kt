/*
 * Contract for sending the corporate sales form, so callers can depend on this interface instead
 * of the Retrofit-backed class.
 */
package com.zenlelor.network.customerService.repository

import com.zenlelor.models.BaseResponse

interface ICustomerServiceRepository {

    suspend fun sendCorporateSaleMessage(
        name: String?,
        email: String?,
        phone: String?,
        firmName: String?,
        department: String?,
        message: String?,
    ): BaseResponse<Boolean>
}
