/*
 * Holds the customer service screen's state as one immutable data class implementing IViewState,
 * so each update builds a new instance with copy.
 */
package com.zenlelor.customerservices.main

import com.zenlelor.base.IViewState
import com.zenlelor.enums.StaticModuleTypeEnum
import com.zenlelor.localStorage.model.CultureModel
import com.zenlelor.network.cms.responseModel.CmsModuleModel

data class CustomerServiceViewState(
    val isLoading: Boolean = false,
    val value: List<String>? = null,
    val cmsModuleModel: CmsModuleModel? = null,
    val refundGridItems: List<GridItem> = emptyList(),
    val deliveryFromStoreGridItems: List<GridItem> = emptyList(),
    val orderTrackingGridItems: List<GridItem> = emptyList(),
    val additionalModuleType: StaticModuleTypeEnum? = StaticModuleTypeEnum.NONE,
    val appAgreement: String = "",
    val name: String = "",
    val token: String = "",
    val cultureModel: CultureModel? = null
) : IViewState
