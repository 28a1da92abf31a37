/*
 * Defines the closed set of view events for the size guide screens. Object events carry no data
 * and signal navigation, snackbar display, step movement and button clicks. Class events carry the
 * values they report: a chosen size option, form field text, a gender, a size result, or screen
 * and product identifiers.
 */
package com.zenlelor.product.productdetail.sizeguide

import com.zenlelor.base.IViewEvent
import com.zenlelor.product.productdetail.sizeguide.model.SizeOptionValuesModel
import com.zenlelor.product.productdetail.sizeguide.model.SizeResultModel

/**
 * Being sealed, a `when` over these events can be exhaustive, so adding a subtype makes such
 * handlers update.
 */
sealed interface SizeGuideEvents : IViewEvent {
    data object PopBackStack : SizeGuideEvents
    data object NavigateToSizeGuide : SizeGuideEvents
    data object NavigateToSizeOption : SizeGuideEvents
    data object NavigateSizeChart : SizeGuideEvents
    data object NavigateSizeInformation : SizeGuideEvents
    data object ShowSnackBar : SizeGuideEvents
    data object DismissSnackBar : SizeGuideEvents
    data object OnNextStep : SizeGuideEvents
    data object OnPreviousStep : SizeGuideEvents
    data object ChooseAndSaveClicked : SizeGuideEvents
    data class SelectSizeOption(val sizeOption: SizeOptionValuesModel) : SizeGuideEvents
    /**
     * Weight, height and birth year arrive as nullable text, so receivers must handle null as well
     * as non-numeric input.
     */
    data class WeightChange(val weight: String?) : SizeGuideEvents
    data class HeightChange(val height: String?) : SizeGuideEvents
    data class BirthYearChange(val birthYear: String?) : SizeGuideEvents
    data class NavigateToSizeResult(val sizeResultModel: SizeResultModel) :
        SizeGuideEvents
    data class GenderChange(val gender: String) : SizeGuideEvents
    data object ContinueButtonClick : SizeGuideEvents

    /**
     * This event and SendSizeGuideButtonClick have identical fields, so receivers tell them apart
     * only by type.
     */
    data class SendSizeGuideTableClick(
        val screenName: String,
        val screenClass: String,
        val productId: String
    ) : SizeGuideEvents

    data class SendSizeGuideButtonClick(
        val screenName: String,
        val screenClass: String,
        val productId: String
    ) : SizeGuideEvents
}
