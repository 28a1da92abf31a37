/*
 * Holds the size guide's screen state and derives the current step's data from it. The step index
 * picks an entry of options, and its type, together with the customer's gender, filters
 * sizeOptionAllValues down to the current step's choices. The getters then read the matching
 * answer from customerSizeInformationModel. Derived vals are computed once at construction, so
 * changes must go through copy() to refresh them.
 */
package com.zenlelor.product.productdetail.sizeguide.model

import com.zenlelor.base.IViewState
import com.zenlelor.localStorage.model.SizeChartMainModel

data class SizeGuideState(
    val isLoading: Boolean = false,
    val stringResource: SizeGuideString = SizeGuideString(),
    val customerSizeInformationModel : CustomerSizeInformationModel = CustomerSizeInformationModel(),
    val genderList: List<String> = emptyList(),
    val step: Int = 0,
    val sizeOptionAllValues : List<SizeOptionValuesModel>? = emptyList(),
    val options: List<SizeOptionStep> = emptyList(),
    val results: List<SizeResult> = emptyList(),
    val sizeChartData : SizeChartMainModel? = null,
    val selectedSizeChartTabIndex : Int = 0,
    val productId : String? = null,
    val isSourceWithAnimation : Boolean = false,
) : IViewState {
    /**
     * Treats the result screen as one step past the last option, so five options give the step
     * title followed by "6/6".
     */
    val getStepTextForResultScreen = stringResource.sizeOption.stepTitle + " " + (options.size + 1) + "/" + (options.size + 1)
    /**
     * Null when there are no options or step is out of range, for example step 5 with five
     * options.
     */
    val selectedStep: SizeOptionStep? = if (options.isEmpty()) { null } else { options.getOrNull(step) }
    /**
     * Null when sizeOptionAllValues is null; with no selected step, only entries whose type is
     * null match.
     */
    val sizeOptionValuesCurrentStep = sizeOptionAllValues?.filter { it.gender ==  customerSizeInformationModel.gender && it.type == selectedStep?.sizeOptionType?.title }
    val getSizeChartDataTabStrings = sizeChartData?.map { it.name }

    /**
     * Picks the customer field for the current step's type; null only when no step is selected.
     */
    fun getSelectedValueForCurrentStep() : String? {
        return when (selectedStep?.sizeOptionType) {
            SizeOptionStepTypeEnum.SHOULDER -> customerSizeInformationModel.shoulderWidth.toString()
            SizeOptionStepTypeEnum.HIP -> customerSizeInformationModel.hipWidth.toString()
            SizeOptionStepTypeEnum.BODY -> customerSizeInformationModel.bodyType.toString()
            SizeOptionStepTypeEnum.CHEST -> customerSizeInformationModel.chestWidth.toString()
            SizeOptionStepTypeEnum.WAIST -> customerSizeInformationModel.waistWidth.toString()
            null -> null
        }
    }

    /**
     * Never returns null: a missing stored name falls back to the option text for the selected
     * value, and then to "".
     */
    fun getSelectedNameForCurrentStep() : String? {
        var tempName =  when (selectedStep?.sizeOptionType) {
            SizeOptionStepTypeEnum.SHOULDER -> customerSizeInformationModel.shoulderName ?: ""
            SizeOptionStepTypeEnum.HIP -> customerSizeInformationModel.hipName  ?: ""
            SizeOptionStepTypeEnum.BODY -> customerSizeInformationModel.bodyName  ?: ""
            SizeOptionStepTypeEnum.CHEST -> customerSizeInformationModel.chestName ?: ""
            SizeOptionStepTypeEnum.WAIST -> customerSizeInformationModel.waistName ?: ""
            null -> null
        }

        // Fall back to the option text matching the selected value
        if (tempName.isNullOrBlank()){
            tempName = sizeOptionValuesCurrentStep?.firstOrNull {
                it.value == getSelectedValueForCurrentStep()
            }?.text ?: ""
        }

        return tempName
    }


    /**
     * True only when all five measurements are set, regardless of the current step.
     */
    fun isAllQuestionAnswered() : Boolean {
        return customerSizeInformationModel.bodyType  != null && customerSizeInformationModel.chestWidth  != null && customerSizeInformationModel.waistWidth  != null && customerSizeInformationModel.hipWidth  != null && customerSizeInformationModel.shoulderWidth  != null
    }
}
