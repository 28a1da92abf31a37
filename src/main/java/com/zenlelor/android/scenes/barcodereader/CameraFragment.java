/*
 * Runs a barcode scan inside a tab through a CaptureManager bound to the layout's decorated
 * barcode view. The manager is created when the view is built, configured from the host activity's
 * intent and any saved state, and told to decode at once. Fragment lifecycle calls are forwarded
 * to it: resume, pause, destroy and state saving. pauseCamera and startCamera let the host
 * activity pause or resume scanning on tab changes, and startCamera tolerates being called before
 * the manager exists.
 */
package com.zenlelor.android.scenes.barcodereader;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zenlelor.android.R;
import com.zenlelor.android.databinding.FragmentTabbedCameraBinding;
import com.zenlelor.android.scenes.base.BaseFragment;
import com.journeyapps.barcodescanner.CaptureManager;

import java.util.Objects;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;

public class CameraFragment extends BaseFragment {

    private static final String TAG = "CameraFragment";

    FragmentTabbedCameraBinding binding;

    private CaptureManager captureManager;

    public static CameraFragment newInstance() {
        return new CameraFragment();
    }

    @Override
    protected int getViewId() {
        return 0;
    }

    @Override
    protected View onCreateViewFinished(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tabbed_camera, container, false);
        initListeners();

        // requireNonNull fails immediately if the fragment is not attached, because the manager
        // needs the activity to run the scan.
        captureManager = new CaptureManager(Objects.requireNonNull(getActivity()), binding.decoratedBarcodeView);
        // Reads scan options from the host activity's launching intent and restores earlier state
        // when savedInstanceState is non-null.
        captureManager.initializeFromIntent(getActivity().getIntent(), savedInstanceState);

        // Starts decoding straight away. Results are handled inside the manager, not in this
        // fragment.
        captureManager.decode();

        return binding.getRoot();
    }

    @Override
    protected void initListeners() {

    }

    public void changeMaskColor(View view) {
        Random rnd = new Random();
        int color = Color.argb(100, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
    }

    @Subscribe
    @Override
    public void onEvent(Object object) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing on onPause releases the camera whenever the fragment stops being active.
        pauseCamera();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both the view and the manager are resumed. binding is set by now because onResume runs
        // after the view has been created.
        binding.decoratedBarcodeView.resume();

        captureManager.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    /**
     * pauseAndWait blocks the calling thread until the camera has closed, and then the manager is
     * paused. It is used by onPause and by BarcodeActivity when the keypad tab is chosen. It reads
     * binding, so the view must already exist.
     */
    public void pauseCamera() {
        binding.decoratedBarcodeView.pauseAndWait();
        captureManager.onPause();
    }

    public void startCamera() {
        // The null check covers a tab selection that arrives before onCreateViewFinished has
        // created the manager.
        if(captureManager != null) {
            captureManager.onResume();
        }
    }
}
