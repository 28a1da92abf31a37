/*
 * Contract for fetching the landing page by lid and a CMS module by id, each wrapped in
 * BaseResponse.
 */
package com.zenlelor.network.cms.repository

import com.zenlelor.models.BaseResponse
import com.zenlelor.network.cms.responseModel.CmsModuleResponse
import com.zenlelor.network.cms.responseModel.LandingPageResponse

interface ICmsModuleRepository {
    suspend fun getLandingPage(lid: String): BaseResponse<LandingPageResponse>
    suspend fun getCmsModule(id: String): BaseResponse<CmsModuleResponse>
}
