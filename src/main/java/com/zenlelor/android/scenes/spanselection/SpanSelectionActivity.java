/*
 * Shows a floating row of list-layout choices, placed using x, y and width values from the intent,
 * and hides the choice matching the current span code. Picking a choice posts its integer code on
 * the default EventBus, stores a list type in client preferences and closes the screen. Cancel, or
 * a touch outside the row, closes it with no change. The codes posted in initListeners must match
 * those tested in onCreateFinished, or no choice gets hidden.
 */
package com.zenlelor.android.scenes.spanselection;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.zenlelor.android.R;
import com.zenlelor.android.databinding.ActivitySpanSelectionBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.scenes.base.BaseActivity;
import com.zenlelor.android.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SpanSelectionActivity extends BaseActivity {

    ActivitySpanSelectionBinding binding;

    @Override
    protected void initListeners() {
        binding.atvCancel.setOnClickListener(v -> finish());
        // Posted codes pair with stored list types as 19998 with 3, 19997 with 2, 19996 with 1 and
        // 19995 with 5; the code is posted before the preference is written.
        binding.ivSpanThree.setOnClickListener(v -> {
            EventBus.getDefault().post(19998);
            getClientPreferences().setListType(3);
            finish();
        });
        binding.ivSpanTwo.setOnClickListener(v -> {
            EventBus.getDefault().post(19997);
            getClientPreferences().setListType(2);
            finish();
        });
        binding.ivSpanOne.setOnClickListener(v -> {
            EventBus.getDefault().post(19996);
            getClientPreferences().setListType(1);
            finish();
        });
        binding.ivSpanBatch.setOnClickListener(v -> {
            EventBus.getDefault().post(19995);
            getClientPreferences().setListType(5);
            finish();
        });
    }

    @Override
    protected void onCreateFinished(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_span_selection);
        int xPixel = getIntent().getIntExtra("xPixel", -1);
        int yPixel = getIntent().getIntExtra("yPixel", -1);
        int widthPixel = getIntent().getIntExtra("widthPixel", -1);
        int currentSpan = getIntent().getIntExtra("currentSpan", -1);
        // A missing widthPixel gives -1, the same value as MATCH_PARENT, so the row then spans its
        // parent. A missing x or y gives a margin of -1.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthPixel, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(xPixel, yPixel + Utils.dpToPx(this, 8), 0, 0);
        binding.llImageContainer.setLayoutParams(layoutParams);
        // The hiding below only changes visibility, so a hidden choice keeps its listener but
        // cannot be tapped.
        initListeners();
        // currentSpan carries the event code of the active span; its option is hidden
        if (currentSpan == 19996) {
            binding.ivSpanOne.setVisibility(View.GONE);
        } else if (currentSpan == 19997) {
            binding.ivSpanTwo.setVisibility(View.GONE);
        } else if (currentSpan == 19998) {
            binding.ivSpanThree.setVisibility(View.GONE);
        } else if (currentSpan == 19995) {
            binding.ivSpanBatch.setVisibility(View.GONE);
        }

        // Touches the row consumes never reach this listener, so only touches outside the row
        // close the screen; returning false leaves the event unconsumed.
        binding.rlSpanSelection.setOnTouchListener((v, event) -> {
            finish();
            return false;
        });
        // The empty listener makes the row clickable so taps on it are not passed to the outer
        // touch listener.
        binding.llImageContainer.setOnClickListener(v -> {
        });
    }

    @Override
    protected ToolbarbaseBinding getToolBarBinding() {
        return null;
    }

    //region Subscribe Events
    @Subscribe
    public void onEvent(Object o) {

    }
    //endregion
}
