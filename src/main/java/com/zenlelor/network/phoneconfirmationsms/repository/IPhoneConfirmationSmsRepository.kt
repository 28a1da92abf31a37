/*
 * This is the contract the app uses to send a confirmation SMS to a phone number and to check a
 * code against that number.
 */
package com.zenlelor.network.phoneconfirmationsms.repository

import com.zenlelor.models.BaseResponse
import com.zenlelor.network.phoneconfirmationsms.responsemodel.SendPhoneConfirmationSmsResponse

interface IPhoneConfirmationSmsRepository {
    suspend fun sendPhoneConfirmationSms(phoneNumber: String): BaseResponse<SendPhoneConfirmationSmsResponse?>
    suspend fun checkPhoneConfirmationSms(phoneNumber: String, code: String): BaseResponse<Boolean?>
}
