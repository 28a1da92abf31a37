/*
 * Implements the repository by turning plain arguments into the ApiParameterList bodies the API
 * expects. Each call runs through BaseRepository.sendRequest, whose result is returned as a
 * BaseResponse with a nullable payload. The class holds no state beyond the injected API, so calls
 * are independent of each other.
 */
package com.zenlelor.network.phoneconfirmationsms.repository

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseRepository
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.phoneconfirmationsms.api.PhoneConfirmationSmsApi
import com.zenlelor.network.phoneconfirmationsms.responsemodel.SendPhoneConfirmationSmsResponse
import javax.inject.Inject

class PhoneConfirmationSmsRepository @Inject constructor(
    private val phoneConfirmationSmsApi: PhoneConfirmationSmsApi
) : BaseRepository(), IPhoneConfirmationSmsRepository {
    override suspend fun sendPhoneConfirmationSms(phoneNumber: String): BaseResponse<SendPhoneConfirmationSmsResponse?> {
        return sendRequest {
            // The phone number goes under the key "mp", the same key that
            // checkPhoneConfirmationSms sends alongside "cc".
            phoneConfirmationSmsApi.sendPhoneConfirmationSms(ApiParameterList(listOf(ApiParameter(key = "mp", value = phoneNumber))))
        }
    }

    override suspend fun checkPhoneConfirmationSms(phoneNumber: String, code: String): BaseResponse<Boolean?> {
        return sendRequest {
            // Sends the number and the code together in one list, in that order. For example,
            // number "5550000000" with code "1234" becomes [mp=5550000000, cc=1234].
            phoneConfirmationSmsApi.checkPhoneConfirmationSms(
                ApiParameterList(
                    listOf(
                        ApiParameter(
                            key = "mp",
                            value = phoneNumber
                        ), ApiParameter(
                            key = "cc",
                            value = code
                        )
                    )
                )
            )
        }
    }
}
