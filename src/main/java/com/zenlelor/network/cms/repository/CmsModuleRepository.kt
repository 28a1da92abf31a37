/*
 * Forwards each CMS call to CmsModuleApi inside BaseRepository's sendRequest. Both methods share
 * that wrapper's handling, and their return types are inferred from it.
 */
package com.zenlelor.network.cms.repository

import com.zenlelor.models.BaseRepository
import com.zenlelor.network.cms.api.CmsModuleApi
import javax.inject.Inject

class CmsModuleRepository @Inject constructor(
    private val cmsModuleApi: CmsModuleApi
) : BaseRepository(), ICmsModuleRepository {

    override suspend fun getLandingPage(lid: String) = sendRequest {
        cmsModuleApi.getLandingPage(lid)
    }

    override suspend fun getCmsModule(id: String) = sendRequest {
        cmsModuleApi.getCmsModule(id)
    }

}
