/*
 * Binds home-page items to banner cards that show a first banner image, a description and a button
 * label, and reports clicks to the given ItemOnClick by adapter position. The item list is stored
 * by reference, not copied. Images load through ImageLoaderHelper and are cleared through Glide
 * when a holder is recycled.
 */
package com.zenlelor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.homepage.HomePageBanner;
import com.zenlelor.android.data.model.homepage.HomePageItem;
import com.zenlelor.android.helper.ImageLoaderHelper;
import com.zenlelor.android.interfaces.ItemOnClick;

import java.util.List;

public class QuadroRecyclerAdapter extends RecyclerView.Adapter<QuadroRecyclerAdapter.ViewHolder> {

    private Context context;
    private List<HomePageItem> items;
    private ItemOnClick listener;

    public QuadroRecyclerAdapter(Context context, List<HomePageItem> items, ItemOnClick listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null root, so layout attributes on the item layout's root element are
        // not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_quadro, null);
        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        HomePageItem item = items.get(position);

        List<HomePageBanner> bannerList = item.getBannerList();

        // Nothing is loaded when the banner list is null or empty; the URL is the CDN base path
        // plus the first banner's image URL.
        if (bannerList != null) {
            if (bannerList.size() > 0) {
                String imageUrl = "http://cdn.shop.example/" + item.getBannerList().get(0).getImageUrl();
                if (!imageUrl.isEmpty())
                    ImageLoaderHelper.getInstance().loadImageToView(context, imageUrl,
                            holder.ivQuadroBannerImage);
            }
        }

        String bannerText = "";
        String buttonName = "Alışverişe Başla";
        // Params are scanned in order with case-insensitive keys, so a later duplicate overrides
        // an earlier one, and items without these keys keep the empty description and the default
        // button label. Values are cast to String, and keys must be non-null.
        for (int i = 0; i < item.getParams().size(); i++) {

            String key = item.getParams().get(i).getK();

            if (key.equalsIgnoreCase("Description")) {
                bannerText = (String) item.getParams().get(i).getV();
            } else if (key.equalsIgnoreCase("ButtonName")) {
                buttonName = (String) item.getParams().get(i).getV();
            }

        }

        holder.atvBannerText.setText(bannerText);
        holder.atvButtonName.setText(buttonName);
        // Relative padding of 10 pixels alternates by position: even positions pad their end and
        // odd ones their start, so position 0 gets end padding and position 1 start padding.
        if (position % 2 == 0) {
            holder.rlQuadroBody.setPaddingRelative(0, 0, 10, 0);
        } else {
            holder.rlQuadroBody.setPaddingRelative(10, 0, 0, 0);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // Cancels any pending load and clears the image, so a reused holder does not show the
        // previous banner.
        Glide.with(context).clear(holder.ivQuadroBannerImage);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlQuadroBody;
        ImageView ivQuadroBannerImage;
        ApTextView atvBannerText, atvButtonName;

        public ViewHolder(@NonNull View itemView, ItemOnClick listener) {
            super(itemView);
            rlQuadroBody = itemView.findViewById(R.id.rlQuadroBody);
            ivQuadroBannerImage = itemView.findViewById(R.id.ivQuadroBannerImage);
            atvBannerText = itemView.findViewById(R.id.atvBannerText);
            atvButtonName = itemView.findViewById(R.id.atvButtonName);
            // getAdapterPosition can be NO_POSITION (-1) while the adapter is updating; such a
            // click is ignored.
            itemView.setOnClickListener(v -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    listener.onItemClicked(v, getAdapterPosition());
            });
        }
    }
}
