/*
 * WebChromeClient for the app's web pages that ask for a file: it hands the page's file-chooser
 * callback to the screen through onUrlUpdate and opens the system picker through the screen's
 * activity-result launcher, whose result the screen passes back to that callback.
 */
package com.zenlelor.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

class ChromeClient(
    private val onUrlUpdate: (ValueCallback<Array<Uri>>?) -> Unit,
    private val onPhotoUrlUpdate: (String?) -> Unit,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        onUrlUpdate(filePathCallback)
        // The picker returns the chosen file's uri itself, so no photo path is kept.
        onPhotoUrlUpdate(null)
        val intent = fileChooserParams?.createIntent()
            ?: Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
        return try {
            launcher.launch(intent)
            true
        } catch (e: ActivityNotFoundException) {
            // Nothing can pick a file: the page is told that nothing was chosen.
            filePathCallback?.onReceiveValue(null)
            onUrlUpdate(null)
            true
        }
    }
}
