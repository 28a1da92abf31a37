/*
 * Drives a picker for changing the size, length and color of a basket item. It loads a product's
 * colors and its size-by-length matrix, reshapes the matrix into one row per size that lists every
 * known length, and tracks the chosen size, length and productVariantMatrixId. getSizesAndColors
 * must run first: it fills colors and arguments, then chains getSizes, whose fixSizes call builds
 * the sizes and length state. Selection events in onTriggerEvent rebuild that immutable size tree
 * and store the matrix id, which UpdateBasket requires before it is forwarded. A color change
 * refetches sizes for that color, and the stock-notify path depends on a stored access token.
 */
package com.zenlelor.editsize

import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.base.calculateScreenDetailWidth
import com.zenlelor.editsize.model.EditSizeArguments
import com.zenlelor.editsize.model.EditSizeColorUiModel
import com.zenlelor.editsize.model.toUiModel
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.model.ProductDetailSizeUiModel
import com.zenlelor.model.ProductSizeUiModel
import com.zenlelor.model.ProductSubLengths
import com.zenlelor.model.SizeVariant
import com.zenlelor.model.toUiModel
import com.zenlelor.network.commonproduct.repository.CommonProductRepository
import com.zenlelor.network.favorite.repository.FavoriteRepository
import com.zenlelor.quickAddToBasket.QuickAddToBasketDialogStateEnum
import javax.inject.Inject

/**
 * Keeps the screen state as EditSizeState; events not handled here are passed on through setEvent
 * for the screen to act on.
 */
class EditSizeViewModel @Inject constructor(
    private val authManager: IAuthenticationSharedPref,
    private val favoriteRepository: FavoriteRepository,
    private val commonProductRepository: CommonProductRepository,
    private val insiderService: InsiderService
) : BaseViewModel<EditSizeState, EditSizeEvent>() {

  override fun createInitialState(): EditSizeState = EditSizeState()

  override fun onTriggerEvent(event: EditSizeEvent) {
    when (event) {
      is EditSizeEvent.SelectedSize -> {
        val selectedSize = event.size
        val existingSizes = currentState.sizes
        val length = currentState.length
        // With exactly one size, a tap toggles that size through isProductHaveOneSize instead of
        // running the selection logic below.
        if (existingSizes?.productDetailSize?.size == 1) {
          isProductHaveOneSize()
          return
        }
        // Marks only the row whose productVariantSubSize equals the tapped size. Within that row,
        // a length is selected when it matches the length selected in state.length, so an earlier
        // length choice carries over to the new size. Other rows keep their length flags.
        var productSize = existingSizes?.copy(productDetailSize = existingSizes.productDetailSize?.map {
          it?.copy(
            isSelected = it.productVariantSubSize == selectedSize,
            subLengths = it.subLengths?.copy(sizes2 = it.subLengths?.sizes2?.map { subLength ->
              subLength?.copy(
                isSelected = if (it.productVariantSubSize == selectedSize) {
                  subLength.productVariantSubLenght == currentState.length?.firstOrNull { it?.isSelected == true }?.productVariantSubLenght
                } else {
                  subLength.isSelected
                }
              )
            })
          )
        })
        // A product without lengths is keyed by size alone, so the matrix id comes from the size
        // row. Otherwise it comes from the selected length of the selected size, and it is null
        // when that size has no selected length. A null length list takes the else branch.
        if (length?.isEmpty() == true) {
          val sizeModelTemp = productSize?.productDetailSize?.firstOrNull { it?.isSelected == true }
          setState {
            copy(
              selectedSizeModel = sizeModelTemp,
              selectedLength = null,
              showWarning = false,
              sizes = productSize,
              productVariantMatrixId = sizeModelTemp?.productVariantMatrixId,
              lastResetAt = System.currentTimeMillis(),
            )
          }
        } else {
          val sizeModelTemp = productSize?.productDetailSize?.firstOrNull { it?.isSelected == true }
          val selectedLength = sizeModelTemp?.subLengths?.sizes2?.firstOrNull { subLength -> subLength?.isSelected == true }
          setState {
            copy(
              selectedSizeModel = sizeModelTemp,
              selectedLength = selectedLength,
              showWarning = false,
              sizes = productSize,
              productVariantMatrixId = selectedLength?.productVariantMatrixId,
              lastResetAt = System.currentTimeMillis(),
            )
          }
        }
      }
      is EditSizeEvent.SelectLength -> {
        val selectedLength = event.length
        val productSize = currentState.sizes?.productDetailSize
        val selectedSize = productSize?.firstOrNull { it?.isSelected == true }
        // Each row goes through updateSubLengthsWithSelectedLength, so only the row of the
        // selected size can end up with a selected length. If no size is selected, no length is
        // selected and the matrix id becomes null.
        val updatedSizes = productSize?.map { detail ->
          detail?.let {
            updateSubLengthsWithSelectedLength(it, selectedSize, selectedLength)
          }
        }

        val updatedSizesUiModel = currentState.sizes?.copy(productDetailSize = updatedSizes)
        // state.length is the flat list shown in the length picker. Its flags follow the tapped
        // length regardless of size.
        val updatedLength = currentState.length?.map { subLength ->
          subLength?.copy(isSelected = subLength.productVariantSubLenght == selectedLength)
        }

        // Yalnızca güncellenmiş bir seçim elde et
        val selectedLengthProduct =
          updatedSizes?.firstOrNull { it?.isSelected == true }?.subLengths?.sizes2?.firstOrNull { it?.isSelected == true }

        val productVariantMatrixId = selectedLengthProduct?.productVariantMatrixId

        // State'i güncelle
        setState {
          copy(
            selectedLength = selectedLengthProduct,
            showWarning = false,
            sizes = updatedSizesUiModel,
            length = updatedLength,
            productVariantMatrixId = productVariantMatrixId,
            lastResetAt = System.currentTimeMillis(),
          )
        }

      }
      is EditSizeEvent.UpdateBasket -> {
        // The event is forwarded only once a matrix id exists; a null or empty id raises the
        // warning and the dialog instead.
        val isSelected = !currentState.productVariantMatrixId.isNullOrEmpty()
        if (isSelected) setEvent(event)
        else {
          setState { copy(showWarning = true, showDialog = true) }
        }
      }
      is EditSizeEvent.OnColorSelected -> onColorSelected(event.color)
      is EditSizeEvent.NotifyWhenArrives -> onSendNotifyClicked()
      is EditSizeEvent.SuccessOnNotify -> setState {
        copy(
          dialogState = QuickAddToBasketDialogStateEnum.SUCCESS_ON_NOTIFY,
          dialogMessage = event.message
        )
      }
      is EditSizeEvent.CloseDialog -> setState {
        copy(dialogState = QuickAddToBasketDialogStateEnum.NONE, dialogMessage = null)
      }
      is EditSizeEvent.CloseWarning -> setState { copy(showWarning = false) }
      is EditSizeEvent.RemoveSizeSelection -> {
        // Clears the size flags and the matrix id but leaves selectedSize, selectedLength and the
        // length flags unchanged.
        val productSize = currentState.sizes
        val deselectedSizes = productSize?.productDetailSize?.map { it?.copy(isSelected = false) }
        val updatedSize = productSize?.copy(productDetailSize = deselectedSizes)
        setState { copy(sizes = updatedSize, productVariantMatrixId = null) }
      }
      is EditSizeEvent.ShowWarning -> setState { copy(showWarning = true) }
      is EditSizeEvent.SizeModalVisible -> setState { copy(isSizeModalVisible = true) }
      is EditSizeEvent.LengthModalVisible -> setState { copy(isLengthModalVisible = true,isSizeModalVisible = false) }
      else -> setEvent(event)
    }
  }

  /**
   * Errors only clear isLoading; on success, getSizes is chained after colors and arguments are
   * stored.
   */
  fun getSizesAndColors(editSizeArguments: EditSizeArguments?) {
    launch({
      val colorList = commonProductRepository.getProductDetailColors(editSizeArguments?.productVariantIndex.orEmpty())
      setState {
        val sortedColorList =
          colorList?.sortedByDescending { it.productVariantIndex.toString() == editSizeArguments?.productVariantIndex }
        copy(
          colors = sortedColorList?.let {
            it.toUiModel(
              "https:${ContentManager.globalSettings?.cdnPath}/${
              calculateScreenDetailWidth() / 2
              }/", editSizeArguments?.productVariantIndex ?: ""
            )
          },
          editSizeArguments = editSizeArguments,
          productVariantMatrixId = null, dialogState = QuickAddToBasketDialogStateEnum.NONE, dialogMessage = null,
          showDialog = false,

          )
      }
      getSizes(editSizeArguments?.productVariantIndex ?: "")
    }, onError = {
      setState {
        copy(isLoading = false)
      }

    })
  }

  /**
   * Maps the fetched rows to UI models and hands them to fixSizes. A null response becomes a model
   * with a null list, which fixSizes treats as empty, so the state is left as it was.
   */
  private fun getSizes(productVariantLongIndex: String) {
    launch({
      val sizes = commonProductRepository.getProductSizeDetail(productVariantLongIndex)
      // Plain let, not ?.let, so a ProductSizeUiModel is always built, even when sizes is null.
      val uiModel = sizes?.map { it.toUiModel() }.let {
        ProductSizeUiModel(productDetailSize = it)
      }
      fixSizes(uiModel.productDetailSize)
    }, onError = {
      setState {
        copy(isLoading = false)
      }
    })
  }

  fun resetState() {
    // Replaces the whole state with defaults except isLoading, so nothing from a previous item
    // survives.
    setState { EditSizeState(isLoading = true) }
  }

  /**
   * A non-empty access token counts as logged in; otherwise only the ON_STOCK_NOTIFY dialog state
   * is set. On error only the root loading is dismissed, so no dialog is shown.
   */
  private fun onSendNotifyClicked() {
    val authModel = authManager.getAuthModel()?.accessToken
    if (!authModel.isNullOrEmpty()) {
      onTriggerEvent(EditSizeEvent.ShowRootLoading)
      launch({
        val response = favoriteRepository.addStockNotify(
          type = "0EBD9148-645E-4EB0-98EB-996E6230CF50",
          addToNotify = true,
          guestEmail = authManager.getAuthModel()?.email ?: "",
          productVariantMatrixId = currentState.productVariantMatrixId ?: currentState.editSizeArguments?.productVariantMatrixId ?: "",
          productVariantIndex = currentState.editSizeArguments?.productVariantIndex?.toIntOrNull()
        )
        insiderService.tagArrivalNotificationEvent(currentState.editSizeArguments?.productLongCode ?: "")
        onTriggerEvent(EditSizeEvent.DismissRootLoading)
        setState {
          copy(
            dialogState = QuickAddToBasketDialogStateEnum.SUCCESS_ON_NOTIFY,
            dialogMessage = response.friendlyMessage
          )
        }
      }, onError = {
        onTriggerEvent(EditSizeEvent.DismissRootLoading)
      })
    } else {
      setState { copy(dialogState = QuickAddToBasketDialogStateEnum.ON_STOCK_NOTIFY) }
    }
  }

  /**
   * Clears every color flag and selects the one with a matching id. If no id matches, all colors
   * end up unselected and sizes are not refetched. getSizes launches asynchronously, so the color
   * state set below can land before the new sizes do.
   */
  private fun onColorSelected(editSizeColorUiModel: EditSizeColorUiModel) {
    val updatedColors = currentState.colors?.map { it.copy(isSelected = false) }?.toMutableList()
    val selectedColorIndex = updatedColors?.indexOfFirst { it.id == editSizeColorUiModel.id }

    selectedColorIndex?.let {
      if (it != -1 && updatedColors != null) {
        val selectedColor = updatedColors[it].copy(isSelected = true)
        getSizes(selectedColor.productVariantIndex.toString())
        updatedColors[it] = selectedColor
      }
    }
    setState { copy(colors = updatedColors, productVariantMatrixId = null, selectedSizeModel = null, selectedLength = null) }
  }

  /**
   * Flips isSelected on the existing row objects in place, so a second tap deselects the size and
   * leaves the matrix id null. The new timestamp makes the copied state differ from the old one,
   * even though sizes is the same mutated instance.
   */
  private fun isProductHaveOneSize() {
    val existingSizes = currentState.sizes
    existingSizes?.productDetailSize?.forEach {
      it?.isSelected = !(it?.isSelected ?: false)
    }
    setState {
      val selectedSize = existingSizes?.productDetailSize?.firstOrNull { it?.isSelected == true }
      val chosenLength = length?.firstOrNull { it?.isSelected == true }?.productVariantSubLenght
      val lengthModel = selectedSize?.subLengths?.sizes2?.firstOrNull { it?.productVariantSubLenght == chosenLength }
      copy(
        sizes = existingSizes,
        productVariantMatrixId = if (length.isNullOrEmpty()) selectedSize?.productVariantMatrixId else lengthModel?.productVariantMatrixId,
        lastResetAt = System.currentTimeMillis(),
      )
    }
  }

  /**
   * The rows arrive one per size-and-length pair. They are grouped by size, and each size gets a
   * subLengths entry for every distinct length in first-seen order, with placeholders where a pair
   * is missing. For example, rows (S,30), (S,32), (M,30) give lengths [30,32]; M gets [30,
   * placeholder for 32]. Each size row copies the first row of its group.
   */
  private fun fixSizes(productDataUiModel: List<ProductDetailSizeUiModel?>?) {
    val updatedSizes = productDataUiModel.orEmpty().filterNotNull()
      .takeIf { it.isNotEmpty() }
      ?.let { sizes ->
        val sizeLengthMap = sizes.associateBy { it.productVariantSubSize to it.productVariantSubLenght }
        // Rows without a length add nothing here, so a product without lengths gets empty
        // subLengths and an empty state.length. That is what selects the no-length branch of
        // SelectedSize.
        val allLengths = sizes.mapNotNull { it.productVariantSubLenght }.distinct()
        val processedSizes = sizes.groupBy { it.productVariantSubSize }
          .map { (subSize, groupedSizes) ->
            groupedSizes.first().copy(
              subLengths = SizeVariant(
                sizes2 = allLengths.map { length ->
                  sizeLengthMap[subSize to length]?.toSubLengthModel()
                    ?: createEmptySubLength(length)
                }
              )
            )
          }
        setState {
          // A size becomes out of stock when it has lengths and none of them has a positive
          // quantity. A size with no lengths keeps its own outOfStock value.
          copy(
            isLoading = false,
            sizes = ProductSizeUiModel(productDetailSize = processedSizes.map { it.copy(outOfStock = it.subLengths?.sizes2?.let { sizes -> if (sizes.isNotEmpty()) sizes.none { it?.productVariantSizeQuantity.safeGet() > 0 } else it.outOfStock } ?: it.outOfStock) }),
            length = processedSizes.firstOrNull()?.subLengths?.sizes2
          )
        }
        processedSizes
      }

    // Runs only when at least one row survived, after the sizes state has been set.
    updatedSizes?.let { checkItemSizeSingle(it) }
  }

  /**
   * Copies the row's stock and id fields into a length cell, so selecting that cell yields its own
   * matrix id.
   */
  private fun ProductDetailSizeUiModel.toSubLengthModel() = ProductSubLengths(
    productVariantSubLenght = productVariantSubLenght,
    isSelected = isSelected,
    isAvailable = isAvailable,
    productVariantSizeQuantity = productVariantSizeQuantity,
    outOfStock = outOfStock,
    productVariantMatrixIndex = productVariantMatrixIndex,
    productVariantMatrixId = productVariantMatrixId,
    isInComingProduct = isInComingProduct
  )

  /**
   * A placeholder has no matrix id, so choosing it leaves the id null and UpdateBasket raises the
   * warning.
   */
  private fun createEmptySubLength(length: String) = ProductSubLengths(
    productVariantSubLenght = length, isSelected = false, isAvailable = false, productVariantSizeQuantity = null,
    outOfStock = true, productVariantMatrixIndex = null, productVariantMatrixId = null
  )

  /**
   * Serves SelectLength. The lookup of selectedSubLength matches by length only, so every row
   * takes its availability from the tapped length in its own list. For example, if 32 is a
   * placeholder in a row, that row becomes unavailable and out of stock. If the length is absent,
   * the row is available and is out of stock only when no length has a positive quantity.
   */
  private fun updateSubLengthsWithSelectedLength(
    detail: ProductDetailSizeUiModel, selectedSize: ProductDetailSizeUiModel?, selectedLength: String?
  ) = detail.run {
    // Alt uzunlukları yeniden seçilen değere göre güncelle
    val updatedSubLengths = subLengths?.sizes2?.map { subLength ->
      subLength?.copy(
        isSelected = detail.productVariantSubSize == selectedSize?.productVariantSubSize && subLength.productVariantSubLenght == selectedLength
      )
    }

    // Seçilen uzunluğun stok durumunu kontrol et
    val selectedSubLength = updatedSubLengths?.find { it?.productVariantSubLenght == selectedLength }

    copy(
      // Seçilmiş alt uzunluk varsa `isAvailable` ve `outOfStock` onun durumuna göre, yoksa `isAvailable` true ve `outOfStock` uzunlukların stoğuna göre güncellenir
      isAvailable = selectedSubLength?.isAvailable ?: true,
      outOfStock = if (selectedSubLength != null) {
        selectedSubLength.outOfStock // Seçilen uzunluk varsa onun durumuna göre güncelle
      } else {
        // Seçilen uzunluk yoksa, en az bir uzunluğun stoğu varsa `outOfStock` false olsun
        subLengths?.sizes2?.any { it?.productVariantSizeQuantity.safeGet() > 0 } == false
      },
      subLengths = subLengths?.copy(sizes2 = updatedSubLengths) // Alt uzunlukları güncellenmiş halleriyle birlikte kopyala
    )
  }


  /**
   * When exactly one size exists, it has no lengths and it is not out of stock, stores that row's
   * productVariantMatrixId, so UpdateBasket can proceed without a
   * tap.
   */
  private fun checkItemSizeSingle(sizes: List<ProductDetailSizeUiModel>) {
    with(sizes) {
      val firstSize = this.firstOrNull()
      if (firstSize != null) {
        if (this.size == 1 && firstSize.outOfStock.not() && firstSize.subLengths?.sizes2.isNullOrEmpty()) {
          setState {
            copy(productVariantMatrixId = firstSize.productVariantMatrixId)
          }
        }
      }
    }
  }

}
