/*
 * Implements the repository by handing each request lambda to the inherited sendRequest, which
 * returns the BaseResponse for the caller.
 */
package com.zenlelor.network.webcontent.repository

import com.zenlelor.models.BaseRepository
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.webcontent.api.WebContentApi
import com.zenlelor.network.webcontent.api.WebSettingsApi

import javax.inject.Inject

class WebContentRepository @Inject constructor(
    private val webContentApi: WebContentApi,
    private val webSettingsApi: WebSettingsApi
) : BaseRepository(), IWebContentRepository {
    override suspend fun getStaticContent(id: String): BaseResponse<String?> {
        return sendRequest { webContentApi.getStaticContent(id) }
    }

    override suspend fun getRegisterContract(): BaseResponse<String?> {
        // Unlike static content, the contract comes from the settings API and needs no id.
        return sendRequest { webSettingsApi.getRegisterContract() }
    }
}
