/*
 * Shows a URL or a raw HTML string in a WebView and can add an approve/cancel bar. start packs the
 * url, the two flags and the title into intent extras, and onCreateFinished reads them back into
 * fields. Text starting with "http" is loaded as a URL, and any other non-empty text is loaded as
 * HTML. In approval mode the buttons post string events over EventBus and close the screen.
 * getToolBarBinding styles the included toolbar from the title and isDarkTheme fields, which are
 * only filled in onCreateFinished.
 */
package com.zenlelor.android.scenes.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.zenlelor.android.R;
import com.zenlelor.android.databinding.ActivityWebviewBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.scenes.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WebViewActivity extends BaseActivity {
    private static final String TAG = "WebViewActivity";

    ActivityWebviewBinding binding;
    /**
     * Both flags default to false when their extras are missing or were stored as null, because
     * getBooleanExtra falls back to its default.
     */
    boolean isApproveMode,isDarkTheme;
    String title;

    /**
     * Starts the screen from any Context; the extra keys here must match those read in
     * onCreateFinished.
     */
    public static void start(Context context, String url,Boolean isApproveMode,Boolean isDarkTheme, String title) {
        Intent starter = new Intent(context, WebViewActivity.class);
        starter.putExtra("isApproveMode", isApproveMode);
        starter.putExtra("url", url);
        starter.putExtra("isDarkTheme", isDarkTheme);
        starter.putExtra("title", title);
        context.startActivity(starter);
    }

    @Override
    protected void initListeners() {
        binding.btnApprove.setOnClickListener(view -> {
            // Picks the event by comparing the title text with the agreement string resource. For
            // example, a null title or any other title posts "EVENT_APPROVED", and only an exact
            // match posts "EVENT_KVKK_APPROVED".
            if(title != null){
                if(title.equals(getString(R.string.kvkk_agreement)))
                    EventBus.getDefault().post("EVENT_KVKK_APPROVED");
                else
                    EventBus.getDefault().post("EVENT_APPROVED");
            } else {
                EventBus.getDefault().post("EVENT_APPROVED");
            }
            finish();
        });
        binding.btnCancel.setOnClickListener(view -> {
            EventBus.getDefault().post("EVENT_NOT_APPROVED");
            finish();
        });
    }

    @Override
    protected void onCreateFinished(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview);
        // The OR keeps the button's existing paint flags and adds only the underline.
        binding.btnCancel.setPaintFlags(binding.btnCancel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        String url = getIntent().getStringExtra("url");
        isApproveMode = getIntent().getBooleanExtra("isApproveMode", false);
        isDarkTheme = getIntent().getBooleanExtra("isDarkTheme", false);
        title = getIntent().getStringExtra("title");
        // With a null or empty url nothing is loaded, but the approval bar and listeners are still
        // set up below.
        if( url != null && !url.isEmpty() ){
            binding.vwPage.getSettings().setJavaScriptEnabled(true);
            if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.vwPage.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            if(!url.startsWith("http")){
                binding.vwPage.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
            } else {
                binding.vwPage.loadUrl(url);
                // The client is attached after loadUrl is called, so it applies to navigations the
                // page makes, such as clicked links.
                binding.vwPage.setWebViewClient(new WebViewClient(){
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // PDFs are shown through the Google Docs viewer
                        if (url.contains(".pdf")) {
                            view.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url));
                            // Swaps in a plain WebViewClient after the first redirect, so later
                            // links, including further PDFs, load directly. Returning true tells
                            // the WebView that this navigation was handled here.
                            binding.vwPage.setWebViewClient(new WebViewClient());
                            return true;
                        }
                        return false;
                    }
                });
            }
        }

        // The bar's visibility depends only on the flag, whatever the url was.
        binding.rlApproval.setVisibility(isApproveMode ? View.VISIBLE : View.GONE);

        initListeners();
    }



    @Override
    protected ToolbarbaseBinding getToolBarBinding() {
        // Uses the title and isDarkTheme fields, so it shows the right text and colors only after
        // onCreateFinished has read the extras; dark mode recolors the bar, back arrow and title.
        binding.webViewToolbar.ivMenu.setVisibility(View.VISIBLE);
        if(title != null){
            binding.webViewToolbar.atvPageTitle.setText(title);
        }
        if(isDarkTheme){
            binding.webViewToolbar.rlInfoBar.setBackgroundColor(getResources().getColor(R.color.black));
            binding.webViewToolbar.ivBack.setImageDrawable(getResources().getDrawable(R.drawable.arrow_left_icon_white));
            binding.webViewToolbar.atvPageTitle.setTextColor(getResources().getColor(R.color.white));
        }
        return binding.webViewToolbar;
    }

    @Subscribe
    public void onEvent(Object event) {

    }
}
