/*
 * Binds one home-page item per row from a list held by reference. Binding loads the first banner's
 * picture under a fixed CDN prefix, or clears the picture when there is none, and takes the title
 * from the item's params. It then attaches three listeners that all forward to the same
 * BannerOnClick, passing the row's views so the listener can fill and toggle that row's own
 * sub-category list.
 */
package com.zenlelor.android.scenes.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.homepage.HomePageBanner;
import com.zenlelor.android.data.model.homepage.HomePageItem;
import com.zenlelor.android.helper.ImageLoaderHelper;
import com.zenlelor.android.interfaces.BannerOnClick;

import java.util.List;

/**
 * Home-page category banners: each row shows the banner's picture and title; tapping the row hands
 * the item with its row views to {@link BannerOnClick#onClicked}, which fills and opens the row's
 * sub-category list. Expanding a group of that list asks the listener to refresh this adapter, and
 * a tapped group is passed on by its title.
 */
public class BannerRecyclerAdapter extends RecyclerView.Adapter<BannerRecyclerAdapter.ViewHolder> {

    private Context context;
    private List<HomePageItem> items;
    private BannerOnClick bannerOnClick;

    public BannerRecyclerAdapter(Context context, List<HomePageItem> items, BannerOnClick bannerOnClick) {
        this.context = context;
        this.items = items;
        this.bannerOnClick = bannerOnClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_banner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomePageItem item = items.get(position);
        List<HomePageBanner> bannerList = item.getBannerList();
        if (bannerList != null && bannerList.size() > 0) {
            // Only the first banner is shown; its image path is appended as is to the fixed
            // prefix.
            String imageUrl = "http://cdn.shop.example/" + bannerList.get(0).getImageUrl();
            ImageLoaderHelper.getInstance().loadImageToView(context, imageUrl, holder.ivBannerImage);
        } else {
            // Holders are recycled, so clearing keeps a row without a banner from showing the
            // previous row's picture.
            holder.ivBannerImage.setImageDrawable(null);
        }
        String title = "";
        if (item.getParams() != null) {
            // Every param is checked, so the last one whose key is Title (in any letter case)
            // wins; with none, the title stays empty.
            for (int i = 0; i < item.getParams().size(); i++) {
                if (item.getParams().get(i).getK().equalsIgnoreCase("Title")) {
                    title = (String) item.getParams().get(i).getV();
                }
            }
        }
        holder.atvBannerTitle.setText(title);
        // The lambdas capture this bind's item and holder views, and each rebind replaces them, so
        // a recycled holder does not fire for its old item.
        holder.rlButtonMain.setOnClickListener(v ->
                bannerOnClick.onClicked(item, holder.elvBannerCategories, holder.ivBannerIcon, holder.rlButtonMain));
        holder.elvBannerCategories.setOnGroupExpandListener(groupPosition ->
                bannerOnClick.onGroupExpand(this, holder.getBindingAdapterPosition()));
        holder.elvBannerCategories.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            // The group object comes from whatever expandable adapter the listener installed;
            // String.valueOf turns it into the title passed on, or "null" for a null group.
            Object group = parent.getExpandableListAdapter().getGroup(groupPosition);
            bannerOnClick.onGroupClick(String.valueOf(group), groupPosition);
            // Returning false lets the list also run its default expand or collapse on the tap.
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the five row views once per inflated row, so binding does no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivBannerImage;
        ApTextView atvBannerTitle;
        RelativeLayout rlButtonMain;
        ImageView ivBannerIcon;
        ExpandableListView elvBannerCategories;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivBannerImage = itemView.findViewById(R.id.ivBannerImage);
            atvBannerTitle = itemView.findViewById(R.id.atvBannerTitle);
            rlButtonMain = itemView.findViewById(R.id.rlButtonMain);
            ivBannerIcon = itemView.findViewById(R.id.ivBannerIcon);
            elvBannerCategories = itemView.findViewById(R.id.elvBannerCategories);
        }
    }
}
