/*
 * Shows recommended products in a RecyclerView, each row with a name, regular and sales price, and
 * a thumbnail. The regular price is struck through and hidden when the discount percentage is "0".
 * Clicks go to the ItemOnClick given at construction, and a recycled row's image request is
 * cleared through Glide.
 */
package com.zenlelor.android.scenes.basket;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.RecommendedProductModel;
import com.zenlelor.android.helper.ImageLoaderHelper;
import com.zenlelor.android.interfaces.ItemOnClick;

import java.util.List;

public class RecommendedProductRecyclerAdapter extends RecyclerView.Adapter<RecommendedProductRecyclerAdapter.ViewHolder> {

    private Context context;
    private List<RecommendedProductModel> recommendedProductModelList;

    private ItemOnClick onClick;

    /**
     * Keeps the list by reference, so callers must notify the adapter after changing it.
     */
    public RecommendedProductRecyclerAdapter(Context context, List<RecommendedProductModel> recommendedProductModelList,
                                             ItemOnClick onClick) {
        this.context = context;
        this.recommendedProductModelList = recommendedProductModelList;
        this.onClick = onClick;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View viewProductItem = LayoutInflater.from(context).inflate(R.layout.item_suggested_product, viewGroup, false);
        return new ViewHolder(viewProductItem, onClick);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        RecommendedProductModel recommendedProductModel = recommendedProductModelList.get(position);
        viewHolder.atvProductName.setText(recommendedProductModel.getName());
        viewHolder.atvRegularPrice.setText(recommendedProductModel.getRegularPrice());
        viewHolder.atvDiscountPrice.setText(recommendedProductModel.getSalesPrice());
        // The strike flag is OR'd onto the existing paint flags, so applying it again on a reused
        // holder keeps the other flags and changes nothing.
        viewHolder.atvRegularPrice.setPaintFlags(viewHolder.atvRegularPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Only the exact string "0" hides the regular price, and getDiscountPercentage must not
        // return null because equals is called on it. Both branches set visibility so a recycled
        // row does not keep an earlier GONE.
        if (recommendedProductModel.getDiscountPercentage().equals("0")) {
            viewHolder.atvRegularPrice.setVisibility(View.GONE);
            viewHolder.atvDiscountPrice.setVisibility(View.VISIBLE);
        } else {
            viewHolder.atvRegularPrice.setVisibility(View.VISIBLE);
            viewHolder.atvDiscountPrice.setVisibility(View.VISIBLE);
        }
        String url = ("https:" + recommendedProductModel.getThumbUrl());

        ImageLoaderHelper.getInstance().loadImageToView(context, url, viewHolder.ivProductImage);
    }

    @Override
    public int getItemCount() {
        return recommendedProductModelList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivProductImage;
        ApTextView atvProductName;
        ApTextView atvRegularPrice;
        ApTextView atvDiscountPrice;

        public ViewHolder(@NonNull View itemView, final ItemOnClick onClick) {
            super(itemView);

            ivProductImage = itemView.findViewById(R.id.ivProductImage);
            atvProductName = itemView.findViewById(R.id.atvProductName);
            atvRegularPrice = itemView.findViewById(R.id.atvRegularPrice);
            atvDiscountPrice = itemView.findViewById(R.id.atvDiscountPrice);

            // Passes itemView and getAdapterPosition; a click while the row is being removed or
            // laid out (NO_POSITION) is ignored.
            itemView.setOnClickListener(v -> {
               if (getAdapterPosition() != RecyclerView.NO_POSITION)
                   onClick.onItemClicked(itemView, getAdapterPosition());
            });
        }

    }

    /**
     * Clearing the Glide request for the image view cancels any load still in flight and drops the
     * shown image. Without it, a reused holder could briefly show, or later receive, the previous
     * product's picture.
     */
    @Override
    public void onViewRecycled(@NonNull ViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        Glide.with(context).clear(viewHolder.ivProductImage);
    }
}
