/*
 * Shows a sort-option panel below a vertical pixel offset passed in the intent. It lists the given
 * options and marks the one whose key matches the current selection. Each SortView receives its
 * option and selected flag when it is built. The panel closes on the cancel button, on a touch
 * outside it, or when a SortOption from the list is posted on the event bus.
 */
package com.zenlelor.android.scenes.sort;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.zenlelor.android.R;
import com.zenlelor.android.customviews.SortView;
import com.zenlelor.android.data.model.SortOption;
import com.zenlelor.android.databinding.ActivitySortBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.helper.AnalyticsHelper;
import com.zenlelor.android.scenes.base.BaseActivity;
import com.zenlelor.android.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SortActivity extends BaseActivity {

    ActivitySortBinding binding;
    SortOption selectedOption;
    List<SortOption> optionList;

    @Override
    protected void initListeners() {
        binding.atvSortCancel.setOnClickListener(v -> finish());
    }

    @Override
    protected void onCreateFinished(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sort);
        // A missing extra gives -1, so the panel then sits one pixel above the 8 dp offset. For
        // example, yPixel 200 puts the panel's top margin at 200 px plus the pixel value of 8 dp.
        int yPixel = getIntent().getIntExtra("yPixel", -1);
        optionList = getIntent().getParcelableArrayListExtra("sortOptions");
        selectedOption = getIntent().getParcelableExtra("selectedOption");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, yPixel + Utils.dpToPx(this, 8), 0, 0);
        binding.llSortContainer.setLayoutParams(layoutParams);
        // The container is emptied first so only views built from this list remain in it.
        binding.llOptionContainer.removeAllViews();
        for (int i = 0; i < optionList.size(); i++) {
            if (selectedOption != null) {
                // Keys are compared ignoring case, and the analytics click is logged once for each
                // matching option. A null selection leaves every option unmarked.
                if (optionList.get(i).getKey().equalsIgnoreCase(selectedOption.getKey())) {
                    binding.llOptionContainer.addView(new SortView(this, optionList.get(i), true));
                    AnalyticsHelper.getInstance().clickSort(selectedOption);
                } else {
                    binding.llOptionContainer.addView(new SortView(this, optionList.get(i), false));
                }
            } else {
                binding.llOptionContainer.addView(new SortView(this, optionList.get(i), false));
            }
        }
        initListeners();

        // Returning false leaves the event unconsumed. Touches inside the container are handled by
        // its click listener and never reach this one, so only touches outside the panel close it.
        binding.rlSort.setOnTouchListener((v, event) -> {
            finish();
            return false;
        });
        // The empty listener makes the container clickable, which keeps taps inside the panel from
        // closing the screen.
        binding.llSortContainer.setOnClickListener(v -> {

        });
    }

    @Override
    protected ToolbarbaseBinding getToolBarBinding() {
        return null;
    }

    //region Subscribe Events
    @Subscribe
    public void onEvent(SortOption sortOption) {
        // contains uses SortOption equality, so only an option that belongs to this list closes
        // the panel.
        if (optionList.contains(sortOption)) {
            finish();
        }
    }
    //endregion
}
