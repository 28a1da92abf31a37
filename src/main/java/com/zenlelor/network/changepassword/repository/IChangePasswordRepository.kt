/*
 * Contract for submitting a new password and returning the server's BaseResponse.
 */
package com.zenlelor.network.changepassword.repository

import com.zenlelor.models.BaseResponse

interface IChangePasswordRepository {

    suspend fun changePassword(password: String): BaseResponse<String?>
}
