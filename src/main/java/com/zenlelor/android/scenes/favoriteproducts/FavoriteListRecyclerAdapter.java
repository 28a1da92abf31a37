/*
 * Shows favorite products as cards and forwards user actions to a FavoriteItemListener. Each card
 * shows the product's code, name, image, stock state, prices, color and body names, plus a
 * selection checkbox. Holders are recycled, so onBindViewHolder first resets every state that an
 * earlier item or click may have changed, then applies the current item. Button callbacks receive
 * the position and model captured at bind time, while the row click reads the adapter position at
 * click time. Checkbox changes are written back into the model's selected flag.
 */
package com.zenlelor.android.scenes.favoriteproducts;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApButton;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.FavoriteProductModel;
import com.zenlelor.android.helper.ImageLoaderHelper;
import com.zenlelor.android.interfaces.FavoriteItemListener;
import com.zenlelor.android.utils.Utils;

import java.util.List;

public class FavoriteListRecyclerAdapter extends RecyclerView.Adapter<FavoriteListRecyclerAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, so the count and the content follow the caller's list.
     */
    private List<FavoriteProductModel> favoriteProductModelList;
    private FavoriteItemListener listener;

    public FavoriteListRecyclerAdapter(Context context, List<FavoriteProductModel> favoriteProductModelList, FavoriteItemListener listener) {
        this.context = context;
        this.favoriteProductModelList = favoriteProductModelList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_favorite_card, parent, false);

        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FavoriteProductModel favoriteProductModel = favoriteProductModelList.get(position);
        // The image URL is a fixed base followed by the product's image name, with no encoding
        // applied.
        String imageUrl = "http://cdn.shop.example//1/" + favoriteProductModel.getProductImageName();
        // Clears the old listener first, or setChecked would fire the previous item's listener.
        // For example, if a holder reused from selected item A is bound to unselected item B,
        // setChecked(false) would set A's selected flag to false.
        holder.cbFavorite.setOnCheckedChangeListener(null);
        holder.cbFavorite.setChecked(favoriteProductModel.isSelected());

        holder.atvProductCode.setText(favoriteProductModel.getProductCode());
        // Restores the reminder text and enabled state, because an earlier reminder click on
        // another item bound to this holder may have changed both.
        holder.apBtnReminderComingStock.setText(holder.reminderDefaultText);
        holder.apBtnReminderComingStock.setEnabled(true);
        // A stock count of zero or below counts as out of stock. In either case exactly one of the
        // add-to-cart and reminder buttons is visible.
        if (favoriteProductModel.getProductStockNumber() > 0) {
            holder.atvProductStatus.setTextColor(ContextCompat.getColor(context, R.color.apple2));
            holder.atvProductStatus.setText(R.string.product_in_stock);
            holder.apBtnReminderComingStock.setVisibility(View.GONE);
            holder.apBtnAddToCart.setVisibility(View.VISIBLE);
        } else {
            holder.atvProductStatus.setTextColor(ContextCompat.getColor(context, R.color.cadmium_red));
            holder.atvProductStatus.setText(R.string.product_not_in_stock);
            holder.apBtnAddToCart.setVisibility(View.GONE);
            holder.apBtnReminderComingStock.setVisibility(View.VISIBLE);
        }

        if (favoriteProductModel.getProductName() != null) {
            holder.atvProductName.setText(favoriteProductModel.getProductName());
        }

        ImageLoaderHelper.getInstance().loadImageToView(context, imageUrl, holder.ivProductImage);

        Float price = favoriteProductModel.getProductPrice();
        Float discountPrice = favoriteProductModel.getDiscountPrice();

        // String concatenation prints the Float as-is, so a price of 149.9 shows as "149.9"
        // followed by a space and the currency text.
        holder.atvProductPrice.setText(price + " " + Utils.getDefaultCurrencyText());
        holder.atvDiscountPrice.setText(discountPrice + " " + Utils.getDefaultCurrencyText());

        holder.atvProductPrice.setVisibility(View.VISIBLE);
        // With price 100 and discount 80, both are shown and 100 is struck through. A discount of
        // 0 or of 120 hides the discount text and shows 100 plain.
        if (discountPrice < price && discountPrice != 0F) {
            holder.atvDiscountPrice.setVisibility(View.VISIBLE);
            holder.atvProductPrice.setPaintFlags(holder.atvProductPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // The flag must be cleared explicitly, because a recycled view may still carry the
            // strike-through from a discounted item.
            holder.atvProductPrice.setPaintFlags(holder.atvProductPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.atvDiscountPrice.setVisibility(View.GONE);
        }

        holder.atvProductColorName.setText(favoriteProductModel.getProductColorName());
        holder.atvProductBody.setText(favoriteProductModel.getProducyBodyName());

        // These lambdas capture this bind's position and model, and are replaced on every rebind.
        holder.apBtnRemoveFromFavorite.setOnClickListener(view -> listener.onFavoriteDelete(position, favoriteProductModel));
        holder.apBtnReminderComingStock.setOnClickListener(view -> {
            listener.onReminderComingStock(position, favoriteProductModel);
            // The changed text and disabled state stay until this holder is bound again, when the
            // reset above restores them.
            holder.apBtnReminderComingStock.setText(context.getString(R.string.hatirlatici_eklendi));
            holder.apBtnReminderComingStock.setEnabled(false);
        });
        holder.apBtnAddToCart.setOnClickListener(view -> {
            listener.onBasketAdd(position, favoriteProductModel);
        });
        // Attached after setChecked, so the state restored for this item is not echoed back into
        // the model.
        holder.cbFavorite.setOnCheckedChangeListener((buttonView, isChecked) -> {
            favoriteProductModel.setSelected(isChecked);
        });
    }

    @Override
    public int getItemCount() {
        return favoriteProductModelList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ApTextView atvProductName, atvProductCode, atvProductStatus, atvProductPrice, atvDiscountPrice, atvProductBody, atvProductColorName;
        ApButton apBtnAddToCart, apBtnRemoveFromFavorite, apBtnReminderComingStock;
        ImageView ivProductImage;
        CheckBox cbFavorite;
        /**
         * Captured from the freshly inflated layout before any bind changes the button's text, so
         * it is the layout's original label.
         */
        CharSequence reminderDefaultText;

        public ViewHolder(View itemView, FavoriteItemListener listener) {
            super(itemView);
            atvProductName = itemView.findViewById(R.id.atvProductName);
            atvProductCode = itemView.findViewById(R.id.atvProductCode);
            atvProductStatus = itemView.findViewById(R.id.atvProductStatus);
            atvProductPrice = itemView.findViewById(R.id.atvProductPrice);
            atvDiscountPrice = itemView.findViewById(R.id.atvDiscountPrice);
            atvProductBody = itemView.findViewById(R.id.atvProductBody);
            atvProductColorName = itemView.findViewById(R.id.atvProductColorName);
            apBtnAddToCart = itemView.findViewById(R.id.apBtnAddToCart);
            apBtnRemoveFromFavorite = itemView.findViewById(R.id.apBtnRemoveFromFavorite);
            apBtnReminderComingStock = itemView.findViewById(R.id.apBtnReminderComingStock);
            reminderDefaultText = apBtnReminderComingStock.getText();
            ivProductImage = itemView.findViewById(R.id.ivProductImage);
            cbFavorite = itemView.findViewById(R.id.cbFavorite);

            // Reads the position at click time and ignores clicks while the row has no adapter
            // position.
            itemView.setOnClickListener(v -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    listener.onRowClick(getAdapterPosition());
            });
        }
    }
}
