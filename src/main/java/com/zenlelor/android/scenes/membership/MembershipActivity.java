/*
 * Hosts the membership screen: it inflates its layout with data binding, shows the toolbar menu
 * icon and has NavigationHelper start the membership fragment. The toolbar binding given to the
 * base class comes from this layout, so it only exists after the setContentView call.
 */
package com.zenlelor.android.scenes.membership;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenlelor.android.R;
import com.zenlelor.android.databinding.ActivityMembershipBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.scenes.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;

public class MembershipActivity extends BaseActivity {
    ActivityMembershipBinding binding;

    @Override
    protected void onCreateFinished(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_membership);
        getToolBarBinding().ivMenu.setVisibility(View.VISIBLE);

        NavigationHelper.getInstance().startMembershipFragmentInActivity(getSupportFragmentManager());
    }

    @Override
    protected ToolbarbaseBinding getToolBarBinding() {
        return binding.membershipToolbar;
    }

    /**
     * Takes any posted event type and ignores it.
     */
    @Subscribe
    public void onEvent(Object event) {

    }

    @Override
    protected void initListeners() {

    }
}
