/*
 * Runs the start-up screen: it creates a token, starts a batch of repository requests, and opens
 * the home page two seconds after a round of counted results all succeed. Four callbacks report to
 * serviceResponse: update check, settings, language and dynamic left menu. serviceResponse counts
 * them down from CHECKED_SERVICE_COUNT and combines their results; the currency, menu and banner
 * requests are not counted. A failed round shows alternate content with a refresh button that
 * starts a new round. An update response builds a dialog that is shown again on every resume and
 * can keep the round open.
 */
package com.zenlelor.android.scenes.splash;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.zenlelor.android.R;
import com.zenlelor.android.data.model.UpdateInfoModel;
import com.zenlelor.android.data.repository.SplashRepository;
import com.zenlelor.android.databinding.ActivitySplashBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.helper.AnalyticsHelper;
import com.zenlelor.android.helper.ImageLoaderHelper;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.interfaces.SplashListener;
import com.zenlelor.android.interfaces.SplashSettingListener;
import com.zenlelor.android.interfaces.SplashUpdateListener;
import com.zenlelor.android.scenes.base.BaseActivity;
import com.zenlelor.android.scenes.main.MainActivity;
import com.zenlelor.android.utils.TokenGenerator;
import com.zenlelor.android.utils.enums.FragmentType;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class SplashActivity extends BaseActivity {


    private static final String TAG = "SplashActivity";

    private SplashRepository repository;

    private ActivitySplashBinding binding;

    private String token;

    /**
     * Running AND of every result in the current round, reset to true when a round ends.
     */
    private boolean serviceSuccess = true;

    /**
     * Must equal the number of listener callbacks in getServices that call serviceResponse, which
     * is four.
     */
    private static final int CHECKED_SERVICE_COUNT = 4;

    private AlertDialog.Builder dialog;
    private UpdateInfoModel currentStatus;
    /**
     * Read and cleared only inside serviceResponse.
     */
    private boolean isUpdate = false;

    /**
     * Counted callbacks still outstanding in the round.
     */
    private Integer serviceCount = 0;

    @Override
    protected void initListeners() {
        binding.btnAlternateRefresh.setOnClickListener(v -> {
            // Without a token no request is made, so the button then does nothing.
            if (token != null) {
                showLoadingIndicator();
                getServices();
            }
        });
    }

    @Override
    protected void onCreateFinished(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        token = TokenGenerator.tokenCreate(this);
        this.repository = SplashRepository.getInstance();
        if (token != null) {
            getServices();
        }
        initAdjust();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // currentStatus is set only by a non-null update response, so the dialog reappears each
        // time this screen resumes. Builder.show creates a new dialog on each call.
        if (currentStatus != null) {
            dialog.show();
        }
    }

    public void serviceResponse(boolean response) {
        // An update response sets isUpdate just before calling here. The call is consumed without
        // decrementing; the round completes only once an optional update is postponed.
        if (isUpdate) {
            isUpdate = false;
            return;
        }
        // The non-short-circuit AND keeps a failure sticky. Results true, true, false, true end
        // the round with the failure view, even though three calls succeeded.
        serviceSuccess = response & serviceSuccess;
        serviceCount--;
        // Only the call that brings the count exactly to zero ends a round; later calls take it
        // below zero.
        if (serviceCount == 0) {
            if (serviceSuccess) {
                settingsServicesSuccess();
            } else {
                settingsServicesFailure();
            }
            serviceSuccess = true;
        }
    }

    public void settingsServicesFailure() {
        hideLoadingIndicator();
        binding.ivImage.setVisibility(View.GONE);
        binding.ivImageText.setVisibility(View.GONE);
        binding.clAlternateContent.setVisibility(View.VISIBLE);
    }

    public void settingsServicesSuccess() {
        hideLoadingIndicator();
        binding.clAlternateContent.setVisibility(View.GONE);
        binding.ivImage.setVisibility(View.VISIBLE);
        openMainActivity();
    }

    public void getServices() {
        // The count is reset before any request starts, so each counted callback of this round
        // decrements from 4.
        serviceCount = CHECKED_SERVICE_COUNT;
        repository.getCurrencies(token);
        repository.getMenu(token);
        repository.checkForUpdates(this, token, new SplashUpdateListener() {
            @Override
            public void onSuccess(UpdateInfoModel message) {
                if (message != null) {
                    currentStatus = message;
                    dialog = new AlertDialog.Builder(SplashActivity.this);
                    dialog.setTitle(R.string.app_update);
                    dialog.setMessage(message.getMessage());
                    DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
                        NavigationHelper.getInstance().startURI(SplashActivity.this, message.getUrl());
                    };
                    dialog.setPositiveButton(getString(R.string.dialog_ok), dialogClickListener);
                    // Type 1 can be postponed: Later cancels the dialog, and the cancel listener
                    // sends the true result that counts the update check. Other types give a
                    // non-cancelable dialog whose only button, OK, opens the update URL, and no
                    // counting call follows.
                    if (message.getType() == 1) {
                        dialog.setCancelable(true);
                        dialog.setNegativeButton(R.string.later,
                                (dialog, id) -> dialog.cancel());
                        dialog.setOnCancelListener(d -> serviceResponse(true));
                    } else {
                        dialog.setCancelable(false);
                    }
                    dialog.show();
                    isUpdate = true;
                    serviceResponse(false);
                } else {
                    // A null message means no update, and it counts as a success.
                    serviceResponse(true);
                    isUpdate = false;
                }
            }

            @Override
            public void onFailure() {
                Timber.tag(TAG).e("There is no update");
                serviceResponse(false);
            }
        });
        repository.getSettings(token, new SplashSettingListener() {
            @Override
            public void onSuccess(String response) {
                if (response != null) {
                    showSplashScreenImage(response, binding.ivImage);
                    serviceResponse(true);
                } else {
                    serviceResponse(false);
                }
            }

            @Override
            public void onFailure() {
                Timber.tag(TAG).e("Setting service is fail");
                serviceResponse(false);
            }
        });
        repository.getLanguage(token, new SplashListener() {
            @Override
            public void onSuccess(boolean isSuccess) {
                serviceResponse(isSuccess);
            }

            @Override
            public void onFailure() {
                serviceResponse(false);
            }
        });
        repository.getProductListBanners(token);
        repository.getDynamicLeftMenu(token, new SplashListener() {
            @Override
            public void onSuccess(boolean isSuccess) {
                serviceResponse(isSuccess);
            }

            @Override
            public void onFailure() {
                serviceResponse(false);
            }
        });
    }

    /**
     * Height divided by width; the float cast avoids integer division, so 2340 by 1080 gives about
     * 2.17.
     */
    private double getScreenRatio() {
        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        double screenRatio = (float) displayMetrics.heightPixels / displayMetrics.widthPixels;
        Timber.tag(TAG).d("Ratio: " + screenRatio);
        return screenRatio;
    }

    public void showSplashScreenImage(String response, ImageView view) {
        if (response != null) {
            // A value like ['a','b'] loses its brackets and quotes and splits on commas into the
            // array {a, b}. Spaces are kept.
            response = response.replaceAll(Pattern.quote("["), "")
                    .replaceAll(Pattern.quote("]"), "")
                    .replaceAll(Pattern.quote("'"), "");
            String[] images = response.split(",");

            // A 1920 by 1080 screen gives about 1.778, above 1.77, so it loads the second URL. A
            // 1280 by 800 screen gives 1.6 and loads the first. Before loading, every "https" in
            // the chosen URL becomes "http".
            if (getScreenRatio() <= 1.77) {
                if (images[0].startsWith("http"))
                    images[0] = images[0].replace("https", "http");
                ImageLoaderHelper.getInstance().loadImageForSplashScreen(images[0], view);
            } else {
                if (images[1].startsWith("https"))
                    images[1] = images[1].replace("https", "http");
                ImageLoaderHelper.getInstance().loadImageForSplashScreen(images[1], view);
            }
        } else {
            Timber.tag(TAG).e("Splash Screen image does not load from service");
        }
    }

    public void openMainActivity() {
        // The no-argument Handler posts to the looper of the thread that calls this, and
        // MainActivity starts 2000 ms later.
        new Handler().postDelayed(() -> MainActivity.start(this, FragmentType.FRAGMENT_HOMEPAGE), 2000);
    }

    private void initAdjust() {
        // Runs only while the first-open preference is true, then clears it so later starts skip
        // this zero-value analytics call.
        if (getClientPreferences().getFirstOpen()) {
            AnalyticsHelper.getInstance().addToCartForEmarys(0.0, "", 0, null);
            getClientPreferences().setFirstOpen(false);
        }
    }

    @Override
    protected ToolbarbaseBinding getToolBarBinding() {
        return null;
    }

    /**
     * Back presses are ignored because super is never called.
     */
    @Override
    public void onBackPressed() {

    }
    //region Subscribe Events

    @Subscribe
    public void onEvent(Object o) {

    }

    //endregion
}
