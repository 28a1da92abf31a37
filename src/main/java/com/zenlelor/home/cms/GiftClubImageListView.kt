/*
 * Shows a gift club banner image loaded asynchronously from the model's image link, with a
 * horizontally scrolling row of link buttons laid over its lower edge. The image is measured in a
 * subcomposition, and its size goes into remembered dp state that places and sizes the button row
 * on the next recomposition. A tapped button's link is resolved through LinkModelRouteProvider,
 * and any route it yields is passed to onNavigate. Nothing is drawn when the image link is null.
 */
package com.zenlelor.home.cms

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import coil3.compose.rememberAsyncImagePainter
import com.zenlelor.authmanager.AuthenticationManager
import com.zenlelor.home.cms.model.GiftClubImageListModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.router.LinkModelRouteProvider

@Composable
fun GiftClubImageListView(
    viewState: GiftClubImageListModel,
    authenticationManager: AuthenticationManager,
    onNavigate: (NavSources) -> Unit = {}
) {
    // Both sizes start at zero and change only during layout, so the first pass draws the image
    // alone and the buttons appear after recomposition.
    val imageHeight = remember { mutableStateOf(0.dp) }
    val imageWidth = remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current

    val isImage = viewState.imageLink != null
    if (isImage) {
        Box {
            // Measures the image so the button row can be laid over its bottom edge.
            SubcomposeLayout { constraints ->
                val placeable = subcompose("image") {
                    Image(
                        painter = rememberAsyncImagePainter(model = viewState.imageLink),
                        contentDescription = "Image",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillWidth
                    )
                }.first().measure(constraints)

                // Pixels are converted to dp with the current density; for example, 600 px at
                // density 3 gives 200.dp.
                imageHeight.value = with(density) { placeable.height.toDp() }
                imageWidth.value = with(density) { placeable.width.toDp() }

                layout(placeable.width, placeable.height) {
                    placeable.place(0, 0)
                }
            }

            // An image 33.dp or shorter, including the initial 0.dp, gets no buttons. For a 200.dp
            // image the top padding is 168.dp, so the 32.dp row covers 168–200.dp.
            if (imageHeight.value > 33.dp) {
                Box(modifier = Modifier.padding(top = imageHeight.value - 32.dp)) {
                    LazyRow(modifier = Modifier.fillMaxSize()) {
                        // The first list entry never becomes a button, so a list of zero or one
                        // entries gives an empty row.
                        val currentList = viewState.list.drop(1)
                        items(
                            currentList,
                            itemContent = { item ->
                                Box(modifier = Modifier.size(width = imageWidth.value, 32.dp)) {
                                    // Each cell is as wide as the image, so one button fills the
                                    // visible width and the rest scroll.
                                    Button(
                                        onClick = {
                                            item.buttonLink?.let { link ->
                                                val listener = LinkModelRouteProvider(
                                                    link = link,
                                                    authManager = viewState.auth,
                                                    authenticationManager = authenticationManager
                                                )
                                                // The tap does nothing when the button link is null
                                                // or no route is resolved.
                                                listener.getRoute()?.let { source -> onNavigate(source) }
                                            }
                                        }
                                    ) {
                                        // A null button name leaves the button unlabeled.
                                        item.buttonName?.let { Text(it) }
                                    }
                                }
                            }
                        )
                    }
                }

            }
        }
    }
}
