/*
 * Drives the gift club main screen by loading data from the profile, cart and CMS repositories and
 * folding each result into an immutable GiftClubMainViewState through setState copies. At
 * construction the regional giftClubTierEnableApp flag picks the path. When it is on, tier rules
 * and the customer's point summary load. When it is off, a single CMS module becomes a flat item
 * list. The tier-tab branch of getCmsModule reads customerTierName from the current state, so it
 * can only pick a tab after the point summary has landed. Analytics calls are passed straight
 * through to the Insider and Firebase services.
 */
package com.zenlelor.profile.giftClub.viewmodel.main

import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.base.calculateScreenDetailWidth
import com.zenlelor.cms.CmsViewHelper
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.network.cms.repository.ICmsModuleRepository
import com.zenlelor.network.cms.responseModel.CmsModuleModel
import com.zenlelor.network.cms.responseModel.toDomainModel
import com.zenlelor.network.profile.repository.IProfileRepository
import com.zenlelor.network.shoppingCart.repository.IShoppingCartRepository
import com.zenlelor.profile.giftClub.model.GiftClubMainModuleItemModel
import com.zenlelor.profile.giftClub.model.toUiModel
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import javax.inject.Inject

/**
 * ViewModel for the gift club main screen.
 */
class GiftClubMainViewModel @Inject constructor(
    private val repository: IProfileRepository,
    private val cmsModuleRepository: ICmsModuleRepository,
    private val cartRepository: IShoppingCartRepository,
    private val authSharedPref: IAuthenticationSharedPref,
    private val authManager: IAuthenticationSharedPref,
    private val remoteConfig: IRemoteConfig,
    private val settingSharedPref: ISettingsSharedPref,
    private val insiderService: InsiderService,
    private val firebaseService: FirebaseService
) : BaseViewModel<GiftClubMainViewState, GiftClubViewEvent>() {

    /**
     * isLoyaltyToolEnabled also records the flag in state, so the view knows the chosen path
     * before any request finishes; getCmsModule checks the flag again, so from here it always
     * takes its non-tier branch.
     */
    init {
        if (isLoyaltyToolEnabled()) {
            getGiftClubTierRulesInfoModel()
            getGiftClubPointModel()
        } else {
            getCmsModule()
        }
    }

    override fun createInitialState() = GiftClubMainViewState()

    /**
     * GetFormattedPrice is handled locally: its formatted price becomes formattedRemainingAmount;
     * every other event is forwarded unchanged through setEvent.
     */
    override fun onTriggerEvent(event: GiftClubViewEvent) {
        when (event) {
            is GiftClubViewEvent.GetFormattedPrice -> setState { copy(formattedRemainingAmount = formattedPrice(event.price)) }

            else -> {
                setEvent(event)
            }
        }
    }

    /**
     * isLoadingGiftClubHistory is cleared on all three outcomes (data, null data, failure), so the loader cannot
     * stay visible; the mapping expects ContentManager.regionsSettingModel to be already set.
     */
    fun giftClubPointHistory() {
        setState { copy(isLoadingGiftClubHistory = true) }
        launch({
            val response = repository.giftClubPointHistory()
            if (response.data != null) {
                setState {
                    copy(
                        giftClubHistoryModel = response.data?.toUiModel(ContentManager.regionsSettingModel!!),
                        isLoadingGiftClubHistory = false,
                        mobilePurchaseCostList = response.data?.mobilePurchaseCostList

                    )
                }
            } else {
                setState { copy(isLoadingGiftClubHistory = false) }
            }
        }, {
            setState { copy(isLoadingGiftClubHistory = false) }
        })
    }

    /**
     * Loads three tier modules in sequence inside one launch when the tier flag is on, otherwise
     * one general module; neither launch passes an error handler here.
     */
    fun getCmsModule() {
        if (isLoyaltyToolEnabled()) {
            launch({
                val diamondResponse = cmsModuleRepository.getCmsModule("896050fa-1f56-46e6-b0ae-3438d0232593")
                val lunaResponse = cmsModuleRepository.getCmsModule("678d5532-ddf6-4576-a725-e95344dd9f68")
                val aureusResponse = cmsModuleRepository.getCmsModule("c083644b-4bde-4e0e-88f5-98fae37bbf80")

                val diamond = diamondResponse.data?.toDomainModel()
                val luna = lunaResponse.data?.toDomainModel()
                val aureus = aureusResponse.data?.toDomainModel()

                val diamondList = diamondResponse.data?.toDomainModel()?.mapCmsModuleToItemList() ?: emptyList()
                val lunaList = lunaResponse.data?.toDomainModel()?.mapCmsModuleToItemList() ?:emptyList()
                val aureusList = aureusResponse.data?.toDomainModel()?.mapCmsModuleToItemList() ?: emptyList()

                // Aureus items are split by their data-bound select value, one group per tab; an
                // item whose value is not "1", "2" or "3" stays in aureusList but in no tab group.
                val aureus1 = aureusList.filter { it.dataBoundSelectData == "1" }
                val aureus2 = aureusList.filter { it.dataBoundSelectData == "2" }
                val aureus3 = aureusList.filter { it.dataBoundSelectData == "3" }

                // Title güvenli şekilde alınıyor
                val type1Title = aureus1.map { it.cmsModuleHeader }.distinct().singleOrNull()
                val type2Title = aureus2.map { it.cmsModuleHeader }.distinct().singleOrNull()
                val type3Title = aureus3.map { it.cmsModuleHeader }.distinct().singleOrNull()
                // For example, a tier name equal to group "2"'s header gives index 1; a null tier
                // name or no match leaves selectedTabIndex untouched, and if two titles are equal
                // the first branch wins.
                val selectedIndex = currentState.customerTierName?.let { tierName ->
                    when (tierName) {
                        type1Title -> 0
                        type2Title -> 1
                        type3Title -> 2
                        else -> null
                    }
                }

                // The tab index is set before the module lists are stored, as a separate state
                // update.
                if (selectedIndex != null) {
                    setSelectedIndex(selectedIndex)
                }

                setState {
                    copy(
                        gcTierCampaignModuleModel = diamond,
                        gcTierPlusMemberModuleModel = luna,
                        gcTierTabsModuleModel = aureus,
                        gcTierCampaignItemModels = diamondList,
                        gcTierPlusMemberItemModels = lunaList,
                        gcTierTabsItemModels = aureusList,
                        type1MemberModuleItems = aureus1,
                        type2MemberModuleItems = aureus2,
                        type3MemberModuleItems = aureus3,
                    )
                }
            })
        } else {
            // The general module feeds both the flat item list through setModuleItem and the raw
            // giftClubModuleModel; a null response leaves the previous item list in place but sets
            // the model to null.
            launch({
                val response = cmsModuleRepository.getCmsModule("453730f3-9d73-41b5-9e3e-28c9c77377d6")

                response.data?.toDomainModel()?.let { setModuleItem(it) }

                setState {
                    copy(
                        cmsModuleModel = response.data?.toDomainModel()
                    )
                }
            })
        }
    }

    fun setSelectedIndex(index: Int) {
        setState { copy(selectedTierIndex = index) }
    }


    /**
     * Builds a GiftClubMainModuleItemModel per CMS item with the shorter constructor: media count,
     * image path, button name, link and button HTML. It then replaces
     * giftClubMainModuleItemModelList as a whole, or with an empty list when the module has no
     * items.
     */
    private fun setModuleItem(cmsModuleModel: CmsModuleModel) {
        val list = mutableListOf<GiftClubMainModuleItemModel>()
        if (cmsModuleModel.cmsModuleItems != null) {
            for (i in cmsModuleModel.cmsModuleItems!!.indices) {
                val mediaCount = cmsModuleModel.cmsModuleItems!![i].mediaFile.size
                val btnName = CmsViewHelper.buttonName(cmsModuleModel.cmsModuleItems!![i]).toString()
                val btnHtml = CmsViewHelper.itemButtonHtml(cmsModuleModel.cmsModuleItems!![i]).toString()
                val itemLink = CmsViewHelper.linkByKey(cmsModuleModel.cmsModuleItems!![i])
                var imagePath = ""
                // An item with no media gets an empty image path; otherwise mediaFileIndex chooses
                // one file from the current screen width and the media count.
                if (mediaCount > 0) {
                    imagePath =
                        CmsViewHelper.imagePath(
                            cmsModuleModel.cmsModuleItems!![i].mediaFile[CmsViewHelper.mediaFileIndex(
                                calculateScreenDetailWidth(), mediaCount
                            )].filePath
                        )
                }

                list.add(GiftClubMainModuleItemModel(mediaCount, imagePath, btnName, itemLink, btnHtml))
            }
        }

        setState { copy(giftClubMainModuleItemModel = list) }
    }

    /**
     * Same per-item mapping as setModuleItem, plus header, description, module header, basic HTML
     * and the select value that getCmsModule groups tabs by; a null item list returns an empty
     * list rather than null.
     */
    private fun CmsModuleModel.mapCmsModuleToItemList(): List<GiftClubMainModuleItemModel> {
        val list = mutableListOf<GiftClubMainModuleItemModel>()

        this.cmsModuleItems?.forEach { item ->
            val mediaCount = item.mediaFile.size
            val btnName = CmsViewHelper.buttonName(item).toString()
            val btnHtml = CmsViewHelper.itemButtonHtml(item).toString()
            val itemLink = CmsViewHelper.linkByKey(item)
            val imagePath = if (mediaCount > 0) {
                CmsViewHelper.imagePath(
                    item.mediaFile[CmsViewHelper.mediaFileIndex(calculateScreenDetailWidth(), mediaCount)].filePath
                )
            } else ""

            val itemHeader = CmsViewHelper.itemHeader(item).toString()
            val itemDescription = CmsViewHelper.itemDescription(item).toString()
            val cmsModuleHeader = CmsViewHelper.itemCmsModuleHeader(item).toString()
            val description = CmsViewHelper.itemBasicHtml(item).toString()
            val dataBoundSelectData = CmsViewHelper.itemDataBoundSelectData(item).toString()

            list.add(
                GiftClubMainModuleItemModel(
                    mediaFileSize = mediaCount,
                    imageUrl = imagePath,
                    buttonName = btnName,
                    link = itemLink,
                    buttonHtml = btnHtml,
                    header = itemHeader,
                    description = itemDescription,
                    cmsModuleHeader = cmsModuleHeader,
                    basicHtml = description,
                    dataBoundSelectData = dataBoundSelectData

                )
            )
        }

        return list
    }


    /**
     * Only an explicit true counts as enabled; a missing region model or a null flag both read as
     * false.
     */
    private fun isLoyaltyToolEnabled(): Boolean {
        val loyaltyToolEnable =
            ContentManager.regionsSettingModel?.giftClubTierEnableApp == true

        setState {
            copy(
                isLoyaltyToolEnabled = ContentManager.regionsSettingModel?.giftClubTierEnableApp == true
            )
        }

        return loyaltyToolEnable
    }


    /**
     * On an empty or missing rule list, or a failure, only isLoadingGiftClubTearInfo is cleared; a
     * non-empty list is stored as is, with the loading flag cleared too.
     */
    private fun getGiftClubTierRulesInfoModel() {
        setState { copy(isLoadingGiftClubTearInfo = true) }
        launch({
            val response =
                cartRepository.getGiftClubTierRulesInfo()

            if (response?.tierRuleInfoRespList?.isNotEmpty() == true) {
                setState {
                    copy(
                        giftClubTierRulesInfoList = response.tierRuleInfoRespList!!,
                        isLoadingGiftClubTearInfo = false
                    )
                }
            } else {
                setState { copy(isLoadingGiftClubTearInfo = false) }
            }
        }, {
            setState { copy(isLoadingGiftClubTearInfo = false) }
        })
    }

    /**
     * Builds the full-card background address by putting the tier name into a fixed path; a null
     * or empty name gives an empty string.
     */
    private fun getTierBackgroundImageUrl(tierName: String?): String {
        return if (!tierName.isNullOrEmpty()) {
            "https://cdn.example/responsive/poster/$tierName.jpg"
        } else {
            ""
        }
    }




    /**
     * Skips the request without an auth model or access token, or when giftClubCheck is explicitly
     * false; a null giftClubCheck still lets it run.
     */
    private fun getGiftClubPointModel() {
        if (authSharedPref.authModel == null) return
        if (authSharedPref.authModel?.accessToken == null) return
        if (ContentManager.regionsSettingModel?.giftClubCheck == false) return

        launch({
            val response =
                cartRepository.getGiftClubPointModel()

            // State changes only when giftClubPrice is present; otherwise the previous tier and
            // point values remain.
            if (response?.giftClubPrice != null) {
                val tierImageUrl = getTierBackgroundImageUrl(response.customerTierName)
                setState {
                    copy(
                        accumulatedPurchaseAmount = response.accumulatedPurchaseAmount,
                        customerTierCode = response.customerTierCode,
                        customerTierName = response.customerTierName,
                        purchaseCostMessage = response.purchaseCostMessage,
                        mobilePurchaseCostList = response.mobilePurchaseCostList,
                        giftClubPointViewEnabled = remoteConfig.giftClubPointView(
                            settingSharedPref.getCultureModel()?.languageCulture ?: "tr-TR"
                        ),
                        tierBackgroundImageUrl = tierImageUrl,
                        totalGiftClubPrice = formattedPrice(response.totalGiftClubPrice),
                        totalGiftClubPointAmount = formattedPrice(response.totalGiftClubPointAmount)
                    )
                }
            }
        }, onErrorScreen = {})
    }


    /**
     * Truncates toward zero to two decimals rather than rounding: 12.349 becomes 12.34, and
     * -1.239 becomes -1.23.
     */
    private fun formattedPrice(price: Double?): Double {
        val truncated = BigDecimal.valueOf(price.safeGet()).setScale(2, RoundingMode.DOWN).toDouble()
        val formattedPrice = String.format(Locale.US, "%.2f", truncated)

        return formattedPrice.toDouble()
    }

    fun insiderTagOtherPageViewEvent(screenName: String){
        insiderService.tagOtherPageViewEvent(screenName)
    }


    fun sendScreenEvent(screenName : String, screenClass : String){
        firebaseService.sendScreenEvent(screenName, screenClass)
    }

}
