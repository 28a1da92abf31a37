/*
 * Turns each one-off event from the guest order detail screen into a platform action: a navigation
 * callback, a toast, opening a browser or queuing a download. Because it implements FlowCollector,
 * whoever collects the event flow hands events to emit one at a time. It holds no state of its own
 * beyond the view model it queries and the callbacks it was built with.
 */
package com.zenlelor.profile.orders.guestdetail

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.webkit.URLUtil
import android.widget.Toast
import com.zenlelor.extensions.openUrlInBrowserSafe
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import kotlinx.coroutines.flow.FlowCollector

class GuestOrderDetailEventHandler(
    private val viewModel: GuestOrderDetailViewModel,
    private val changeTab: (NavSources) -> Unit,
    private val navigateBack: () -> Unit,
    private val navigate: (NavSources) -> Unit,
    private val context: Context
) : FlowCollector<GuestOrderDetailEvent> {

    override suspend fun emit(event: GuestOrderDetailEvent) {
        when (event) {
            is GuestOrderDetailEvent.OnBackPress -> {
                // When the view model reports that the screen was opened from checkout, back
                // switches to the home landing tab; otherwise it pops the back stack.
                if (viewModel.isFromCheckout) {
                    changeTab(NavSources.NavHomeLandingScreen)
                } else {
                    navigateBack()
                }
            }

            is GuestOrderDetailEvent.Navigate -> {
                navigate(event.navSources)
            }

            is GuestOrderDetailEvent.OnBillingClicked -> {
                context.openUrlInBrowserSafe(event.eArchiveUrl.orEmpty())
            }

            is GuestOrderDetailEvent.ShowToast -> {
                event.message?.let { Toast.makeText(context, it, Toast.LENGTH_LONG).show() }
            }

            is GuestOrderDetailEvent.DownloadEArchive -> {
                try {
                    val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    val uri = Uri.parse(event.eArchiveUrl)
                    val request = DownloadManager.Request(uri)
                    request.setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS,
                        URLUtil.guessFileName(event.eArchiveUrl, null, null),
                    )
                    // Metered and roaming networks are both allowed, so the queued download does
                    // not wait for an unmetered connection.
                    request.setAllowedOverMetered(true)
                    request.setAllowedOverRoaming(true)

                    downloadManager.enqueue(request)
                } catch (exception: Exception) {
                    // Download failures are logged and reported to the user
                    Log.e("GuestOrderDetailEventHandler", "E-archive download request failed", exception)
                    Toast.makeText(context, localRemote("global.err"), Toast.LENGTH_LONG).show()
                }
            }
            else -> { }
        }
    }
}
