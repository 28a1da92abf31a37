/*
 * Loads one product variant's measurement table when the view model is built and exposes it as
 * screen state, together with a filtered list of its rows. The variant index comes from the saved
 * state handle and goes to the repository inside launch. The response data is then mapped to a
 * table UI model. UI events either toggle the how-to-measure flag or are sent back out through
 * setEvent.
 */
package com.zenlelor.product.productdetail.measurement

import androidx.lifecycle.SavedStateHandle

import com.zenlelor.base.BaseViewModel
import com.zenlelor.network.product.repository.IProductRepository
import com.zenlelor.product.productdetail.sizeguide.model.toTableUiModel

import javax.inject.Inject

class MeasurementScreenViewModel @Inject constructor(
    private val productRepository: IProductRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<MeasurementScreenState, MeasurementEvent>() {

    init {
        // If the key is absent, get returns null, and that null is passed on to the repository
        // unchanged.
        loadMeasurementData(savedStateHandle.get<String>("productVariantIndex"))
    }

    override fun createInitialState() = MeasurementScreenState()

    override fun onTriggerEvent(event: MeasurementEvent) {
        when (event) {
            is MeasurementEvent.ShowHowToMeasure -> {
                setState { copy(isHowToMeasureVisible = true) }
            }
            is MeasurementEvent.HideHowToMeasure -> {
                setState { copy(isHowToMeasureVisible = false) }
            }
            is MeasurementEvent.PopBackStack -> {
                // Re-emits the same object as a one-off event without touching state.
                setEvent(MeasurementEvent.PopBackStack)
            }
            is MeasurementEvent.Navigate -> {
                setEvent(event)
            }
        }
    }

    private fun loadMeasurementData(productVariantIndex: String?) {
        launch({
            val measurementData = productRepository
                .getProductMeasurementInformation(productVariantIndex.orEmpty())
                .data
                ?.toTableUiModel()

            // If the response has no data, measurementData becomes null and filteredRows becomes
            // empty. For example, three rows with one blank description leave two rows.
            setState {
                copy(
                    measurementData = measurementData,
                    // Only rows that carry a description are shown
                    filteredRows = measurementData?.rows
                        ?.filter { !it.measurementDescription.isNullOrBlank() }
                        ?: emptyList()
                )
            }
        })
    }
}
