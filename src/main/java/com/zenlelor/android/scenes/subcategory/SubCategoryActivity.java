/*
 * Reads pageTitle from the Intent, finds the top-level cached menu with that exact name and copies
 * its child menus into groups, which both the adapter data and the click handler index.
 * SimpleExpandableListAdapter gets one map per group and one list of maps per group, each map
 * holding only the name under NAME. A child tap copies that category's link parameters and asks
 * SubCategoryRepository for its products. On success, MainActivity opens the product list fragment
 * with the request, the response and the parameters.
 */
package com.zenlelor.android.scenes.subcategory;

import android.os.Bundle;
import android.view.View;
import android.widget.SimpleExpandableListAdapter;

import androidx.databinding.DataBindingUtil;

import com.zenlelor.android.R;
import com.zenlelor.android.data.model.MenuCacheModel;
import com.zenlelor.android.data.model.MenuModel;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.model.search.SearchResponseModel;
import com.zenlelor.android.data.repository.SubCategoryRepository;
import com.zenlelor.android.databinding.ActivitySubcategoryBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.scenes.base.BaseActivity;
import com.zenlelor.android.scenes.main.MainActivity;
import com.zenlelor.android.utils.enums.FragmentType;
import com.zenlelor.android.utils.enums.ToastType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The sub categories of a menu entry (found by its name, "pageTitle", in the cached menu): the
 * entry's children as groups and their children as rows. A row opens the product list of its category.
 */
public class SubCategoryActivity extends BaseActivity {

    /**
     * This is the single key every row map uses; the adapter's from-arrays name it so that the
     * name lands in text1.
     */
    private static final String NAME = "name";

    ActivitySubcategoryBinding binding;
    private String pageTitle;
    /**
     * Filled once in onCreateFinished. Its positions match the adapter's group positions, which
     * the child click handler relies on.
     */
    private final List<MenuModel> groups = new ArrayList<>();

    @Override
    protected void onCreateFinished(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_subcategory);
        pageTitle = getIntent().getStringExtra("pageTitle");
        MenuModel menu = findMenu();
        // A missing menu, or one without children, leaves the list empty rather than failing.
        if (menu != null && menu.getChildMenu() != null) {
            groups.addAll(menu.getChildMenu());
        }
        List<Map<String, String>> groupData = new ArrayList<>();
        List<List<Map<String, String>>> childData = new ArrayList<>();
        for (MenuModel group : groups) {
            groupData.add(row(group));
            List<Map<String, String>> children = new ArrayList<>();
            // A group without children still gets an empty child list, so childData stays aligned
            // with groupData by index.
            if (group.getChildMenu() != null) {
                for (MenuModel child : group.getChildMenu()) {
                    children.add(row(child));
                }
            }
            childData.add(children);
        }
        binding.elvSubCategory.setAdapter(new SimpleExpandableListAdapter(this,
                groupData, android.R.layout.simple_expandable_list_item_1, new String[]{NAME}, new int[]{android.R.id.text1},
                childData, android.R.layout.simple_list_item_1, new String[]{NAME}, new int[]{android.R.id.text1}));
    }

    @Override
    protected ToolbarbaseBinding getToolBarBinding() {
        // Besides returning the toolbar binding, this shows the info bar and sets the page title.
        binding.subCategoryToolbar.rlInfoBar.setVisibility(View.VISIBLE);
        binding.subCategoryToolbar.atvPageTitle.setText(pageTitle);
        return binding.subCategoryToolbar;
    }

    @Override
    protected void initListeners() {
        binding.elvSubCategory.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            // Only groups with a non-null child menu have any rows, so a child click always finds
            // getChildMenu set here.
            MenuModel child = groups.get(groupPosition).getChildMenu().get(childPosition);
            openCategory(child);
            // Returning true marks the click as handled.
            return true;
        });
    }

    private MenuModel findMenu() {
        MenuCacheModel cache = getClientPreferencesFile().getMenuCacheModel();
        // Any missing piece, including a missing pageTitle extra, returns null and leaves the
        // screen empty.
        if (cache == null || cache.getMenuModelList() == null || pageTitle == null) {
            return null;
        }
        for (MenuModel menu : cache.getMenuModelList()) {
            // Matching is exact and case-sensitive, the first menu with that name wins, and only
            // top-level menus are searched.
            if (pageTitle.equals(menu.getName())) {
                return menu;
            }
        }
        return null;
    }

    private static Map<String, String> row(MenuModel menu) {
        Map<String, String> row = new HashMap<>();
        // A null name is stored as null, and the row then shows empty text.
        row.put(NAME, menu.getName());
        return row;
    }

    /** Searches the products of the category's link parameters and opens the product list with them. */
    private void openCategory(MenuModel category) {
        // A category without link parameters does nothing on tap and shows no loading indicator.
        if (category.getLinkModel() == null || category.getLinkModel().getParamList() == null) {
            return;
        }
        // One copy is kept for MainActivity and a second copy goes to the repository, so changes
        // the repository makes to its list do not reach the parameters passed on.
        List<KVObject> categoryParameters = new ArrayList<>(category.getLinkModel().getParamList());
        showLoadingIndicator();
        SubCategoryRepository.getInstance().getCategoryItems(this, new ArrayList<>(categoryParameters), new SubCategoryListener() {
            @Override
            public void onSuccess(SearchResponseModel response, RequestModel requestModel) {
                hideLoadingIndicator();
                // The request model comes from the repository, while the parameters are the
                // activity's own copy taken before the call.
                MainActivity.startWithFragmentCode(SubCategoryActivity.this, FragmentType.FRAGMENT_PRODUCTLIST, requestModel, response, categoryParameters);
            }

            @Override
            public void onFailure() {
                hideLoadingIndicator();
                // On failure the screen stays as it is and only the generic error toast is shown.
                showToastOnUpperSide(getString(R.string.an_error_has_occurred), ToastType.ERROR);
            }
        });
    }
}
