/*
 * Fetches the link model through DeeplinkApi and returns the unwrapped data payload from inside
 * the inherited sendRequest block.
 */
package com.zenlelor.network.commonproduct.repository

import com.zenlelor.models.BaseRepository
import com.zenlelor.models.LinkModel
import com.zenlelor.network.commonproduct.api.DeeplinkApi
import javax.inject.Inject

class DeeplinkRepository @Inject constructor(
    private val deeplinkApi: DeeplinkApi
) : BaseRepository(), IDeeplinkRepository {
    override suspend fun getLinkModel(): LinkModel = sendRequest {
        deeplinkApi.getLinkModel().data
    }
}
