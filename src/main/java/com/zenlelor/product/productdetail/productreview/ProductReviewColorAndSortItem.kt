/*
 * Draws the review filter row: an optional color dropdown and a sort-order dropdown placed side by
 * side, each built with DropdownWithBottomSheet. Their options are built from ProductReviewState,
 * and each selection is sent back through onTriggerEvent as a FilterByColor or FilterByOrder
 * event. The row itself keeps no state; the chosen values come back in through
 * viewState.filterColor and viewState.filterOrder.
 */
package com.zenlelor.product.productdetail.productreview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.productlist.ProductSorting
import com.zenlelor.product.productdetail.productreview.components.DropdownWithBottomSheet
import com.zenlelor.theme.BasePalette

import java.util.Locale

/**
 * The LazyItemScope receiver means this is called inside a lazy list item. The Spacer and the Row
 * are emitted as siblings, so the 8dp gap sits above the row.
 */
@Composable
fun LazyItemScope.ProductReviewColorAndSortItem(
   viewState: ProductReviewState,
   colorPalette: BasePalette,
   onTriggerEvent: (ProductReviewEvent) -> Unit,
) {
   Spacer(modifier = Modifier.height(8.dp))
   Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.SpaceAround,
      verticalAlignment = Alignment.CenterVertically
   ) {
      // The color dropdown appears only when colors is non-null and non-empty. Otherwise nothing
      // is emitted here, and the sort dropdown's weight(1f) gives it the whole row.
      viewState.colors?.takeIf { it.isNotEmpty() }?.let { colors ->
         // Distinct colors by name, preceded by "all" and the product's own color
         val colorList = colors.map { colorModel ->
            ProductSorting(
               name = colorModel.pvColorName.orEmpty(),
               value = colorModel.productColorId.orEmpty()
            )
         }.distinctBy { it.name }.toMutableList()

         // Inserting at index 0 after distinctBy keeps this entry out of the name de-duplication.
         // Its empty value goes out unchanged as FilterByColor(filterColor = "").
         colorList.add(
            0,
            ProductSorting(
               name = "all".localRemote(),
               value = ""
            )
         )

         // This entry takes its value from productVariantId, while the mapped entries use
         // productColorId. It is inserted after de-duplication, so its name is not checked against
         // the other names.
         colorList.add(
            1,
            ProductSorting(
               name = viewState.productDetail?.productColorName.orEmpty(),
               value = viewState.productDetail?.productVariantId.orEmpty()
            )
         )

         // With weight(1f) on both dropdowns, they split the row evenly. Upper-casing with the
         // Turkish locale maps "i" to "İ" rather than "I". toList() hands over a new list instead
         // of the mutable one.
         DropdownWithBottomSheet(
            modifier = Modifier
               .weight(1f)
               .padding(
                  start = 8.dp,
                  top = 12.dp,
                  end = 4.dp,
                  bottom = 12.dp
               ),
            label = "color".localRemote()?.uppercase(Locale("tr")).orEmpty(),
            items = colorList.toList(),
            selectedValue = viewState.filterColor,
            hint = "color".localRemote(),
            textStyle = DefactoTypography.current.w700.copy(
               color = colorPalette.productDetailColorHeaderBlack,
               fontSize = 14.sp,
               lineHeight = 17.57.sp
            ),
            onItemSelected = { result ->
               onTriggerEvent(
                  ProductReviewEvent.FilterByColor(
                     filterColor = result?.value
                  )
               )
            },
         )
      }
      // The display order of these options is independent of their numeric codes. For example, the
      // third entry carries "1" and the second carries "2". Each value must parse as an Int,
      // because onItemSelected converts it.
      DropdownWithBottomSheet(
         modifier = Modifier
            .weight(1f)
            .padding(
               start = 8.dp,
               top = 12.dp,
               end = 4.dp,
               bottom = 12.dp
            ),
         label = "sortorder".localRemote()?.uppercase(Locale("tr")).orEmpty(),
         items = listOf(
            ProductSorting(
               name = "comment.sorting.suggested".localRemote(),
               value = "-1"
            ),
            ProductSorting(
               name = "spam.product.ratings.single.comments.order.old".localRemote(),
               value = "2"
            ),
            ProductSorting(
               name = "spam.product.ratings.single.comments.order.new".localRemote(),
               value = "1"
            ),
            ProductSorting(
               name = "spam.product.ratings.single.comments.order.mostliked".localRemote(),
               value = "4"
            ),
            ProductSorting(
               name = "spam.product.ratings.single.comments.order.leastliked".localRemote(),
               value = "3"
            ),
            ProductSorting(
               name = "spam.product.ratings.single.comments.order.leastrated".localRemote(),
               value = "5"
            ),
            ProductSorting(
               name = "spam.product.ratings.single.comments.order.mostrated".localRemote(),
               value = "6"
            )
         ),
         hint = "sortorder".localRemote(),
         selectedValue = viewState.filterOrder.toString(),
         textStyle = DefactoTypography.current.w700.copy(
            color = colorPalette.productDetailColorHeaderBlack,
            fontSize = 14.sp,
            lineHeight = 17.57.sp
         ),
         onItemSelected = { result ->
            onTriggerEvent(
               ProductReviewEvent.FilterByOrder(
                  filterOrder = if (result?.value.isNullOrEmpty()) {
                     // None of the listed options has an empty value, so only a null selection
                     // result reaches this branch.
                     null
                  } else {
                     // toInt() throws on non-numeric text. Every listed value parses, for example
                     // "-1" becomes -1.
                     result?.value.orEmpty().toInt()
                  }
               )
            )
         }
      )
   }
}
