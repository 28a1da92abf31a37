/*
 * Runs the password-reset flow by packing each argument into a named ApiParameter, wrapping them
 * in one ApiParameterList and posting it through ForgotPasswordApi. Every request is built inside
 * the block passed to the inherited sendRequest, and whatever sendRequest returns becomes the
 * method's result.
 */
package com.zenlelor.network.forgotpassword.repository

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseRepository
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.forgotpassword.api.ForgotPasswordApi
import com.zenlelor.network.forgotpassword.responsemodel.CheckForgotPasswordPhoneResponseModel
import javax.inject.Inject

class ForgotPasswordRepository @Inject constructor(
    private val forgotPasswordApi: ForgotPasswordApi
) : BaseRepository(), IForgotPasswordRepository {

    override suspend fun forgotPasswordEmail(
        email: String
    ): BaseResponse<Boolean?> = sendRequest {
        val parameter = ApiParameterList(
            listOf(
                ApiParameter("email", email)

            )
        )
        forgotPasswordApi.forgotPasswordEmail(parameter)
    }

    override suspend fun forgotPasswordPhone(
        phone: String
    ): BaseResponse<String?> = sendRequest {
        // The keys are sent exactly as written, so mp here and cc below must match the names the
        // endpoint expects.
        val parameter = ApiParameterList(
            listOf(
                ApiParameter("mp", phone)

            )
        )
        forgotPasswordApi.forgotPasswordPhone(parameter)
    }

    override suspend fun checkForgotPasswordWithSmsConfirmation(
        phone: String,
        sms: String
    ): BaseResponse<CheckForgotPasswordPhoneResponseModel?> = sendRequest {
        // The phone goes under the same mp key used by forgotPasswordPhone, with the SMS code
        // added under cc.
        val parameter = ApiParameterList(
            listOf(
                ApiParameter("mp", phone),
                ApiParameter("cc", sms),
            )
        )
        forgotPasswordApi.checkForgotPasswordWithSmsConfirmation(parameter)
    }
}
