/*
 * Shows a size table in a WebView from an optional path or HTML string passed to the constructor.
 * When that value is present, onCreateViewFinished inflates the binding first and then passes the
 * value through editUrl, which puts the client's site URL in front, adds an https scheme to
 * protocol-relative results and fills in a token. setWebView then loads it. Results starting with
 * "http" load as pages, with PDF links sent to a viewer, and anything else is rendered as inline
 * HTML.
 */
package com.zenlelor.android.scenes.productdetailmyfit

import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.databinding.DataBindingUtil

import com.zenlelor.android.R
import com.zenlelor.android.databinding.FragmentSizeTableBinding
import com.zenlelor.android.scenes.base.BaseFragment
import com.zenlelor.android.utils.TokenGenerator

import java.net.URLEncoder
import java.util.Locale

class SizeTableFragment(private val sizeTableUrl: String? = null) :  BaseFragment() {
    override fun getViewId(): Int {
        return 0
    }


    /**
     * Assigned in onCreateViewFinished, so setWebView, which reads it, must run only after
     * inflation.
     */
    lateinit var binding : FragmentSizeTableBinding
    override fun initListeners() {
    }

    override fun onCreateViewFinished(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstance: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_size_table, container, false)
       sizeTableUrl?.let { setWebView(editUrl(it)) }


        return binding.root
    }

    private fun editUrl(sizeUrl: String): String {
        var url = String.format(Locale.getDefault(), "%s%s", getClientPreferencesFile().settings.siteUrl, sizeUrl)
        val link = url.substring(0, 5)
        if (link != "https" && url.startsWith("//")) {
            url = String.format(Locale.getDefault(), "%s%s", "https:", url)
        }

        // Replace the placeholder with a freshly generated token
        if (url.contains("token_val"))
            // String.replace swaps every occurrence, and tokenCreate is called once, so all
            // occurrences get the same token.
            url = url.replace("token_val", TokenGenerator.tokenCreate(context))

        return url
    }

    private fun setWebView(tableUrl:String) {
        binding.wvSizeTable.settings.javaScriptEnabled = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            // Compatibility mode lets a secure page load some insecure subresources. The property
            // only exists from API 21, hence the version check.
            binding.wvSizeTable.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        if (tableUrl.startsWith("http")) {

            binding.wvSizeTable.loadUrl(tableUrl)
            binding.wvSizeTable.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // PDF links are shown through the Google Docs viewer
                    if (url.contains(".pdf")) {
                        view.loadUrl("https://docs.google.com/gview?embedded=true&url=" + URLEncoder.encode(url, "UTF-8"))
                        // After the first PDF is redirected, a plain client replaces this one, so
                        // later links, including further PDFs, load directly in the WebView.
                        binding.wvSizeTable.webViewClient = WebViewClient()
                        return true
                    }
                    // Returning false lets the WebView load the URL itself.
                    return false
                }
            }

        } else {
            // Any other value is treated as HTML markup. It is Base64-encoded and passed with the
            // "base64" encoding so that characters such as '#' or '%' are not read as URL escapes.
            binding.wvSizeTable.loadData(Base64.encodeToString(tableUrl.toByteArray(Charsets.UTF_8), Base64.NO_PADDING), "text/html; charset=utf-8", "base64")
        }

    }
}
