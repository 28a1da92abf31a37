/*
 * Puts the profile calls behind an interface, so consumers bound through ProfileDi to
 * ProfileRepository never touch Retrofit. Each method mirrors a ProfileApi method with the same
 * parameters and return type, so adding an endpoint means changing both.
 */
package com.zenlelor.network.profile.repository

import com.zenlelor.models.BaseResponse
import com.zenlelor.network.menu.dataModel.MenuItemResponse
import com.zenlelor.network.profile.responseModel.CheckForUpdateResponse
import com.zenlelor.network.profile.responseModel.GiftClubPointHistoryResponse
import com.zenlelor.network.profile.responseModel.GiftClubQueryMemberCampaignsListResponse

interface IProfileRepository {
    suspend fun getProfileMenu(id : String) : BaseResponse<List<MenuItemResponse>>
    suspend fun checkForUpdate(version : String) : BaseResponse<CheckForUpdateResponse>
    suspend fun giftClubPointHistory() : BaseResponse<GiftClubPointHistoryResponse>
    suspend fun getGiftClubLoginQr() : BaseResponse<String>
    suspend fun getGiftClubQueryMemberCampaigns() : BaseResponse<List<GiftClubQueryMemberCampaignsListResponse>>
}
