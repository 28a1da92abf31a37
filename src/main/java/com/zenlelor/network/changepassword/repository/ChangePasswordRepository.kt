/*
 * Changes the password by wrapping it as a single "password" entry in an ApiParameterList and
 * posting it through ChangePasswordApi. The API call runs as a suspending block passed to the
 * inherited sendRequest wrapper, and that wrapper's result is returned unchanged.
 */
package com.zenlelor.network.changepassword.repository

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseRepository
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.changepassword.api.ChangePasswordApi
import javax.inject.Inject

internal class ChangePasswordRepository @Inject constructor(
    private val changePasswordApi: ChangePasswordApi
) : BaseRepository(), IChangePasswordRepository {
    override suspend fun changePassword(password: String): BaseResponse<String?> {
        return sendRequest {
            changePasswordApi.changePassword(
                ApiParameterList(
                    listOf(
                        ApiParameter(
                            "password",
                            password
                        )
                    )
                )
            )
        }
    }
}
