/*
 * Builds the state for a customer service screen from a CMS module and three fixed grids of
 * image-and-text items. On creation it reads "cmsId" from the saved state, loads the module
 * asynchronously and builds the grids synchronously, then fills in session fields. Every update
 * goes through setState with copy, so each step replaces only its own fields. Request failures
 * become a Navigate event rather than a state change, and other view events are passed back out
 * through setEvent.
 */
package com.zenlelor.customerservices.main

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.cms.CmsViewHelper
import com.zenlelor.constants.ImagePath
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.network.cms.repository.ICmsModuleRepository
import com.zenlelor.network.cms.responseModel.toDomainModel
import javax.inject.Inject

class CustomerServiceViewModel @Inject constructor(
    private val cmsModuleRepository: ICmsModuleRepository,
    private val authSharedPref: IAuthenticationSharedPref,
    val savedStateHandle: SavedStateHandle,
    private val settingSharedPref: ISettingsSharedPref,
    private val firebaseService: FirebaseService,
) : BaseViewModel<CustomerServiceViewState, CustomerServiceViewEvent>() {

    init {
        // Without a "cmsId" entry, no module or grids are loaded, and only the session fields
        // below are set.
        savedStateHandle.get<String>("cmsId")?.let { id ->
            getCmsModule(id)
            getAdditionalModule(id)
        }
        // The grids are already in state by now, but the module request may finish later; copy
        // keeps the fields that other updates have set.
        setState{
            copy(
                token = authSharedPref.accessToken.orEmpty(),
                name = authSharedPref.authModel?.name.orEmpty(),
                cultureModel = settingSharedPref.cultureModel
            )
        }
    }

    override fun createInitialState() = CustomerServiceViewState()

    override fun onTriggerEvent(event: CustomerServiceViewEvent) {
        // Only this event is handled here; every other event is re-emitted unchanged for the view
        // to consume.
        when(event){
            is CustomerServiceViewEvent.GetAdditionalModuleEvent -> getAdditionalModule(event.id)
            else -> setEvent(event)
        }
    }

    private fun getCmsModule(
        cmsId: String
    ) {
        // A response with null data leaves state untouched and emits nothing; only a failed
        // request reaches the error lambda, which turns the failure into a Navigate event.
        launch(
            {
                val response = cmsModuleRepository.getCmsModule(cmsId)
                if (response.data != null){
                    val cmsModule = response.data?.toDomainModel()
                    // One HTML string per module item, in item order, so buttonStockText[i]
                    // belongs to cmsModuleItems[i].
                    val cmsItemStockText = arrayListOf<String>()
                    cmsModule?.cmsModuleItems?.forEach {
                        cmsItemStockText.add(
                            CmsViewHelper.itemButtonHtml(
                                item = it,
                            ).toString()
                        )
                    }
                    setState {
                        copy(
                            value = cmsItemStockText,
                            cmsModuleModel = cmsModule
                        )
                    }
                }
            },
            onErrorScreen = { setEvent(CustomerServiceViewEvent.Navigate(it)) }
        )
    }

    fun getAdditionalModule(
        id: String
    ) {
        // The form widget uses the same id as the CMS module, then all three grids are rebuilt
        // against the current culture.
        setState {
            copy(additionalModuleType = CmsViewHelper.additionalFormWidget(cmsModuleHeaderId = id))
        }
        getRefundGridItems()
        getDeliverFromStoreGridItems()
        getTrackOrderGridItems()
    }

    fun getRefundGridItems() {
        // A null culture model or an unmatched index falls to the else branch, so only the first
        // refund tile changes by language.
        val regionalImage = when (settingSharedPref.cultureModel?.languageIndex) {
            130 -> "MA-FR/kolay-iade-fr-1.png"
            13, 17, 89, 98 -> "EN/kolay-iade-en-1.png"
            121, 122 -> "EG-AR/kolay-iade-eg-1.png"
            107 -> "DE-DE/kolay-iade-de-1.png"
            else -> ImagePath.easyRefund
        }
        val gridItems = listOf(
            GridItem(imagePath = getRegionalImagePath(regionalImage), text = "refund.easyRefund".localRemote()),
            GridItem(imagePath = ImagePath.detailRefund, text = "refund.detailRefund".localRemote()),
            GridItem(imagePath = ImagePath.deliveryRefund, text = "refund.deliveryRefund".localRemote()),
            GridItem(imagePath = ImagePath.sendEmail, text = "refund.sendRefund".localRemote())
        )
        setState {
            copy(refundGridItems = gridItems)
        }
    }

    private fun getDeliverFromStoreGridItems() {
        // This mapping has no 107 branch, unlike the refund and tracking grids, so index 107 gets
        // ImagePath.freeShipping here.
        val regionalImage = when (settingSharedPref.cultureModel?.languageIndex) {
            130 -> "MA-FR/magazadan-teslim-al-fr-2.png"
            13, 17, 89, 98 -> "EN/magazadan-teslim-al-en-2.png"
            121, 122 -> "EG-AR/magazadan-teslim-al-eg-2.png"
            else -> ImagePath.freeShipping
        }
        val gridItems = listOf(
            GridItem(imagePath = ImagePath.store, text = "store.getDeliverySelectStore".localRemote()),
            GridItem(imagePath = getRegionalImagePath(regionalImage), text = "store.freeShipping".localRemote()),
            GridItem(imagePath = ImagePath.sendCode, text = "store.sendCode".localRemote()),
            GridItem(imagePath = ImagePath.shareCode, text = "store.shareCode".localRemote())
        )
        setState {
            copy(deliveryFromStoreGridItems = gridItems)
        }
    }

    private fun getTrackOrderGridItems() {
        // Both tracking images start at their defaults, and the empty else branch keeps them for
        // unmatched or null indexes.
        var regionalImageMyOrder = ImagePath.myOrder
        var regionalImageWhereCargo = ImagePath.whereCargo
        when (settingSharedPref.cultureModel?.languageIndex) {
            130 -> {
                regionalImageMyOrder = "MA-FR/siparis-takip-fr-1.png"
                regionalImageWhereCargo = "MA-FR/siparis-takip-fr-3.png"
            }
            13, 17, 89, 98 -> {
                regionalImageMyOrder = "EN/siparis-takip-en-1.png"
                regionalImageWhereCargo = "EN/siparis-takip-en-3.png"
            }
            121, 122 -> {
                regionalImageMyOrder = "EG-AR/siparis-takip-eg-1.png"
                regionalImageWhereCargo = "EG-AR/siparis-takip-eg-3.png"
            }
            107 -> {
                regionalImageMyOrder = "DE-DE/siparis-takip-de-1.png"
                regionalImageWhereCargo = "DE-DE/siparis-takip-de-3.png"
            }
            else -> {}
        }
        val gridItems = listOf(
            GridItem(imagePath = getRegionalImagePath(regionalImageMyOrder), text = "order.track.myOrder".localRemote()),
            GridItem(imagePath = ImagePath.detailOrder, text = "order.track.detailOrder".localRemote()),
            GridItem(imagePath = getRegionalImagePath(regionalImageWhereCargo), text = "order.track.whereCargo".localRemote()),
            GridItem(imagePath = ImagePath.sendEmail, text = "order.track.sendOrder".localRemote())
        )
        setState {
            copy(orderTrackingGridItems = gridItems)
        }
    }


    // Static page images are used as they are; regional file names are resolved against the CDN, or empty without one.
    private fun getRegionalImagePath(regionalImagePath: String): String {
        return if (regionalImagePath.contains("assets/dist/images/staticpages")) {
            regionalImagePath
        } else {
            ContentManager.globalSettings?.cdnPath?.let {
                "https:${it}/responsive/icon/$regionalImagePath"
            } ?: ""
        }
    }

    /**
     * Forwards the screen name and class to the analytics service without touching view state.
     */
    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }

}
