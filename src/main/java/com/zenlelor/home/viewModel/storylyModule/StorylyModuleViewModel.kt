package com.zenlelor.home.viewModel.storylyModule

import com.appsamurai.storyly.core.data.model.product.STRProductItem
import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.basketManager.IBasketSharedPref
import com.zenlelor.localStorage.favoritemanager.model.FavoriteItemUi
import com.zenlelor.localStorage.getFullImageUrl
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.commonproduct.repository.ICommonProductRepository
import com.zenlelor.network.favorite.repository.IFavoriteRepository
import com.zenlelor.network.product.repository.IProductRepository
import com.zenlelor.router.DeeplinkHelper
import javax.inject.Inject

/**
 * Drives the Storyly story module: adds products from stories to the basket, toggles their
 * favorite status, routes story deeplinks and sends analytics. Every result reaches the screen as
 * a state copy through setState or as a navigation event through setEvent.
 */
class StorylyModuleViewModel @Inject constructor(
	private val basketSharedPref: IBasketSharedPref,
	val productRepository: IProductRepository,
	private val commonRepository: ICommonProductRepository,
	private val favoriteRepository: IFavoriteRepository,
	private val deeplinkHelper: DeeplinkHelper,
	private val firebaseService: FirebaseService,
	private val amplitudeService: AmplitudeService,
    private val authManager : IAuthenticationSharedPref,
    private val settingSharedPref: ISettingsSharedPref,
    private val remoteConfig: IRemoteConfig,
) :
	BaseViewModel<StorylyModuleState, StorylyModuleEvent>() {

	private var favoriteVariantIndex: String? = null

	override fun createInitialState(): StorylyModuleState {
		return StorylyModuleState()
	}

	init {
        // The remote-config lookup uses the saved culture's languageCulture and falls back to
        // "tr-TR" when there is no culture model or no value.
        val isGuestFavoriteDisabled = remoteConfig.guestFavoriteDisabled(settingSharedPref.getCultureModel()?.languageCulture ?: "tr-TR")
		// Both flags are read once at construction. Later favorite changes refresh
		// isProductFavorite only through handleFavorite.
		setState { copy(isProductFavorite = updateFavoriteState(),guestFavoriteDisabled = isGuestFavoriteDisabled) }
	}

	override fun onTriggerEvent(event: StorylyModuleEvent) {
		setEvent(event)
	}


	/**
	 * onResult receives true only after the repository reports success and state and analytics are
	 * updated. It receives false on a failed or null response.
	 */
	fun addProductBasket(
		productVariantMatrixId: String,
		quantity: Int?,
		product: STRProductItem? = null,
		onResult: ((Boolean) -> Unit)? = null
	) {
		// Clearing the success flag first makes a second add in a row produce a fresh
		// false-to-true change that the screen can observe.
		setState { copy(isLoading = true, addToCartSuccess = false) }

		launch({
			val response = commonRepository.addProductBasket(productVariantMatrixId, quantity.safeGet().toString())
			if (response?.isSuccess == true) {
				// Keeps the stored badge count in step without a refetch, for example 3 plus a
				// quantity of 2 gives 5. A null stored count stays null.
				basketSharedPref.basketItemCount = basketSharedPref.basketItemCount?.plus(quantity.safeGet())
				setState { copy(addToCartSuccess = true , isLoading = false) }

				sendAddToCartEvent(productVariantMatrixId, product, quantity)
				onResult?.invoke(true)
			} else {
				// Prefers the response's friendly message over its exception text. A null response
				// gives a null errorMessage.
				setState { copy(errorMessage = response?.friendlyMessage ?: response?.exception, isLoading = false, addToCartSuccess = false) }
				onResult?.invoke(false)
			}
		})
	}

	fun handleDeeplink(it: String) {
		var deeplinkUrl = it
		// Normalises the input to a leading slash, so "product/12" is passed on as "/product/12".
		if (!deeplinkUrl.startsWith("/")) {
			deeplinkUrl = "/$deeplinkUrl"
		}

		// Only a resolved destination emits navigation. A null result is ignored silently.
		deeplinkHelper.handleDeepLink(deeplinkUrl) { navResource ->
			if (navResource != null) {
				setEvent(StorylyModuleEvent.NavigateNext(navResource))
			}
		}
	}

	fun sendBannerViewed(storylyId: String) {
		amplitudeService.sendHomeStorylyBannerViewed(storylyId)
	}

	fun sendBannerClicked(storylyId: String) {
		amplitudeService.sendHomeStorylyBannerClicked(storylyId)
	}

	private fun sendAddToCartEvent(
		productVariantMatrixId: String, product: STRProductItem?, quantity: Int?
	) {
		// Analytics need the story product's title and prices, so a basket add without a product
		// sends no add-to-cart events.
		product ?: run {
			return
		}

		// A missing sales or lowest price is passed as 0.0, and a null calculator result becomes
		// 0.0.
		val finalPrice = FinalPriceCalculator.finalPrice(product.price.toDouble(), product.salesPrice?.toDouble() ?: 0.0, product.lowestPrice?.toDouble() ?: 0.0) ?: 0.0
		// Firebase and Amplitude get identical arguments. The last argument is the line total, for
		// example a final price of 50.0 with quantity 3 gives 150.0, and a null quantity counts as
		// 1. An empty product currency falls back to the region's currency name, or "" when there
		// is none.
		firebaseService.sendProductAddToCart(
			"Storyly Screen",
			"StorylyPlacementScreen",
			productVariantMatrixId,
			product.title,
			"Defacto",
			"",
			"",
			"",
			"",
			finalPrice,
			"Storyly Screen",
			quantity?.toLong() ?: 1L,
			"storyly",
            product.currency.ifEmpty { ContentManager.regionsSettingModel?.currencyName ?: "" },
			finalPrice * (quantity ?: 1)
		)

		amplitudeService.sendProductAddToCart(
			"Storyly Screen",
			"StorylyPlacementScreen",
			productVariantMatrixId,
			product.title,
			"Defacto",
			"",
			"",
			"",
			"",
			finalPrice,
			"Storyly Screen",
			quantity?.toLong() ?: 1L,
			"storyly",
            product.currency.ifEmpty { ContentManager.regionsSettingModel?.currencyName ?: "" },
			finalPrice * (quantity ?: 1)
		)
	}

	/**
	 * This is the single source for isProductFavorite. It runs at init and after every add or
	 * remove.
	 */
	private fun updateFavoriteState(): Boolean {
		return favoriteVariantIndex?.let { favoriteRepository.isFavorite(it) } ?: false
	}

	/**
	 * Maps the story product into the favorites model positionally. productId fills two slots,
	 * lowestPrice fills two string slots, and unmapped fields stay null.
	 */
	private fun STRProductItem.toFavoriteItemUi(): FavoriteItemUi {
		return FavoriteItemUi(
			null,
			this.title,
			this.price.toDouble(),
			this.imageUrls?.firstOrNull().getFullImageUrl(),
			null,
			null,
			this.productId,
			null,
			null,
			null,
			this.lowestPrice?.toDouble(),
			null,
			this.salesPrice.toString(),
			this.lowestPrice.toString(),
			this.lowestPrice.toString(),
			null,
			this.productGroupId,
			null,
			null,
			null,
			null,
			null,
			null,
			null,
			null,
			null,
			null,
			null,
			null,
			null,
			null,
			null,
			null,
			this.productId,
			null,
			null,
			null,
			null,
		)
	}

	fun handleFavorite(item: STRProductItem?) {
		item ?: return

		// When guest favorites are disabled by remote config, a missing or empty access token
		// sends the user to the full-screen login/register screen, and the favorite is not
		// toggled.
		if(currentState.guestFavoriteDisabled){
			val accessToken = authManager.getAccessToken()
			if (accessToken.isNullOrEmpty()) {
				setEvent(StorylyModuleEvent.NavigateNext(NavSources.NavLoginRegisterScreen().apply { isFullScreen(true) }))
				return
			}
		}
		val favoriteItem = item.toFavoriteItemUi()
		favoriteVariantIndex = favoriteItem.productVariantIndex
		val isFavorite = updateFavoriteState()


		// Chooses add or remove from a fresh repository query for this product.
		if (!isFavorite) {
			launch(
				{
					favoriteRepository.addFavorite(
						"363C076D-40AF-4D2E-95B6-01AE2684456C",
						false,
						null,
						favoriteItem.productVariantMatrixId,
						favoriteItem.productVariantIndex?.toIntOrNull(),
						favoriteItem,
						{
							FinalPriceCalculator.finalPrice(
								productPriceInclTax = favoriteItem.productPrice,
								productVariantDiscountedPriceInclTax = favoriteItem.productVariantDiscountedPrice
									?: 0.0,
								productVariantCampaignDiscountedPriceInclTax = favoriteItem.productVariantCampaignDiscountedPrice
							)
						}
					)
				},
				onCompleted = {
					setState { copy(isProductFavorite = updateFavoriteState()) }
				}
			)
		} else {
			launch({
				// A null variant index is looked up as "". If no local favorite matches, the
				// coroutine ends and the state is left unchanged.
				val favoriteItemResponse = favoriteRepository.getLocalFavoriteItemByVariantIndex(favoriteItem.productVariantIndex ?: "") ?: return@launch

				val isRemoved = favoriteRepository.removeFavorite(favoriteItemResponse.favoriteId ?: "", favoriteItem.productVariantIndex ?: ""){
					FinalPriceCalculator.finalPrice(
						productPriceInclTax = favoriteItemResponse.productPrice,
						productVariantDiscountedPriceInclTax = favoriteItemResponse.productVariantDiscountedPrice ?: 0.0,
						productVariantCampaignDiscountedPriceInclTax = favoriteItemResponse.productVariantCampaignDiscountedPrice
					)
				}

				// The favorite flag is refreshed only when the repository reports the removal
				// succeeded.
				if(isRemoved){
					setState { copy(isProductFavorite = updateFavoriteState()) }
				}
			})
		}
	}

}
