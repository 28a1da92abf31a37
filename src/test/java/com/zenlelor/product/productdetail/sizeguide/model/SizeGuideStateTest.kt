/*
 * Checks pure state logic with no Android or network: the label of the option chosen for the
 * current step, whether every body measurement is set, and the birth year and gender name taken
 * from a stored profile.
 */
package com.zenlelor.product.productdetail.sizeguide.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The size guide's step answers: which option is shown as chosen and when all are answered. */
class SizeGuideStateTest {

    private val steps = listOf(SizeOptionStep(SizeOptionStepTypeEnum.BODY), SizeOptionStep(SizeOptionStepTypeEnum.WAIST))
    /**
     * Both BodyType options share value 1 and differ only by gender, so picking the option by
     * value alone would be ambiguous.
     */
    private val values = listOf(
        SizeOptionValuesModel("e", "", "Slim", "BodyType", "1", false),
        SizeOptionValuesModel("k", "", "Curvy", "BodyType", "1", false),
        SizeOptionValuesModel("e", "", "Narrow", "WaistWidth", "2", false),
    )

    @Test
    fun chosenOptionNameFallsBackToTheStepsOptionForTheCustomersGender() {
        // The customer has bodyType 1, no stored name and no gender, and step 0 is BODY, so the
        // expected label is the "e" option "Slim", not the "k" option "Curvy".
        val state = SizeGuideState(
            customerSizeInformationModel = CustomerSizeInformationModel(bodyType = 1),
            sizeOptionAllValues = values, options = steps, step = 0
        )
        assertEquals("Slim", state.getSelectedNameForCurrentStep())
        // A stored bodyName takes precedence over the option looked up from the list.
        val named = state.copy(customerSizeInformationModel = CustomerSizeInformationModel(bodyType = 1, bodyName = "Athletic"))
        assertEquals("Athletic", named.getSelectedNameForCurrentStep())
        // Step 1 is WAIST and the customer has no waistWidth, so no option matches and the label
        // is empty.
        assertEquals("", state.copy(step = 1).getSelectedNameForCurrentStep())
    }

    @Test
    fun allQuestionsAnsweredOnlyWithEveryMeasurement() {
        // Four of the five measurements are set; shoulderWidth alone is missing, and setting it
        // turns the answer to true.
        val partial = CustomerSizeInformationModel(bodyType = 1, chestWidth = 2, waistWidth = 3, hipWidth = 4)
        assertFalse(SizeGuideState(customerSizeInformationModel = partial).isAllQuestionAnswered())
        assertTrue(SizeGuideState(customerSizeInformationModel = partial.copy(shoulderWidth = 5)).isAllQuestionAnswered())
    }

    @Test
    fun birthYearAndGenderNameFromTheStoredProfile() {
        // The year is read from the front of the date string, and a model with no birth date gives
        // 0; "x" is expected to read as "male".
        val model = CustomerSizeInformationModel(birthDate = "1990-05-17T00:00:00", gender = "k")
        assertEquals(1990, model.birthYearInt)
        assertEquals("female", model.genderName)
        assertEquals(0, CustomerSizeInformationModel().birthYearInt)
        assertEquals("male", CustomerSizeInformationModel(gender = "x").genderName)
    }
}
