/*
 * Callbacks for home-page banners: a click passes the item plus the list, icon and layout views to
 * update, while group clicks and expansions report an item id.
 */
package com.zenlelor.android.interfaces;

import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenlelor.android.data.model.homepage.HomePageItem;
import com.zenlelor.android.scenes.home.BannerRecyclerAdapter;

public interface BannerOnClick {
    public void onClicked(HomePageItem homePageItem, ExpandableListView expandableListView, ImageView icon, RelativeLayout rlButtonMain);

    public void onGroupClick(String groupTitle, int itemId);

    void onGroupExpand(BannerRecyclerAdapter bannerRecyclerAdapter, int itemId);
}
