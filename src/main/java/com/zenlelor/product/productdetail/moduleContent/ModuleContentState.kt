/*
 * Module content state: a loading flag plus a nullable icon list that starts empty.
 */
package com.zenlelor.product.productdetail.moduleContent

import com.zenlelor.base.IViewState
import com.zenlelor.model.PwIconUiModel

data class ModuleContentState(
    val isLoading: Boolean = false,
    val data: List<PwIconUiModel>? = emptyList()
) : IViewState
