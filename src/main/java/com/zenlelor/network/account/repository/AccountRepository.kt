/*
 * Implements IAccountRepository by turning each account operation into one call on the injected
 * AccountApi, always wrapped in sendRequest from BaseRepository. Most methods pack their arguments
 * into an ApiParameterList of ApiParameter key/value pairs and pass it as params. refreshToken
 * instead builds a plain map and passes it as headers. The repository holds no state of its own,
 * so nothing here enforces an order between calls; sending an SMS code before checking it, for
 * example, is left to the caller.
 */
package com.zenlelor.network.account.repository

import com.zenlelor.models.AccountResponseModel
import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseRepository
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.account.api.AccountApi
import com.zenlelor.network.account.responsemodel.SendAccountPhoneConfirmationSmsResponseModel
import com.zenlelor.network.login.responsemodel.AuthResponse
import javax.inject.Inject

/**
 * The constructor is marked with javax.inject's Inject, so an injector supplies accountApi, the
 * only dependency.
 */
class AccountRepository @Inject constructor(
    private val accountApi: AccountApi
) : BaseRepository(), IAccountRepository {

    override suspend fun sendCustomerEmailActivationMail(email: String): BaseResponse<String> {
        // The parameter list is built inside the sendRequest block, so building it and calling the
        // API both run within the same wrapper.
        return sendRequest {
            val params = ApiParameterList(
                listOf(
                    ApiParameter("email", email)
                )
            )

            accountApi.sendCustomerEmailActivationMail(
                request = params
            )
        }
    }

    override suspend fun fetchAccount(): BaseResponse<AccountResponseModel> {
        return sendRequest {
            accountApi.fetchAccount()
        }
    }

    /**
     * Most values arrive already as strings and are forwarded unchanged, including isLoyalityUser.
     */
    override suspend fun sendUpdateAccount(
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
        isMobilePhoneValidated:Boolean,
        isEmployer: Boolean
    ): BaseResponse<String> {
        // Only isEmployer and isMobilePhoneValidated are converted, through toString, so a Boolean
        // true is sent under "ie" or "impv" as the text "true". All fifteen arguments are always
        // sent, even when a value is empty.
        return sendRequest {
            val params = ApiParameterList(
                listOf(
                    ApiParameter("em", email),
                    ApiParameter("fn", firstname),
                    ApiParameter("ln", lastname),
                    ApiParameter("gid", genderId),
                    ApiParameter("mp", mobilePhone),
                    ApiParameter("bdd", birthDateDay),
                    ApiParameter("bdm", birthDateMonth),
                    ApiParameter("bdy", birthDateYear),
                    ApiParameter("in", identityNumber),
                    ApiParameter("rn", registrationNumber),
                    ApiParameter("clid", languageId),
                    ApiParameter("ie", isEmployer.toString()),
                    ApiParameter("ilu", isLoyalityUser),
                    ApiParameter("ib", iban),
                    ApiParameter("impv",isMobilePhoneValidated.toString())
                )
            )

            accountApi.sendUpdateAccount(
                request = params
            )
        }
    }

    /**
     * Sends only the registration number under "rn". The Boolean result of the matching check
     * comes from checkRegistrationNumberConfirmationSms.
     */
    override suspend fun sendRegistrationNumberConfirmationSms(registrationNumber: String): BaseResponse<String> {
        return sendRequest {
            val params = ApiParameterList(
                listOf(
                    ApiParameter("rn", registrationNumber)
                )
            )
            accountApi.sendRegistrationNumberConfirmationSms(
                request = params
            )
        }
    }

    /**
     * Only the code is sent, under "c", with no registration number beside it.
     */
    override suspend fun checkRegistrationNumberConfirmationSms(code: String): BaseResponse<Boolean> {
        return sendRequest {
            val params = ApiParameterList(
                listOf(
                    ApiParameter("c", code)
                )
            )
            accountApi.checkRegistrationNumberConfirmationSms(
                request = params
            )
        }
    }

    /**
     * Unlike the other sends, this one's result is a SendAccountPhoneConfirmationSmsResponseModel
     * rather than a String.
     */
    override suspend fun sendAccountPhoneConfirmationSms(
        phoneNumber: String,
        isLoyalityUser: String
    ): BaseResponse<SendAccountPhoneConfirmationSmsResponseModel> {
        return sendRequest {
            val params = ApiParameterList(
                listOf(
                    ApiParameter("mp", phoneNumber),
                    ApiParameter("ilu", isLoyalityUser)
                )
            )
            accountApi.sendAccountPhoneConfirmationSms(
                request = params
            )
        }
    }

    /**
     * Sends the phone number under the same "mp" key used when the SMS was sent, together with the
     * code under "cc".
     */
    override suspend fun checkAccountPhoneConfirmationSms(
        phoneNumber: String,
        code: String
    ): BaseResponse<Boolean> {
        return sendRequest {
            val params = ApiParameterList(
                listOf(
                    ApiParameter("mp", phoneNumber),
                    ApiParameter("cc", code)
                )
            )
            accountApi.checkAccountPhoneConfirmationSms(
                request = params
            )
        }
    }

    /**
     * This result is a bare AuthResponse and is not wrapped in BaseResponse.
     */
    override suspend fun refreshToken(refreshToken: String): AuthResponse {
        return sendRequest {
            // grant_type is always the fixed value "refresh_token". Only the token argument
            // changes between calls.
            val params = hashMapOf(
                "refresh_token" to refreshToken,
                "grant_type" to "refresh_token"
            )

            accountApi.refreshToken(
                parameter = params
            )
        }
    }

    /**
     * The customer is named by the customerId argument rather than taken from the account state.
     */
    override suspend fun updateCustomerAccountsPhoneValidation(customerId: String): BaseResponse<Boolean> {
        return sendRequest {
            val params = ApiParameterList(
                listOf(
                    ApiParameter("customerId", customerId)
                )
            )
            accountApi.updateCustomerAccountsPhoneValidation(
                request = params
            )
        }
    }

    /**
     * No parameters are sent, so nothing in this method names which account is deleted.
     */
    override suspend fun deleteCustomerAccount(): BaseResponse<Boolean> {
        return sendRequest {
            accountApi.deleteCustomerAccount()
        }
    }
}
