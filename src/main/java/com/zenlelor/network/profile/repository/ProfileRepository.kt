/*
 * Implements IProfileRepository by forwarding every call to ProfileApi through the sendRequest
 * helper inherited from BaseRepository. Each method passes a lambda rather than a result, so the
 * network call only starts when sendRequest invokes it. That lets the helper run shared handling
 * around every request in one place.
 */
package com.zenlelor.network.profile.repository

import com.zenlelor.models.BaseRepository
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.menu.dataModel.MenuItemResponse
import com.zenlelor.network.profile.api.ProfileApi
import com.zenlelor.network.profile.responseModel.CheckForUpdateResponse
import com.zenlelor.network.profile.responseModel.GiftClubPointHistoryResponse
import com.zenlelor.network.profile.responseModel.GiftClubQueryMemberCampaignsListResponse
import javax.inject.Inject

class ProfileRepository @Inject constructor(
    private val contentApi: ProfileApi
) : BaseRepository(), IProfileRepository {
    override suspend fun getProfileMenu(id: String): BaseResponse<List<MenuItemResponse>> {
        return sendRequest { contentApi.getProfileMenu(id) }
    }

    override suspend fun checkForUpdate(version: String): BaseResponse<CheckForUpdateResponse> {
        return sendRequest { contentApi.checkForUpdate(version) }
    }

    override suspend fun giftClubPointHistory(): BaseResponse<GiftClubPointHistoryResponse> {
        return sendRequest { contentApi.giftClubPointHistory() }
    }

    /**
     * The payload is a plain String, which the Moshi converter reads from the data field of the
     * BaseResponse JSON body.
     */
    override suspend fun getGiftClubLoginQr(): BaseResponse<String> {
        return sendRequest { contentApi.getGiftClubLoginQr() }
    }

    override suspend fun getGiftClubQueryMemberCampaigns(): BaseResponse<List<GiftClubQueryMemberCampaignsListResponse>> {
        return sendRequest { contentApi.getGiftClubQueryMemberCampaigns() }
    }
}
