package com.zenlelor.android.scenes.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zenlelor.android.R;
import com.zenlelor.android.application.DefactoApplication;
import com.zenlelor.android.data.local.ClientPreferences;
import com.zenlelor.android.data.local.ClientPreferencesFile;
import com.zenlelor.android.scenes.checkout.CheckoutActivity;
import com.zenlelor.android.scenes.main.MainActivity;
import com.zenlelor.android.utils.enums.ToastType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base for fragments. It handles toolbar setup on the parent BaseActivity, the loading dialog, and
 * EventBus registration tied to the view lifecycle.
 */
public abstract class BaseFragment extends Fragment {

    private static final String TAG = "BaseFragment";
    protected ViewDataBinding baseBinding;
    /*
     * Flag to support ViewPager config
     * @see #setUserVisibleHint(boolean)
     */
    private boolean isPaused = true;
    private ProgressDialog progressDialog;
    public boolean isLeaveFromHomeFragment = false;

    protected BaseFragment() {
    }


    /**
     * @return whether the fragment is paused
     */
    protected boolean getIsPaused() {
        return isPaused == true;
    }


    /**
     * Updates the paused state when visibility of the fragment changes in a ViewPager.
     *
     * @param isVisibleToUser whether the fragment is now visible to the user
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)
            onResumeFromViewPager();
        else
            onPauseFromViewPager();
    }

    public void showToast(String message) {
        if (isAdded())
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * handles app behaviour when the user selects or comes to this fragment from ViewPager
     */
    public void onResumeFromViewPager() {
        isPaused = false;
    }

    /**
     * handles app behaviour when the user leaves this fragment from ViewPager
     */
    public void onPauseFromViewPager() {
        isPaused = true;
    }

    /**
     * get the parent activity as {@link BaseActivity}
     *
     * @return the parent of the fragment as {@link BaseActivity}
     */
    public BaseActivity getParent() {
        // Returns null when neither the parent fragment nor the activity is a BaseActivity.
        return getParent(this, BaseActivity.class);
    }


    /**
     * It gets the parent fragment or parent containing activity.
     *
     * @param childFragment The fragment whose parent is looked up.
     * @param classType     The class type of the interested parent. Note, it first checks parent fragment and then
     *                      parent activity.
     * @param <T>           The type of the interested parent.
     * @return The parameterized instance of the interested parent
     */
    public static <T> T getParent(Fragment childFragment, Class<T> classType) {
        //First check parent fragment
        Fragment fragment = childFragment.getParentFragment();
        // The parent fragment wins over the activity when both match. The casts are checked by
        // isInstance.
        if (fragment != null && classType.isInstance(fragment)) {
            return (T) fragment;
        }

        //If parent fragment is not present then check parent activity
        FragmentActivity activity = childFragment.getActivity();
        return activity != null && classType.isInstance(activity) ?
                (T) activity : null;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Removes views still animating out, so they do not overlap the new fragment's view.
        if (container != null) {
            container.clearDisappearingChildren();
        }
        // Inside CheckoutActivity the toolbar is left as that activity set it. Elsewhere the
        // toolbar is shown and the info bar hidden.
        if (!(getParent() instanceof CheckoutActivity)) {
            if (getParent().getToolbarForFragment() != null) {
                getParent().getToolbarForFragment().toolbarbase.setVisibility(View.VISIBLE);
                getParent().getToolbarForFragment().rlInfoBar.setVisibility(View.GONE);
            }
        }
        if (getParent().getToolbarForFragment() != null) {
            // Tapping the toolbar hides the keyboard and selects the first bottom-navigation tab.
            // The tab is selected only when the host activity is MainActivity.
            getParent().getToolbarForFragment().toolbarbase.setOnClickListener(v -> {
                hideKeyboard(v);
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).getBinding().bottomNavigation.setSelectedIndex(0, true);
                }
            });
        }


        View view = onCreateViewFinished(inflater, container, savedInstanceState);

        initListeners();

        //Event bus setup
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Posted on every view creation. It also reaches this fragment's own onEvent(Object).
        EventBus.getDefault().post("SHOW_BOTTOM_MENU");

        return view;
    }

    protected abstract View onCreateViewFinished(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState);

    protected abstract int getViewId();

    protected abstract void initListeners();

    public ClientPreferences getClientPreferences() {
        return DefactoApplication.getClientPreferences();
    }

    public ClientPreferencesFile getClientPreferencesFile() {
        return DefactoApplication.getClientPreferencesFile();
    }

    /**
     * Destroy data
     */
    @Override
    public void onDestroyView() {
        //Remove from event bus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe
    public void onEvent(Object obj) {

    }

    public void showToastOnUpperSide(String message, ToastType toastType) {
        Toast toast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
        // Offset by the parent toolbar's height, so the toast appears below the toolbar.
        toast.setGravity(Gravity.TOP, 0, getParent().getToolbarForFragment().toolbarbase.getHeight());


        View view = LayoutInflater.from(getContext()).inflate(R.layout.toast_layout, null);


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


    protected boolean isPaused() {
        return isPaused;
    }


    /**
     * This method is hide the keyboard
     *
     * @param view The view whose window token is used to hide the keyboard
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    public void showLoadingIndicator() {
        // The dialog is only built while the fragment is attached. It is not shown if the host
        // activity is already finishing.
        if (progressDialog == null && isAdded() && getContext() != null) {
            progressDialog = new ProgressDialog(getContext(), R.style.ProgressTheme);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbar_drawable));
            if (!((Activity) getContext()).isFinishing()) {
                progressDialog.show();
            }
        }
    }

    public void hideLoadingIndicator() {
        // The reference is cleared only after a dismiss.
        if (progressDialog != null && progressDialog.isShowing() && getContext() != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Super's saved state is discarded, so recreation starts from an empty bundle.
        outState.clear();
    }

}
