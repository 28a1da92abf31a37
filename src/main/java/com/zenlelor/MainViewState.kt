/*
 * Immutable main view state; defaults mean nothing loaded, no language or culture yet, and an
 * empty basket.
 */
package com.zenlelor

import com.zenlelor.base.IViewState
import com.zenlelor.localStorage.model.CultureModel

data class MainViewState(
    val isSettingsLoaded: Boolean = false,
    val isRemoteConfigLoaded: Boolean = false,
    val languageTag: String? = null,
    val basketItemCount: Int = 0,
    val cultureModel: CultureModel? = null
) : IViewState
