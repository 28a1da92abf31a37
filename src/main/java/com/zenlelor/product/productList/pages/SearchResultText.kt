/*
 * Renders one lazy-list row holding the search query in regular weight, followed by a bold
 * localized result label. While the state's product flag is still null, it renders a 40dp spacer
 * instead. invoke is an extension on LazyItemScope, so it can only be called from inside a lazy
 * list item.
 */
package com.zenlelor.product.productList.pages

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.product.productList.ProductListState
import com.zenlelor.theme.localColorsPalette

class SearchResultText(
    private val viewState: ProductListState,
    private val searchQuery: String?
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // hasShowProduct is a nullable Boolean with three outcomes: null gives the spacer, true
        // picks the "searchresult" key and false picks "notfoundsearchresult".
        val hasShowProduct = viewState.hasShowProduct

        if (hasShowProduct != null) {
            val annotatedString = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.W400
                    )
                ) {
                    // The trailing space keeps the quoted query apart from the bold label that
                    // follows in the same string.
                    append("\"${searchQuery}\" ")
                }

                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.W700
                    )
                ) {
                    // Only the key handed to localRemote changes between the found and not-found
                    // cases; the bold style is the same for both.
                    append(
                        localRemote(
                            if (hasShowProduct) "searchresult" else "notfoundsearchresult"
                        )
                    )
                }
            }
            Text(
                text = annotatedString,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp),
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 14.sp,
                    lineHeight = 14.sp
                )
            )
        } else {
            // Keeps 40dp of height in place of the text row until hasShowProduct gets a value.
            Spacer(Modifier.height(40.dp))
        }

    }

}
