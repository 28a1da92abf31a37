/*
 * Renders a titled grid of home-page banners in two columns. The constructor inflates the
 * container, then addQuadroBanners sets the header from the first item's parameters and attaches a
 * QuadroRecyclerAdapter. The adapter's tap callback turns the tapped item's "Links" parameter into
 * a LinkModel and opens a product list through NavigationHelper. The items list is shared by the
 * header logic, the adapter and the callback, which reads it by adapter position.
 */
package com.zenlelor.android.customviews;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.adapter.QuadroRecyclerAdapter;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.LinkModel;
import com.zenlelor.android.data.model.homepage.HomePageItem;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.helper.LinkModelCreator;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.interfaces.ItemOnClick;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

public class QuadroBannerView extends RelativeLayout {

    Context context;
    RelativeLayout rlHeaderBar;
    ApTextView atvHeader;
    RecyclerView rvQuadroBanner;
    List<HomePageItem> items;
    FragmentManager fragmentManager;
    LinkModel linkModel;

    public QuadroBannerView(Context context, List<HomePageItem> items, FragmentManager fragmentManager) {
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

        // linkModel is a field, not a local, but it is cleared on each tap: when the tapped item has
        // no "Links" entry, nothing is navigated to.
        ItemOnClick itemOnClick = (v,position) -> {
            linkModel = null;

            // There is no break, so when an item has several "Links" entries the last one wins.
            // The value is cast to LinkedTreeMap, the type Gson uses for a JSON object.
            for (KVObject kvObject: items.get(position).getParams()) {
                if (kvObject.getK().equals("Links")) {
                    linkModel = LinkModelCreator.getInstance().getLinkModel((LinkedTreeMap) kvObject.getV());
                }
            }

            // A LinkModel with an empty parameter list is treated the same as no link at all.
            if (linkModel != null && linkModel.getParamList().size() > 0) {
                NavigationHelper.getInstance().startProductListFragmentFromBanner(fragmentManager, linkModel, false);
            }
        };

        if (items != null && items.size() > 0) {
            // Only the first item supplies the header. The first parameter whose key is
            // "ButtonHtml" or "Header", ignoring case, decides it, and the break stops the search
            // there. If no key matches, the header keeps its layout text.
            for (KVObject kvObject: items.get(0).getParams()) {
                if (kvObject.getK().equalsIgnoreCase("ButtonHtml") || kvObject.getK().equalsIgnoreCase("Header")) {
                    String header = (String) kvObject.getV();
                    // A null or empty value falls back to the fixed brand title instead of leaving
                    // the header blank.
                    if (header != null && !header.isEmpty()) {
                        atvHeader.setText(header);
                    } else {
                        atvHeader.setText("Examplebrand Stil");
                    }
                    break;
                }
            }
        }

        QuadroRecyclerAdapter quadroRecyclerAdapter = new QuadroRecyclerAdapter(context, items, itemOnClick);
        rvQuadroBanner.setAdapter(quadroRecyclerAdapter);
        // Two columns, scrolling vertically: four items show as two rows of two.
        rvQuadroBanner.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));

    }
}
