/*
 * Shows CMS content either as one scrollable HTML page or as a list of expandable rows. On
 * creation it reads the link model, page title and My Fit flag from the intent. It then requests
 * content for each link parameter whose key matches the link type, and for the POLICY item it also
 * requests a fixed id. getContent sends the id with a fresh token; a single returned item fills
 * the single-page text, while any other count goes to InformationContentRecyclerAdapter. Row taps
 * come back through textClickListener, which toggles that row's views and stores its position in
 * privacyIndex for scrolling when a list is built again.
 */
package com.zenlelor.android.scenes.informationcontent;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.LinkModel;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.homepage.HomePageItem;
import com.zenlelor.android.data.model.homepage.HomePageResponseModel;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.databinding.ActivityInformationContentBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.interfaces.TextClickListener;
import com.zenlelor.android.scenes.base.BaseActivity;
import com.zenlelor.android.utils.TokenGenerator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InformationContentActivity extends BaseActivity {

    ActivityInformationContentBinding binding;

    LinkModel linkModel = null;
    String pageTitle = "";
    /**
     * Stays null unless the intent carries an "item" extra.
     */
    Items items;
    /**
     * -1 until a row is tapped; afterwards it holds the last tapped position.
     */
    private int privacyIndex = -1;
    private boolean isFromMyFit = false;

    TextClickListener textClickListener;

    @Override
    protected void initListeners() {
        // Passed to every adapter created in initRecyclerView; a tap toggles the tapped row's
        // views and records its position.
        textClickListener = (layout, position) -> {
            setLayout(layout);
            privacyIndex = position;
        };
    }

    @Override
    protected void onCreateFinished(Bundle savedInstanceState) {
        // Must run first, because it also inflates the layout that every later binding access
        // uses.
        getExtrasFromBundle();
        if (linkModel != null) {
            if (linkModel.getParamList() != null) {
                for (KVObject item : linkModel.getParamList()) {
                    // A parameter matches when its key equals the link type as text, ignoring
                    // case; for example, link type 3 matches key "3", and that parameter's value
                    // is used as the content id. Each match sends its own request, and each
                    // response replaces the views set by the one before.
                    if (item.getK().equalsIgnoreCase(String.valueOf(linkModel.getLinkType()))) getContent((String) item.getV());
                }
            }
        }

        if (getIntent().getStringExtra("item") != null) {
            // Enum.valueOf throws IllegalArgumentException for any name other than POLICY or
            // OTHERS.
            items = Items.valueOf(getIntent().getStringExtra("item"));
        }

        // POLICY shows the single-page view at once and loads a fixed content id, in addition to
        // any requests made from the link model.
        if (items == Items.POLICY) {
            binding.nsSinglePage.setVisibility(View.VISIBLE);
            binding.nsSinglePage.performClick();
            getContent("E0EAFE37-F3F0-4E78-9475-883A3EC56273");
        }
    }

    @Override
    protected ToolbarbaseBinding getToolBarBinding() {
        binding.informationContentToolbar.toolbarbase.setVisibility(View.GONE);
        binding.informationContentToolbar.rlInfoBar.setVisibility(View.VISIBLE);
        binding.informationContentToolbar.rlInfoBar.setBackgroundResource(R.color.black);
        binding.informationContentToolbar.rlToolBarBackground.setBackgroundColor(getResources().getColor(R.color.black));
        binding.informationContentToolbar.ivBack.setImageResource(R.drawable.arrow_left_icon_white);
        binding.informationContentToolbar.atvPageTitle.setTextColor(getResources().getColor(R.color.white));
        // Shows whatever pageTitle holds at the time this is called.
        binding.informationContentToolbar.atvPageTitle.setText(pageTitle);

        return binding.informationContentToolbar;
    }


    @Subscribe
    public void onEvent(Object event) {

    }

    private void getExtrasFromBundle() {
        // Inflates the content view as well as reading the extras, so binding is null until this
        // runs.
        binding = DataBindingUtil.setContentView(InformationContentActivity.this, R.layout.activity_information_content);
        linkModel = getIntent().getParcelableExtra("linkModel");
        pageTitle = getIntent().getStringExtra("pageTitle");
        isFromMyFit = getIntent().getBooleanExtra("isFromMyFit", false);
    }

    private void setLayout(LinearLayout layout) {
        LinearLayout informationContainer = layout.findViewById(R.id.llContent);
        ApTextView titleTextView = layout.findViewById(R.id.atvTitle);

        // Toggles from the row's current state: a visible body is collapsed and a hidden one is
        // expanded.
        boolean isVisible = informationContainer.getVisibility() == View.VISIBLE;
        if (!isVisible) {
            informationContainer.setVisibility(View.VISIBLE);
            layout.setBackgroundColor(getResources().getColor(R.color.concrete));
            // Keeps the title's font family and only makes it bold; collapsing passes null, which
            // falls back to the default typeface.
            titleTextView.setTypeface(titleTextView.getTypeface(), Typeface.BOLD);
        } else {
            informationContainer.setVisibility(View.GONE);
            layout.setBackgroundColor(getResources().getColor(R.color.white));
            titleTextView.setTypeface(null, Typeface.NORMAL);
        }

    }

    private void getContent(String id) {
        showLoadingIndicator();
        RequestModel requestModel = new RequestModel();
        requestModel.setToken(TokenGenerator.tokenCreate(this));
        List<KVObject> parameters = new ArrayList<>();

        KVObject params = new KVObject();
        // The request carries exactly one parameter, "id", with the requested content id.
        params.setK("id");
        params.setV(id);
        parameters.add(params);

        requestModel.setParameters(parameters);

        RestControllerFactory.getInstance().getCommonFactory().getCmsModule(requestModel).enqueue(new Callback<BaseResponse<HomePageResponseModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<HomePageResponseModel>> call, Response<BaseResponse<HomePageResponseModel>> response) {
                // Only a successful HTTP reply with status 1 updates the views, but the loading
                // indicator is hidden in every case.
                if (response.isSuccessful() && response.body().getStatus() == 1) {
                    List<HomePageItem> itemList = response.body().getResponse().getBannerList();
                    // Exactly one item gives the single-page view; zero or several items go to the
                    // list, so an empty result shows an empty list.
                    if (itemList.size() == 1) {
                        binding.rvInformationContent.setVisibility(View.GONE);
                        binding.nsSinglePage.setVisibility(View.VISIBLE);

                        String description = "";
                        // If several keys match "ButtonHtml", the last one wins; with none, the
                        // text stays empty.
                        for (KVObject object : itemList.get(0).getParams()) {
                            if (object.getK().equalsIgnoreCase("ButtonHtml")) description = (String) object.getV();
                        }
                        // Two-character backslash-n sequences become real line breaks before the
                        // HTML is parsed.
                        description = description.replace("\\n", "\n");
                        Spanned displayText = Html.fromHtml(description);
                        binding.atvSinglePage.setText(displayText);

                    } else {
                        initRecyclerView(itemList);
                    }
                }
                hideLoadingIndicator();
            }

            @Override
            public void onFailure(Call<BaseResponse<HomePageResponseModel>> call, Throwable t) {
                hideLoadingIndicator();
            }
        });
    }

    private void initRecyclerView(List<HomePageItem> itemList) {
        binding.rvInformationContent.setVisibility(View.VISIBLE);
        binding.nsSinglePage.setVisibility(View.GONE);
        InformationContentRecyclerAdapter adapter = new InformationContentRecyclerAdapter(this, itemList, isFromMyFit, textClickListener);
        binding.rvInformationContent.setAdapter(adapter);
        binding.rvInformationContent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Example: after row 4 is tapped on a My Fit screen, the next list built scrolls to row 4.
        // Position 0 and the starting -1 never scroll.
        if (privacyIndex > 0 && isFromMyFit) {
            binding.rvInformationContent.scrollToPosition(privacyIndex);
        }
    }

    public enum Items {
        POLICY,
        OTHERS
    }
}
