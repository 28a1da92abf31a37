/*
 * Instead of navigating, stores the tapped link and the new-arrivals module's creative name, or an
 * empty string when it is null, in two Compose states so that observers of those states see both
 * values.
 */
package com.zenlelor.home.components

import androidx.compose.runtime.MutableState
import com.zenlelor.home.cms.model.BaseModuleModel
import com.zenlelor.home.cms.model.NewArrivalsModuleModel
import com.zenlelor.models.LinkModel

class NewArrivalsLinkRedirectHandler(
    private val module: BaseModuleModel,
    private val redirectLinkModelState: MutableState<LinkModel?>,
    private val redirectCreativeNameState: MutableState<String>
) :
    Function1<LinkModel, Unit> {
    override fun invoke(link: LinkModel) {
        // The link is written first and the creative name second, and both are set on every tap
        // even when they are unchanged.
        redirectLinkModelState.value = link
        redirectCreativeNameState.value = (module as NewArrivalsModuleModel).creativeName ?: ""
    }
}
