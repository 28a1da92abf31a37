/*
 * Shows a remotely loaded trend image and sizes its layout to what the image measures to. A tap
 * turns the model's optional link into a navigation source through the route provider, with the
 * authentication manager passed in, and then calls onNavigate. A missing link or a route that
 * cannot be resolved makes the tap do nothing.
 */
package com.zenlelor.home.cms

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.SubcomposeLayout

import coil3.compose.rememberAsyncImagePainter

import com.zenlelor.authmanager.AuthenticationManager
import com.zenlelor.home.cms.model.AppMainTrendImageModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.router.LinkModelRouteProvider
import com.zenlelor.safeClickable

@Composable
fun AppMainTrendImageView(
    viewState: AppMainTrendImageModel,
    onNavigate: (navSource: NavSources) -> Unit = {},
    authenticationManager: AuthenticationManager
) {

    Box {
        // Sizes the layout to the measured image
        SubcomposeLayout { constraints ->
            val placeable = subcompose("image") {
                Image(
                    painter = rememberAsyncImagePainter(viewState.mediaUrl),
                    contentDescription = "Image",
                    modifier = Modifier.fillMaxSize()
                        .safeClickable {
                            viewState.buttonLink?.let {
                                val routeProvider =
                                    LinkModelRouteProvider(it, authenticationManager = authenticationManager)
                                // A null route ends the click handler early, so onNavigate only
                                // ever receives a resolved route.
                                val route = routeProvider.getRoute() ?: return@safeClickable
                                onNavigate(route)
                            }
                        },
                    contentScale = ContentScale.FillWidth
                )
            }.first().measure(constraints)

            // The layout takes exactly the measured image size and places the image at the
            // top-left corner.
            layout(placeable.width, placeable.height) {
                placeable.place(0, 0)
            }
        }
    }
}
