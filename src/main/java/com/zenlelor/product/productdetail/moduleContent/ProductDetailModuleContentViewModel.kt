/*
 * Loads one fixed CMS module as soon as the view model is created and publishes its items as
 * state. The init block starts the fetch through launch. The repository response is converted to a
 * domain model, and each item is flattened into header, button name, button HTML and display
 * order. That list then replaces cmsModuleItems. NavigateNext events go straight to setEvent.
 */
package com.zenlelor.product.productdetail.moduleContent

import com.zenlelor.base.BaseViewModel
import com.zenlelor.cms.CmsViewHelper
import com.zenlelor.network.cms.repository.ICmsModuleRepository
import com.zenlelor.network.cms.responseModel.CmsModuleModel
import com.zenlelor.network.cms.responseModel.toDomainModel
import com.zenlelor.product.productdetail.moduleContent.model.ProductDetailModuleContentModel
import javax.inject.Inject

class ProductDetailModuleContentViewModel @Inject constructor(
    private val cmsModuleRepository: ICmsModuleRepository?
) : BaseViewModel<ProductDetailModuleContentState, ProductDetailModuleContentEvent>() {

    init {
        getCmsModuleContent()
    }

    override fun createInitialState(): ProductDetailModuleContentState = ProductDetailModuleContentState()

    override fun onTriggerEvent(event: ProductDetailModuleContentEvent) {
        when (event) {
            is ProductDetailModuleContentEvent.NavigateNext -> setEvent(ProductDetailModuleContentEvent.NavigateNext(event.navigation))
        }
    }

    private fun getCmsModuleContent() {
        launch({
            // A null repository or a null response makes the ?. chain yield a null cmsModule, so
            // the state is left untouched.
            val response = cmsModuleRepository?.getCmsModule("9e7ab490-17e2-4739-9b97-ff09da0c0ae4")
            val cmsModule: CmsModuleModel? = response?.data?.toDomainModel()
            cmsModule?.let {uiModel->
                val items: List<ProductDetailModuleContentModel> =
                    uiModel.cmsModuleItems?.map {
                        ProductDetailModuleContentModel(
                            header = CmsViewHelper.itemHeader(it).toString(),
                            buttonName = CmsViewHelper.buttonName(it).toString(),
                            buttonHtml = CmsViewHelper.itemButtonHtml(it).toString(),
                            displayOrder = it.displayOrder
                        )
                    } ?: emptyList()
                setState { copy(cmsModuleItems = items) }
            }
        })
    }
}
