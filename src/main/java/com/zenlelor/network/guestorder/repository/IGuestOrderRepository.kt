/*
 * Declares the suspending guest-order operations that GuestOrderRepository implements, each taking
 * nullable strings and returning a BaseResponse typed to that call's result.
 */
package com.zenlelor.network.guestorder.repository

import com.zenlelor.models.BaseResponse
import com.zenlelor.network.guestorder.responsemodel.NewPasOrderRetailResponse

interface IGuestOrderRepository {
    suspend fun sendSmsCodeToStoreCustomer(mobilePhone: String?, externalOrderId: String?) : BaseResponse<String>

    suspend fun sendGuestCustomerOrdersSmsCodeForApp(mobilePhone: String?): BaseResponse<String>

    suspend fun checkGuestCustomerOrderEmail(email: String?, orderIndex: String?) : BaseResponse<String>

    suspend fun confirmGuestCustomerOrdersSmsCodeForApp(
        mobilePhone: String?,
        securityCode: String? = null
    ): BaseResponse<Boolean>

    suspend fun getNewPasOrderRetail(
        mobilePhone: String?,
        externalOrderId: String?
    ): BaseResponse<NewPasOrderRetailResponse>
}
