/*
 * Declares the profile endpoints as suspend Retrofit methods, each returning a BaseResponse
 * envelope around its payload. Retrofit turns this interface into a client, and ProfileRepository
 * calls it one method at a time. The menu and update checks are GETs that take a query parameter.
 * The three Gift Club calls are POSTs with no body, and each carries the RequiresAuthorization
 * marker.
 */
package com.zenlelor.network.profile.api

import com.zenlelor.models.BaseResponse
import com.zenlelor.network.common.di.RequiresAuthorization
import com.zenlelor.network.menu.dataModel.MenuItemResponse
import com.zenlelor.network.profile.responseModel.CheckForUpdateResponse
import com.zenlelor.network.profile.responseModel.GiftClubPointHistoryResponse
import com.zenlelor.network.profile.responseModel.GiftClubQueryMemberCampaignsListResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ProfileApi {
    /**
     * The id argument becomes the Id query parameter, as in api/Common/MenuList?Id=<id>.
     */
    @GET("api/Common/MenuList")
    suspend fun getProfileMenu(
        @Query(value = "Id") id : String
    ) : BaseResponse<List<MenuItemResponse>>

    @GET("api/Setting/CheckForUpdate")
    suspend fun checkForUpdate(
        @Query(value = "v") version : String
    ) : BaseResponse<CheckForUpdateResponse>

    /******************* Gift Club *********************************/

    @RequiresAuthorization
    @POST("api/Customer/GiftClubPointHistory")
    suspend fun giftClubPointHistory() : BaseResponse<GiftClubPointHistoryResponse>

    @RequiresAuthorization
    @POST(value = "api/Customer/GetGiftClubLoginQr\n")
    suspend fun getGiftClubLoginQr() : BaseResponse<String>

    @RequiresAuthorization
    @POST(value = "api/Customer/GetGiftClubQueryMemberCampaigns")
    suspend fun getGiftClubQueryMemberCampaigns() : BaseResponse<List<GiftClubQueryMemberCampaignsListResponse>>
}
