/*
 * Loads a checkout web page and turns its order summary request into a native success screen. The
 * URL is built from the client site settings and a freshly created token, then shown in a WebView
 * with JavaScript on. The WebViewClient shows the loading indicator when a page starts, and hides
 * it when the page finishes or fails; a failure's description is also shown as a toast. Once a
 * loaded resource carries an order index, the order success screen opens with the hybrid payment
 * type and this screen closes. Back presses step through the WebView history before leaving the
 * screen.
 */
package com.zenlelor.android.scenes.hybridcheckout;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.zenlelor.android.R;
import com.zenlelor.android.databinding.ActivityHybridCheckoutBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.scenes.base.BaseActivity;
import com.zenlelor.android.scenes.ordersucces.OrderSuccessActivity;
import com.zenlelor.android.utils.TokenGenerator;
import com.zenlelor.android.utils.enums.PaymentState;

import org.greenrobot.eventbus.Subscribe;

public class HybridCheckoutActivity extends BaseActivity implements View.OnClickListener {

    private ActivityHybridCheckoutBinding binding;
    private String firstUrl = "";

    @Override
    protected void initListeners() {
        binding.vBack.setOnClickListener(this);
    }

    @Override
    protected void onCreateFinished(Bundle savedInstanceState) {
        // The layout is inflated before the page is built, because generateHybridCheckoutPage
        // reads binding.wvCheckout.
        binding = DataBindingUtil.setContentView(HybridCheckoutActivity.this, R.layout.activity_hybrid_checkout);
        generateHybridCheckoutPage();
    }

    private void generateHybridCheckoutPage() {
        String sentToken = TokenGenerator.tokenCreate(getParent());
        // The site setting is appended right after "https:" with no separator added. Only the
        // shopping URL's "%token_val%" placeholder is replaced, so a path "/pay?t=%token_val%"
        // with token "T1" becomes "/pay?t=T1".
        String checkoutUrl = "https:" + getClientPreferencesFile().getSettings().getSiteUrl() + getClientPreferencesFile().getSettings().getShoppingUrl().replace("%token_val%", sentToken);

        if (checkoutUrl != null && !checkoutUrl.isEmpty()) {
            binding.wvCheckout.getSettings().setJavaScriptEnabled(true);
            // Overview mode zooms the page out so its full width fits the view.
            binding.wvCheckout.getSettings().setLoadWithOverviewMode(true);
            binding.wvCheckout.loadUrl(checkoutUrl);
            binding.wvCheckout.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    showLoadingIndicator();
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    hideLoadingIndicator();
                    super.onPageFinished(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Each navigation is reloaded in this same WebView, and returning true marks
                    // it as handled, so links never leave the app.
                    binding.wvCheckout.loadUrl(url);
                    return true;
                }

                // Runs for every resource the page loads, so the first URL containing
                // "GetOrderSummary" with an order index ends checkout. Everything after
                // "orderIndex=" is passed on as the order index, including any later query text.
                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                    // String.split drops trailing empty pieces, so a URL that ends in
                    // "orderIndex=" yields one piece and is ignored. If the marker appears twice,
                    // index 1 is only the text between the two.
                    if (url.contains("GetOrderSummary") && url.split("orderIndex=").length > 1) {
                        String splitOrderIndex = url.split("orderIndex=")[1];
                        OrderSuccessActivity.start(HybridCheckoutActivity.this, PaymentState.HYBRID_PAYMENT.getType(), splitOrderIndex, null, null, null, false);
                        // Closing here keeps the checkout page out of the back stack behind the
                        // success screen.
                        finish();
                    }
                }


                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    hideLoadingIndicator();
                    showToast(description);
                }
            });
        }
    }

    @Subscribe
    public void onEvent(Object event) {

    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history; the activity closes only when the WebView has nothing
        // to return to.
        if (binding.wvCheckout.canGoBack()) {
            binding.wvCheckout.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.vBack) onBackPressed();
    }

    @Override
    protected ToolbarbaseBinding getToolBarBinding() {
        return null;
    }
}
