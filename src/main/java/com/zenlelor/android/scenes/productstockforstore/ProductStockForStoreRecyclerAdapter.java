/*
 * Binds each store result to an item_store_list row, showing the store name, the address rendered
 * as HTML, and a stock icon with its label. The stock count picks the case: above 0 shows the
 * in-stock icon with green text, exactly 0 shows the out-of-stock icon with red text, and a
 * negative count hides both views. A count from 1 to 3 also appends a bold note to the address.
 * For example, stock 2 shows in-stock plus the note, stock 5 shows in-stock without it, and stock
 * -1 shows the plain address alone. Taps on a row's show-on-map view go to the ItemOnClick
 * listener with that row's position.
 */
package com.zenlelor.android.scenes.productstockforstore;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.ProductStoreForStockModel;
import com.zenlelor.android.interfaces.ItemOnClick;

import java.util.List;

public class ProductStockForStoreRecyclerAdapter extends RecyclerView.Adapter<ProductStockForStoreRecyclerAdapter.ViewHolder> {

    private static final String TAG = "ProductStockForStoreRec";
    private Context context;
    private ItemOnClick listener;
    private List<ProductStoreForStockModel> productStoreForStockModelList;


    /**
     * The list is kept as passed in. The list fragment builds a new adapter for each result set
     * rather than changing this one.
     */
    public ProductStockForStoreRecyclerAdapter(Context context, List<ProductStoreForStockModel> productStoreForStockModelList, ItemOnClick listener) {
        this.context = context;
        this.listener = listener;
        this.productStoreForStockModelList = productStoreForStockModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_store_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if(productStoreForStockModelList != null) {
            holder.title.setText(productStoreForStockModelList.get(position).getStoreName());
            String address = productStoreForStockModelList.get(position).getAddress();
            int productStockInfo = productStoreForStockModelList.get(position).getProductStock();
            if(productStockInfo > 0) {
                holder.stockImage.setVisibility(View.VISIBLE);
                holder.stockStatus.setVisibility(View.VISIBLE);
                holder.stockImage.setImageResource(R.drawable.ikon_stokta_var);
                holder.stockStatus.setText(R.string.ok_stock);
                holder.stockStatus.setTextColor(ContextCompat.getColor(context,R.color.green));
            } else if(productStockInfo == 0) {
                holder.stockImage.setVisibility(View.VISIBLE);
                holder.stockStatus.setVisibility(View.VISIBLE);
                holder.stockImage.setImageResource(R.drawable.ikon_stokta_yok);
                holder.stockStatus.setText(R.string.no_stock);
                holder.stockStatus.setTextColor(ContextCompat.getColor(context,R.color.cadmium_red));
            } else {
                holder.stockImage.setVisibility(View.GONE);
                holder.stockStatus.setVisibility(View.GONE);
            }
            // Only counts from 1 to 3 get the bold suffix; 0 and negative counts leave the address
            // unchanged.
            if((productStockInfo > 0) && (productStockInfo <= 3)) {
                address = address + " <b>(Son birkaç ürün)</b>";
            }
            // The whole address string is parsed as HTML, which renders the appended b tag as
            // bold.
            holder.address.setText(Html.fromHtml(address));
        }
        // The listener is attached even when the list is null. The position it reports is the one
        // captured when this row was bound.
        holder.showOnMap.setOnClickListener(v -> listener.onItemClicked(v, position));
    }

    @Override
    public int getItemCount() {
        return productStoreForStockModelList.size();
    }

    /**
     * Holds the row's view lookups, done once per inflated row, so that rebinding while scrolling
     * does not search the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ApTextView title;
        ApTextView address;
        ApTextView showOnMap;
        ApTextView stockStatus;
        AppCompatImageView stockImage;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tvStoreTitle);
            address = view.findViewById(R.id.tvStoreAddress);
            showOnMap = view.findViewById(R.id.tvShowOnMap);
            stockStatus = view.findViewById(R.id.tvStockStatus);
            stockImage = view.findViewById(R.id.ivStoreStock);
        }
    }
}
