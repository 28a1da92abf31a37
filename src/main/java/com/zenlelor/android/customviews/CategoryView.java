/*
 * A clickable, underlined category label shown in search results. When the menu entry's link has
 * no parameters, a tap opens the product list directly. Otherwise it first runs a product search
 * built from those parameters, then opens the product list with the request, the response and the
 * category IDs. The hosting BaseActivity shows its loading indicator while the search is running,
 * and the indicator is hidden once the call ends.
 */
package com.zenlelor.android.customviews;

import android.graphics.Paint;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.MenuModel;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.model.search.SearchResponseModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.helper.AnalyticsHelper;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.scenes.base.BaseActivity;
import com.zenlelor.android.scenes.main.MainActivity;
import com.zenlelor.android.utils.TokenGenerator;
import com.zenlelor.android.utils.enums.FragmentType;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryView extends LinearLayout {

    BaseActivity context;
    ApTextView atvCategoryInfo;
    String categoryName;
    MenuModel menuModel;
    FragmentManager fm;

    /**
     * Inflation must come before setText, which writes into the text view found during inflation.
     * The context is a BaseActivity because the click handler drives its loading indicator.
     */
    public CategoryView(FragmentManager fm, BaseActivity context, MenuModel menuModel) {
        super(context);
        this.fm = fm;
        this.context = context;
        this.menuModel = menuModel;
        inflateLayout();
        setText();
    }

    private void inflateLayout() {
        inflate(context, R.layout.item_search_category, this);
        atvCategoryInfo = findViewById(R.id.atvCategoryInfo);
    }


    private void setText() {
        atvCategoryInfo.setText(menuModel.getName());
        // ORing in the underline flag keeps whichever paint flags the text view already has and
        // only adds the underline.
        atvCategoryInfo.setPaintFlags(atvCategoryInfo.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        atvCategoryInfo.setOnClickListener(v -> {
            // A null or empty parameter list skips the search and opens the product list with no
            // request data.
            if(menuModel.getLinkModel().getParamList() == null || menuModel.getLinkModel().getParamList().size() <= 0) {
                NavigationHelper.getInstance().startMainActivityWithFragmentCode(context,FragmentType.FRAGMENT_PRODUCTLIST,null);
            } else {
                // The indicator shown here is hidden in both onResponse and onFailure, so every
                // finished call clears it.
                context.showLoadingIndicator();
                // categoryIDs holds only the link's own parameters. It is handed to the product
                // list apart from the full parameter list, which also carries the paging keys
                // added below.
                List<KVObject> categoryIDs = new ArrayList<>();
                categoryIDs.addAll(menuModel.getLinkModel().getParamList());

                List<KVObject> parameters = new ArrayList<>();
                parameters.addAll(categoryIDs);

                // The search asks for the first page of up to 100 products with sort order 0. For
                // a link with one parameter, the request holds four pairs: that parameter,
                // SortOrder, PageIndex and PageSize.
                KVObject sortOrder = new KVObject();
                sortOrder.setK("SortOrder");
                sortOrder.setV("0");
                KVObject pageIndex = new KVObject();
                pageIndex.setK("PageIndex");
                pageIndex.setV("1");
                KVObject pageSize = new KVObject();
                pageSize.setK("PageSize");
                pageSize.setV("100");
                parameters.add(sortOrder);
                parameters.add(pageIndex);
                parameters.add(pageSize);

                RequestModel requestModel = new RequestModel();
                requestModel.setToken(TokenGenerator.tokenCreate(context));
                requestModel.setParameters(parameters);

                RestControllerFactory.getInstance().getSearchFactory().searchProduct(requestModel).enqueue(new Callback<BaseResponse<SearchResponseModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<SearchResponseModel>> call, Response<BaseResponse<SearchResponseModel>> response) {
                        // Only an HTTP success whose body reports status 1 counts as a result. Any
                        // other response still opens the product list, just without the search
                        // data.
                        if(response.isSuccessful() && response.body().getStatus() == 1) {
                            MainActivity.startWithFragmentCode(CategoryView.this.getContext(),FragmentType.FRAGMENT_PRODUCTLIST,requestModel,response.body().getResponse(),categoryIDs);
                            AnalyticsHelper.getInstance().catalogViewEvent(response.body().getResponse().getUrl(), null, null);
                        } else {
                            NavigationHelper.getInstance().startMainActivityWithFragmentCode(CategoryView.this.getContext(),FragmentType.FRAGMENT_PRODUCTLIST,null);
                        }
                        context.hideLoadingIndicator();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<SearchResponseModel>> call, Throwable t) {
                        context.hideLoadingIndicator();
                    }
                });
            }
        });
    }
}
