/*
 * Builds the product information blocks of a product detail screen: a bordered summary card
 * (ProductInfo) and a lighter variant (ProductInfoV2). Both show stamp images in a horizontal row
 * through a stamp row composable. Each stamp row reports taps to two callbacks, first a stamp-code
 * handler and then a URL handler, which the parents wire to deeplink handling. Text comes from
 * localRemote keys or from the static-content models, and colours and type come from the theme
 * composition locals. The only local state is each stamp row's image-error flag.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.rtl
import com.zenlelor.safeClickable
import com.zenlelor.extensions.safeGet
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.ProductBenefitsIconUiModel
import com.zenlelor.model.ProductDetailStaticContentItemUiModel
import com.zenlelor.model.ProductDetailStaticContentUiModel
import com.zenlelor.model.StampImageV2UiModel
import com.zenlelor.theme.LocalColorsPalette

import timber.log.Timber

/**
 * Renders the summary card: the title, the stamps, at most two benefit icons, at most three
 * static-content descriptions, and a see-more link that calls navProductInfo.
 */
@Composable
fun ProductInfo(
    productBenefitsIconUiModels: List<ProductBenefitsIconUiModel>,
    productDetailStaticContentItems: List<ProductDetailStaticContentItemUiModel?>?,
    navProductInfo: () -> Unit,
    stampImages: List<StampImageV2UiModel?>?,
    onStampClick: (String, String)->Unit = {_,_->},
    handleDeeplink: (String)-> Unit,
) {
    // The spacer sits outside the Column, so it is laid out by the caller's parent and not inside
    // the bordered card.
    Spacer(modifier = Modifier.height(8.dp))
    // The padding comes after background and border, so the 8dp horizontal and 12dp vertical inset
    // applies to the content inside the border.
    Column(
        Modifier
            .fillMaxWidth()
            .background(
                LocalColorsPalette.current.gray50New
            )
            .border(
                width = 1.dp,
                color = LocalColorsPalette.current.productDetailComponentBorder,
            )
            .padding(8.dp, 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = localRemote(key = "product.information.title"),
            style = DefactoTypography.current.w400.copy(
                color = LocalColorsPalette.current.productDetailColorHeaderBlack,
                fontSize = 12.sp
            )
        )

        LazyRow(){
           // A null list becomes an empty list, and null entries compose nothing, so a list like
           // [a, null, b] shows two stamps.
           items(stampImages.orEmpty()){ stamp ->
               stamp?.let { ProductStampRow(it, onStampClick, handleDeeplink) }
           }
        }
        Spacer(modifier = Modifier.height(6.dp))
        LazyRow{
            // Only the first two benefit models are shown; a list of five shows two, and an empty
            // list shows nothing.
            items(items = productBenefitsIconUiModels.take(2)){
                ProductInfoBenefitItem(it)
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        // Up to three items are shown, each followed by a 12dp spacer; a null item still takes a
        // row with empty text and its spacer.
        productDetailStaticContentItems?.take(3)?.forEach {
            Text(
                text = it?.productDetailStaticContentItemDescription?:"",
                style = DefactoTypography.current.w300.copy(
                    color = LocalColorsPalette.current.productDetailColorHeaderBlack,
                    fontSize = 12.sp
                )
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
        // This spacer adds to the last item's 12dp spacer, so the last description and the
        // see-more row are 24dp apart.
        Spacer(modifier = Modifier.height(12.dp))
        // The row aligns itself to the end of the Column and is the only tap target that calls
        // navProductInfo.
        Row(
            modifier = Modifier.align(Alignment.End).safeClickable{
                navProductInfo.invoke()
            },
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
            content = {
                Text(
                    text = localRemote(key = "see.more"),
                    textAlign = TextAlign.End,
                    style = DefactoTypography.current.w400.copy(
                        color = LocalColorsPalette.current.blackDefault,
                        fontSize = 10.sp,
                        textDecoration = TextDecoration.Underline
                    )
                )
                Icon(
                    contentDescription = "",
                    imageVector = ImageVector.vectorResource(R.drawable.ic_product_arrow_right),
                    modifier = Modifier.rtl()
                )
            })
    }
}

/**
 * Shows one stamp image at a fixed 28dp height. A tap passes the stamp's path and a caller file
 * name to onStampClick, then passes the first position's URL to onStampUrlClick.
 */
@Composable
fun ProductStampRow(productBenefitsIconUiModel: StampImageV2UiModel, onStampClick: (String, String) -> Unit = {_,_->}, onStampUrlClick: (String)->Unit = {}) {
    // The error flag is remembered for as long as this row stays in composition; no code here sets
    // it back to false.
    var isError by remember { mutableStateOf(false) }
    val rowHeight = 28.dp

    // Sadece URL kontrolü
    val hasValidUrl = productBenefitsIconUiModel.stampImagePositions?.firstOrNull()?.stampImageUrl.safeGet().isNotEmpty()
    
    // clickable is turned off when hasValidUrl is false. That check uses the same expression as
    // url below, so the click handler only runs with a non-empty url.
    Row(
        modifier = Modifier
            .padding(end = 4.dp) // inter-item spacing
            .clickable(enabled = hasValidUrl) {
                val url = productBenefitsIconUiModel.stampImagePositions?.firstOrNull()?.stampImageUrl.safeGet()
                // Falls back to "unknown_badge" when the stamp has no image path, so onStampClick
                // always gets a non-null code.
                val stampCode = productBenefitsIconUiModel.stampImagePath ?: "unknown_badge"
                
                // Otomatik sınıf adı belirleme
                val stackTrace = Thread.currentThread().stackTrace
                // Takes the file name, without ".kt", of the first stack frame that comes from a
                // .kt file; the "Unknown" fallback applies when no frame matches or that frame's
                // file name is null.
                val callerClass = stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }?.fileName?.removeSuffix(".kt") ?: "Unknown"

                Timber.d("ClassNameLog:: className: $callerClass")
                
                // The stamp callback runs before the URL callback, so tap handling happens before
                // any deeplink navigation.
                onStampClick.invoke(stampCode, callerClass)
                onStampUrlClick(url)
            },
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // After a load error, the image is swapped for an empty box of the same height, and the
        // row stays clickable.
        if (!isError) {
            DefactoAsyncImage(
                modifier = Modifier
                    .height(rowHeight)
                    .padding(end = 4.dp),
                model = productBenefitsIconUiModel.stampImagePath,
                contentDescription = "",
                onError = { isError = true }
            )
        }

        // Eğer hata varsa boş bir kutu gibi davran ama tıklamayı kaybetme
        else {
            Box(
                modifier = Modifier
                    .height(rowHeight)
                    .padding(end = 4.dp)
                    .background(Color.Transparent)
            )
        }
    }
}


/**
 * Behaves the same way as ProductStampRow: it enables clicks on the same URL check, sends the same
 * stamp-code and caller values, and uses the same image-error fallback; ProductInfoV2 uses this
 * one.
 */
@Composable
fun NewProductStampRow(productBenefitsIconUiModel: StampImageV2UiModel, onStampClick: (String, String)->Unit = {_,_->}, onStampUrlClick: (String)->Unit = {}) {
    var isError by remember { mutableStateOf(false) }
    val rowHeight = 28.dp

    // Sadece URL kontrolü
    val hasValidUrl = productBenefitsIconUiModel.stampImagePositions?.firstOrNull()?.stampImageUrl.safeGet().isNotEmpty()
    
    Row(
        modifier = Modifier
            .padding(end = 4.dp) // inter-item spacing
            .clickable(enabled = hasValidUrl) {
                val url = productBenefitsIconUiModel.stampImagePositions?.firstOrNull()?.stampImageUrl.safeGet()
                val stampCode = productBenefitsIconUiModel.stampImagePath ?: "unknown_badge"
                
                // Otomatik sınıf adı belirleme
                val stackTrace = Thread.currentThread().stackTrace
                // As in ProductStampRow, the caller value is the first .kt stack frame's file name
                // without its extension.
                val callerClass = stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }?.fileName?.removeSuffix(".kt") ?: "Unknown"

                Timber.d("ClassNameLog:: className: $callerClass")
                
                onStampClick.invoke(stampCode, callerClass)
                onStampUrlClick(url)
            },
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (!isError) {
            DefactoAsyncImage(
                modifier = Modifier
                    .height(rowHeight)
                    .padding(end = 4.dp),
                model = productBenefitsIconUiModel.stampImagePath,
                contentDescription = "",
                onError = { isError = true }
            )
        }

        // Eğer hata varsa boş bir kutu gibi davran ama tıklamayı kaybetme
        else {
            // A transparent box keeps the 28dp row height, so the stamp row does not shrink when
            // an image fails.
            Box(
                modifier = Modifier
                    .height(rowHeight)
                    .padding(end = 4.dp)
                    .background(Color.Transparent) // hatalı resmin yerini bozma
            )
        }
    }
}

/**
 * A compact variant without a border or background: it shows one description, an optional tappable
 * product code, and the stamps.
 */
@Composable
fun ProductInfoV2(
    modifier:Modifier = Modifier,
    productDetailStaticContentItems: List<ProductDetailStaticContentItemUiModel?>?,
    model: ProductDetailStaticContentUiModel?,
    stampImages: List<StampImageV2UiModel?>?,
    onStampClick: (String, String)->Unit = {_,_->},
    productCodeText: String?,
    handleDeeplink: (String)-> Unit,
    productCode: String,
    onCopyText: (String)-> Unit
){
    // The caller's modifier is applied first, so its padding or sizing wraps the full-width
    // column.
    Column(
        modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Ürün açıklaması
        val hasValidDescription = model?.productDetailStaticContent?.any { item ->
            !item?.productDetailStaticContentItemDescription.isNullOrBlank() &&
                    item?.productDetailStaticContentItemDescription?.trim()?.isNotEmpty() == true
        } ?: false
        
        // The description appears only if some item in model's content has non-blank text. The
        // text shown is always the first item's description, so with [" ", "Cotton"] the check
        // passes but the first item's blank text is displayed.
        if (hasValidDescription) {
            Text(
                text = model?.productDetailStaticContent?.firstOrNull()?.productDetailStaticContentItemDescription.orEmpty(),
                style = DefactoTypography.current.w300.copy(
                    color = LocalColorsPalette.current.blackDefault,
                    fontSize = 10.sp
                )
            )
        }
        
        // Ürün kodu
        if (!productCodeText.isNullOrEmpty()) {
            // Tapping shows nothing new; it passes productCode, not the displayed productCodeText,
            // to onCopyText.
            Text(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .clickable(onClick = {
                        onCopyText(productCode)
                    }),
                text = productCodeText,
                style = DefactoTypography.current.w300.copy(
                    color = LocalColorsPalette.current.blackDefault,
                    fontSize = 10.sp
                )
            )
        }

        // Damga resimleri
        LazyRow {
            // Null lists and null entries are handled as in ProductInfo; handleDeeplink becomes
            // each row's URL click handler.
            items(stampImages.orEmpty()) { stamp ->
                stamp?.let { NewProductStampRow(it, onStampClick, handleDeeplink) }
            }
        }
    }
}

/** One benefit in the info block's row: its icon with the caption beside it. */
@Composable
private fun ProductInfoBenefitItem(item: ProductBenefitsIconUiModel) {
    Row(
        modifier = Modifier.padding(end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        DefactoAsyncImage(
            modifier = Modifier.size(24.dp),
            model = item.imagePath,
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = item.ecomIconDefinition.orEmpty(),
            style = DefactoTypography.current.w400.copy(
                color = LocalColorsPalette.current.productDetailColorHeaderBlack,
                fontSize = 12.sp
            )
        )
    }
}
