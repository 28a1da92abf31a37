/*
 * Turns each OrderDetailEvent from the screen's event flow into a UI side effect: navigation
 * through the supplied callbacks, opening a browser, a toast, an e-archive download through the
 * system DownloadManager, or a snackbar change. Navigation and toasts run directly inside emit,
 * while snackbar work is launched in the given scope so that emit returns at once. The snackbar
 * host state and the success flag are shared with whatever renders the snackbar. The viewModel is
 * only read to decide where back navigation leads.
 */
package com.zenlelor.profile.orders.detail

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.widget.Toast
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.zenlelor.extensions.openUrlInBrowserSafe
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

class OrderDetailEventCollector(
    private val viewModel: OrderDetailViewModel,
    private val changeTab: (NavSources) -> Unit,
    private val navigateBack: () -> Unit,
    private val navigate: (navSources: NavSources) -> Unit,
    private val context: Context,
    private val scope: CoroutineScope,
    private val snackBarHostState: SnackbarHostState,
    private val isSuccessSnackBarDelegate: MutableState<Boolean>
) : FlowCollector<OrderDetailEvent> {
    override suspend fun emit(value: OrderDetailEvent) {
        when (value) {
            is OrderDetailEvent.OnBackPress -> {
                // When the order was reached from checkout, back switches to the home landing tab
                // instead of popping the back stack.
                if (viewModel.isFromCheckout) {
                    changeTab(NavSources.NavHomeLandingScreen)
                } else {
                    navigateBack()
                }
            }

            is OrderDetailEvent.Navigate -> {
                navigate.invoke(value.navSources)
            }

            is OrderDetailEvent.OnBillingClicked -> {
                // A null archive URL is passed on as an empty string.
                context.openUrlInBrowserSafe(value.eArchiveUrl ?: "")
            }
            is OrderDetailEvent.ShowToast -> value.message?.let { Toast.makeText(context, it, Toast.LENGTH_LONG).show() }
            is OrderDetailEvent.DownloadEArchive -> {
              try {
                  val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                  val uri = Uri.parse(value.eArchiveUrl)
                  val request = DownloadManager.Request(uri)
                  request.setDestinationInExternalPublicDir(
                      Environment.DIRECTORY_DOWNLOADS,
                      uri.lastPathSegment
                  )
                  // The download may run on metered and roaming connections; after enqueue the
                  // system DownloadManager carries it on outside this collector.
                  request.setAllowedOverMetered(true)
                  request.setAllowedOverRoaming(true)
                  downloadManager.enqueue(request)
              } catch (e: Exception) {
                  // A failed download request is logged and reported to the user
                  Log.e("OrderDetailEventCollector", "E-archive download request failed", e)
                  Toast.makeText(context, localRemote("global.err"), Toast.LENGTH_LONG).show()
              }
            }
            is OrderDetailEvent.DismissSnackbar -> {
                // Launched rather than awaited, so emit returns immediately and the collector
                // keeps taking events while the snackbar work runs.
                scope.launch {
                    dismissCurrentSnackbar(
                        snackBarHostState = snackBarHostState
                    )
                }
            }
            is OrderDetailEvent.ShowSnackBar -> {
                scope.launch {
                    showEventSnackbar(
                        snackBarHostState = snackBarHostState,
                        event = value,
                        isSuccessSnackBar = isSuccessSnackBarDelegate
                    )
                }
            }
            is OrderDetailEvent.NavigateToQrScreen -> {
                // The Base64 order index is handed to the QR route unchanged.
                navigate(NavSources.NavOrderQrScreen(value.orderIndexBase64))
            }
            else -> {}
        }
    }
}
