/*
 * Declares the registration operations as suspend calls. Each returns a BaseResponse around its
 * payload, covering account creation, sending and checking a phone SMS code, and account creation
 * from a Google identity.
 */
package com.zenlelor.network.register.repository

import com.zenlelor.models.BaseResponse
import com.zenlelor.network.register.responsemodel.RegisterResponse
import com.zenlelor.network.register.responsemodel.SendRegisterPhoneConfirmationSmsResponse

interface IRegisterRepository {
    /**
     * The sms code defaults to null, so callers may leave it out; implementations inherit that
     * default.
     */
    suspend fun register(
        name: String?,
        surname: String?,
        email: String?,
        phoneNumber: String?,
        password: String?,
        birthDay: String?,
        birthMonth: String?,
        birthYear: String?,
        gender: String?,
        sms: String? = null,
        isSubscriber: Boolean,
        isSmsSubscriber: Boolean,
        isCallSubscriber: Boolean,
        isApprovedMobilePhone: Boolean,
        isLoyaltyUser: Boolean
    ): BaseResponse<RegisterResponse>

    suspend fun sendRegisterPhoneConfirmationSms(
        phoneNumber: String?,
        email: String?
    ): BaseResponse<SendRegisterPhoneConfirmationSmsResponse>

    suspend fun checkRegisterPhoneConfirmationSms(
        phoneNumber: String?,
        sms: String?
    ): BaseResponse<Boolean>

    /**
     * Takes only name, surname, email and the Google id, with no password, phone, birth date or
     * consent flags.
     */
    suspend fun registerWithGoogle(
        name: String?,
        surname: String?,
        email: String?,
        googleId: String?
    ): BaseResponse<RegisterResponse>
}
