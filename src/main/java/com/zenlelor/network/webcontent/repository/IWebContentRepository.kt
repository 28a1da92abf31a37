/*
 * Suspending calls that fetch static content by id and the registration contract.
 */
package com.zenlelor.network.webcontent.repository

import com.zenlelor.models.BaseResponse

interface IWebContentRepository {
    suspend fun getStaticContent(id: String): BaseResponse<String?>
    suspend fun getRegisterContract(): BaseResponse<String?>
}
