/*
 * Shows the last walkthrough screen, a bottom navigation bar that is disabled. Continue finishes
 * it without starting another screen, which ends the chain begun by the menu screen. There is no
 * close button here, and back is ignored.
 */
package com.zenlelor.android.scenes.walkthrough;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.zenlelor.android.R;
import com.zenlelor.android.databinding.ActivityWalkThroughShoppingBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.helper.BottomNavigationViewHelper;
import com.zenlelor.android.scenes.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;

public class WalkThroughShoppingActivity extends BaseActivity {
    ActivityWalkThroughShoppingBinding binding;

    @Override
    protected void onCreateFinished(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_walk_through_shopping);
        // The bar is only shown for the walkthrough, so its view is disabled.
        binding.bottomNavigation.setEnabled(false);
        initListeners();
    }

    @Override
    protected void initListeners() {
        // This is a layout adjustment from the helper rather than a listener; it runs when
        // initListeners is called from onCreateFinished.
        BottomNavigationViewHelper.disableShiftMode(binding.bottomNavigation);

        // The final step: no next screen is started, so finishing returns to whatever was under
        // the walkthrough.
        binding.ivContinue.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected ToolbarbaseBinding getToolBarBinding() {
        return null;
    }

    /**
     * Empty so back does nothing; continue is the only exit.
     */
    @Override
    public void onBackPressed() {

    }

    @Subscribe
    public void onEvent(Object event) {

    }
}
