/*
 * Holds every value the gift club main screen renders as one immutable snapshot: loading flags for
 * the history, tier info and CMS module requests, the fetched CMS modules with their item lists,
 * and the tier rules along with the customer's tier, point, price and purchase figures. Every
 * field has a default, so a bare constructor call gives a valid initial state with nothing loaded.
 */
package com.zenlelor.profile.giftClub.viewmodel.main

import androidx.compose.ui.graphics.Color
import com.zenlelor.base.IViewState
import com.zenlelor.network.cms.responseModel.CmsModuleModel
import com.zenlelor.network.shoppingCart.model.GiftClubTierRulesInfoList
import com.zenlelor.network.shoppingCart.model.MobilePurchaseCostItem
import com.zenlelor.profile.giftClub.model.GiftClubHistoryModel
import com.zenlelor.profile.giftClub.model.GiftClubMainModuleItemModel

/**
 * As a data class it can be changed through copy, naming only the fields that differ. Lists and
 * amounts stay null until set, colors keeps its four default entries, and tierBackgroundImageUrl
 * starts empty. selectedTierIndex and isLoyaltyToolEnabled are nullable, so readers must handle
 * null as well as their defaults.
 */
data class GiftClubMainViewState(
    val giftClubHistoryModel: GiftClubHistoryModel? = null,
    val isLoadingGiftClubHistory: Boolean = false,
    val isLoadingGiftClubTearInfo: Boolean = false,
    val isLoadingCmsModule: Boolean = false,
    val cmsModuleModel: CmsModuleModel? = null,
    val gcTierCampaignModuleModel: CmsModuleModel? = null,
    val gcTierPlusMemberModuleModel: CmsModuleModel? = null,
    val gcTierTabsModuleModel: CmsModuleModel? = null,
    val giftClubMainModuleItemModel: List<GiftClubMainModuleItemModel>?=null,
    val gcTierCampaignItemModels: List<GiftClubMainModuleItemModel>?=null,
    val gcTierPlusMemberItemModels: List<GiftClubMainModuleItemModel>?=null,
    val gcTierTabsItemModels: List<GiftClubMainModuleItemModel>?=null,

    val type1MemberModuleItems: List<GiftClubMainModuleItemModel>?=null,
    val type2MemberModuleItems: List<GiftClubMainModuleItemModel>?=null,
    val type3MemberModuleItems: List<GiftClubMainModuleItemModel>?=null,

    val giftClubTierRulesInfoList: List<GiftClubTierRulesInfoList>? = null,
    val selectedTierIndex: Int ?= null,
    val isLoyaltyToolEnabled: Boolean ?= false,
    val totalGiftClubPointAmount: Double? = null,
    val totalGiftClubPrice: Double? = null,
    val accumulatedPurchaseAmount: Double? = null,
    val customerTierCode: String? = null,
    val customerTierName: String? = null,
    val purchaseCostLimit: Double? = null,
    val purchaseCostMessage: String? = null,
    val mobilePurchaseCostList: List<MobilePurchaseCostItem>? = null,
    val colors: List<Color> = listOf(
        Color(4294954527L),
        Color(4284072742L),
        Color(4287317247L),
        Color(4278235608L)
    ),
    val giftClubPointViewEnabled:Boolean = false,
    val tierBackgroundImageUrl:String= "",
    val formattedRemainingAmount: Double? = null

) : IViewState
