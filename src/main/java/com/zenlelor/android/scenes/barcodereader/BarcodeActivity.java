/*
 * Hosts a two-tab pager where a barcode is entered either by camera scan or by an on-screen
 * keypad. onCreateFinished inflates the layout, wires the back button and builds the pager. The
 * camera fragment sits at index 0 and the keypad fragment at index 1, matching CAMERA_TAB and
 * KEYBOARD_TAB. As the tab listener, the activity resumes the camera when the camera tab is
 * selected and pauses it when the keypad tab is selected, so the scanner stops while the keypad is
 * in front.
 */
package com.zenlelor.android.scenes.barcodereader;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zenlelor.android.R;
import com.zenlelor.android.databinding.ActivityBarcodeBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.scenes.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class BarcodeActivity extends BaseActivity implements
        TabLayout.OnTabSelectedListener {

    private static final String TAG = "BarcodeActivity";

    private SectionsPagerAdapter pagerAdapter;

    private static final int CAMERA_TAB = 0;
    private static final int KEYBOARD_TAB = 1;

    ActivityBarcodeBinding binding;

    @Override
    protected void onCreateFinished(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_barcode);
        initListeners();

        initializeUI();
    }

    @Override
    protected void initListeners() {
        // The back control is wired here by view id, since getToolBarBinding supplies no base
        // toolbar.
        findViewById(R.id.ivBarcodeBackButton).setOnClickListener(v -> finish());
    }

    @Subscribe
    public void onEvent(Object object) {

    }

    @Override
    protected ToolbarbaseBinding getToolBarBinding() {
        return null;
    }

    private void initializeUI() {
        KeyboardFragment keyboardFragment = KeyboardFragment.newInstance();
        CameraFragment cameraFragment = CameraFragment.newInstance();

        // Insertion order fixes the tab positions. It must agree with CAMERA_TAB and KEYBOARD_TAB
        // here and with the position-based titles in SectionsPagerAdapter.
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(cameraFragment);
        fragmentArrayList.add(keyboardFragment);

        pagerAdapter = new SectionsPagerAdapter(BarcodeActivity.this,
                getSupportFragmentManager(), fragmentArrayList);

        binding.viewPagerContainer.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per adapter page and takes each label from
        // getPageTitle.
        binding.tlSlidingTabsBarcode.setupWithViewPager(binding.viewPagerContainer);
        // Registering after setup makes later tab changes reach onTabSelected.
        binding.tlSlidingTabsBarcode.addOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        int position = tab.getPosition();

        switch (position) {
            case CAMERA_TAB:
                // restart
                ((CameraFragment)pagerAdapter.getFragmentList().get(CAMERA_TAB)).startCamera();
                break;

            case KEYBOARD_TAB:
                // pause
                ((CameraFragment)pagerAdapter.getFragmentList().get(CAMERA_TAB)).pauseCamera();
                break;

            default:
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
