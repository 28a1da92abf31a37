/*
 * Shows a web chat page inside a Compose screen and turns messages that the page posts through a
 * JavaScript bridge into native navigation, an in-place cart screen, a virtual try-on bottom sheet
 * and add-to-cart calls. One remembered WebView is built and loaded once per composition. It is
 * handed to an AndroidView whenever the cart screen is not showing. Its Chrome client routes
 * microphone requests through a runtime permission launcher. Bridge calls go to
 * processJavascriptResult, which decodes the JSON with Moshi and calls back into lambdas that flip
 * the composable's state flags. A DisposableEffect tears the WebView down when the screen leaves
 * composition.
 */
package com.zenlelor.product.aideha

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.components.dialog.CustomTimedDismissDialog
import com.zenlelor.extensions.safeGet
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.aideha.model.DehaWebViewStateDialogStateEnum
import com.zenlelor.product.aideha.model.DfChatWebViewEvent
import com.zenlelor.product.aideha.model.ShoppingAssistantActionType
import com.zenlelor.product.aideha.model.ShoppingAssistantResponse
import com.zenlelor.product.virtualtryon.VirtualTryOnScreen
import com.zenlelor.quickAddToBasket.success.CartConfirmationBar
import com.zenlelor.stockNotify.error.StockNotifyErrorSnackBar
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Screen entry point: url is the chat page to load, screenName goes to the click analytics event,
 * and virtualTryOnList and pdpFirstImageUrl are passed unchanged to VirtualTryOnScreen when the
 * try-on sheet opens.
 */
@Composable
fun DfChatWebview(
   model: DfChatWebviewViewModel = hiltViewModel(),
   url: String,
   screenName: String,
   virtualTryOnList: String? = null,
   pdpFirstImageUrl: String? = null,
   navigateBack: () -> Unit,
   navToCouponProducts: (NavSources) -> Unit,
   navigate: (NavSources) -> Unit,
   changeTab: (NavSources) -> Unit
) {
   // Mirrors the WebView's canGoBack after each page start and finish; it is the only thing that
   // enables the BackHandler below.
   val canGoBack = remember { mutableStateOf(false) }
   // When true, the cart screen replaces the header and the WebView in the Column. The remembered
   // WebView itself is kept, so the chat page survives while the cart is open.
   val openChart = remember { mutableStateOf(false) }
   val showVtonBottomSheet = remember { mutableStateOf(false) }
   // Set to the current time each time try-on is opened and used as a key around the sheet
   // content, so each opening starts a fresh VirtualTryOnScreen with no state left from the
   // previous one.
   val vtonOpenTimestamp = remember { mutableStateOf(0L) }
   // The sheet state refuses a change to any value other than Expanded, so gestures aimed at
   // hiding or half-showing it are rejected. The sheet goes away when showVtonBottomSheet is set
   // to false.
   val sheetState = rememberModalBottomSheetState(
      skipPartiallyExpanded = true,
      confirmValueChange = { value ->
         value == SheetValue.Expanded
      }
   )
   val context = LocalContext.current
   val scope = rememberCoroutineScope()
   val uiState = model.uiState.collectAsStateWithLifecycle()
   // Saveable, so it survives recreation of the screen. If the remember block below runs again
   // with it already false, the page is loaded with isReturn=true.
   val firstLoad = rememberSaveable { mutableStateOf(true) }
   // Keyed on Unit, so the click event is sent once each time the composable enters composition,
   // not on every recomposition.
   LaunchedEffect(Unit) {
      model.sendDfChatClickedEvent(screenName)
   }
   // One Moshi instance per composition, shared by both bridge objects. The Kotlin adapter factory
   // lets it build ShoppingAssistantResponse through reflection.
   val moshi = remember {
      Moshi
         .Builder()
         .add(KotlinJsonAdapterFactory())
         .build()
   }
   // Holds the created WebView so that onDispose can reach and destroy it, and is cleared
   // afterwards.
   val webViewState = remember { mutableStateOf<WebView?>(null) }

   // Pending permission request queued while waiting for RECORD_AUDIO runtime grant
   val pendingPermissionRequest = remember { mutableStateOf<PermissionRequest?>(null) }

   // Launcher used when system permission needs to be requested via runtime dialog
   val permissionLauncher = rememberLauncherForActivityResult(
      ActivityResultContracts.RequestPermission()
   ) { isGranted: Boolean ->
      val req = pendingPermissionRequest.value
      // The result only applies to the request queued in onPermissionRequest. If none is queued,
      // the result is dropped and the slot is cleared anyway.
      if (req != null) {
         try {
            if (isGranted) {
               // Grants every resource the page asked for, not only audio, once RECORD_AUDIO is
               // granted at system level.
               req.grant(req.resources)
            } else {
               req.deny()
            }
         } catch (_: Exception) {
         }
      }
      // Cleared in every case, so a later result cannot act on a request that has already been
      // answered.
      pendingPermissionRequest.value = null
   }
   // Built once and kept across recompositions. Settings, clients and bridges are attached before
   // loadUrl, so the first page load already sees them.
   val webView = remember {
      WebView(context).apply {
         layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
         )
         settings.javaScriptEnabled = true
         // An HTTPS page loaded here cannot pull HTTP subresources.
         settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
         settings.javaScriptCanOpenWindowsAutomatically = true
         settings.domStorageEnabled = true
         this.isVerticalScrollBarEnabled = true
         webViewClient = object : WebViewClient() {
            // Returning true cancels every navigation the page starts by itself, such as following
            // a link, so the WebView stays on the chat page. Native actions go through the
            // JavaScript bridge instead.
            override fun shouldOverrideUrlLoading(
               view: WebView?,
               request: WebResourceRequest?
            ): Boolean {
               // Keep the WebView on the initially loaded page
               return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
               super.onPageStarted(view, url, favicon)
               // Null view is treated as no history.
               canGoBack.value = view?.canGoBack() ?: false
            }

            override fun onPageFinished(view: WebView?, url: String?) {
               super.onPageFinished(view, url)
               canGoBack.value = view?.canGoBack() ?: false
            }
         }

         webChromeClient = object : WebChromeClient() {
            // The page's getUserMedia and similar calls arrive here. Audio needs the app's own
            // RECORD_AUDIO grant first, while other resources are granted at once.
            override fun onPermissionRequest(request: PermissionRequest?) {
               // If microphone requested, ensure RECORD_AUDIO is granted. If missing, launch runtime permission
               // and queue the PermissionRequest to be granted/denied after the user's choice.
               if (request == null) return

               val asked = request.resources
               // A null resources array counts as not asking for audio, so it falls to the
               // direct-grant branch.
               val requestsAudio = asked?.any { it == PermissionRequest.RESOURCE_AUDIO_CAPTURE } ?: false
               if (requestsAudio) {
                  val has = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                  if (has) {
                     // System permission already present — grant.
                     request.grant(request.resources)
                  } else {
                     // Queue request and launch runtime permission dialog.
                     pendingPermissionRequest.value = request
                     // There is a single pending slot, so a second audio request made before the
                     // dialog answers replaces the first one in the slot.
                     permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                  }
               } else {
                  // Non-audio resources (camera etc.) are granted directly.
                  try {
                     request.grant(request.resources)
                  } catch (_: Exception) {
                  }
               }
            }
         }
         // Exposed to the page as window.FlutterStarted.postMessage(json). Methods with the
         // JavascriptInterface annotation run on the WebView's bridge thread, not the main thread.
         // This is why the navigation branches in processJavascriptResult switch to
         // Dispatchers.Main.
         addJavascriptInterface(object {
            @JavascriptInterface
            fun postMessage(result: String) = processJavascriptResult(
               result = result,
               moshi = moshi,
               navigate = { source -> navigate(source) },
               sendSelectItemEvent = { url -> model.sendSelectItemEvent(url) },
               coroutineScope = scope,
               openChart = { openChart.value = true },
               openVton = {
                  vtonOpenTimestamp.value = System.currentTimeMillis()
                  showVtonBottomSheet.value = true
               },
               addToCart = { response ->
                  model.addToCart(response)
               }
            )
         }, "FlutterStarted")
         // Same handling under the name Flutter, so the page can post through either object and
         // get identical results.
         addJavascriptInterface(object {
            @JavascriptInterface
            fun postMessage(result: String) = processJavascriptResult(
               result = result,
               moshi = moshi,
               navigate = { source -> navigate(source) },
               sendSelectItemEvent = { url -> model.sendSelectItemEvent(url) },
               coroutineScope = scope,
               openChart = { openChart.value = true },
               openVton = {
                  vtonOpenTimestamp.value = System.currentTimeMillis()
                  showVtonBottomSheet.value = true
               },
               addToCart = { shoppingAssistantResponse -> model.addToCart(shoppingAssistantResponse) }
            )
         }, "Flutter")
         // The flag is appended with an ampersand, so url must already carry a query string. For
         // example, on first composition firstLoad is true and the request ends with
         // &isReturn=false. The flag is then set to false for any later rebuild.
         loadUrl(url + "&isReturn=${!firstLoad.value}", model.extraHeaders)
         firstLoad.value = false
         webViewState.value = this
      }
   }
   // While canGoBack is false this handler is disabled and back presses go to the enclosing
   // handlers. When it is enabled, an open cart is closed first. Otherwise the screen is left and
   // firstLoad is reset, so the next load reports isReturn=false.
   BackHandler(canGoBack.value) {
      when {
         openChart.value -> {
            openChart.value = false
         }

         else -> {
            navigateBack()
            firstLoad.value = true
         }
      }
   }
   Column(Modifier.baseScreen()) {
      when (uiState.value.dialogState) {
         DehaWebViewStateDialogStateEnum.SUCCESS_QUICK_ADD_TO_BASKET -> {
            model.onTriggerEvent(DfChatWebViewEvent.SetBasketCount)
            model.onTriggerEvent(DfChatWebViewEvent.ShowSuccessQuickAddToBasket(successMessage = uiState.value.successMessage ?: ""))
         }

         DehaWebViewStateDialogStateEnum.SUCCESS_ON_NOTIFY -> {
            // Auto-dismisses after 3000 ms. Go to cart opens the cart and closes the dialog. It
            // logs the click with a class name taken from the first stack frame whose file ends in
            // .kt, minus the suffix: a frame in DfChatWebview.kt gives DfChatWebview, and if there
            // is no such frame the name is Unknown.
            CustomTimedDismissDialog(
               onDismiss = { model.onTriggerEvent(event = DfChatWebViewEvent.CloseDialog) },
               content = {
                  CartConfirmationBar(
                     onGoToCart = {
                        openChart.value = true
                        model.onTriggerEvent(DfChatWebViewEvent.CloseDialog)
                        val className = Thread.currentThread().stackTrace
                           .firstOrNull { it.fileName?.endsWith(".kt") == true }?.fileName?.removeSuffix(".kt") ?: "Unknown"
                        Timber.d("ClassNameLog:: className: $className")
                        model.sendGoToCartClick(
                           screenName = "sepete_git_pop_up",
                           screenClass = className
                        )
                     },
                     message = uiState.value.successMessage ?: "",
                     modifier = Modifier.padding(horizontal = 16.dp)
                  )
               },
               timeoutMillis = 3000L
            )
         }

         // Error feedback disappears after 2000 ms and shows the same successMessage field used
         // for successes, with an empty string when it is null.
         DehaWebViewStateDialogStateEnum.ERROR_ON_NOTIFY -> {
            CustomTimedDismissDialog(
               onDismiss = { model.onTriggerEvent(event = DfChatWebViewEvent.CloseDialog) },
               content = {
                  StockNotifyErrorSnackBar(
                     onAction = { model.onTriggerEvent(event = DfChatWebViewEvent.CloseDialog) },
                     message = uiState.value.successMessage ?: "",
                     modifier = Modifier.padding(horizontal = 16.dp)
                  )
               },
               timeoutMillis = 2000L
            )
         }

         else -> {}
      }
      if (openChart.value) {
         Box(modifier = Modifier.fillMaxSize()) {
            // The provider returns a composable that is invoked at once. Both its back and
            // previous-tab callbacks simply hide the cart again.
            model.shoppingCartScreenProvider.getShoppingCartScreen(
               navigateBack = { openChart.value = false },
               navigate = navigate,
               changeTab = changeTab,
               goPreviousTab = { openChart.value = false },
               navToCouponProducts = navToCouponProducts
            ).invoke()
         }
      } else {
         NavHeaderBar(
            modifier = Modifier.padding(end = 8.dp),
            onBackClick = { navigateBack() },
            title = localRemote("aiassistant.navigationtitle"),
            actionIconRes = R.drawable.ic_sticky_bag,
            backIconRes = R.drawable.ic_close,
            actionIconSize = 28,
            backIconSize = 28,
            titleStyle = DefactoTypography.current.w400.copy(fontSize = 22.sp),
            onActionClick = {
               openChart.value = true
            }
         )
         // A View can have only one parent. The factory runs again each time this branch re-enters
         // composition, for example after the cart closes, so the same WebView is detached from
         // its old container before it is returned. Its page and history stay as they were.
         AndroidView(factory = {
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView
         }, modifier = Modifier.weight(1f))
      }
      // Bottom sheet for VTON
      if (showVtonBottomSheet.value) {
         // Consume leftover scroll and fling so the content doesn't drag the sheet itself.
         val sheetDragBlocker = remember {
            // Remembered only while the sheet is shown, and rebuilt on the next opening.
            object : NestedScrollConnection {
               override fun onPostScroll(
                  consumed: Offset,
                  available: Offset,
                  source: NestedScrollSource
               ): Offset = available

               /**
                * Returning the whole available velocity means none of a leftover fling reaches the
                * sheet. For example, a downward fling still moving at 3000 px/s after the content
                * reaches its top gives the sheet zero velocity.
                */
               override suspend fun onPostFling(
                  consumed: Velocity,
                  available: Velocity
               ): Velocity = available
            }
         }

         // No drag handle and square corners. Together with the sheet state above, the content's
         // own navigateBack is the main way to close it.
         ModalBottomSheet(
            onDismissRequest = {
               showVtonBottomSheet.value = false
            },
            sheetState = sheetState,
            shape = RectangleShape,
            dragHandle = null
         ) {
            key(vtonOpenTimestamp.value) {
               // Content takes 90% of the available height and is clipped, so try-on content
               // cannot draw outside the sheet.
               Box(
                  modifier = Modifier
                     .fillMaxHeight(0.9f)
                     .clipToBounds()
                     .nestedScroll(sheetDragBlocker)
               ) {
                  VirtualTryOnScreen(
                     virtualTryOnList = virtualTryOnList,
                     pdpFirstImageUrl = pdpFirstImageUrl,
                     navigate = navigate,
                     navigateBack = {
                        showVtonBottomSheet.value = false
                     }
                  )
               }
            }
         }
      }
      // Cleanup webview resources when composable is disposed to avoid leaks
      DisposableEffect(Unit) {
         // Runs when the screen leaves composition. The pending permission request is denied
         // first, so the page is not left waiting. Each WebView step sits in its own try, so one
         // failure does not skip the rest. destroy comes last, because the instance cannot be used
         // after it.
         onDispose {
            try {
               pendingPermissionRequest.value?.deny()
            } catch (_: Exception) {
            }
            pendingPermissionRequest.value = null

            try {
               webViewState.value?.let { wv ->
                  try {
                     wv.onPause()
                  } catch (_: Exception) {
                  }
                  try {
                     wv.pauseTimers()
                  } catch (_: Exception) {
                  }
                  // stop scripts and clear links to native bridges
                  try {
                     // Turning off scripts and then removing both bridge names below stops the
                     // page from reaching the composable's lambdas after it is gone.
                     wv.settings.javaScriptEnabled = false
                  } catch (_: Exception) {
                  }
                  try {
                     wv.clearCache(true)
                  } catch (_: Exception) {
                  }
                  try {
                     wv.stopLoading()
                  } catch (_: Exception) {
                  }
                  try {
                     wv.webChromeClient = null
                  } catch (_: Exception) {
                  }
                  try {
                     // An empty client replaces the custom one, so the canGoBack updates stop
                     // writing into state that belongs to a disposed composition.
                     wv.webViewClient = WebViewClient()
                  } catch (_: Exception) {
                  }
                  try {
                     wv.removeJavascriptInterface("FlutterStarted")
                  } catch (_: Exception) {
                  }
                  try {
                     wv.removeJavascriptInterface("Flutter")
                  } catch (_: Exception) {
                  }
                  try {
                     wv.clearHistory()
                  } catch (_: Exception) {
                  }
                  try {
                     wv.removeAllViews()
                  } catch (_: Exception) {
                  }
                  wv.destroy()
               }
            } catch (_: Exception) {
            }
            // Drops the reference, so a second dispose pass finds nothing to destroy.
            webViewState.value = null
         }
      }
   }
}

/**
 * Decodes one bridge message into ShoppingAssistantResponse and matches its actionType string
 * against the enum's value fields. A type that matches no branch does nothing. Navigation and
 * try-on run in coroutines on the main dispatcher, while cart opening and add-to-cart run directly
 * on the calling thread.
 */
fun processJavascriptResult(
   result: String?,
   moshi: Moshi,
   navigate: (NavSources) -> Unit,
   sendSelectItemEvent: (String) -> Unit,
   coroutineScope: CoroutineScope,
   openChart: () -> Unit,
   openVton: (plc: String?) -> Unit,
   addToCart: (ShoppingAssistantResponse) -> Unit
) {
   // Moshi returns null for a JSON null body, which skips everything. Malformed JSON or a type
   // mismatch throws and is caught at the bottom.
   try {
      moshi
         .adapter(ShoppingAssistantResponse::class.java)
         .fromJson(result.safeGet())
         ?.let { response ->
            val errorMessage = response.errorMessage
            //TODO handle errormessage.
            when (response.actionType) {
               ShoppingAssistantActionType.NAVIGATE_TO_PRODUCT_DETAIL.value -> {
                  coroutineScope.launch(Dispatchers.Main ) {
                     val plc = response.data?.plc
                     // The analytics event is sent before navigating, with an empty string when
                     // the page sent no plc.
                     sendSelectItemEvent(plc ?: "")
                     navigate(
                        NavSources.NavDetailScreen(
                           productVariantIndex = response.data?.productVariantIndex,
                           listingName = "Shopping Assistant"
                        )
                     )
                  }
               }

               ShoppingAssistantActionType.NAVIGATE_TO_CART.value -> {

                  openChart()
               }

               // return@let leaves only the let block. A message whose data has no
               // productVariantMatrixId, or has no data at all, is ignored without calling
               // addToCart. When the id is present, the whole response is passed on, not just its
               // data.
               ShoppingAssistantActionType.ADD_TO_CART.value -> {
                  response.data?.let {
                     it.productVariantMatrixId ?: return@let
                     addToCart(response)
                  }
               }

               ShoppingAssistantActionType.NAVIGATE_TO_VTON.value -> {
                  coroutineScope.launch(Dispatchers.Main ) {
                     // The composable's openVton lambda ignores this argument and only records the
                     // open time and shows the sheet.
                     openVton(response.data?.productVariantIndex)
                  }
               }

               ShoppingAssistantActionType.NAVIGATE_TO_ORDER_DETAIL.value -> {
                  coroutineScope.launch(Dispatchers.Main) {
                     navigate(
                        NavSources.NavOrderDetail(
                           orderId = response.data?.orderId ?: "",
                           orderProgress = response.data?.progress
                        )
                     )
                  }
               }
            }
         }
   } catch (e: Exception) {
      // Only failures thrown synchronously are logged here. The launched coroutines run later,
      // outside this try.
      Timber.e(e, "Failed to process shopping assistant message")
   }
}
