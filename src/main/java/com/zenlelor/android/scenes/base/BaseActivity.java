/*
 * Shared base for the app's screens. onCreate registers a connectivity receiver, lets the subclass
 * build its content, wires the toolbar buttons for menu, basket, close, back and logo, and finally
 * asks the subclass for its listeners. The class also offers plain toasts and top-anchored custom
 * toasts, a single blocking progress dialog, keyboard hiding and the toolbar basket badge.
 * getBasketItemCounts refreshes the badge from the server and caches the count in
 * SingletonBasketCount, while onResume redraws the badge from that cache. onDestroy releases both
 * the EventBus registration made in onStart and the receiver registered in onCreate.
 */
package com.zenlelor.android.scenes.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.zenlelor.android.R;
import com.zenlelor.android.application.DefactoApplication;
import com.zenlelor.android.data.local.ClientPreferences;
import com.zenlelor.android.data.local.ClientPreferencesFile;
import com.zenlelor.android.data.model.CountModel;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.helper.AnalyticsHelper;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.utils.NetworkReceiver;
import com.zenlelor.android.utils.SingletonBasketCount;
import com.zenlelor.android.utils.TokenGenerator;
import com.zenlelor.android.utils.Utils;
import com.zenlelor.android.utils.enums.ToastType;
import com.google.android.material.appbar.AppBarLayout;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public abstract class BaseActivity extends FragmentActivity {
    private static final String TAG = "BaseActivity";

    CountModel countModel;

    //Progress Dialog
    ProgressDialog progressDialog;

    /**
     * Set by constructActionBar from getToolBarBinding and null if the subclass returns none. Most
     * uses check for null, but the offset toast and isToolbarFlags do not, so those need a
     * toolbar.
     */
    protected ToolbarbaseBinding toolBarBinding;
    //Receiver
    NetworkReceiver networkReceiver;
    //EventBus
    EventBus eventBus = EventBus.getDefault();

    /**
     * Register EventBus
     */
    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so this check prevents a second
        // registration of the same activity.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered for connectivity broadcasts here and released in onDestroy,
        // so the two calls must stay paired.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkReceiver();
        registerReceiver(networkReceiver, intentFilter);

        // The subclass builds its content first because constructActionBar reads the binding that
        // the subclass supplies. initListeners runs last so that the toolbar wiring is already in
        // place.
        onCreateFinished(savedInstanceState);
        constructActionBar();
        initListeners();


    }

    protected abstract void onCreateFinished(Bundle savedInstanceState);

    protected abstract void initListeners();


    public ClientPreferences getClientPreferences() {
        return DefactoApplication.getClientPreferences();
    }

    public ClientPreferencesFile getClientPreferencesFile() {
        return DefactoApplication.getClientPreferencesFile();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The int is handed to Toast as its duration, so despite its name it should be
     * Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public void showToast(String message, int toastSuccess) {
        Toast.makeText(this, message, toastSuccess).show();
    }


    public void showToastOnUpperSide(String message, ToastType toastType) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        // The toast sits just below the toolbar, using its measured height. Without a toolbar it
        // falls back to 50 px from the top. Before layout the toolbar height reads 0.
        if (toolBarBinding != null && toolBarBinding.toolbarbase != null) {
            toast.setGravity(Gravity.TOP, 0, toolBarBinding.toolbarbase.getHeight());
        } else {
            toast.setGravity(Gravity.TOP, 0, 50);
        }

        // The layout is inflated without a parent and becomes the toast's whole view.
        View view = LayoutInflater.from(this).inflate(R.layout.toast_layout, null);

// initiate view

        LinearLayout llToastContainer = (LinearLayout) view.findViewById(R.id.llToastContainer);
        TextView toastText = (TextView) view.findViewById(R.id.toastText);
        ImageView toastImage = (ImageView) view.findViewById(R.id.toastImage);
        toastText.setText(message);
        // Any type other than SUCCESS or ERROR keeps the layout's default background and icon.
        if (toastType == ToastType.SUCCESS) {
            llToastContainer.setBackground(this.getResources().getDrawable(R.drawable.toast_success_background));
            toastImage.setImageResource(R.drawable.checked_circle_icon);
        } else if (toastType == ToastType.ERROR) {
            llToastContainer.setBackground(this.getResources().getDrawable(R.drawable.toast_error_background));
            toastImage.setImageResource(R.drawable.close_circle_icon);
        }

        toast.setView(view);
        toast.show();
    }


    public void showToastOnUpperSide(String message, ToastType toastType, int mpX) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);

        // The vertical offset is the toolbar height plus mpX converted from dp to pixels. It
        // dereferences toolBarBinding unchecked, so it needs a toolbar.
        toast.setGravity(Gravity.TOP, 0, toolBarBinding.toolbarbase.getHeight() + Utils.dpToPx(this, mpX));

        View view = LayoutInflater.from(this).inflate(R.layout.toast_layout, null);

        // initiate view

        LinearLayout llToastContainer = (LinearLayout) view.findViewById(R.id.llToastContainer);
        TextView toastText = (TextView) view.findViewById(R.id.toastText);
        ImageView toastImage = (ImageView) view.findViewById(R.id.toastImage);
        toastText.setText(message);
        if (toastType == ToastType.SUCCESS) {
            llToastContainer.setBackground(this.getResources().getDrawable(R.drawable.toast_success_background));
            toastImage.setImageResource(R.drawable.checked_circle_icon);
        } else if (toastType == ToastType.ERROR) {
            llToastContainer.setBackground(this.getResources().getDrawable(R.drawable.toast_error_background));
            toastImage.setImageResource(R.drawable.close_circle_icon);
        }

        toast.setView(view);
        toast.show();
    }

    /**
     * May return null; constructActionBar then only logs and wires no buttons.
     */
    protected abstract ToolbarbaseBinding getToolBarBinding();


    /**
     * This method is hide the keyboard
     *
     * @param mActivity The view whose window token is used to hide the keyboard
     */
    protected void hideKeyboard(View mActivity) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Uses the window token of the given view, so any view attached to this window works.
        inputMethodManager.hideSoftInputFromWindow(mActivity.getWindowToken(), 0);
    }

    public void constructActionBar() {

        // The result is cached here so that later badge updates and fragments via
        // getToolbarForFragment reuse the same binding.
        toolBarBinding = getToolBarBinding();

        if (toolBarBinding != null) {

            if (toolBarBinding.ivMenu != null) {
                toolBarBinding.ivMenu.setOnClickListener(view -> {
                    NavigationHelper.getInstance().startMenuActivityDirect(BaseActivity.this);
                });
            }


            if (toolBarBinding.ivBasket != null) {
                toolBarBinding.ivBasket.setOnClickListener(view -> {
                    // The analytics event fires before the connectivity check, so offline taps are
                    // recorded as well.
                    AnalyticsHelper.getInstance().viewBasketButton();


                    if (Utils.isInternetAvailable(BaseActivity.this)) {
                        NavigationHelper.getInstance().startCheckoutActivity(BaseActivity.this, false, null);
                    } else {
                        showToast(getString(R.string.please_check_internet));
                    }
                });
            }

            if (toolBarBinding.ivClose != null) {
                toolBarBinding.ivClose.setOnClickListener(view -> {
                    // The custom transition is applied right after finish so that it replaces the
                    // default exit animation.
                    finish();
                    this.overridePendingTransition(R.anim.slide_in_right, R.anim.no_change);
                });
            }

            // A listener is attached only if none exists. Subclasses can therefore install their
            // own back handling in onCreateFinished, which runs before this method.
            if (toolBarBinding.ivBack != null
                    && !toolBarBinding.ivBack.hasOnClickListeners()) {
                toolBarBinding.ivBack.setOnClickListener(v -> {

                    // Clearing the stored menu model before leaving means the previous menu state
                    // is not reused.
                    getClientPreferencesFile().setLastMenuModel(null);
                    // BaseActivity.super calls FragmentActivity's onBackPressed directly, so an
                    // onBackPressed override in a subclass is skipped by this button.
                    BaseActivity.super.onBackPressed();

                    hideKeyboard(v);
                });
            }

            if (toolBarBinding.ivDefactoLogo != null) {
                toolBarBinding.ivDefactoLogo.setOnClickListener(v -> {
                    // Shows the blocking dialog while the main screen is started with the activity
                    // stack cleared; onDestroy dismisses it.
                    showLoadingIndicator();
                    getClientPreferencesFile().setLastMenuModel(null);

                    NavigationHelper.getInstance().startMainActivityByKillingActivities(BaseActivity.this);

                });
            }

        } else {
            Timber.tag(TAG).e("Toolbar is null");
        }
    }


    public void showLoadingIndicator() {
        // A dialog is built only when none is held, so repeated calls show a single dialog. It is
        // not cancelable, so only hideLoadingIndicator or onDestroy removes it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, R.style.ProgressTheme);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbar_drawable));
            progressDialog.show();
        }
    }

    public void hideLoadingIndicator() {
        if (progressDialog != null && progressDialog.isShowing() && !isDestroyed()) {
            progressDialog.dismiss();
        }
        // The reference is cleared even when nothing was dismissed, so the next
        // showLoadingIndicator builds a fresh dialog.
        progressDialog = null;
    }

    /**
     * Destroy data
     */
    @Override
    protected void onDestroy() {
        //Remove from event bus
        if (EventBus.getDefault().isRegistered(this)) {
            // Pairs with the registration in onStart.
            EventBus.getDefault().unregister(this);
        }

        //Dismiss loading dialog
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Clearing the reference after dismissing means a later hideLoadingIndicator call does
        // nothing.
        progressDialog = null;

        //Unregister receiver
        unregisterReceiver(networkReceiver);

        super.onDestroy();
    }


    protected BaseActivity getBaseParent() {
        return this;
    }

    public ToolbarbaseBinding getToolbarForFragment() {
        return toolBarBinding;
    }

    /**
     * @param isUseScrollFlags set {@link AppBarLayout} scroll flags due to fragment state
     */
    protected void isToolbarFlags(boolean isUseScrollFlags) {


        // The cast requires the toolbar to sit directly inside an AppBarLayout; any other parent
        // throws ClassCastException.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolBarBinding.toolbarbase.getLayoutParams();

        params = (AppBarLayout.LayoutParams) toolBarBinding.toolbarbase.getLayoutParams();

        if (isUseScrollFlags) {
            // SCROLL lets the toolbar scroll off with the content, and ENTER_ALWAYS brings it back
            // on any downward scroll. A value of 0 pins it in place.
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        } else {
            params.setScrollFlags(0);
        }

    }

    public void getBasketItemCounts() {
        RequestModel requestModel = new RequestModel();
        // The request carries only a freshly generated token. The call is asynchronous, and the
        // callbacks run after the request completes.
        requestModel.setToken(TokenGenerator.tokenCreate(this));
        RestControllerFactory.getInstance().getBasketFactory().getBasketItemCounts(requestModel).enqueue(new Callback<BaseResponse<CountModel>>() {
            @Override
            public void onResponse(@NotNull Call<BaseResponse<CountModel>> call, @NotNull Response<BaseResponse<CountModel>> response) {

                // Besides an HTTP success, the body status must be 1; any other outcome resets the
                // badge to "0".
                if (response.isSuccessful() && response.body().getStatus() == 1) {
                    if (toolBarBinding != null) {
                        String count = response.body().getResponse().getCount();

                        try {
                            // For example, "3" is stored in the singleton and shown. "-2" shows
                            // "0" and leaves the cached value unchanged. A non-numeric or null
                            // count throws, and the catch shows "0".
                            if (Integer.parseInt(count) >= 0) {
                                SingletonBasketCount.getInstance().setBasketCount(response.body().getResponse().getCount());

                                if (toolBarBinding != null) {
                                    toolBarBinding.atvProductQuantity.setText(response.body().getResponse().getCount());
                                }

                            } else {
                                toolBarBinding.atvProductQuantity.setText("0");
                            }
                        } catch (Exception e) {
                            toolBarBinding.atvProductQuantity.setText("0");
                        }


                    }
                } else {
                    if (toolBarBinding != null) {
                        toolBarBinding.atvProductQuantity.setText("0");
                    }
                }


            }

            @Override
            public void onFailure(@NotNull Call<BaseResponse<CountModel>> call, @NotNull Throwable t) {
                // A network failure is only logged, so the badge keeps whatever text it had.
                Timber.tag(TAG).e("Basket item count error: %s", t);
            }
        });
    }

    /**
     * Set basket item counts
     */
    protected void showBasketItemCounts() {
        if (toolBarBinding != null) {
            // Redraws from the cached count without a network call, showing the value last stored
            // by getBasketItemCounts.
            toolBarBinding.atvProductQuantity.setText(SingletonBasketCount.getInstance().getBasketCount());
        } else {
            Timber.tag(TAG).e("toolBarBinding is null");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen shows the latest cached count.
        showBasketItemCounts();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Emptying the bundle after super has written to it means a recreated activity receives
        // none of the saved entries, so subclasses and their fragments start fresh.
        outState.clear();

    }


}
