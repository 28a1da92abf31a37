/*
 * Shows the walkthrough's basket screen, reached from the menu screen. Continue finishes it and
 * opens the shopping screen, while close only finishes it. The back button is swallowed, so one of
 * these two buttons is the only way out.
 */
package com.zenlelor.android.scenes.walkthrough;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.zenlelor.android.R;
import com.zenlelor.android.databinding.ActivityWalkThroughBasketBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.scenes.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;

public class WalkThroughBasketActivity extends BaseActivity {
    ActivityWalkThroughBasketBinding binding;

    @Override
    protected void onCreateFinished(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_walk_through_basket);
        initListeners();
    }

    @Override
    protected void initListeners() {
        // finish is called before starting the next screen, so this screen does not stay on the
        // back stack behind it.
        binding.ivContinue.setOnClickListener(view -> {
            finish();
            NavigationHelper.getInstance().startWalkThroughShoppingActivity(this);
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
     * Left empty so the back button does nothing; the user can leave only through continue or
     * close.
     */
    @Override
    public void onBackPressed() {

    }

    @Subscribe
    public void onEvent(Object event) {

    }
}
