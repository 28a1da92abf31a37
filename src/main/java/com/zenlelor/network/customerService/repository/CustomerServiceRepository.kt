/*
 * Turns the corporate sales form fields into a named parameter list and posts it through
 * CustomerServiceApi. The inherited sendRequest runs the call and returns its BaseResponse.
 */
package com.zenlelor.network.customerService.repository

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseRepository
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.customerService.api.CustomerServiceApi
import javax.inject.Inject

class CustomerServiceRepository
@Inject
constructor(private val customerServiceApi: CustomerServiceApi) :
        BaseRepository(), ICustomerServiceRepository {

    // Each argument is sent under a fixed key. Name goes out as "fullName" and message as
    // "description", and nulls are placed in the list as they are.
    override suspend fun sendCorporateSaleMessage(
            name: String?,
            email: String?,
            phone: String?,
            firmName: String?,
            department: String?,
            message: String?
    ): BaseResponse<Boolean> {
        // The API call runs as the block given to BaseRepository.sendRequest, and its result is
        // what this method returns.
        return sendRequest {
            customerServiceApi.sendCorporateSaleMessage(
                    ApiParameterList(
                            listOf(
                                    ApiParameter("fullName", name),
                                    ApiParameter("email", email),
                                    ApiParameter("phone", phone),
                                    ApiParameter("firmName", firmName),
                                    ApiParameter("department", department),
                                    ApiParameter("description", message)
                            )
                    )
            )
        }
    }
}
