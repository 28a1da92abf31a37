/*
 * Shows a modal bottom sheet where the user picks one try-on product per category and then asks
 * for a composed try-on. VirtualTryOnProductsBottomSheet groups the state's product lists by
 * header name and shows one CategorySection per group. Each section shows a horizontal row of
 * ProductBox thumbnails. Selections live in viewState.selectedProducts and change only through
 * SelectProduct events. The sheet itself keeps only the set of categories flagged as missing a
 * choice, and its submit button sends GetTryOnCompose only when every shown category has a
 * selection.
 */
package com.zenlelor.product.virtualtryon.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import com.zenlelor.DefactoTypography
import com.zenlelor.extensions.safeGet
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.getFullImageUrl
import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.product.responseModel.TryOnProduct
import com.zenlelor.product.virtualtryon.VirtualTryOnEvent
import com.zenlelor.product.virtualtryon.VirtualTryOnState
import com.zenlelor.theme.localColorsPalette

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VirtualTryOnProductsBottomSheet(
    sheetState: SheetState,
    viewState: VirtualTryOnState,
    onTriggerEvent: (VirtualTryOnEvent) -> Unit
) {
    // Groups with a null header, a null product list or an empty list are dropped, so they are
    // never shown and never block submit. If two groups share a header name, toMap keeps the last
    // one: two "Tops" groups leave only the second group's products. A null productsTryOn gives an
    // empty map.
    val productsByCategory = viewState.productsTryOn?.mapNotNull { productTryOn ->
        val headerName = productTryOn.headerName
        val products = productTryOn.products
        if (headerName != null && products != null && products.isNotEmpty()) {
            headerName to products
        } else {
            null
        }
    }?.toMap() ?: emptyMap()

    // Holds the names of categories that currently show the missing-selection message. It survives
    // recomposition, is emptied on dismiss or close, and loses a category as soon as that category
    // gets a selection.
    var showValidationErrors by remember {
        mutableStateOf<Set<String>>(emptySet())
    }

    // The empty dragHandle draws no handle. Swipe or outside-tap dismissal goes through
    // onDismissRequest, which clears the flags just as the close button does, so a reopened sheet
    // starts without errors.
    ModalBottomSheet(
        onDismissRequest = {
            showValidationErrors = emptySet()
            onTriggerEvent(VirtualTryOnEvent.CloseBottomSheet)
        },
        sheetState = sheetState,
        shape = RectangleShape,
        dragHandle = {}
    ) {
        Column(
            modifier = Modifier
                .background(localColorsPalette.current.white)
                .padding(vertical = 16.dp)
        ) {
            // Header
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = localRemote("vto.create.the.look"),
                    style = DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.blackDefault,
                        fontSize = 14.sp
                    )
                )

                // Clears the local validation flags before asking the state holder to close,
                // mirroring onDismissRequest.
                IconButton(
                    onClick = {
                        showValidationErrors = emptySet()
                        onTriggerEvent(VirtualTryOnEvent.CloseBottomSheet)
                    },
                    modifier = Modifier.size(24.dp)
                ) {
                    Image(imageVector = ImageVector.vectorResource(R.drawable.ic_close), contentDescription = "Close")
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Adds one lazy item per category in map order, which follows the order of
                // productsTryOn. The header name is also the key used to look up the category's
                // entry in selectedProducts.
                for ((categoryName, products) in productsByCategory) {
                    item {
                        CategorySection(
                            categoryName = categoryName,
                            products = products,
                            selectedProduct = viewState.selectedProducts[categoryName],
                            showError = categoryName in showValidationErrors,
                            onProductSelected = { product ->
                                // Clear error for selected category
                                showValidationErrors = showValidationErrors - categoryName
                                onTriggerEvent(VirtualTryOnEvent.SelectProduct(categoryName, product))
                            }
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(24.dp))

            // A category counts as chosen when selectedProducts contains its header name as a key.
            // With Tops and Shoes shown and only Tops chosen, the error set becomes {Shoes} and
            // nothing is sent. With no categories shown, all() is true and the event is sent.
            // Every value in selectedProducts is sent, including any under keys not shown here.
            OutlinedButton(
                onClick = {
                    // Check if all categories have selected products
                    val allCategoriesSelected = productsByCategory.keys.all { category ->
                        viewState.selectedProducts.containsKey(category)
                    }

                    if (allCategoriesSelected) {
                        onTriggerEvent(
                            VirtualTryOnEvent.GetTryOnCompose(
                                viewState.mannequinSuccessData.safeGet(),
                                viewState.selectedProducts.values.toList()
                            )
                        )
                    } else {
                        // Show validation errors for categories without selected products
                        val errorCategories = productsByCategory.keys.filter { category ->
                            !viewState.selectedProducts.containsKey(category)
                        }.toSet()
                        // Replaces the whole set, so categories chosen since the last press lose
                        // their flag and newly missing ones gain it.
                        showValidationErrors = errorCategories
                    }
                },
                modifier = Modifier
                    .width(140.dp)
                    .align(Alignment.CenterHorizontally),
                shape = RectangleShape,
                border = BorderStroke(
                    width = 1.dp,
                    color = localColorsPalette.current.blackDefault
                ),
            ) {
                Text(
                    text = localRemote("vto.try.on"),
                    style = DefactoTypography.current.w300.copy(fontSize = 10.sp)
                )
            }
        }
    }
}

/**
 * Shows one category's title, its scrollable product row and, while flagged, an error line. Taps
 * are passed up through onProductSelected, which clears this category's flag and sends
 * SelectProduct.
 */
@Composable
private fun CategorySection(
    categoryName: String,
    products: List<TryOnProduct>,
    selectedProduct: TryOnProduct?,
    showError: Boolean,
    onProductSelected: (TryOnProduct) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            text = categoryName,
            modifier = Modifier.padding(horizontal = 16.dp),
            style = DefactoTypography.current.w400.copy(
                color = localColorsPalette.current.blackDefault,
                fontSize = 12.sp
            )
        )

        Spacer(modifier = Modifier.height(16.dp))

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            items(products) { product ->
                ProductBox(
                    product = product,
                    isSelected = selectedProduct?.productVariantIndex == product.productVariantIndex,
                    onClick = { onProductSelected(product) }
                )
            }
        }

        // Show error message if validation failed
        if (showError) {
            // The 8dp gap and the message appear only while showError is true, so a section grows
            // by that height when it is flagged.
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = localRemote("please.select.product"),
                modifier = Modifier.padding(horizontal = 16.dp),
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.errorDefault,
                    fontSize = 10.sp
                )
            )
        }
    }
}


@Composable
private fun ProductBox(
    product: TryOnProduct,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // Prefers the first picture marked as default and falls back to the first picture of any kind.
    // The result is null when the list is null or empty, and getFullImageUrl receives it as is.
    val imageUrl = product.productPictures
        ?.firstOrNull { it.productPictureIsDefault == true }?.productPicturePath
        ?: product.productPictures?.firstOrNull()?.productPicturePath

    // The border colour is the only visual sign of selection: blackDefault when selected, black300
    // otherwise.
    val borderColor = if (isSelected) {
        localColorsPalette.current.blackDefault
    } else {
        localColorsPalette.current.black300
    }


    // Modifiers apply from the outside in. Because clickable comes after the 4dp padding, only the
    // image area inside the border reacts to taps.
    Box(
        modifier = Modifier
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RectangleShape
            )
            .padding(4.dp)
            .clickable { onClick() }
    ) {
        // The fixed 94×128dp frame with Crop keeps every thumbnail the same size whatever the
        // picture's aspect ratio. The light-gray background shows while loading or when there is
        // no image.
        AsyncImage(
            model = imageUrl.getFullImageUrl(),
            contentDescription = product.productName,
            modifier = Modifier
                .width(94.dp)
                .height(128.dp)
                .background(Color.LightGray),
            contentScale = ContentScale.Crop
        )
    }
}
