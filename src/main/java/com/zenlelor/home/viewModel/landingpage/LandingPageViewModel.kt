package com.zenlelor.home.viewModel.landingpage

import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.authmanager.AuthenticationManager
import com.zenlelor.base.BaseViewModel
import com.zenlelor.base.calculateScreenDetailWidth
import com.zenlelor.cms.CmsViewHelper
import com.zenlelor.constants.ImagePath
import com.zenlelor.customerservices.main.GridItem
import com.zenlelor.extensions.ColorExtensions.fromHex
import com.zenlelor.extensions.shorterPath
import com.zenlelor.home.cms.model.AppAgreementModel
import com.zenlelor.home.cms.model.AppInstagramInfluencerModel
import com.zenlelor.home.cms.model.AppMainTrendImageModel
import com.zenlelor.home.cms.model.BannerItemData
import com.zenlelor.home.cms.model.CampaignBorderSliderModel
import com.zenlelor.home.cms.model.CampaignSliderModel
import com.zenlelor.home.cms.model.CmsButtonSettingsModel
import com.zenlelor.home.cms.model.CountDownTimerModel
import com.zenlelor.home.cms.model.DropBannerModel
import com.zenlelor.home.cms.model.ExpandableQuestion
import com.zenlelor.home.cms.model.ExpandedItemListModel
import com.zenlelor.home.cms.model.ExpandedItemModel
import com.zenlelor.home.cms.model.FreeStyleItemData
import com.zenlelor.home.cms.model.FreeStyleModel
import com.zenlelor.home.cms.model.GiftClubButtonModel
import com.zenlelor.home.cms.model.GiftClubCampaingModel
import com.zenlelor.home.cms.model.GiftClubImageListModel
import com.zenlelor.home.cms.model.GiftClubImageModel
import com.zenlelor.home.cms.model.GiftClubInfoItemModel
import com.zenlelor.home.cms.model.GiftClubInfoListModel
import com.zenlelor.home.cms.model.HomeSliderModel
import com.zenlelor.home.cms.model.ImageOrVideoBannerItemModel
import com.zenlelor.home.cms.model.ImageOrVideoBannerModel
import com.zenlelor.home.cms.model.NewArrivalsModuleModel
import com.zenlelor.home.cms.model.PromotionInfo
import com.zenlelor.home.cms.model.ReturnAndChangeDataModel
import com.zenlelor.home.cms.model.ReturnAndChangeExpandableQuestionsDataModel
import com.zenlelor.home.cms.model.SimpleImageCardItem
import com.zenlelor.home.cms.model.SimpleImageCardModuleModel
import com.zenlelor.home.cms.model.SliderItemModel
import com.zenlelor.home.cms.model.StorylyModuleModel
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.models.LinkModel
import com.zenlelor.network.cms.repository.ICmsModuleRepository
import com.zenlelor.network.cms.responseModel.CmsModuleItemModel
import com.zenlelor.network.cms.responseModel.CmsModuleModel
import com.zenlelor.network.cms.responseModel.toDomainModel
import com.zenlelor.network.cms.responseModel.LandingPageViewLocationModel
import com.zenlelor.router.DeeplinkHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import java.util.UUID

import javax.inject.Inject

import kotlinx.serialization.json.Json

import unnamed.CorporateSalesModel

/**
 * View model for a landing page built from CMS modules; the auth preferences are public and are
 * also handed into several gift-club models so those models can read them themselves.
 */
class LandingPageViewModel @Inject constructor(
    private val cmsModuleRepository: ICmsModuleRepository?,
    private val deeplinkHelper: DeeplinkHelper,
    private val settingSharedPref: ISettingsSharedPref,
    val authSharedPref: IAuthenticationSharedPref,
    val authenticationManager: AuthenticationManager,
    private val amplitudeService: AmplitudeService,
    private val firebaseService: FirebaseService,
) :
    BaseViewModel<LandingPageState, LandingPageEvent>() {

    /**
     * Id of the last page requested; it starts empty, so the first call with any non-empty id
     * always loads.
     */
    private var lastLandingPageId = ""
    val isZaraSpecificDesign: Boolean = true

    /**
     * State starts from LandingPageState's defaults, so the page model and header are unset until
     * a load finishes.
     */
    override fun createInitialState(): LandingPageState = LandingPageState()
    /**
     * Only the two promotion events are handled here; every other LandingPageEvent falls through
     * to the empty else branch and is ignored.
     */
    override fun onTriggerEvent(event: LandingPageEvent) {
        when (event) {
            is LandingPageEvent.SendSelectPromotionEvent -> {
                // A select-promotion event goes to Firebase first and then to Amplitude, with the
                // same four values.
                firebaseService.sendSelectPromotionEvent(
                    promotionId = event.promotionId,
                    promotionName = event.promotionName,
                    promotionPosition = event.promotionPosition,
                    creativeName = event.creativeName
                )
                // Same arguments as the Firebase call, so both analytics services record identical
                // promotion data.
                amplitudeService.sendSelectPromotionEvent(
                    promotionId = event.promotionId,
                    promotionName = event.promotionName,
                    promotionPosition = event.promotionPosition,
                    creativeName = event.creativeName
                )
            }

            is LandingPageEvent.SendViewPromotionEvent -> {
                // A view-promotion event is reported to both services, just as a select-promotion
                // event is.
                firebaseService.sendViewPromotionEvent(
                    promotionId = event.promotionId,
                    promotionName = event.promotionName,
                    promotionPosition = event.promotionPosition,
                    creativeName = event.creativeName
                )
                // Amplitude half of the view-promotion pair; the public sendViewPromotionEvent
                // further down reaches only this service.
                amplitudeService.sendViewPromotionEvent(
                    promotionId = event.promotionId,
                    promotionName = event.promotionName,
                    promotionPosition = event.promotionPosition,
                    creativeName = event.creativeName
                )
            }

            else -> {}
        }
    }

    /**
     * Entry point for loading a page; the result arrives asynchronously through setState, not as a
     * return value.
     */
    fun getLandingPage(landingPageId: String) {
        // Repeated calls with the same id return at once, so recomposition or re-entry does not
        // refetch the page.
        if (lastLandingPageId == landingPageId) return
        // The id is recorded before the request starts, so a second call with this id is skipped
        // while the load runs or after it succeeds.
        lastLandingPageId = landingPageId
        // launch comes from BaseViewModel; the fetch and all the mapping run inside that
        // coroutine.
        launch({
            // The repository is nullable; when it is null the response is null too, and the else
            // branch below runs with a null message.
            val landingPageResponse = cmsModuleRepository?.getLandingPage(landingPageId)
            // A missing data payload is what marks the response as failed here; it decides the
            // branch below.
            val responseData = landingPageResponse?.data

            // Success path: data is present, even if its location list turns out to be empty or
            // null.
            if (responseData != null) {
                val landingPageModel = responseData.toDomainModel()
                // One inner list per view location, kept in the order the response gives, so state
                // holds a List of List<Any?>.
                val landingPageViewLocationModel =
                    landingPageModel?.landingPageViewLocationModel?.map {
                        // Each location is mapped on its own, so modules from different locations
                        // never share an inner list.
                        mapModel(it)
                    }
                // The header and the mapped modules are written together in one state copy, so
                // observers never see one without the other.
                setState {
                    // error is not touched here, so a message left by an earlier failed
                    // load stays in state.
                    copy(
                        title = landingPageModel?.header,
                        items = landingPageViewLocationModel?.map { it.filterNotNull() }
                    )
                }

            } else {
                // On failure the error is set and the id is cleared so the page can be requested
                // again; the previous page model and header stay in state.
                if (lastLandingPageId == landingPageId) lastLandingPageId = ""
                setState { copy(error = landingPageResponse?.friendlyMessage) }
            }
        }, onError = { if (lastLandingPageId == landingPageId) lastLandingPageId = "" })
    }

    /**
     * Converts one location's modules into UI models, one entry per recognised module, in module
     * order. Unknown container names add nothing.
     */
    internal fun mapModel(module: LandingPageViewLocationModel): List<Any?> {
        // Shared output list that each map helper appends to; it is typed Any? because several
        // helpers add null when a module has no items.
        val moduleList = mutableListOf<Any?>()
        // A null module list gives an empty result list rather than null.
        module.cmsModules?.forEach {
            // Modules without a container name are skipped. The container string picks the mapper:
            // for example "Slider_v2" and "App_MainSlider" both go to mapSliderV2, and the two
            // image-or-video banner names share one mapper.
            it.container?.let { container ->
                when (container) {
                    "MobileAppImageOrVideoBanner" -> mapImageOrVideoBanner(it, moduleList)
                    "App_MainSlider" -> mapSliderV2(it, moduleList)
                    "AppTopBanner" -> mapAppTopBanner(it.cmsModuleItems, moduleList)
                    "ImageOrVideoBanner_v2" -> mapImageOrVideoBanner(it, moduleList)
                    "Slider_v2" -> mapSliderV2(it, moduleList)
                    "CampaignSlider" -> mapCampaignSlider(it, moduleList)
                    "FreeStyle_v2" -> mapFreestyleV2(it, moduleList)
                    "Freestyle" -> mapFreestyle(it, moduleList)
                    "AppGiftClubImage" -> mapGcImage(it.cmsModuleItems, moduleList)
                    "AppGiftClubInfoList" -> mapGcInfo(it, moduleList)
                    "AppGiftClubInfoListAlternate" -> mapGcInfoList(it, moduleList)
                    "AppAgreement" -> mapAgreement(it, moduleList)
                    "AppGiftclubButton" -> it.cmsModuleItems?.firstOrNull()
                        ?.let { item -> mapGcButton(item, moduleList) }

                    "AppGiftClubCampaignBox" -> mapGcCampaignBox(
                        it.cmsModuleItems, moduleList, it
                    )

                    "AppGiftclubCampaignDetail" -> mapGcCampaignDetail(
                        it.cmsModuleItems,
                        moduleList,
                    )

                    "AppGiftclubButtonCampaignDetail" -> it.cmsModuleItems?.firstOrNull()
                        ?.let { item -> mapGcCampaingButton(item, moduleList) }

                    "AppGiftclubFaq" -> mapGcFaq(it, moduleList)
                    "AppİadeVeDeğişimVideo" -> mapAppReturnAndChange(it, moduleList)
                    "App_CustomerServices - Kurumsal Satış" -> mapAppCorporateSales(moduleList)
                    "MobileAppMH-IadeDegisim" -> mapAppReturnAndChangeMh(it, moduleList)
                    "AppMainTrend" -> mapMainTrend(it, moduleList)
                    "InstagramInfluencer_v2" -> mapInstagramInfluencerV2(it, moduleList)
                    "CampaignSliderBorder" -> mapCampaignSliderBorder(it, moduleList)
                    "DropBanner_v2" -> mapDropBannerV2(it, moduleList)
                    "App_SimpleImageCard" -> it.cmsModuleItems?.let { items ->
                        val list = ArrayList<SimpleImageCardItem>()
                        // Every item becomes a card in item order. Its image comes only from the
                        // Xxxhdpi media file, and its promotion id is the raw first file path, or
                        // the literal "promotionId" when there is none.
                        items.forEach { item ->
                            list.add(
                                element = SimpleImageCardItem(
                                    name = item.comment,
                                    buttonLink = CmsViewHelper.linkByKey(item),
                                    image = CmsViewHelper.imagePath(item.getPath("Xxxhdpi")),
                                    cmsLink = CmsViewHelper.cmsLinkModel(item),
                                    displayOrder = item.displayOrder,
                                    desc = CmsViewHelper.itemDescription(item).toString(),
                                    promotionId = item.mediaFile.firstOrNull()?.filePath ?: "promotionId",
                                    promotionName = item.comment?.take(100) ?: "promotionName",
                                    creativeName = it.cmsModuleHeaderCreative ?: ""
                                )
                            )
                        }
                        // Module-level promotion fields come from the first item, with the comment
                        // cut to 100 characters. id is a fresh random UUID, so it differs on
                        // every load of the page.
                        moduleList.add(
                            element = SimpleImageCardModuleModel(
                                imageModels = list,
                                id = UUID.randomUUID().toString(),
                                displayOrder = it.displayOrder,
                                promotionId = it.cmsModuleItems?.firstOrNull()?.mediaFile?.firstOrNull()?.filePath.shorterPath(
                                    "promotionId"
                                ),
                                promotionName = it.cmsModuleItems?.firstOrNull()?.comment?.take(100)
                                    ?: "promotionName",
                                creativeName = it.cmsModuleHeaderCreative ?: ""
                            )
                        )
                    }

                    "App_NewArrivalProducts" -> it.cmsModuleItems?.firstOrNull()?.let { item ->
                        moduleList.add(
                            element = NewArrivalsModuleModel(
                                desc = CmsViewHelper.itemDescription(item).toString(),
                                id = UUID.randomUUID().toString(),
                                name = CmsViewHelper.itemHeader(item).toString(),
                                text = item.comment,
                                buttonLink = CmsViewHelper.linkByKey(item),
                                image = CmsViewHelper.imagePath(item.mediaFile.firstOrNull()?.filePath ?: ""),
                                cmsLink = CmsViewHelper.cmsLinkModel(item),
                                displayOrder = it.displayOrder,
                                creativeName = it.cmsModuleHeaderCreative ?: "",
                                promotionName = item.comment
                            )
                        )
                    }

                    "App Video Feed Storyly" -> mapStorylyModule(it, moduleList)

                    else -> {}
                }
            }
        }
        // The list can hold nulls and mixed model types; consumers must check the type of each
        // entry.
        return moduleList
    }

    /**
     * Adds one trend image built from the first item only. When the module has no items, a null
     * entry is added.
     */
    private fun mapMainTrend(
        moduleItem: CmsModuleModel,
        moduleList: MutableList<Any?>
    ) {
        // The width is read once and used for the single item.
        val screenDetailWidth = calculateScreenDetailWidth()
        // add is always called, even when the let below yields null.
        moduleList.add(
            moduleItem.cmsModuleItems?.firstOrNull()?.let {
                // imagePath goes through getMediaUrl with the image-or-video flag set, so a video
                // or gift link wins over the image.
                AppMainTrendImageModel(
                    mediaUrl = it.getMediaUrl(screenDetailWidth, true).orEmpty(),
                    buttonLink = CmsViewHelper.linkByKey(it)
                )
            }
        )
    }

    /**
     * Turns every item into a question-and-answer pair: the header is the question, and the button
     * HTML text is the answer.
     */
    private fun mapAppReturnAndChangeMh(
        moduleItem: CmsModuleModel,
        moduleList: MutableList<Any?>
    ) {
        // Exactly one entry is added, even when there are no items; a null item list gives an
        // empty question list.
        moduleList.add(
            ReturnAndChangeExpandableQuestionsDataModel(
                expandableList = moduleItem.cmsModuleItems?.map {
                    // Items keep their CMS order, so the questions show in that order.
                    ExpandableQuestion(
                        CmsViewHelper.itemHeader(it).toString(),
                        CmsViewHelper.itemButtonHtml(it).toString()
                    )
                } ?: emptyList()
            )
        )
    }

    /**
     * Builds the return-and-change module: one video banner from the first item plus four fixed
     * grid tiles.
     */
    private fun mapAppReturnAndChange(
        moduleItem: CmsModuleModel,
        moduleList: MutableList<Any?>
    ) {
        // The guard keeps first() below from running on an empty list; with no items nothing is
        // added at all.
        if (moduleItem.cmsModuleItems?.isNotEmpty() == true) {
            // Inside this block it is the non-empty item list, so first() is defined.
            moduleItem.cmsModuleItems?.let {
                // There is always exactly one banner item, and it comes from the first CMS item;
                // any other items are ignored.
                val imageOrVideoBannerItemModels =
                    listOf(
                        ImageOrVideoBannerItemModel(
                            mediaUrl = CmsViewHelper.videoLink(it.first()) ?: "",
                            buttonLink = CmsViewHelper.linkByKey(it.first()),
                            bannerItemButtons = emptyList(),
                            promotionId = it.firstOrNull()?.mediaFile?.firstOrNull()?.filePath.shorterPath(
                                "promotionId"
                            ),
                            promotionName = it.firstOrNull()?.comment?.take(100) ?: "promotionName",
                            creativeName = moduleItem.cmsModuleHeaderCreative ?: ""
                        )
                    )
                // The banner model is passed to ReturnAndChangeDataModel as storyLyData and is not
                // added to moduleList by itself.
                val imageOrVideoBannerModel = ImageOrVideoBannerModel(
                    bannerItems =
                    imageOrVideoBannerItemModels,
                    displayOrder = moduleItem.displayOrder
                )
                // The first tile's image depends on the language index. For example, index 107
                // gives the DE-DE file, and a null cultureModel matches no branch and so falls to
                // the else branch with ImagePath.easyRefund.
                moduleList.add(
                    ReturnAndChangeDataModel(
                        refundGridItems = listOf(
                            GridItem(
                                // The easy-refund image depends on the culture's language index
                                when (settingSharedPref.cultureModel?.languageIndex) {
                                    in listOf(98, 13, 89, 17) -> getRegionalImagePath("EN/kolay-iade-en-1.png")
                                    // Single-index branch; like the other branches, its path goes
                                    // through getRegionalImagePath, so it gets the CDN prefix.
                                    107 -> getRegionalImagePath("DE-DE/kolay-iade-de-1.png")
                                    // Two indices share this image.
                                    121, 122 -> getRegionalImagePath("EG-AR/kolay-iade-eg-1.png")
                                    // Single-index branch with its own regional file.
                                    130 -> getRegionalImagePath("MA-FR/kolay-iade-fr-1.png")
                                    else -> getRegionalImagePath(ImagePath.easyRefund)
                                }, "refund.easyRefund".localRemote()
                            ),
                            GridItem(
                                ImagePath.detailRefund,
                                "refund.detailRefund".localRemote()
                            ),
                            GridItem(
                                ImagePath.deliveryRefund,
                                "refund.deliveryRefund".localRemote()
                            ),
                            GridItem(
                                ImagePath.sendEmail,
                                "refund.sendRefund".localRemote()
                            )
                        ), imageOrVideoBannerModel =
                        imageOrVideoBannerModel
                    )
                )
            }
        }
    }

    /**
     * Ignores the module's content and always adds one CorporateSalesModel with the flag set to
     * true.
     */
    private fun mapAppCorporateSales(moduleList: MutableList<Any?>) {
        // The model comes from a package outside this module's model set, but it is appended like
        // any other entry.
        moduleList.add(CorporateSalesModel(true))
    }

    /**
     * Adds a header-only module whose text comes from the first item.
     */
    private fun mapStorylyModule(
        moduleItem: CmsModuleModel,
        moduleList: MutableList<Any?>
    ) {
        // When the list is null or empty, the chain yields null, and calling toString on it gives
        // the text "null".
        val storylySliderHeader =
            moduleItem.cmsModuleItems?.firstOrNull()?.let { CmsViewHelper.itemHeader(it) }.toString()

        // displayOrder is copied from the module so the view can place it.
        moduleList.add(
            element = StorylyModuleModel(
                header = storylySliderHeader,
                displayOrder = moduleItem.displayOrder
            )
        )
    }

    /**
     * Collects every item's header for the bordered slider, with one link model taken from the
     * first item.
     */
    private fun mapCampaignSliderBorder(
        moduleItem: CmsModuleModel,
        moduleList: MutableList<Any?>
    ) {
        // One model per module, whatever the item count.
        moduleList.add(
            CampaignBorderSliderModel(
                header = moduleItem.cmsModuleItems?.map {
                    // The headers keep item order; a null list gives an empty header list.
                    CmsViewHelper.itemHeader(it).toString()
                } ?: emptyList(),
                buttonLink = CmsViewHelper.cmsLinkModel(moduleItem.cmsModuleItems?.firstOrNull())
            )
        )
    }

    /**
     * Builds three lists in item order (image paths, redirect links, promotion info), so index i
     * in each list describes the same item.
     */
    private fun mapInstagramInfluencerV2(
        moduleItem: CmsModuleModel,
        moduleList: MutableList<Any?>
    ) {
        // Exactly one influencer model is added per module.
        moduleList.add(
            AppInstagramInfluencerModel(
                imagePaths = moduleItem.cmsModuleItems?.map {
                    // An item without media passes an empty string to imagePath, which keeps the
                    // lists the same length.
                    CmsViewHelper.imagePath(it.mediaFile.firstOrNull()?.filePath ?: "")
                }
                    ?: emptyList(),
                buttonLinks = moduleItem.cmsModuleItems?.map { CmsViewHelper.linkByKey(it) ?: LinkModel() }
                    ?: emptyList(),
                promotionInfos =
                moduleItem.cmsModuleItems?.map {
                    // Each promotion name is the item comment cut to 100 characters, or the
                    // literal "promotionName".
                    PromotionInfo(
                        promotionId = it.mediaFile.firstOrNull()?.filePath.shorterPath(
                            "promotionId"
                        ),
                        promotionName = it.comment?.take(100) ?: "promotionName",
                        creativeName = moduleItem.cmsModuleHeaderCreative ?: ""
                    )
                } ?: emptyList(),
                promotionName = moduleItem.cmsModuleItems?.firstOrNull()?.comment?.take(100) ?: "promotionName",
                creativeName = moduleItem.cmsModuleHeaderCreative ?: ""
            )
        )
    }

    /**
     * Maps every item to a banner entry whose media URL prefers video, then gift link, then image.
     */
    private fun mapImageOrVideoBanner(
        moduleItem: CmsModuleModel,
        moduleList: MutableList<Any?>
    ) {
        // One link list per item; an item with no link array gets an empty list, so this stays
        // aligned with the items.
        val cmsLinkModels = moduleItem.cmsModuleItems?.map {
            CmsViewHelper.itemLinkArray(it)
                ?.let { linkArray -> CmsViewHelper.convertLinkArrayList(linkArray) } ?: emptyList()
        }
        // When the module has no item list, null is added.
        moduleList.add(
            moduleItem.cmsModuleItems?.let { items ->
                ImageOrVideoBannerModel(
                    bannerItems = items.map {
                        // Each item model receives the whole per-module cmsLinkModels list, not
                        // only its own entry.
                        ImageOrVideoBannerItemModel(
                            mediaUrl = it.getMediaUrl(
                                calculateScreenDetailWidth(),
                                true
                            ).orEmpty(),
                            buttonLink = CmsViewHelper.linkByKey(it),
                            bannerItemButtons = cmsLinkModels,
                            promotionId = it.mediaFile.firstOrNull()?.filePath.shorterPath("promotionId"),
                            promotionName = it.comment?.take(100) ?: "promotionName",
                            creativeName = moduleItem.cmsModuleHeaderCreative ?: ""
                        )
                    },
                    displayOrder = moduleItem.displayOrder,
                    promotionName = moduleItem.cmsModuleItems?.firstOrNull()?.comment?.take(100) ?: "promotionName",
                    creativeName = moduleItem.cmsModuleHeaderCreative ?: ""
                )
            }
        )
    }

    /**
     * Older freestyle layout: the image density depends on how many items the module has.
     */
    private fun mapFreestyle(
        moduleItem: CmsModuleModel,
        moduleList: MutableList<Any?>
    ) {
        // The positional false is the model's second constructor argument; the V2 mapper leaves it
        // at its default.
        val freeStyleModel = FreeStyleModel(
            moduleItem.cmsModuleItems?.map {
                // For example, a module with 3 items uses each item's Xxxhdpi file, and one with 6
                // items uses Mdpi; see itemMediaFilePath.
                FreeStyleItemData(
                    mediaFileUrl = itemMediaFilePath(moduleItem.cmsModuleItems?.size ?: 0, it),
                    textDescription = CmsViewHelper.itemHeader(it).toString(),
                    buttonLink = CmsViewHelper.linkByKey(it),
                    promotionId = it.mediaFile.firstOrNull()?.filePath.shorterPath(
                        "promotionId"
                    ),
                    promotionName = it.comment?.take(100) ?: "promotionName",
                    creativeName = moduleItem.cmsModuleHeaderCreative ?: ""
                )
            } ?: emptyList(),
            false
        )
        // creativeName is set after construction, so FreeStyleModel must expose it as a mutable
        // property.
        freeStyleModel.creativeName = moduleItem.cmsModuleHeaderCreative ?: ""
        // The module promotion name is the first item's comment cut to 100 characters, or the
        // literal "promotionName" when there is none.
        freeStyleModel.promotionName =
            moduleItem.cmsModuleItems?.firstOrNull()?.comment?.take(100) ?: "promotionName"
        // Always adds one model, with an empty item list when the module has none.
        moduleList.add(freeStyleModel)
    }

    /**
     * The FAQ maps the same way as mapAppReturnAndChangeMh (header paired with button HTML), but
     * into the expanded-item models.
     */
    private fun mapGcFaq(
        moduleItem: CmsModuleModel,
        moduleList: MutableList<Any?>
    ) {
        // One list model per module, whatever the item count.
        moduleList.add(
            ExpandedItemListModel(
                list = moduleItem.cmsModuleItems?.map {
                    // Positional arguments: the header text first, then the HTML body.
                    ExpandedItemModel(
                        CmsViewHelper.itemHeader(it).toString(),
                        CmsViewHelper.itemButtonHtml(it).toString()
                    )
                } ?: emptyList()
            )
        )
    }

    /**
     * Newer freestyle layout: every item uses its Xxxhdpi file, whatever the item count.
     */
    private fun mapFreestyleV2(
        moduleItem: CmsModuleModel,
        moduleList: MutableList<Any?>
    ) {
        // The named argument leaves the remaining constructor parameters at their defaults.
        val freeStyleModel = FreeStyleModel(
            items = moduleItem.cmsModuleItems?.map {
                // An item with no Xxxhdpi file passes null to imagePath.
                FreeStyleItemData(
                    mediaFileUrl = CmsViewHelper.imagePath(it.getPath("Xxxhdpi")),
                    textDescription = CmsViewHelper.itemHeader(it).toString(),
                    buttonLink = CmsViewHelper.linkByKey(it),
                    promotionId = it.mediaFile.firstOrNull()?.filePath.shorterPath(
                        "promotionId"
                    ),
                    promotionName = it.comment?.take(100)
                        ?: "promotionName",
                    creativeName = moduleItem.cmsModuleHeaderCreative ?: ""
                )
            } ?: emptyList()
        )
        // Same post-construction assignment as in mapFreestyle.
        freeStyleModel.creativeName = moduleItem.cmsModuleHeaderCreative ?: ""
        // The name is taken from the first item only.
        freeStyleModel.promotionName =
            moduleItem.cmsModuleItems?.firstOrNull()?.comment?.take(100) ?: "promotionName"
        // Exactly one freestyle model is added per module.
        moduleList.add(freeStyleModel)
    }

    /**
     * Builds per-item header, link and promotion lists for the campaign slider, all in item order.
     */
    private fun mapCampaignSlider(
        moduleItem: CmsModuleModel,
        moduleList: MutableList<Any?>
    ) {
        // One slider model per module.
        moduleList.add(
            CampaignSliderModel(
                headers = moduleItem.cmsModuleItems?.map {
                    // Header texts in item order.
                    CmsViewHelper.itemHeader(it).toString()
                } ?: emptyList(),
                itemLinks = moduleItem.cmsModuleItems?.map {
                    // An item with no link model gives an empty string, so the list keeps one
                    // entry per item.
                    CmsViewHelper.cmsLinkModel(it) ?: ""
                }
                    ?: emptyList(),
                promotionInfos =
                moduleItem.cmsModuleItems?.map {
                    // Per-item promotion data, aligned by index with the headers.
                    PromotionInfo(
                        promotionId = it.mediaFile.firstOrNull()?.filePath.shorterPath(
                            "promotionId"
                        ),
                        promotionName = it.comment?.take(100) ?: "promotionName",
                        creativeName = moduleItem.cmsModuleHeaderCreative ?: ""
                    )
                } ?: emptyList(),
                promotionId = moduleItem.cmsModuleItems?.firstOrNull()?.mediaFile?.firstOrNull()?.filePath.shorterPath(
                    "promotionId"
                ),
                promotionName = moduleItem.cmsModuleItems?.firstOrNull()?.comment?.take(100) ?: "promotionName",
                creativeName = moduleItem.cmsModuleHeaderCreative ?: ""
            )
        )
    }

    /**
     * Builds the home slider: per-item images plus two parallel lists of link models and
     * count-down timers.
     */
    private fun mapSliderV2(
        moduleItem: CmsModuleModel,
        moduleList: MutableList<Any?>
    ) {
        // One entry per item; an empty list stands in for an item without a link array.
        val cmsLinkModels = moduleItem.cmsModuleItems?.map {
            CmsViewHelper.itemLinkArray(it)
                ?.let { linkArray -> CmsViewHelper.convertLinkArrayList(linkArray) } ?: emptyList()
        }
        // Items without a count-down string give null, so this list stays index-aligned with
        // sliderItems. Strings that are present are decoded with kotlinx.serialization into
        // CountDownTimerModel.
        val countDownModels = moduleItem.cmsModuleItems?.map {
            CmsViewHelper.countDown(it)?.let { countDown ->
                Json.decodeFromString(CountDownTimerModel.serializer(), countDown)
            }
        }
        // A null item list adds a null entry instead of a slider.
        moduleList.add(
            moduleItem.cmsModuleItems?.let { items ->
                HomeSliderModel(
                    mediaUrl = items.map {
                        // The image-or-video flag is false here, so getMediaUrl picks the fallback
                        // index with mediaFileIndex.
                        SliderItemModel(
                            image = it.getMediaUrl(
                                calculateScreenDetailWidth(),
                                false
                            ).orEmpty(),
                            buttonLink = CmsViewHelper.linkByKey(it),
                            promotionId = it.mediaFile.firstOrNull()?.filePath.shorterPath("promotionId"),
                            promotionName = it.comment?.take(100) ?: "promotionName",
                            creativeName = moduleItem.cmsModuleHeaderCreative ?: ""
                        )
                    },
                    moduleButton = cmsLinkModels,
                    countDownModel = countDownModels?.filterNotNull(),
                    promotionName = moduleItem.cmsModuleItems?.firstOrNull()?.comment?.take(100) ?: "promotionName",
                    creativeName = moduleItem.cmsModuleHeaderCreative ?: ""
                )
            }
        )
    }

    /**
     * Maps each item into a banner with size, texts, link, and colours parsed from hex strings.
     */
    private fun mapDropBannerV2(
        moduleItem: CmsModuleModel,
        moduleList: MutableList<Any?>
    ) {
        // One drop-banner model per module.
        moduleList.add(
            DropBannerModel(
                items = moduleItem.cmsModuleItems?.map {
                    // The button colour is read from the item's button-settings JSON; when that
                    // JSON is missing or fails to parse, buttonColor is null.
                    BannerItemData(
                        mediaUrl = CmsViewHelper.imagePath(it.mediaFile.firstOrNull()?.filePath ?: ""),
                        bannerHeight = CmsViewHelper.getBannerSizeString(it).toString(),
                        header = CmsViewHelper.itemHeader(it).toString(),
                        description = CmsViewHelper.itemDescription(it).toString(),
                        buttonLink = CmsViewHelper.linkByKey(it),
                        buttonIconColor = fromHex(getButtonSettingsModelFromJson(CmsViewHelper.buttonSettings(it))?.buttonColor),
                        backgroundItemColor = fromHex(CmsViewHelper.itemColorText(it)),
                        textItemColor = fromHex(CmsViewHelper.itemColorText1(it)),
                        promotionId = it.mediaFile.firstOrNull()?.filePath.shorterPath(
                            "promotionId"
                        ),
                        promotionName = it.comment?.take(100)
                            ?: "promotionName",
                        creativeName = moduleItem.cmsModuleHeaderCreative ?: ""
                    )
                } ?: emptyList(),
                promotionName = moduleItem.cmsModuleItems?.firstOrNull()?.comment?.take(100) ?: "promotionName",
                creativeName = moduleItem.cmsModuleHeaderCreative ?: ""
            )
        )
    }

    /**
     * Adds a title and subtitle from the first item only; a null item list adds null. As an
     * expression body it returns add's Boolean.
     */
    private fun mapGcCampaignDetail(
        items: List<CmsModuleItemModel>?,
        moduleList: MutableList<Any?>,
    ) = moduleList.add(
        items?.firstOrNull()?.let {
            // The subtitle is the item's button HTML turned into a string.
            GiftClubCampaingModel(
                header = CmsViewHelper.itemHeader(it).toString(),
                html = CmsViewHelper.itemButtonHtml(it).toString()
            )
        }
    )

    /**
     * Uses the first item's media both as the large image and as the first campaign tile; the
     * other items follow as tiles.
     */
    private fun mapGcCampaignBox(
        items: List<CmsModuleItemModel>?,
        moduleList: MutableList<Any?>,
        moduleItem: CmsModuleModel,
    ) = moduleList.add(

        items?.takeIf { it.isNotEmpty() }?.let { moduleItems ->
            GiftClubImageListModel(
                imageLink = moduleItems.first()
                    .getMediaUrl(calculateScreenDetailWidth(), false),
                list = moduleItems.map {
                    // Each tile takes its caption, button name and link from its own item.
                    GiftClubImageModel(
                        imageLink = it.getMediaUrl(calculateScreenDetailWidth(), false),
                        caption = CmsViewHelper.itemCaption(it).toString(),
                        buttonLink = CmsViewHelper.linkByKey(it),
                        buttonName = CmsViewHelper.itemButtonName(it).toString()
                    )
                },
                auth = authSharedPref,
                promotionName = moduleItems.first().comment?.take(100) ?: "promotionName",
                creativeName = moduleItem.cmsModuleHeaderCreative ?: ""
            )
        }
    )

    /**
     * Same as mapGcButton, except that the model is flagged as a campaign-detail button.
     */
    private fun mapGcCampaingButton(
        item: CmsModuleItemModel,
        moduleList: MutableList<Any?>
    ) =
        moduleList.add(
            GiftClubButtonModel(
                buttonName = CmsViewHelper.buttonName(item).toString(),
                buttonLink = CmsViewHelper.linkByKey(item),
                auth = authSharedPref,
                isCampaingButton = true
            )
        )

    /**
     * Builds the plain gift-club button from the given item; the caller passes only the module's
     * first item.
     */
    private fun mapGcButton(
        item: CmsModuleItemModel,
        moduleList: MutableList<Any?>
    ) =
        moduleList.add(
            GiftClubButtonModel(
                buttonName = CmsViewHelper.buttonName(item).toString(),
                buttonLink = CmsViewHelper.linkByKey(item),
                auth = authSharedPref,
                isCampaingButton = false
            )
        )

    /**
     * Adds a single non-slider image from the first item; a null item list adds null.
     */
    private fun mapGcImage(
        items: List<CmsModuleItemModel>?,
        moduleList: MutableList<Any?>
    ) = moduleList.add(
        items?.firstOrNull()?.let { itemModel ->
            itemModel.let {
                // The flag is false, so the media index comes from mediaFileIndex.
                val imagePath = it.getMediaUrl(calculateScreenDetailWidth(), false)
                // Only the image path and the slider flag are set; other fields stay at their
                // defaults.
                GiftClubImageModel(
                    imageLink = imagePath,
                    isTopBanner = false
                )
            }
        }
    )


    /**
     * Same mapping as mapGcImage, but the model is marked as a slider image.
     */
    private fun mapAppTopBanner(
        items: List<CmsModuleItemModel>?,
        moduleList: MutableList<Any?>
    ) = moduleList.add(
        items?.firstOrNull()?.let { itemModel ->
            itemModel.let {
                // Same width-based media choice as in mapGcImage.
                val imagePath = it.getMediaUrl(calculateScreenDetailWidth(), false)
                // isSliderImage = true is the only difference from mapGcImage.
                GiftClubImageModel(
                    imageLink = imagePath,
                    isTopBanner = true
                )
            }
        }
    )

    /**
     * Adds an agreement model holding the first item's button HTML; nothing is added when the item
     * list is null.
     */
    private fun mapAgreement(
        moduleItem: CmsModuleModel,
        moduleList: MutableList<Any?>
    ) {
        // The chain stops on a null list, so in that case no entry is appended.
        moduleItem.cmsModuleItems?.firstOrNull()?.let { CmsViewHelper.itemButtonHtml(it).toString() }?.let {
            // agreementContent holds the text exactly as itemButtonHtml gave it.
            moduleList.add(AppAgreementModel(html = it))
        }
    }

    /**
     * Same item mapping as mapGcInfo, but with isFlipped set to true.
     */
    private fun mapGcInfoList(
        moduleItem: CmsModuleModel,
        moduleList: MutableList<Any?>
    ) {
        // One list model per module.
        moduleList.add(
            GiftClubInfoListModel(
                isAltetnative = true,
                auth = authSharedPref,
                items = moduleItem.cmsModuleItems?.map {
                    // An item without media gets an empty image path, not a call to imagePath.
                    GiftClubInfoItemModel(
                        imageUrl = if (it.mediaFile.isEmpty()) "" else
                            CmsViewHelper.imagePath(it.mediaFile.firstOrNull()?.filePath ?: ""),
                        caption = CmsViewHelper.itemCaption(it).toString(),
                        buttonName = CmsViewHelper.itemButtonName(it).toString(),
                        description = CmsViewHelper.itemDescription(it).toString(),
                        button = CmsViewHelper.groupName(it).toString(),
                        header = CmsViewHelper.itemHeader(it).toString(),
                        buttonLink = CmsViewHelper.linkByKey(it),
                    )
                } ?: emptyList()
            )
        )
    }

    /**
     * Non-flipped variant of the gift-club info list.
     */
    private fun mapGcInfo(
        moduleItem: CmsModuleModel,
        moduleList: MutableList<Any?>
    ) {
        // One list model per module.
        moduleList.add(
            GiftClubInfoListModel(
                isAltetnative = false,
                auth = authSharedPref,
                items = moduleItem.cmsModuleItems?.map {
                    // textColor is filled from the item's group name.
                    GiftClubInfoItemModel(
                        imageUrl = if (it.mediaFile.isEmpty()) "" else
                            CmsViewHelper.imagePath(it.mediaFile.firstOrNull()?.filePath ?: ""),
                        caption = CmsViewHelper.itemCaption(it).toString(),
                        buttonName = CmsViewHelper.itemButtonName(it).toString(),
                        description = CmsViewHelper.itemDescription(it).toString(),
                        button = CmsViewHelper.groupName(it).toString(),
                        header = CmsViewHelper.itemHeader(it).toString(),
                        buttonLink = CmsViewHelper.linkByKey(it),
                    )
                } ?: emptyList()
            )
        )
    }

    /**
     * Parses button-settings JSON with Moshi. Null input returns null, and any exception during
     * parsing is printed and also turns into null.
     */
    private fun getButtonSettingsModelFromJson(jsonString: String?): CmsButtonSettingsModel? {
        // A new Moshi instance is built on every call.
        val moshi: Moshi = Moshi.Builder().build()

        // The try block also covers building the adapter, so a failure there is turned into null
        // as well.
        return try {
            // The adapter is created for the Java class.
            val adapter: JsonAdapter<CmsButtonSettingsModel> =
                moshi.adapter(CmsButtonSettingsModel::class.java)
            // The let skips parsing when the string is null.
            jsonString?.let { adapter.fromJson(it) as CmsButtonSettingsModel }
        } catch (e: Exception) {
            // The exception is printed to standard output and then swallowed.
            print(e)
            // The caller treats null as "no button colour".
            null
        }
    }

    /**
     * Finds the first media file whose type matches exactly, for example "Xxxhdpi"; returns null
     * when no file has that type.
     */
    private fun CmsModuleItemModel.getPath(fileType: String): String? {
        // Only the first match counts, even if several files share the type.
        return this.mediaFile.firstOrNull { it.fileType == fileType }?.filePath
    }

    /**
     * Picks one URL for an item: a video link wins, then a gift link, then an image path.
     */
    private fun CmsModuleItemModel.getMediaUrl(
        physicalWidth: Int,
        isImageOrVideoModule: Boolean
    ): String? {
        // var, because it is replaced by a fallback below when it is null.
        var videoLink = CmsViewHelper.videoLink(this)
        // Read up front, but used only when there is no video link.
        val giftLink = CmsViewHelper.giftLink(this)
        // The flag picks between the two index helpers in CmsViewHelper; both get the screen width
        // and the media count.
        val mediaIndex: Int = if (isImageOrVideoModule) {
            // Used for image-or-video modules.
            CmsViewHelper.mediaFileIndexDesc(physicalWidth, mediaFile.size)
        } else {
            // Used for sliders, tops and gift-club images.
            CmsViewHelper.mediaFileIndex(physicalWidth, mediaFile.size)
        }
        // An Xxxhdpi file is preferred over the index chosen above.
        var imagePath: String? = getPath("Xxxhdpi")?.let { CmsViewHelper.imagePath(it) }
        // Falls back to the width-based index only when there is no Xxxhdpi file.
        if (imagePath == null) {
            // getOrNull turns an index outside the list into a null file path rather than an
            // exception.
            imagePath = CmsViewHelper.imagePath(mediaFile.getOrNull(mediaIndex)?.filePath)
        }
        // For example, with no video link and no gift link, the result is the image path.
        if (videoLink == null) {
            // The image path is computed even when it is not needed.
            videoLink = giftLink ?: imagePath
        }
        // May be null when no source yields a value.
        return videoLink
    }

    /**
     * Normalises the path and asks DeeplinkHelper for navigation targets.
     */
    fun handleDeeplink(it: String) {
        // For example, "cat/shoes" becomes "/cat/shoes", and "/cat/shoes" is left as it is.
        val deeplink = if (!it.startsWith("/")) "/$it" else it
        // The result arrives in a callback rather than as a return value.
        deeplinkHelper.handleDeepLink(deeplink) {
            // A null result sends no event, so nothing happens for a link the helper cannot
            // resolve.
            it?.let { navSources ->
                setEvent(LandingPageEvent.NavigateNext(navSources))
            }
        }
    }

    /**
     * Return regional image path
     */
    private fun getRegionalImagePath(regionalImagePath: String): String {
        // Paths that already contain the static-pages folder are returned untouched.
        return if (regionalImagePath.contains("assets/dist/images/staticpages")) {
            // Returned exactly as given.
            regionalImagePath
        } else {
            // Every other path is built on the global CDN path from ContentManager.
            val cdnPath = ContentManager.globalSettings?.cdnPath
            // The result is "https:" followed by cdnPath, then "/responsive/icon/" and the given
            // path; with no CDN path it is an empty string.
            if (cdnPath != null) "https:$cdnPath/responsive/icon/$regionalImagePath" else ""
        }
    }

    /**
     * Maps an item count to a density: 2 gives Xhdpi, 3 gives Xxxhdpi, 6 gives Mdpi, and 4 or any
     * other count gives Ldpi.
     */
    private fun itemMediaFilePath(itemSize: Int, item: CmsModuleItemModel): String? {
        // A missing file of the chosen type passes null to imagePath.
        return CmsViewHelper.imagePath(
            when (itemSize) {
                // Two items.
                2 -> {
                    // Xhdpi file for two items.
                    item.getPath("Xhdpi")
                }

                // Three items.
                3 -> {
                    // Three items get the highest density used here.
                    item.getPath("Xxxhdpi")
                }

                // Six items.
                6 -> {
                    // Mdpi for six items.
                    item.getPath("Mdpi")
                }

                // Four items.
                4 -> {
                    // Same result as the else branch.
                    item.getPath("Ldpi")
                }

                else -> {
                    // Counts of 0, 1, 5 and 7 or more also use Ldpi.
                    item.getPath("Ldpi")
                }
            }
        )
    }

    /**
     * Public path for the select event; unlike onTriggerEvent, it reports to Amplitude only.
     */
    fun sendSelectPromotionEvent(
        promotionId: String,
        promotionName: String,
        promotionPosition: String,
        creativeName: String
    ) {
        // Arguments are passed through unchanged.
        amplitudeService.sendSelectPromotionEvent(
            promotionId = promotionId,
            promotionName = promotionName,
            promotionPosition = promotionPosition,
            creativeName = creativeName
        )
    }

    /**
     * Public path for the view event; it reports to Amplitude only.
     */
    fun sendViewPromotionEvent(
        promotionId: String,
        promotionName: String,
        promotionPosition: String,
        creativeName: String
    ) {
        // Arguments are passed through unchanged.
        amplitudeService.sendViewPromotionEvent(
            promotionId = promotionId,
            promotionName = promotionName,
            promotionPosition = promotionPosition,
            creativeName = creativeName
        )
    }

    /**
     * Screen views go to Firebase only; Amplitude is not called.
     */
    fun sendScreenEvent(screenName: String, screenClass: String) {
        // Name and class are forwarded as given.
        firebaseService.sendScreenEvent(screenName = screenName, screenClass = screenClass)
    }
}
