/*
 * Shows the first walkthrough screen, the menu. Creating it turns off the preference named for
 * showing the walkthrough. Continue finishes it and starts the basket screen, close just finishes
 * it, and back is ignored.
 */
package com.zenlelor.android.scenes.walkthrough;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.zenlelor.android.R;
import com.zenlelor.android.databinding.ActivityWalkThroughMenuBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.scenes.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;

public class WalkThroughMenuActivity extends BaseActivity {
    ActivityWalkThroughMenuBinding binding;

    @Override
    protected void onCreateFinished(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_walk_through_menu);
        initListeners();
        // Runs on creation, before any button is pressed, so the preference is turned off even if
        // the user closes at this first screen.
        getClientPreferences().setShowWalkThroughActivities(false);
    }

    @Override
    protected void initListeners() {
        // Finishing first removes this screen from the back stack, so the basket screen returns to
        // whatever lay under the walkthrough.
        binding.ivContinue.setOnClickListener(view -> {
            finish();
            NavigationHelper.getInstance().startWalkThroughBasketActivity(this);
        });

        binding.atvClose.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected ToolbarbaseBinding getToolBarBinding() {
        return null;
    }

    /**
     * Empty override: back is ignored, leaving continue and close as the exits.
     */
    @Override
    public void onBackPressed() {

    }

    @Subscribe
    public void onEvent(Object event) {

    }
}
