/*
 * Holds the immutable splash-screen state: loading and background-loading flags, settings-loaded
 * and first-open flags, an optional update model and a background image URL.
 */
package com.zenlelor.onboarding.splash

import com.zenlelor.base.IViewState
import com.zenlelor.network.settings.responseModel.UpdateModel

data class CustomSplashState(
    val isLoading: Boolean = false,
    val updateModel: UpdateModel? = null,
    val isSettingsLoaded: Boolean = false,
    val isFirstOpen: Boolean = false,
    val loadingBg: Boolean = false,
    val bgImageUrl: String? = null,
) : IViewState
