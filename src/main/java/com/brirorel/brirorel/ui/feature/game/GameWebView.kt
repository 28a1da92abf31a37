/*
 * Hosts a game page inside a WebView for a GameActivity. When the view is created, it hides the
 * activity's shadow view and builds the game URL from the selected game plus user fields from the
 * global BriroRel config. It then enables JavaScript and storage, loads the page, and exposes a
 * WebAppInterface under the name Android so the page can drive navigation and report game events.
 * When the view is destroyed, it shows the shadow view again, removes the bridge and destroys the
 * WebView.
 */
package com.brirorel.brirorel.ui.feature.game

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.findNavController
import com.brirorel.brirorel.BriroRel
import com.brirorel.brirorel.core.ui.base.BaseFragment
import com.brirorel.brirorel.databinding.FragmentWebViewGameBinding
import com.brirorel.brirorel.ui.main.GameActivity

class GameWebView : BaseFragment<FragmentWebViewGameBinding>() {

    /**
     * The view model is looked up on each access, and the host must be a GameActivity or the cast
     * throws.
     */
    private val viewModel get() = (activity as GameActivity).viewModel

    override fun initBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentWebViewGameBinding {
        return FragmentWebViewGameBinding.inflate(layoutInflater, parent, attachToParent)
    }

    override fun onDestroyView() {
        (activity as? GameActivity)?.setShadowViewVisibility(true)
        binding.webview.setWebChromeClient(null)
        binding.webview.removeJavascriptInterface("Android")
        binding.webview.goBack()
        binding.webview.destroy()
        super.onDestroyView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? GameActivity)?.setShadowViewVisibility(false)

        // Each parameter is appended after any query the game URL already has, in the order shown:
        // user_id, display_name, language, country.
        val uriBuilder = Uri.parse(viewModel.selectedGame?.gameUrl ?: "").buildUpon()
            .appendQueryParameter("user_id", BriroRel.briroRelConfig?.userId)
            .appendQueryParameter("display_name", BriroRel.briroRelConfig?.displayName)
            .appendQueryParameter("language", BriroRel.briroRelConfig?.language)
            .appendQueryParameter("country", BriroRel.briroRelConfig?.country)
            .build()
        binding.webview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?):
                    Boolean {
                // Returning false keeps every navigation inside this WebView instead of handing it
                // to another app.
                return false
            }
        }
        binding.webview.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        binding.webview.settings.domStorageEnabled = true
        binding.webview.settings.databaseEnabled = true
        binding.webview.settings.loadsImagesAutomatically = true
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.allowContentAccess = true
        binding.webview.loadUrl(uriBuilder.toString())
        binding.webview.addJavascriptInterface(
            WebAppInterface(
                findNavController(),
                viewModel
            ), "Android"
        )
    }
}
