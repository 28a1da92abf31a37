/*
 * Carries a home slider module's slides, button groups and countdown timers, along with the
 * ordering and promotion fields it shares through BaseModuleModel.
 */
package com.zenlelor.home.cms.model

import com.zenlelor.network.cms.responseModel.CmsModuleArrayModel
import com.zenlelor.network.cms.responseModel.CmsModuleParameterModel

/**
 * countDownModel has no default, so every caller must pass it, even if only as null; displayOrder
 * is also passed to the BaseModuleModel constructor.
 */
data class HomeSliderModel(
    val mediaUrl: List<SliderItemModel> = emptyList(),
    val moduleButton: List<List<CmsModuleArrayModel>>? = emptyList(),
    val countDownModel: List<CountDownTimerModel>?,
    override var displayOrder: Int? = 0,
    override var parameters: List<CmsModuleParameterModel>? = null,
    override var promotionId: String? = null,
    override var promotionName: String? = null,
    override var creativeName: String? = null
) : BaseModuleModel(
    displayOrder
)
