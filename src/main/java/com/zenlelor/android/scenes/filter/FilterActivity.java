/*
 * Shows a filter page over search results. It splits the incoming search parameters into plain
 * search keys and keys containing "fx_", builds one FilterView per filter model from the intent,
 * and lets the user change selections. Each change rebuilds a request from the plain keys, the
 * views' current selections and the remaining base filters, asks the server for a fresh facet
 * list, and redraws the views from it. Cancel either restores the intent's filters and base
 * filters or closes the page. The apply button reports selections to analytics, posts the merged
 * list over EventBus and closes. currentFilters, baseFilterList and isChangesMade are shared by
 * these three paths.
 */
package com.zenlelor.android.scenes.filter;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.zenlelor.android.R;
import com.zenlelor.android.customviews.FilterView;
import com.zenlelor.android.data.model.FilterModel;
import com.zenlelor.android.data.model.FilterOption;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.model.search.SearchResponseModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.databinding.ActivityFilterBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.helper.AnalyticsHelper;
import com.zenlelor.android.helper.FilterHelper;
import com.zenlelor.android.interfaces.FilterOnChange;
import com.zenlelor.android.scenes.base.BaseActivity;
import com.zenlelor.android.utils.TokenGenerator;
import com.zenlelor.android.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

public class FilterActivity extends BaseActivity {

    ActivityFilterBinding binding;
    /**
     * Holds selections gathered from the base params and the intent's filters at creation. The
     * apply button replaces it with the selections read from the live views.
     */
    private List<KVObject> filterObjects;
    /**
     * Holds the base params whose key contains "fx_". The change listener edits or removes its
     * entries as options are dropped, and cancel refills it from originalBaseFilters.
     */
    private List<KVObject> baseFilterList;
    private List<KVObject> filteredBaseParams = new ArrayList<>();
    private List<KVObject> baseParams;
    /**
     * Filter models from the intent. Cancel rebuilds the views from these, not from the last
     * server response.
     */
    private List<FilterModel> filters;
    /**
     * Separate copies of the base filters, so the setV and remove calls on baseFilterList leave
     * them intact for cancel.
     */
    private List<KVObject> originalBaseFilters = new ArrayList<>();
    /**
     * Models currently on screen: the intent's filters until a facet response replaces them. The
     * apply button reads selected flags from these.
     */
    private List<FilterModel> currentFilters;
    FilterOnChange onChangeListener;
    /**
     * Holds the base params without "fx_" in their key. Every facet request starts from them, and
     * each FilterView receives them.
     */
    List<KVObject> searchParams;
    /**
     * Set by any filter change and cleared by cancel; it decides whether cancel restores or
     * closes.
     */
    boolean isChangesMade = false;

    private static final String TAG = "FilterActivity";

    @Subscribe
    public void onEvent(Object object) {

    }

    @Override
    protected void initListeners() {
        // Called with the code of the changed filter, the option, and whether the whole filter was
        // deleted. It sends a facet request built from searchParams plus the merged selections of
        // every view and of the base filters with other codes, then redraws from the reply.
        onChangeListener = (filterCode, option, filterDeletion) -> {
            isChangesMade = true;
            binding.atvCancel.setText(R.string.filter_clear);
            showLoadingIndicator();
            RequestModel requestModel = new RequestModel();
            requestModel.setToken(TokenGenerator.tokenCreate(this));
            List<KVObject> params = new ArrayList<>();
            List<KVObject> tempFilterObjects = new ArrayList<>();
            params.addAll(searchParams);
            for (int i = 0; i < binding.llFilters.getChildCount(); i++) {
                FilterView filterView = (FilterView) binding.llFilters.getChildAt(i);
                tempFilterObjects.addAll(filterView.getSelectedFilters());
            }

            // Base filters with another code are sent unchanged. Those matching filterCode are
            // edited in place rather than added here: the option's ID is taken out of the
            // dash-joined value, or the entry is dropped on deletion.
            for (Iterator<KVObject> iterator = baseFilterList.iterator(); iterator.hasNext(); ) {
                KVObject baseFilter = iterator.next();
                if (baseFilter.getK().equalsIgnoreCase(filterCode)) {
                    if (!filterDeletion) {
                        // split drops trailing empty strings, so a value made only of dashes gives
                        // an empty array and takes the else branch, leaving the entry untouched.
                        String[] filterCodes = ((String) baseFilter.getV()).split("-");
                        // A single-ID value is removed when it matches and kept otherwise.
                        if (filterCodes.length > 0) {
                            for (int i = 0; i < filterCodes.length; i++) {
                                if (filterCodes[i].equalsIgnoreCase(option.getFilterID()))
                                    filterCodes[i] = "";
                            }
                            String parameter = "";
                            for (int i = 0; i < filterCodes.length; i++) {
                                if (!filterCodes[i].isEmpty()) {
                                    parameter += filterCodes[i] + "-";
                                }
                            }
                            // Worked case: value "12-34-56" with option ID "34" gives ["12", "",
                            // "56"], parameter "12-56-" and length 5, so the value becomes
                            // "12-56". Value "34" gives an empty parameter and -1, so the entry is
                            // removed.
                            int filterCodesLength = parameter.length() - 1;
                            if (filterCodesLength > 0)
                                baseFilter.setV(parameter.substring(0, filterCodesLength));
                            else {
                                Timber.tag(TAG).e("filterCodesLength is not big 0");
                                iterator.remove();
                            }
                        } else
                            Timber.tag(TAG).e("splitArray.length is not big 1");
                    } else {
                        iterator.remove();
                    }
                } else {
                    tempFilterObjects.add(baseFilter);
                }
            }
            params.addAll(FilterHelper.mergeFilters(tempFilterObjects));
            requestModel.setParameters(params);
            RestControllerFactory.getInstance().getSearchFactory().searchFacet(requestModel).
                    enqueue(new Callback<BaseResponse<SearchResponseModel>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<SearchResponseModel>> call, Response<BaseResponse<SearchResponseModel>> response) {
                            // The views and currentFilters are replaced only for a successful HTTP
                            // response with status 1; otherwise the current views stay.
                            if (response.isSuccessful() && response.body().getStatus() == 1) {
                                currentFilters = response.body().getResponse().getFilterList();
                                binding.llFilters.removeAllViews();
                                for (int i = 0; i < response.body().getResponse().getFilterList().size(); i++) {
                                    FilterModel filterModel = response.body().getResponse().getFilterList().get(i);
                                    FilterView filterView = new FilterView(FilterActivity.this,
                                            response.body().getResponse().getFilterList().get(i), null, onChangeListener, searchParams);
                                    binding.llFilters.addView(filterView);
                                    // The filter that was just changed is reopened, so the user's
                                    // place survives the rebuild.
                                    if (filterModel.getFilterCode().equalsIgnoreCase(filterCode))
                                        filterView.expandFilter();
                                }
                            }
                            hideLoadingIndicator();
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<SearchResponseModel>> call, Throwable t) {
                            // A failed call only hides the indicator; isChangesMade stays set and
                            // the views keep their state.
                            hideLoadingIndicator();
                        }
                    });
        };

        binding.atvCancel.setOnClickListener(view -> {
            // After changes, this button restores the views from the filters passed in the intent.
            // Without changes it closes the page. baseFilterList is restored as well.
            if (isChangesMade) {
                binding.llFilters.removeAllViews();
                for (int i = 0; i < filters.size(); i++) {
                    FilterView filterView = new FilterView(this, filters.get(i), null, onChangeListener, searchParams);
                    binding.llFilters.addView(filterView);
                }
                baseFilterList.clear();
                // New KVObjects are added so that later edits to baseFilterList do not reach
                // originalBaseFilters.
                for (KVObject original : originalBaseFilters)
                    baseFilterList.add(new KVObject(original.getK(), original.getV()));
                currentFilters = filters;
                isChangesMade = false;
                binding.atvCancel.setText("Vazgeç");
            } else {
                finish();
            }
        });

        // Selections are taken from the live views. Analytics reads the selected flags from the
        // filter models currently shown.
        binding.btnFilter.setOnClickListener(v -> {
            // Holds one entry, "filterObjects", with the merged selections; the map itself is the
            // posted event.
            Map<String, List<KVObject>> filterEvent = new LinkedHashMap<>();

            filterObjects = new ArrayList<>();
            for (int i = 0; i < binding.llFilters.getChildCount(); i++) {
                FilterView filterView = (FilterView) binding.llFilters.getChildAt(i);
                filterObjects.addAll(filterView.getSelectedFilters());
            }

            List<String> genderNames = new ArrayList<>();
            List<String> sizeNames = new ArrayList<>();
            List<String> categoryNames = new ArrayList<>();

            // Only the codes fx_c1, fx_s and fx_c are reported. Names of selected options are
            // grouped by code, and other filters are ignored for analytics.
            for (FilterModel mdl : currentFilters) {
                //Gender
                if (mdl.getFilterCode().equals("fx_c1")) {
                    for (FilterOption opt : mdl.getOptionList()) {
                        if (opt.isSelected()) {
                            genderNames.add(opt.getOptionName());
                        }
                    }
                }

                //Size
                if (mdl.getFilterCode().equals("fx_s")) {
                    for (FilterOption opt : mdl.getOptionList()) {
                        if (opt.isSelected()) {
                            sizeNames.add(opt.getOptionName());
                        }
                    }
                }

                //Category
                if (mdl.getFilterCode().equals("fx_c")) {
                    for (FilterOption opt : mdl.getOptionList()) {
                        if (opt.isSelected()) {
                            categoryNames.add(opt.getOptionName());
                        }
                    }
                }

            }
            AnalyticsHelper.getInstance().clickFilter(genderNames, sizeNames, categoryNames);

            filterEvent.put("filterObjects", FilterHelper.mergeFilters(filterObjects));
            EventBus.getDefault().post(filterEvent);
            finish();
        });
    }

    @Override
    protected void onCreateFinished(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_filter);
        // The listeners are set up first because each FilterView created below captures
        // onChangeListener, so the listener must exist before the views.
        initListeners();
        filterObjects = new ArrayList<>();
        baseParams = new ArrayList<>();
        baseFilterList = new ArrayList<>();
        searchParams = new ArrayList<>();
        // Vertical offset for the panel, added to 8 dp converted to pixels; it is 0 when the extra
        // is absent.
        int marginTop = getIntent().getIntExtra("top", 0);
        filters = this.getIntent().getParcelableArrayListExtra("filters");
        currentFilters = filters;
        baseParams = this.getIntent().getParcelableArrayListExtra("baseParams");
        // Must run before the loop below, which checks filterObjects for entries already taken
        // from the base params.
        addFiltersFromBaseParams();
        for (FilterModel filterModel : filters) {
            for (FilterOption option : filterModel.getOptionList()) {
                if (option.isSelected()) {
                    // A selected option is added only if no entry already has the same code and
                    // ID, ignoring case, so one seeded from the base params is not listed twice.
                    boolean selectedBySearch = false;
                    for (KVObject kvObject : filterObjects) {
                        if (kvObject.getK().equalsIgnoreCase(filterModel.getFilterCode()) &&
                                ((String)kvObject.getV()).equalsIgnoreCase(option.getFilterID())) {
                            selectedBySearch = true;
                            break;
                        }
                    }
                    KVObject optionObject = new KVObject();
                    optionObject.setK(filterModel.getFilterCode());
                    optionObject.setV(option.getFilterID());
                    if (!selectedBySearch) {
                        filterObjects.add(optionObject);
                    }
                }
            }
        }
        for (int i = 0; i < filters.size(); i++) {
            FilterView filterView = new FilterView(this, filters.get(i), null, onChangeListener, searchParams);
            binding.llFilters.addView(filterView);
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Example: if 8 dp converts to 16 px, a top of 100 gives a top margin of 116.
        params.setMargins(0, marginTop + Utils.dpToPx(this, 8), 0, 0);
        binding.llFilterPage.setLayoutParams(params);


        // A tap on the scroll area outside the filters closes the page
        binding.svFilter.setOnTouchListener(new View.OnTouchListener() {
            private float startX;
            private float startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float endX = event.getX();
                        float endY = event.getY();
                        if (isAClick(startX, endX, startY, endY)) {
                            finish();
                        }
                        break;
                }
                return false;
            }

            // Movement within the system touch slop on both axes still counts as a tap. Returning
            // false lets the scroll view keep handling the gesture.
            private boolean isAClick(float startX, float endX, float startY, float endY) {
                float differenceX = Math.abs(startX - endX);
                float differenceY = Math.abs(startY - endY);
                int touchSlop = ViewConfiguration.get(FilterActivity.this).getScaledTouchSlop();
                // Example: with a slop of 24 px, a press at (100, 200) released at (110, 220)
                // differs by 10 and 20, so it counts as a tap and the page closes.
                return !(differenceX > touchSlop || differenceY > touchSlop);
            }
        });

        // An empty click listener makes the panel clickable. It then consumes taps on itself, so
        // they do not fall through to the scroll view's close-on-tap listener.
        binding.llFilterPage.setOnClickListener((v) -> {

        });

    }

    /**
     * Splits baseParams by whether the key contains "fx_", and a null list adds nothing. Each
     * filter param object is shared by baseFilterList and filterObjects, while originalBaseFilters
     * gets its own copy.
     */
    private void addFiltersFromBaseParams() {
        if (baseParams != null) {
            for (KVObject param : baseParams) {
                if (param.getK().contains("fx_")) {
                    baseFilterList.add(param);
                    filterObjects.add(param);
                    originalBaseFilters.add(new KVObject(param.getK(), param.getV()));
                } else
                    searchParams.add(param);
            }
        }
    }

    @Override
    protected ToolbarbaseBinding getToolBarBinding() {
        // No toolbar binding is supplied for this page.
        return null;
    }


}
