/*
 * Maps network and CMS items into ProductCategoryDetail options. Network items get their look from
 * the category tag, while CMS items get no colors or image.
 */
package com.zenlelor.model.productlist

import com.zenlelor.resolveAppearanceFromTag
import com.zenlelor.network.cms.responseModel.CmsModuleItemModel
import com.zenlelor.network.commonproduct.responseModel.ProductCategoryDetailResponse

fun ProductCategoryDetailResponse.toUiModel(colorHtmlCodePicturePath: String): ProductCategoryDetail {

    // A null tag is passed as an empty string, so the appearance lookup always receives a value.
    val checkboxInfo =
        resolveAppearanceFromTag(this.categoryTag ?: "", colorHtmlCodePicturePath)

    return ProductCategoryDetail(
        name = this.name,
        isSelected = this.isSelected,
        categoryId = this.categoryId,
        categoryTag = this.categoryTag ?: "",
        backgroundColor = checkboxInfo.backgroundColor,
        checkmarkColor = checkboxInfo.checkmarkColor,
        imageUrl = checkboxInfo.imageUrl,
        isImage = checkboxInfo.isImage,
        displayOrder = this.displayOrder ?: 0
    )
}

fun CmsModuleItemModel.toProductCategoryDetail(): ProductCategoryDetail {
    // 1. İsim için 'Header' anahtarını ara
    val nameKey = "Header"
    // find takes the first parameter with this key, and a missing key or null value gives an empty
    // name.
    val name = parameters.find { it.key == nameKey }?.value?.toString() ?: ""

    // 2. Seçim durumu için 'CheckBox' parametresini al
    val isSelectedKey = "CheckBox"
    // Only a value whose text is exactly "true" counts as selected, so a missing key or "True"
    // stays false.
    val isSelected =
        parameters.find { it.key == isSelectedKey }?.value?.toString() == "true"

    // 3. Kategori ID'si için 'LinkModel' parametresini al
    val categoryId = parameters.find { it.key == "LinkModel" }?.value?.toString() ?: ""

    // isAllItem copies isSelected, so a checked CMS item is treated as the all item.
    return ProductCategoryDetail(
        name = name,
        isSelected = isSelected,
        categoryId = categoryId,
        categoryTag = "", // CMS'ten gelen kategori etiketi yok
        backgroundColor = null,
        checkmarkColor = null,
        imageUrl = null,
        isImage = false,
        displayOrder = displayOrder ?: 0, // CmsModuleItemModel'den gelen displayOrder
        isAllItem = isSelected
    )
}
