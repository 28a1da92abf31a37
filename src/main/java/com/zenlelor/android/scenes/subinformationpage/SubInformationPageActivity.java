/*
 * Reads a page title and a list of menu entries from the launching intent, shows the title in the
 * toolbar's info bar and lists the entries vertically. getToolBarBinding and initListeners read
 * binding, pageTitle and childItems, which onCreateFinished sets, so they must run after it. A tap
 * on an entry opens either another instance of this page with that entry's child entries or the
 * content behind the entry's link.
 */
package com.zenlelor.android.scenes.subinformationpage;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.adapter.SubInformationPageRecyclerAdapter;
import com.zenlelor.android.data.model.MenuModel;
import com.zenlelor.android.databinding.ActivitySubInformationPageBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.interfaces.ItemOnClick;
import com.zenlelor.android.scenes.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * An information menu page: the entries handed over as "childItems" under the title "pageTitle". An
 * entry with entries of its own opens the next page, an entry with a link opens its content.
 */
public class SubInformationPageActivity extends BaseActivity {

    ActivitySubInformationPageBinding binding;
    private String pageTitle;
    private List<MenuModel> childItems;
    private ItemOnClick onClickListener;

    @Override
    protected void onCreateFinished(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sub_information_page);
        pageTitle = getIntent().getStringExtra("pageTitle");
        // A missing extra yields null. It is replaced by an empty list so that neither the adapter
        // nor the click handler ever sees null.
        childItems = getIntent().getParcelableArrayListExtra("childItems");
        if (childItems == null) {
            childItems = new ArrayList<>();
        }
    }

    @Override
    protected ToolbarbaseBinding getToolBarBinding() {
        binding.subInformationPageToolbar.rlInfoBar.setVisibility(View.VISIBLE);
        binding.subInformationPageToolbar.atvPageTitle.setText(pageTitle);
        return binding.subInformationPageToolbar;
    }

    @Override
    protected void initListeners() {
        // position indexes childItems, the same list handed to the adapter, so it picks the entry
        // of the tapped row.
        onClickListener = (view, position) -> {
            MenuModel item = childItems.get(position);
            // Child entries win over a link, so an entry with both opens the next page. An entry
            // with an empty child list and no link does nothing when tapped.
            if (item.getChildMenu() != null && !item.getChildMenu().isEmpty()) {
                NavigationHelper.getInstance().startSubInformationPageActivity(this, item.getChildMenu(), item.getName());
            } else if (item.getLinkModel() != null) {
                NavigationHelper.getInstance().startInformationContentActivity(this, item.getLinkModel(), item.getName());
            }
        };
        binding.rvSubInformationPage.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.rvSubInformationPage.setAdapter(new SubInformationPageRecyclerAdapter(this, childItems, onClickListener));
    }
}
