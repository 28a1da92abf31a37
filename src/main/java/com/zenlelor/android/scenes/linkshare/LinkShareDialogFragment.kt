/*
 * A dialog that either shows HTML info content in a WebView or fetches a short share link for a
 * product variant and lets the user copy it or send it to social apps. Constructor values are
 * copied into arguments in init and read back in onCreate, so the fields come from the arguments
 * either way. onCreateView creates a token, picks one of two panels and, in link mode, calls
 * setWinWinLink. On success, that call stores shortUrl and updateUI writes it into the link text
 * view. The copy and share listeners read that text view or shortUrl, so they do nothing useful
 * until the request has succeeded.
 */
package com.zenlelor.android.scenes.linkshare

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zenlelor.android.R
import com.zenlelor.android.data.model.productdetail.WinWinShareUrlModel
import com.zenlelor.android.data.repository.MoneyScoreRepository
import com.zenlelor.android.databinding.FragmentLinkShareDialogBinding
import com.zenlelor.android.interfaces.ResponseListener
import com.zenlelor.android.utils.TokenGenerator
import com.zenlelor.android.utils.Utils
import com.zenlelor.android.utils.enums.SocialType
import com.zenlelor.android.utils.extention.copyToClipboard
import com.zenlelor.android.utils.extention.hide
import com.zenlelor.android.utils.extention.show

/**
 * The constructor values act only as defaults, because onCreate replaces all four fields with what
 * the arguments bundle holds.
 */
class LinkShareDialogFragment(private var productVariantId: String? = null,
                              private var productUrl: String? = null,
                              private var isShowInfoContent: Boolean = false,
                              private var infoContent: String? = null
) : DialogFragment() {

    init {
        // Kept as arguments too, since a fragment the system recreates gets only those back.
        arguments = Bundle().apply {
            putString(ARG_PRODUCT_VARIANT_ID, productVariantId)
            putString(ARG_PRODUCT_URL, productUrl)
            putBoolean(ARG_IS_SHOW_INFO_CONTENT, isShowInfoContent)
            putString(ARG_INFO_CONTENT, infoContent)
        }
    }

    /**
     * Set in onCreateView before setWinWinLink runs; while it is null, setWinWinLink sends no
     * request.
     */
    private var token: String? = null
    /**
     * Stays null until a successful response, so the share icons do nothing before then.
     */
    private var shortUrl: String? = null
    lateinit var binding: FragmentLinkShareDialogBinding
    private val repository by lazy { MoneyScoreRepository() }

    private var sharedEarlier: Boolean = false
    private var fullUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With null arguments, for example instance(null), the fields keep their current values;
        // with a bundle, a missing string key reads as null.
        arguments?.let {
            productVariantId = it.getString(ARG_PRODUCT_VARIANT_ID)
            productUrl = it.getString(ARG_PRODUCT_URL)
            // getBoolean gives false when the key is absent, which selects link mode.
            isShowInfoContent = it.getBoolean(ARG_IS_SHOW_INFO_CONTENT)
            infoContent = it.getString(ARG_INFO_CONTENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_link_share_dialog,
            container, false)
        isCancelable = true
        // This must run before setWinWinLink below, which reads token; with no context the token
        // stays null and no link is requested.
        context?.let { token = TokenGenerator.tokenCreate(it) }
        // Info mode shows only the WebView panel and never requests a link; otherwise the link
        // panel is shown and the request starts.
        if (isShowInfoContent) {
            binding.linkShareDetail.show()
            binding.linkShareContent.hide()
            setShareWinInfoContent()
        } else {
            binding.linkShareDetail.hide()
            binding.linkShareContent.show()
            setWinWinLink()
        }
        setClickListener()
        return binding.root
    }

    fun updateUI(status: StatusUI) {
        when (status) {
            StatusUI.SHARED_EARLIER -> {
            }
            // A null or empty shortUrl leaves the text view unchanged.
            StatusUI.SET_LINK_TEXT -> shortUrl?.let {
                if (it.isNotEmpty()) binding.textViewUniqLink.text = shortUrl
            }
        }
    }

    override fun onStart() {
        super.onStart()
        setDialogSize()
    }

    private fun setDialogSize() {
        dialog?.let {
            // A 1080-pixel-wide screen gives a dialog 972 pixels wide, with the height following
            // the content.
            val width = (resources.displayMetrics.widthPixels * 0.9f).toInt()
            it.window?.apply {
                setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The transparent background keeps the window's default background from showing
                // behind the layout.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    private fun setClickListener() {
        binding.buttonLinkCopy.setOnClickListener {
            context?.let { ctx ->
                val text = binding.textViewUniqLink.text
                // Empty text, as before a link has arrived, copies nothing and leaves the button
                // style unchanged.
                if (text.isNotEmpty()) {
                    ctx.copyToClipboard(text)
                    setCopyButtonStyle(true)
                    // The Handler is bound to the looper of the thread handling the click, the
                    // main thread, so the style reset 5000 ms later runs on the UI thread.
                    val handler = Handler()
                    handler.postDelayed({
                        setCopyButtonStyle(false)
                    }, 5000)
                }
            }
        }

        binding.buttonLinkClose.setOnClickListener {
            dismiss()
        }

        binding.imageViewFacebook.setOnClickListener {
            // Facebook, WhatsApp and Twitter need both a context and a link; the Pinterest
            // listener below checks only the link.
            if (context != null && shortUrl != null){
                Utils.shareToFacebook(context,shortUrl)
            }

        }

        binding.imageViewWhatsApp.setOnClickListener{
            if (context != null && shortUrl != null){
                Utils.shareToSocialMedia(context, shortUrl, SocialType.WHATSAPP)
            }
        }

        binding.imageViewTwitter.setOnClickListener{
            if (context != null && shortUrl != null){
                Utils.shareToSocialMedia(context, shortUrl, SocialType.TWITTER)
            }
        }

        binding.imageViewPinterest.setOnClickListener{
            shortUrl?.let {
                Utils.shareToSocialMedia(context, it, SocialType.PINTEREST)
            }
        }

        // Opens the info panel from the link panel and loads infoContent into the WebView on each
        // click.
        binding.tvShareWinInfo.setOnClickListener {
            binding.linkShareDetail.show()
            binding.linkShareContent.hide()
            setShareWinInfoContent()
        }

        binding.buttonLinkBack.setOnClickListener {
            binding.linkShareDetail.hide()
            binding.linkShareContent.show()
            binding.buttonLinkBack.hide()
        }

        binding.tvGoToCollections.setOnClickListener {

        }

        // In info-only mode there is no link panel to return to, so OK closes the dialog;
        // otherwise it switches back to the link panel.
        binding.buttonLinkOk.setOnClickListener {
            if (isShowInfoContent) {
               dismiss()
            } else {
                binding.linkShareDetail.hide()
                binding.linkShareContent.show()
                binding.buttonLinkBack.hide()
            }
        }
    }

    private fun setWinWinLink() {
        // The spinner and the disabled copy button stay as they are if token, productVariantId or
        // productUrl is null, because then no request is sent.
        binding.progressBar.show()
        enableCopyButton(false)
        token?.let { token ->
            productVariantId?.let { productVariantId ->
                productUrl?.let { productUrl ->
                    repository.getProductWinWinShareUrl(token, productVariantId, productUrl,
                        object : ResponseListener<WinWinShareUrlModel> {
                            override fun onSuccess(model: WinWinShareUrlModel?) {
                                binding.progressBar.hide()
                                // A null model hides the spinner but keeps the copy button
                                // disabled.
                                model?.let {
                                    enableCopyButton(true)
                                    sharedEarlier = model.sharedEarlier
                                    updateUI(StatusUI.SHARED_EARLIER)

                                    // shortUrl must be assigned before SET_LINK_TEXT, because
                                    // updateUI reads it from the field.
                                    shortUrl = model.shareUrl
                                    updateUI(StatusUI.SET_LINK_TEXT)
                                }
                            }

                            // Failure only hides the spinner, so the copy button stays disabled
                            // and shortUrl stays null.
                            override fun onFailure() {
                                binding.progressBar.hide()
                            }
                        })
                }
            }
        }
    }

    /**
     * The orange background used for the not-copied state is the same one enableCopyButton uses
     * for the enabled button.
     */
    fun setCopyButtonStyle(isCopied: Boolean) {
        binding.buttonLinkCopy.apply {
            background = this.resources.getDrawable(
                if (isCopied) R.drawable.custom_green_round_button
                else R.drawable.custom_orange_round_button)
            setText(
                if (isCopied) R.string.copied_unique_link
                else R.string.button_copy_text)
        }
    }

    /**
     * Sets both the look and isEnabled, so a disabled button ignores clicks as well as turning
     * gray.
     */
    fun enableCopyButton(isEnableButton: Boolean) {
        binding.buttonLinkCopy.apply {
            background = this.resources.getDrawable(
                if (isEnableButton) R.drawable.custom_orange_round_button
                else R.drawable.custom_gray_round_background)
            isEnabled = isEnableButton
        }
    }

    fun setShareWinInfoContent() {
        binding.webViewLinkShare.apply {
            // With a null base URL, the HTML is loaded with no base for relative links.
            loadDataWithBaseURL(null, infoContent, "text/html", "UTF-8", null)
            settings.defaultFontSize = 13
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }
    }


    /**
     * Values passed to updateUI; only SET_LINK_TEXT changes the view.
     */
    enum class StatusUI {
        SET_LINK_TEXT,
        SHARED_EARLIER
    }

    companion object {
        const val TAG = "LinkShareDialogFragment"
        private const val ARG_PRODUCT_VARIANT_ID = "productVariantId"
        private const val ARG_PRODUCT_URL = "productUrl"
        private const val ARG_IS_SHOW_INFO_CONTENT = "isShowInfoContent"
        private const val ARG_INFO_CONTENT = "infoContent"

        /**
         * This uses the no-argument constructor and then args, from which onCreate reads the four
         * fields; a field whose key args lacks keeps its null or false default.
         */
        fun instance(args: Bundle?): LinkShareDialogFragment {
            return LinkShareDialogFragment().apply {
                arguments = args
            }
        }

        /**
         * Builds the dialog through the constructor, whose init block copies the values into
         * arguments. With a null fragmentManager nothing is shown. commitAllowingStateLoss lets
         * the add go through even after the host's state has been saved.
         */
        fun start(
            fragmentManager: FragmentManager?,
            id: String?,
            url: String?,
            isShowInfoContent:Boolean,
            infoContent:String?
        ) {
            val dialog =
                LinkShareDialogFragment(
                    id,
                    url, isShowInfoContent,infoContent)
            fragmentManager?.let { fm ->
                fm.beginTransaction().add(dialog, dialog.tag).commitAllowingStateLoss()
            }
        }
    }

}
