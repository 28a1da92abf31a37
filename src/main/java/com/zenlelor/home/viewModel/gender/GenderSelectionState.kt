/*
 * Screen state: gender options loaded from the CMS, plus a shrinkable label font size.
 */
package com.zenlelor.home.viewModel.gender

import com.zenlelor.base.IViewState
import com.zenlelor.home.cms.model.MainGenderModuleModel

data class GenderSelectionState(
    val mainGenderModule: List<MainGenderModuleModel> = listOf(),
    var genderTextFontSize:Int = 28,
) : IViewState
