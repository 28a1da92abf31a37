/*
 * Renders a collapsed accordion row for the size chart and, on click, sends navigation events
 * chosen by a find-my-size flag from the view state. The flag, product code and start index are
 * captured when the item composes, so a click uses the values from the latest composition. When
 * the flag is off, an analytics event carrying the caller's source-file name goes out before
 * navigating to the size chart. When it is on, only the animated size-guide route is requested,
 * with its last argument set to true.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState

import timber.log.Timber

class SizeChartButtonItem(
    private val viewState : ProductDetailState,
    private val onTriggerEvent: (ProductDetailEvent)->Unit
 ) {


    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        val findMySizeVisible = viewState.isFindMySizeVisible.safeGetFalse()
        val productCode = viewState.productBaseData?.productLongCode ?: ""
        val index = viewState.getStartIndexForSizeChart()

        AccordionProductDetailItemView(
            menuItem = "sizechart.button.text".localRemote(),
            expanded = false,
            onClick = { onSizeChartClick(findMySizeVisible, onTriggerEvent, productCode, index) })
    }

    private fun onSizeChartClick(
        findMySizeVisible: Boolean,
        onTriggerEvent: (ProductDetailEvent) -> Unit,
        productCode: String,
        index: Int
    ) {
        if (!findMySizeVisible) {
            // Name of the first Kotlin source file on the call stack
            val className =  Thread.currentThread()
                .stackTrace
                .firstOrNull {
                    // The first stack frame whose source file ends in ".kt" names the class,
                    // without the extension; for example, a frame from Foo.kt yields "Foo".
                    it.fileName?.endsWith(".kt") == true
                }?.fileName?.removeSuffix(".kt") ?: "Unknown"
            Timber.d("ClassNameLog:: className: $className")
            onTriggerEvent(
                ProductDetailEvent.SendSizeGuideButtonClick(
                    "beden_kilavuzu_button_click",
                    className,
                    productCode
                )
            )
            // Sent after the analytics event, so handlers receive the click before the navigation
            // request.
            onTriggerEvent(ProductDetailEvent.NavigateNext(NavSources.NavSizeChart(index)))
        } else {
            onTriggerEvent(
                ProductDetailEvent.NavigateNext(
                    NavSources.NavProductSizeGuideDownToUpAnimation(
                        productCode,
                        index,
                        true
                    )
                )
            )
        }
    }

}
