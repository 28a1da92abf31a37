package com.zenlelor.network.register.repository

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseRepository
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.register.api.RegisterApi
import com.zenlelor.network.register.responsemodel.RegisterResponse
import com.zenlelor.network.register.responsemodel.SendRegisterPhoneConfirmationSmsResponse
import javax.inject.Inject

class RegisterRepository @Inject constructor(private val registerApi: RegisterApi) : BaseRepository(),
    IRegisterRepository {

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
        return sendRequest {
            registerApi.register(
                apiParameterList = ApiParameterList(
                    parameters = listOf(
                        ApiParameter(parameterName = "CustomerEmail", parameterValue = email),
                        ApiParameter(parameterName = "CustomerFirstName", parameterValue = name),
                        ApiParameter(parameterName = "CustomerLastName", parameterValue = surname),
                        ApiParameter(parameterName = "CustomerPassword", parameterValue = password),
                        ApiParameter(parameterName = "CustomerMobilePhone", parameterValue = phoneNumber),
                        ApiParameter(parameterName = "CustomerIsSubscriber", parameterValue = isSubscriber.toString()),
                        ApiParameter(parameterName = "CustomerIsSMSSubscriber", parameterValue = isSmsSubscriber.toString()),
                        ApiParameter(parameterName = "CustomerIsCallSubscriber", parameterValue = isCallSubscriber.toString()),
                        ApiParameter(parameterName = "CustomerIsApprovedMobilePhone", parameterValue = isApprovedMobilePhone.toString()),
                        ApiParameter(parameterName = "IsLoyaltyUser", parameterValue = isLoyaltyUser.toString()),
                        ApiParameter(parameterName = "CustomerBirthDateDay", parameterValue = birthDay),
                        ApiParameter(parameterName = "CustomerBirthDateMonth", parameterValue = birthMonth),
                        ApiParameter(parameterName = "CustomerBirthDateYear", parameterValue = birthYear),
                        ApiParameter(parameterName = "SmsCode", parameterValue = sms),
                        ApiParameter(parameterName = "CustomerGenderId", parameterValue = gender)
                    )
                )
            )
        }
    }

    override suspend fun sendRegisterPhoneConfirmationSms(
        phoneNumber: String?,
        email: String?
    ): BaseResponse<SendRegisterPhoneConfirmationSmsResponse> {
        return sendRequest {
            registerApi.sendRegisterPhoneConfirmationSms(
                apiParameterList = ApiParameterList(
                    parameters = listOf(
                        ApiParameter(parameterName = "mp", parameterValue = phoneNumber),
                        ApiParameter(parameterName = "em", parameterValue = email)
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
                apiParameterList = ApiParameterList(
                    parameters = listOf(
                        ApiParameter(parameterName = "mp", parameterValue = phoneNumber),
                        ApiParameter(parameterName = "cc", parameterValue = sms)
                    )
                )
            )
        }
    }

    override suspend fun registerWithGoogle(
        name: String?,
        surname: String?,
        email: String?,
        googleId: String?
    ): BaseResponse<RegisterResponse> {
        return sendRequest {
            registerApi.register(
                apiParameterList = ApiParameterList(
                    parameters = listOf(
                        ApiParameter(parameterName = "CustomerEmail", parameterValue = email),
                        ApiParameter(parameterName = "CustomerFirstName", parameterValue = name),
                        ApiParameter(parameterName = "CustomerLastName", parameterValue = surname),
                        // The Google id doubles as the account password
                        ApiParameter(parameterName = "CustomerPassword", parameterValue = googleId),
                        ApiParameter(parameterName = "googleId", parameterValue = googleId),
                    )
                )
            )
        }
    }
}
