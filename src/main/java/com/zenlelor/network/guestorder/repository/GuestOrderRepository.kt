/*
 * Implements IGuestOrderRepository for guest orders by turning each call's arguments into named
 * ApiParameter entries. The entries are wrapped in an ApiParameterList and passed to the matching
 * GuestOrderApi call, which runs inside the inherited sendRequest. Each method returns whatever
 * sendRequest yields. The methods share no state beyond the injected API, so they can be called in
 * any order.
 */
package com.zenlelor.network.guestorder.repository

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseRepository
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.guestorder.api.GuestOrderApi
import com.zenlelor.network.guestorder.responsemodel.NewPasOrderRetailResponse
import javax.inject.Inject

/**
 * The constructor-injected guestOrderApi is the only field, and every method uses it without
 * changing it.
 */
class GuestOrderRepository @Inject constructor(private val guestOrderApi: GuestOrderApi) : BaseRepository(),
    IGuestOrderRepository {
    override suspend fun sendSmsCodeToStoreCustomer(
        mobilePhone: String?,
        externalOrderId: String?
    ): BaseResponse<String> {
        // A null argument is still added with a null value, so the list always holds both names.
        val apiParameters = arrayListOf<ApiParameter>().apply {
            add(ApiParameter("mobilePhone", mobilePhone))
            add(ApiParameter("externalOrderId", externalOrderId))
        }
        return sendRequest {
            guestOrderApi.sendSmsCodeToStoreCustomer(ApiParameterList(apiParameters))
        }
    }

    override suspend fun sendGuestCustomerOrdersSmsCodeForApp(mobilePhone: String?): BaseResponse<String> {
        return sendRequest {
            guestOrderApi.sendGuestCustomerOrdersSmsCodeForApp(
                ApiParameterList(listOf(ApiParameter("mobilePhone", mobilePhone)))
            )
        }
    }

    override suspend fun checkGuestCustomerOrderEmail(
        email: String?,
        orderIndex: String?
    ): BaseResponse<String> {
        return sendRequest {
            guestOrderApi.checkGuestCustomerOrderEmail(
                ApiParameterList(listOf(ApiParameter("email", email), ApiParameter("orderIndex", orderIndex)))
            )
        }
    }

    override suspend fun confirmGuestCustomerOrdersSmsCodeForApp(
        mobilePhone: String?,
        securityCode: String?
    ): BaseResponse<Boolean> {
        val data = arrayListOf<ApiParameter>().apply {
            add(ApiParameter("mobilePhone", mobilePhone))
            // Unlike mobilePhone, a null securityCode is left out of the list entirely, so the
            // request carries one parameter or two.
            securityCode?.let {
                add(ApiParameter("securityCode", it))
            }
        }
        val request = ApiParameterList(data)

        return sendRequest {
            guestOrderApi.confirmGuestCustomerOrdersSmsCodeForApp(request)
        }
    }

    override suspend fun getNewPasOrderRetail(
        mobilePhone: String?,
        externalOrderId: String?
    ): BaseResponse<NewPasOrderRetailResponse> {
        return sendRequest {
            guestOrderApi.getNewPasOrderRetail(
                ApiParameterList(
                    listOf(
                        ApiParameter("phoneNumber", mobilePhone),
                        ApiParameter("externalOrderId", externalOrderId)
                    )
                )
            )
        }
    }
}
