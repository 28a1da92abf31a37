/*
 * Shows the products of a finished order as rows in a RecyclerView, one row for each entry of the
 * list given to the constructor. Each row is inflated in onCreateViewHolder, and its child views
 * are looked up once in ViewHolder. onBindViewHolder then fills them from the model at that
 * position and starts the image load. The list is kept by reference, so the row count follows its
 * current size.
 */
package com.zenlelor.android.scenes.ordersucces;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.order.OrderSummaryProductModel;
import com.zenlelor.android.helper.ImageLoaderHelper;
import com.zenlelor.android.utils.Utils;

import java.util.List;

public class OrderSuccessProductRecyclerAdapter extends RecyclerView.Adapter<OrderSuccessProductRecyclerAdapter.ViewHolder> {

    private Context context;
    private List<OrderSummaryProductModel> productList;

    public OrderSuccessProductRecyclerAdapter(Context context, List<OrderSummaryProductModel> productList) {
        this.context = context;
        this.productList = productList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the row's layout parameters are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_summary_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.atvProductName.setText(productList.get(position).getProductName());
        holder.atvSizeText.setText(productList.get(position).getSizeName());
        holder.atvColorText.setText(productList.get(position).getColorName());
        // The price with tax is shown as its string form, then a space, then the default currency
        // text. For example, 149.9 becomes "149.9 " followed by that text.
        holder.atvPriceText.setText(String.valueOf(productList.get(position).getPriceWithTax()) + " " + Utils.getDefaultCurrencyText());
        holder.atvQuantityText.setText(String.valueOf(productList.get(position).getQuantity()));
        // The stored image name is appended to a fixed base URL. The result goes to the shared
        // image loader together with this row's image view.
        String imageUrl = "http://images.store.example/1/" + productList.get(position).getImageUrl();

        ImageLoaderHelper.getInstance().loadImageToView(context, imageUrl, holder.ivProductImage);
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivProductImage;
        ApTextView atvProductName, atvSizeText, atvColorText, atvPriceText, atvQuantityText;

        public ViewHolder(View itemView) {
            super(itemView);

            ivProductImage = itemView.findViewById(R.id.ivProductImage);
            atvProductName = itemView.findViewById(R.id.atvProductName);
            atvSizeText = itemView.findViewById(R.id.atvSizeText);
            atvColorText = itemView.findViewById(R.id.atvColorText);
            atvPriceText = itemView.findViewById(R.id.atvPriceText);
            atvQuantityText = itemView.findViewById(R.id.atvQuantityText);
        }
    }
}
