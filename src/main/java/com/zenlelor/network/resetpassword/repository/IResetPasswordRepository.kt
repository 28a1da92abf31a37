/*
 * Contract for a password reset call, where every argument is nullable and the reply comes back
 * wrapped.
 */
package com.zenlelor.network.resetpassword.repository

import com.zenlelor.models.BaseResponse

interface IResetPasswordRepository {
    suspend fun resetPassword(
        customerId: String?,
        password: String?,
        confirmPassword: String?,
        securityCode: String?
    ): BaseResponse<String>
}
