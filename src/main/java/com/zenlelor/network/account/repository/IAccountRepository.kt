/*
 * Declares the suspending account operations callers run from a coroutine: fetching, updating and
 * deleting the customer account, refreshing tokens, and sending and checking SMS codes that
 * confirm a phone number or a registration number. Every call except refreshToken wraps its result
 * in BaseResponse; refreshToken returns an AuthResponse directly.
 */
package com.zenlelor.network.account.repository

import com.zenlelor.models.AccountResponseModel
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.account.responsemodel.SendAccountPhoneConfirmationSmsResponseModel
import com.zenlelor.network.login.responsemodel.AuthResponse

interface IAccountRepository {
    suspend fun fetchAccount(): BaseResponse<AccountResponseModel>
    suspend fun deleteCustomerAccount(): BaseResponse<Boolean>
    suspend fun sendCustomerEmailActivationMail(email: String): BaseResponse<String>
    suspend fun refreshToken(refreshToken: String): AuthResponse
    /**
     * isLoyalityUser is passed as a String here and in sendUpdateAccount. The Boolean flags of
     * sendUpdateAccount are typed as Boolean.
     */
    suspend fun sendAccountPhoneConfirmationSms(phoneNumber: String, isLoyalityUser : String) : BaseResponse<SendAccountPhoneConfirmationSmsResponseModel>
    suspend fun updateCustomerAccountsPhoneValidation(customerId: String) : BaseResponse<Boolean>
    suspend fun sendRegistrationNumberConfirmationSms(registrationNumber: String) : BaseResponse<String>
    /**
     * Takes only the code. The phone check on checkAccountPhoneConfirmationSms takes both the
     * phone number and the code.
     */
    suspend fun checkRegistrationNumberConfirmationSms(code: String) : BaseResponse<Boolean>
    suspend fun sendUpdateAccount(
        email: String,
        firstname: String,
        lastname: String,
        mobilePhone: String,
        birthDateDay: String,
        birthDateMonth: String,
        birthDateYear: String,
        genderId: String,
        identityNumber: String,
        languageId: String,
        isLoyalityUser: String,
        iban: String,
        registrationNumber: String,
        isMobilePhoneValidated: Boolean,
        isEmployer: Boolean
    ): BaseResponse<String>

    suspend fun checkAccountPhoneConfirmationSms(phoneNumber: String, code: String) : BaseResponse<Boolean>
}
