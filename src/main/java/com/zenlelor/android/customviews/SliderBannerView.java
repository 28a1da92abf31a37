/*
 * Renders a horizontally scrolling row of home-page banners, using the same container layout and
 * view ids as the grid version. The constructor inflates that layout, then addQuadroBanners sets a
 * header from the first item and attaches a SliderRecyclerAdapter. The adapter's tap callback
 * looks up the tapped item's "Links" parameter and, when it yields a non-empty LinkModel, opens a
 * product list through NavigationHelper.
 */
package com.zenlelor.android.customviews;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.adapter.SliderRecyclerAdapter;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.LinkModel;
import com.zenlelor.android.data.model.homepage.HomePageItem;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.helper.LinkModelCreator;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.interfaces.ItemOnClick;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

public class SliderBannerView extends RelativeLayout {

    Context context;
    RelativeLayout rlHeaderBar;
    ApTextView atvHeader;
    RecyclerView rvQuadroBanner;
    List<HomePageItem> items;
    FragmentManager fragmentManager;
    LinkModel linkModel;

    public SliderBannerView(Context context, List<HomePageItem> items, FragmentManager fragmentManager) {
        super(context);
        this.context = context;
        this.items = items;
        this.fragmentManager = fragmentManager;
        inflateLayout();
        addQuadroBanners();
    }

    private void inflateLayout() {
        inflate(context, R.layout.item_banner_quadro_container, this);

        rlHeaderBar = findViewById(R.id.rlHeaderBar);
        rvQuadroBanner = findViewById(R.id.rvQuadroBanner);
        atvHeader = findViewById(R.id.atvHeader);
    }

    private void addQuadroBanners() {

        if (items != null && items.size() > 0) {
            List<KVObject> params = items.get(0).getParams();
            // This default is kept only when the first item has no "Header" key, matched ignoring
            // case. Unlike the grid view, a matching key with a null or empty value replaces the
            // default as it is, so the header can end up blank.
            String headerText = "EXAMPLEBRAND STİL";
            for (KVObject kvObject : params) {
                if (kvObject.getK().equalsIgnoreCase("Header")) {
                    headerText = ((String) kvObject.getV());
                    break;
                }
            }
            atvHeader.setText(headerText);
        }

        // linkModel is a field; it is cleared on each tap, so an item without a "Links" entry
        // does not navigate.
        ItemOnClick itemOnClick = (v, position) -> {
            linkModel = null;

            // There is no break, so the last "Links" entry wins. The cast relies on Gson having
            // parsed the value as a JSON object.
            for (KVObject kvObject : items.get(position).getParams()) {
                if (kvObject.getK().equals("Links")) {
                    linkModel = LinkModelCreator.getInstance().getLinkModel((LinkedTreeMap) kvObject.getV());
                }
            }

            // An empty parameter list counts as no link, so nothing opens.
            if (linkModel != null && linkModel.getParamList().size() > 0) {
                NavigationHelper.getInstance().startProductListFragmentFromBanner(fragmentManager, linkModel, false);
            }
        };
        SliderRecyclerAdapter quadroRecyclerAdapter = new SliderRecyclerAdapter(context, items, itemOnClick);
        rvQuadroBanner.setAdapter(quadroRecyclerAdapter);
        // A horizontal, non-reversed LinearLayoutManager lays the banners out in a single row
        // starting from the left.
        rvQuadroBanner.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

    }
}
