/*
 * Shows the product share sheet with a fade whenever the detail state marks it visible. Each share
 * target first sends a ProductShared event with a platform label to the view model, then passes
 * the product URL to the matching share helper. Dismissing calls setShareModalVisible(false), so
 * the view model state alone decides whether the sheet is shown.
 */
package com.zenlelor.product.productdetail.components.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.zenlelor.presentShareSheet
import com.zenlelor.extensions.findActivity
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState
import com.zenlelor.product.productdetail.ProductDetailViewModel
import com.zenlelor.share.ShareView
import com.zenlelor.share.shareToFacebook
import com.zenlelor.share.shareToPackage
import com.zenlelor.share.shareToTwitterDeepLink

@Composable
fun DetailShareView(
    viewState: ProductDetailState,
    viewModel: ProductDetailViewModel
) {
    // The context is read once per composition. The Facebook branch needs an Activity found from
    // it, while the other targets call extensions on the context directly.
    val context = LocalContext.current
    // AnimatedVisibility keeps ShareView composed until fadeOut finishes, so the sheet stays on
    // screen briefly after the flag turns false.
    AnimatedVisibility(
        visible = viewState.isShareModalVisible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Every callback sends its event before sharing. If findActivity returns null for
        // Facebook, the share is skipped silently but the event is still recorded. onCopy
        // only sends the "Kopyala" event.
        ShareView(
            link = viewState.productUrl,
            onClose = {
                viewModel.setShareModalVisible(false)
            },
            onFacebook = {
                viewModel.onTriggerEvent(ProductDetailEvent.ProductShared("Facebook"))
                context.findActivity()?.let { activity ->
                    shareToFacebook(viewState.productUrl, activity)
                }
            },
            onWhatsapp = {
                viewModel.onTriggerEvent(ProductDetailEvent.ProductShared("WhatsApp"))
                context.shareToPackage(
                    text = viewState.productUrl,
                    packageName = "com.whatsapp"
                )
            },
            onTwitter = {
                viewModel.onTriggerEvent(ProductDetailEvent.ProductShared("Twitter"))
                shareToTwitterDeepLink(
                    context, viewState.productUrl
                )
            },
            onMore = {
                viewModel.onTriggerEvent(ProductDetailEvent.ProductShared("Other"))
                context.presentShareSheet(link = viewState.productUrl)
            },
            onCopy = {
                viewModel.onTriggerEvent(ProductDetailEvent.ProductShared("Kopyala"))
            }
        )
    }
}
