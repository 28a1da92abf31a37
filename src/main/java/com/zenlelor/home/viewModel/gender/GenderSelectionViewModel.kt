/*
 * Fetches a fixed CMS landing page as soon as the view model is built, turns its module items into
 * gender options with header text and image path, and publishes them through state. Missing data
 * or a thrown error is reported through a snackbar instead. Font-size events are handled here,
 * other events pass straight through to the screen, and selection and analytics go to injected
 * helpers.
 */
package com.zenlelor.home.viewModel.gender

import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.cms.CmsViewHelper
import com.zenlelor.cms.GenderHelper
import com.zenlelor.extensions.safeGet
import com.zenlelor.home.cms.model.MainGenderModuleModel
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.models.SnackBarData
import com.zenlelor.network.cms.repository.ICmsModuleRepository
import com.zenlelor.network.cms.responseModel.CmsModuleItemModel
import com.zenlelor.network.cms.responseModel.toDomainModel
import com.zenlelor.util.managers.SnackBarManager

import javax.inject.Inject

class GenderSelectionViewModel @Inject constructor(
    private val landingPageRepository: ICmsModuleRepository?,
    private val genderHelper: GenderHelper,
    private val settingsPref: ISettingsSharedPref,
    private val firebaseService: FirebaseService
) :
    BaseViewModel<GenderSelectionState, GenderSelectionEvent>() {

    override fun createInitialState(): GenderSelectionState = GenderSelectionState()

    /**
     * Loading starts at construction, so the screen never has to ask for it.
     */
    init {
        getGenderModule()
    }

    override fun onTriggerEvent(event: GenderSelectionEvent) {
        when (event) {
            GenderSelectionEvent.UpdateFontSize -> {
                // Shrinks by one step per event and stops at 1: from the default 28, twenty-seven
                // events reach 1, after which further events leave it unchanged.
                if(currentState.genderTextFontSize>1){
                    setState {
                        copy(genderTextFontSize = genderTextFontSize-1)
                    }
                }
            }
            else -> setEvent(event)
        }
    }

    private fun getGenderModule() = launch(
        block = {
            // Landing page that holds the gender modules
            val response =
                landingPageRepository?.getLandingPage("ff67b795-fbc1-4b64-92f0-43247a011449")
            if (response?.data != null) {
                response.data?.toDomainModel()?.landingPageViewLocationModel?.forEach {
                    it.cmsModules?.forEach {
                        // Each item takes its image from the last entry in its media list.
                        it.cmsModuleItems?.map {
                            MainGenderModuleModel(
                                CmsViewHelper.itemHeader(it).toString(),
                                CmsViewHelper.imagePath(it.mediaFile.lastOrNull()?.filePath),
                                it
                            )
                        }?.let {
                            // Each module replaces the whole list rather than appending, so the
                            // state ends up holding only the items of the last module whose item
                            // list is non-null.
                            setState {
                                copy(mainGenderModule = it)
                            }
                        }
                    }
                }
            } else {
                // The snackbar shows the response's friendly message, read through safeGet because
                // the response itself may be null.
                SnackBarManager.showSnackBar(
                    SnackBarData(
                        response?.friendlyMessage.safeGet(),
                        false
                    )
                )
            }
        },
        onError = {
            SnackBarManager.showSnackBar(
                SnackBarData(
                    it.message.safeGet(),
                    false
                )
            )
        }
    )

    /**
     * Only records the chosen item in genderHelper; navigating away is done separately through
     * NavigateMainScreen.
     */
    fun setGender(module: CmsModuleItemModel) {
        genderHelper.setGender(module)
    }

    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }

}
