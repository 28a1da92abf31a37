/*
 * Reads optional navigation arguments from SavedStateHandle, decodes the JSON strings into UI
 * models and writes each into state with its own setState call. Once sizes are decoded, it builds
 * a styled length-measurements string from the sizes' variant matrix data. Deeplink events get a
 * leading slash and are resolved through DeeplinkHelper, then re-emitted as NavigateNext events.
 * Product list targets are swapped for their no-animation variant.
 */
package com.zenlelor.product.productdetail.info

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.extensions.fraction
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.model.ProductBenefitsIconUiModel
import com.zenlelor.model.ProductDetailStaticContentUiModel
import com.zenlelor.model.ProductSizeUiModel
import com.zenlelor.model.PwIconUiModel
import com.zenlelor.model.StampImageV2UiModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.router.DeeplinkHelper
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class ProductInfoViewModel @Inject constructor(
    private val settingSharedPref: ISettingsSharedPref,
    savedStateHandle: SavedStateHandle,
    private val deeplinkHelper: DeeplinkHelper,
    private val firebaseService: FirebaseService
) : BaseViewModel<ProductInfoState, ProductInfoEvent>() {

    init {
        viewModelScope.launch {
            // Every argument is optional: a missing key leaves that state field at its initial
            // value.
            savedStateHandle.get<Boolean>("isFullScreen")?.let { isFullScreen ->
                setState { copy(isFullScreen = isFullScreen) }
            }

            savedStateHandle.get<String>("productCode")?.let { productCode ->
                setState { copy(productCode = productCode) }
            }

            // A present but undecodable string still sets the field, because fromJson returns null
            // on failure.
            savedStateHandle.get<String>("data")?.let { data ->
                setState {
                    copy(
                        data = fromJson(
                            data,
                            ListSerializer(ProductDetailStaticContentUiModel.serializer()).nullable
                        )
                    )
                }
            }

            savedStateHandle.get<String>("icons")?.let { icons ->
                setState {
                    copy(
                        icons = fromJson(
                            icons,
                            ListSerializer(ProductBenefitsIconUiModel.serializer()).nullable
                        )
                    )
                }
            }

            savedStateHandle.get<String>("pwIcon")?.let { icons ->
                val list = fromJson(icons, ListSerializer(PwIconUiModel.serializer()).nullable)
                setState { copy(pwIcon = list) }
                // isProductCareButtonVisible is true only when decoding succeeded and the list has items. A failed
                // decode or an empty list both give false.
                setState { copy(isProductCareButtonVisible = list != null && list.isNotEmpty()) }
            }

            savedStateHandle.get<String>("stampIcons")?.let { icons ->
                setState {
                    copy(
                        stampIcons = fromJson(
                            icons,
                            ListSerializer(StampImageV2UiModel.serializer()).nullable
                        )
                    )
                }
            }


            savedStateHandle.get<String>("sizes")?.let { sizes ->
                setState {
                    copy(
                        sizes = fromJson(
                            sizes,
                            ProductSizeUiModel.serializer().nullable
                        )
                    )
                }

                // setSizeData reads sizes back from currentState, so it has to run after the
                // setState above. The 100 ms pause comes before it.
                delay(100)
                setSizeData()
            }
            // cultureModel is written last, after the size text when sizes exist.
            setState { copy(cultureModel = settingSharedPref.cultureModel) }
        }
    }

    override fun createInitialState(): ProductInfoState {
        return ProductInfoState()
    }

    /**
     * Logs the error and returns null on a SerializationException. Any other exception is not
     * caught here and reaches the caller.
     */
    private fun <T> fromJson(json: String, deserializer: DeserializationStrategy<T>): T? {
        return try {
            Json.decodeFromString(deserializer, json)
        } catch (e: SerializationException) {
            TimberTagsEnum.Error.sendLog("Error decoding JSON: ${e.message}")
            null
        }
    }

    // Builds the inner length text for all sizes once any size carries variant matrix data.
    private fun setSizeData() {

        currentState.sizes?.productDetailSize?.let { sizes ->
            if (sizes.isNotEmpty()) {
                // The outer loop only looks for the first size with variant matrix data. The text
                // itself is built from every size in the inner loop.
                sizes.forEach { size ->
                    if (!size?.productVariantMatrixModel.isNullOrEmpty()) {
                        // Example with sizes S and M whose fractions are a and b: the label, then
                        // ": ", then bold "S inner-label", then " : a", then ", ", then bold "M
                        // inner-label", then " : b".
                        val builder = AnnotatedString.Builder()
                        builder.append(localRemote("product.length.measurements"))
                        builder.append(": ")

                        sizes.forEachIndexed { index, it ->
                            val sizeName = it?.productVariantSizeName ?: ""
                            val fraction =
                                it?.productVariantMatrixModel?.firstOrNull()?.matrixVariant?.fraction()
                                    ?: ""
                            val innerSize = localRemote("inner.size")
                            val sb = StringBuilder()

                            builder.withStyle(
                                style = SpanStyle(
                                    fontWeight = FontWeight.Bold,
                                    fontSize = 12.sp
                                )
                            ) {
                                // Non-breaking spaces keep the size name and the inner-size label
                                // together so they don't wrap apart.
                                append(sizeName.replace(" ", "\u00A0"))
                                append("\u00A0")
                                append(innerSize.replace(" ", "\u00A0"))
                            }
                            // The separator and fraction are appended outside withStyle, so they
                            // are not bold.
                            sb.append("\u00A0:\u00A0")
                            sb.append(fraction)
                            builder.append(sb.toString())

                            // The comma goes between segments only, never after the last one.
                            if (index != sizes.lastIndex) {
                                builder.append(", ")
                            }
                        }

                        val result = builder.toAnnotatedString()
                        setState { copy(measurementText = result) }
                        // This return leaves setSizeData after building the text once. If no size
                        // has matrix data, measurementText is never set.
                        return
                    }
                }
            }
        }
    }

    private fun handleDeeplink(deeplink: String) {
        // isLoading is cleared only inside the DeeplinkHelper callback below.
        setState { copy(isLoading = true) }
        val deeplinkToNavigate =
            if (deeplink.startsWith("/").not()) "/$deeplink" else deeplink
        deeplinkHelper.handleDeepLink(
            deeplinkToNavigate
        ) { nav ->
            nav?.let {
                // A product list target is rebuilt as the no-animation variant. Its category
                // fields are copied over and referrerItemListName is set to a fixed value.
                if (nav is NavSources.NavProductListMainScreen) {
                    setEvent(
                        ProductInfoEvent.NavigateNext(
                            NavSources.NavProductListMainScreenNoAnimation(
                                categoryKey = nav.categoryKey,
                                categoryId = nav.categoryId,
                                isComeFromNavigation = nav.isComeFromNavigation,
                                referrerItemListName = "Product Detail Screen"
                            )
                        )
                    )
                } else {
                    setEvent(
                        ProductInfoEvent.NavigateNext(
                            nav
                        )
                    )
                }
            }
            // Runs whether or not a destination was resolved. A null nav clears loading without
            // emitting any event.
            setState { copy(isLoading = false) }
        }

    }

    /**
     * HandleDeeplink is the only event handled here.
     */
    override fun onTriggerEvent(event: ProductInfoEvent) {
        when (event) {
            is ProductInfoEvent.HandleDeeplink -> {
                handleDeeplink(event.deeplink)
            }

            is ProductInfoEvent.NavigateNext -> setEvent(event)
        }
    }

    /**
     * Forwards the screen name and class to FirebaseService without changing them.
     */
    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }
}
