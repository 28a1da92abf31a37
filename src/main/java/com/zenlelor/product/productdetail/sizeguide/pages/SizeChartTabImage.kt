/*
 * Loads the size chart picture whose URL is held in a mutable state, and shows it scaled to the
 * full item width with 8 dp padding.
 */
package com.zenlelor.product.productdetail.sizeguide.pages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil3.compose.SubcomposeAsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.error
import com.zenlelor.features.common.R

@Composable
internal fun LazyItemScope.SizeChartTabImage(
    image: MutableState<String>
) {
    val context = LocalContext.current

    // Reading image.value during composition ties this image to the state, so a new URL recomposes
    // it and builds a fresh request; a failed load shows the placeholder drawable and a successful
    // one fades in.
    SubcomposeAsyncImage(
        model = ImageRequest.Builder(context)
            .data(image.value)
            .crossfade(true)
            .error(R.drawable.ic_defacto_placeholder)
            .build(),
        contentDescription = "",
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth(),
        contentScale = ContentScale.FillWidth,
    )
}
