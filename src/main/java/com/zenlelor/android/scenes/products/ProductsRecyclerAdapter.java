/*
 * Binds banner items to grid cells: each cell's image is sized from the screen width, its text
 * comes from the item's parameters, its picture from the first nested banner, and a tap is
 * reported to ItemStatsOnClick with a 1-based position. The items list belongs to the caller and
 * is read directly, so the caller's changes appear after notifyDataSetChanged.
 */
package com.zenlelor.android.scenes.products;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.LinkModel;
import com.zenlelor.android.data.model.homepage.HomePageItem;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.helper.ImageLoaderHelper;
import com.zenlelor.android.interfaces.ItemOnClick;
import com.zenlelor.android.interfaces.ItemStatsOnClick;
import com.zenlelor.android.scenes.main.MainActivity;

import java.util.List;

public class ProductsRecyclerAdapter extends RecyclerView.Adapter<ProductsRecyclerAdapter.ViewHolder> {

    Context context;
    /**
     * The caller's list, read directly on every bind and count.
     */
    List<HomePageItem> items;
    ItemOnClick listener;
    LinkModel linkModel;
    ItemStatsOnClick itemStatsOnClick;

    public ProductsRecyclerAdapter(Context context, List<HomePageItem> items, ItemStatsOnClick itemStatsOnClick) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.itemStatsOnClick = itemStatsOnClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_products, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomePageItem item = items.get(position);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Image width is half the screen width and height 0.42 of that; on a 1080 px wide screen
        // that is 540 by 226 (540 × 0.42 = 226.8, truncated).
        int half = metrics.widthPixels / 2;
        holder.ivImage.getLayoutParams().width = half;
        holder.ivImage.getLayoutParams().height = (int)(half * 0.42f);

        String productTxt = "";
        // If both keys appear, the last matching parameter wins; with neither, the text is empty.
        for(KVObject object : item.getParams()) {
            if(object.getK().equals("ButtonHtml") || object.getK().equals("Header")) {
                productTxt = (String) object.getV();
            }
        }
        holder.atvBannerText.setText(productTxt);

        if(item.getBannerList() != null && item.getBannerList().size() > 0) {
            // Only the first nested banner's image is used; its relative URL is appended to a
            // fixed CDN host.
            String imageUrl = "http://cdn.shop.example/" + item.getBannerList().get(0).getImageUrl();
            // The image loads only when the context is MainActivity; otherwise the recycled cell
            // keeps whatever image it showed before.
            if (context != null && context instanceof MainActivity) {
                ImageLoaderHelper.getInstance().loadImageWithUrl(imageUrl, null, holder.ivImage);
            }
        }

        holder.cvContainer.setOnClickListener(v -> {
            // The position is captured at bind time and made 1-based before it is passed on.
            itemStatsOnClick.onItemClick(item.getParams(),item.getMainCategoryName(), position + 1);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivImage;
        public ApTextView atvBannerText;
        public CardView cvContainer;

        public ViewHolder(View view) {
            super(view);
            ivImage = itemView.findViewById(R.id.ivImage);
            atvBannerText = itemView.findViewById(R.id.atvBannerText);
            cvContainer = itemView.findViewById(R.id.cvContainer);
        }
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
