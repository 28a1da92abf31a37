/*
 * Contract bound to ForgotPasswordRepository: start a reset by email or phone, then confirm the
 * SMS code for that phone, each call returning the server's BaseResponse.
 */
package com.zenlelor.network.forgotpassword.repository

import com.zenlelor.models.BaseResponse
import com.zenlelor.network.forgotpassword.responsemodel.CheckForgotPasswordPhoneResponseModel

interface IForgotPasswordRepository {
    suspend fun forgotPasswordEmail(
        email: String
    ): BaseResponse<Boolean?>

    suspend fun forgotPasswordPhone(
        phone: String
    ): BaseResponse<String?>

    suspend fun checkForgotPasswordWithSmsConfirmation(
        phone: String,
        sms: String
    ): BaseResponse<CheckForgotPasswordPhoneResponseModel?>
}
