/*
 * Binds home-page items to slider cards, each showing a caption taken from the item's params and
 * the first banner's image. Clicks report the adapter position to the given ItemOnClick, and
 * images load through ImageLoaderHelper and are cleared through Glide when a holder is recycled.
 */
package com.zenlelor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.homepage.HomePageBanner;
import com.zenlelor.android.data.model.homepage.HomePageItem;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.helper.ImageLoaderHelper;
import com.zenlelor.android.interfaces.ItemOnClick;

import java.util.List;

public class SliderRecyclerAdapter extends RecyclerView.Adapter<SliderRecyclerAdapter.ViewHolder> {

    private Context context;
    private List<HomePageItem> banners;
    private ItemOnClick listener;

    public SliderRecyclerAdapter(Context context, List<HomePageItem> banners, ItemOnClick listener) {
        this.context = context;
        this.banners = banners;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_slider_banner, parent, false);
        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Only a param keyed exactly "ButtonHtml" (case-sensitive) sets the caption; a null value
        // gives empty text, and with no such key the holder keeps whatever caption it already had.
        // Non-null values are cast to String.
        for (KVObject param : banners.get(position).getParams()) {
            if (param.getK().equals("ButtonHtml")) {
                if (param.getV() != null) {
                    holder.atvSliderName.setText((String) param.getV());
                } else {
                    holder.atvSliderName.setText("");
                }
            }
        }

        // The image comes from the first banner only, as the CDN base path plus its image URL; a
        // null or empty list loads nothing.
        List<HomePageBanner> bannerList = banners.get(position).getBannerList();

        if (bannerList != null) {
            if (bannerList.size() > 0) {
                String imageUrl = "http://cdn.shop.example/" + bannerList.get(0).getImageUrl();
                if (!imageUrl.isEmpty())
                    ImageLoaderHelper.getInstance().loadImageToView(context, imageUrl,
                            holder.ivSliderImage);
            }
        }
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    @Override
    public void onViewRecycled(@NonNull SliderRecyclerAdapter.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Clearing cancels a pending request, so a reused holder starts without the old image.
        Glide.with(context).clear(holder.ivSliderImage);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivSliderImage;
        ApTextView atvSliderName;

        /**
         * Positions are read when the click happens, so they follow items that moved after
         * binding.
         */
        public ViewHolder(@NonNull View itemView, ItemOnClick listener) {
            super(itemView);

            ivSliderImage = itemView.findViewById(R.id.ivSliderImage);
            atvSliderName = itemView.findViewById(R.id.atvSliderName);

            // A click that lands during an adapter update (NO_POSITION) is ignored.
            itemView.setOnClickListener(v -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    listener.onItemClicked(v, getAdapterPosition());
            });
        }
    }
}
