/*
 * Exposes one suspending call that supplies a LinkModel.
 */
package com.zenlelor.network.commonproduct.repository

import com.zenlelor.models.LinkModel

interface IDeeplinkRepository {
    suspend fun getLinkModel(): LinkModel
}
