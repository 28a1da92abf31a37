/*
 * Implements the registration calls by packing each argument into a keyed ApiParameterList and
 * passing it to the matching RegisterApi method through BaseRepository's sendRequest. The keys are
 * fixed strings, so renaming one changes what is sent. register and registerWithGoogle both target
 * the same register endpoint with different key sets, while the two SMS methods use short keys.
 */
package com.zenlelor.network.register.repository

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseRepository
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.register.api.RegisterApi
import com.zenlelor.network.register.responsemodel.RegisterResponse
import com.zenlelor.network.register.responsemodel.SendRegisterPhoneConfirmationSmsResponse
import javax.inject.Inject

/**
 * Extends BaseRepository to use sendRequest. The RegisterApi instance comes from the Dagger module
 * or from constructor injection.
 */
class RegisterRepository @Inject constructor(private val registerApi: RegisterApi) : BaseRepository(),
    IRegisterRepository {

    /**
     * Nullable strings are passed on unchanged, so a null argument still produces its key with a
     * null value rather than leaving the key out. When sms is omitted it takes the interface
     * default of null.
     */
    override suspend fun register(
        name: String?,
        surname: String?,
        email: String?,
        phoneNumber: String?,
        password: String?,
        birthDay: String?,
        birthMonth: String?,
        birthYear: String?,
        gender: String?,
        sms: String?,
        isSubscriber: Boolean,
        isSmsSubscriber: Boolean,
        isCallSubscriber: Boolean,
        isApprovedMobilePhone: Boolean,
        isLoyaltyUser: Boolean
    ): BaseResponse<RegisterResponse> {
        // The API call is handed to sendRequest as a lambda rather than made here, and the
        // BaseResponse returned comes from sendRequest.
        return sendRequest {
            // Booleans are sent as text via toString, so isSubscriber true becomes "true". Fifteen
            // entries go out in a fixed order, with the birth date split into day, month and year
            // strings.
            registerApi.register(
                parameter = ApiParameterList(
                    apiParameters = listOf(
                        ApiParameter(key = "CustomerEmail", value = email),
                        ApiParameter(key = "CustomerFirstName", value = name),
                        ApiParameter(key = "CustomerLastName", value = surname),
                        ApiParameter(key = "CustomerPassword", value = password),
                        ApiParameter(key = "CustomerMobilePhone", value = phoneNumber),
                        ApiParameter(key = "CustomerIsSubscriber", value = isSubscriber.toString()),
                        ApiParameter(key = "CustomerIsSMSSubscriber", value = isSmsSubscriber.toString()),
                        ApiParameter(key = "CustomerIsCallSubscriber", value = isCallSubscriber.toString()),
                        ApiParameter(key = "CustomerIsApprovedMobilePhone", value = isApprovedMobilePhone.toString()),
                        ApiParameter(key = "IsLoyaltyUser", value = isLoyaltyUser.toString()),
                        ApiParameter(key = "CustomerBirthDateDay", value = birthDay),
                        ApiParameter(key = "CustomerBirthDateMonth", value = birthMonth),
                        ApiParameter(key = "CustomerBirthDateYear", value = birthYear),
                        ApiParameter(key = "SmsCode", value = sms),
                        ApiParameter(key = "CustomerGenderId", value = gender)
                    )
                )
            )
        }
    }

    /**
     * Only triggers the code. The code later checked in checkRegisterPhoneConfirmationSms goes
     * under cc, alongside the same mp phone key.
     */
    override suspend fun sendRegisterPhoneConfirmationSms(
        phoneNumber: String?,
        email: String?
    ): BaseResponse<SendRegisterPhoneConfirmationSmsResponse> {
        return sendRequest {
            registerApi.sendRegisterPhoneConfirmationSms(
                parameter = ApiParameterList(
                    apiParameters = listOf(
                        ApiParameter(key = "mp", value = phoneNumber),
                        ApiParameter(key = "em", value = email)
                    )
                )
            )
        }
    }

    override suspend fun checkRegisterPhoneConfirmationSms(
        phoneNumber: String?,
        sms: String?
    ): BaseResponse<Boolean> {
        return sendRequest {
            registerApi.checkRegisterPhoneConfirmationSms(
                parameter = ApiParameterList(
                    apiParameters = listOf(
                        ApiParameter(key = "mp", value = phoneNumber),
                        ApiParameter(key = "cc", value = sms)
                    )
                )
            )
        }
    }

    /**
     * Reuses the register endpoint with only five keys. Phone, birth date, gender, SMS code and
     * the consent flags are not sent at all, unlike register, which sends them even when they are
     * null.
     */
    override suspend fun registerWithGoogle(
        name: String?,
        surname: String?,
        email: String?,
        googleId: String?
    ): BaseResponse<RegisterResponse> {
        return sendRequest {
            // googleId appears twice in this list, under CustomerPassword and under its own
            // googleId key.
            registerApi.register(
                parameter = ApiParameterList(
                    apiParameters = listOf(
                        ApiParameter(key = "CustomerEmail", value = email),
                        ApiParameter(key = "CustomerFirstName", value = name),
                        ApiParameter(key = "CustomerLastName", value = surname),
                        // The Google id doubles as the account password
                        ApiParameter(key = "CustomerPassword", value = googleId),
                        ApiParameter(key = "googleId", value = googleId),
                    )
                )
            )
        }
    }
}
