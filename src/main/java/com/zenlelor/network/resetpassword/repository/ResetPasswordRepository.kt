/*
 * Sends a password reset by packing the four arguments into a keyed parameter list and posting it
 * through ResetPasswordApi.
 */
package com.zenlelor.network.resetpassword.repository

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseRepository
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.resetpassword.api.ResetPasswordApi
import javax.inject.Inject

class ResetPasswordRepository @Inject constructor(private val resetPasswordApi: ResetPasswordApi) :
    BaseRepository(), IResetPasswordRepository {
    override suspend fun resetPassword(
        customerId: String?,
        password: String?,
        confirmPassword: String?,
        securityCode: String?
    ): BaseResponse<String> {
        // The API call goes to BaseRepository's sendRequest as a block, and whatever sendRequest
        // returns is this method's result.
        return sendRequest {
            resetPasswordApi.resetPassword(
                ApiParameterList(
                    listOf(
                        ApiParameter("id", customerId),
                        ApiParameter("psw", password),
                        ApiParameter("pswc", confirmPassword),
                        ApiParameter("scrty", securityCode),
                    )
                )
            )
        }
    }
}
