/*
 * Shows body sizes as selectable boxes, with at most one selected, and styles each box by
 * selection and stock. selectedPosition holds the chosen index, or -1 for none. A tap runs
 * setSizeClick, which toggles the selection and rebinds every row, then reports the tap to
 * SizeItemOnClick. onBindViewHolder sets the text and the click, then setStyleSelectionBox picks
 * one of four looks from the selection and the stock count.
 */
package com.zenlelor.android.scenes.productdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.data.model.productdetail.SizeVariantModel;
import com.zenlelor.android.interfaces.SizeItemOnClick;

import java.util.List;

public class ProductDetailSizeBoxRecyclerAdapter extends RecyclerView.Adapter<ProductDetailSizeBoxRecyclerAdapter.ViewHolder> {

    private static final String TAG = "ProductDetailSizeBoxRec";

    private Context context;

    private List<SizeVariantModel> bodySizes;
    public SizeItemOnClick onClick;

    /**
     * -1 means no size is selected; any other value is a row index.
     */
    int selectedPosition = -1;
    /**
     * Only affects which icon a selected, in-stock size shows.
     */
    private boolean isFavorite;

    public ProductDetailSizeBoxRecyclerAdapter(Context context, List<SizeVariantModel> bodySizes, boolean isFavorite, SizeItemOnClick onClick) {

        this.context = context;
        this.onClick = onClick;
        this.bodySizes = bodySizes;
        this.isFavorite = isFavorite;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_size_selection_box, parent, false);
        return new ViewHolder(view, onClick);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (bodySizes != null) {
            holder.rlBack.setVisibility(View.VISIBLE);
            holder.sizeText.setVisibility(View.VISIBLE);

            String currentSize = bodySizes.get(position).getProductSizeName();

            // A null size name becomes empty text, so a recycled row does not keep an older name.
            if (currentSize != null) {
                holder.sizeText.setText(currentSize);
            } else {
                holder.sizeText.setText("");
            }

            // position is captured at bind time. Every tap rebinds all rows, so the captured value
            // is refreshed after each tap.
            holder.rlBack.setOnClickListener(view -> {
                setSizeClick(holder, position);
                // This is read after setSizeClick, so the flag is true when this tap selected the
                // size and false when it cleared it.
                boolean isFeature = position == selectedPosition;
                onClick.onItemClicked(view, position, isFeature);
            });

            setStyleSelectionBox(holder, position);
        } else {
            holder.smallImage.setVisibility(View.INVISIBLE);
            holder.sizeText.setVisibility(View.GONE);
            holder.rlBack.setVisibility(View.GONE);
        }
    }

    /**
     * Tapping a new position selects it, and tapping the selected one clears it. For example, with
     * 2 selected, tapping 2 gives -1 and tapping 4 gives 4. A null holder changes nothing.
     */
    private void setSizeClick(ViewHolder holder, int position) {
        if (holder != null) {
            boolean isDiffrenseCurrentPosition = position != selectedPosition;

            selectedPosition = position;

            if (!isDiffrenseCurrentPosition) {
                selectedPosition = -1;
            }

            // Every row is rebound so that the previously selected box loses its style, not just
            // the tapped one.
            notifyDataSetChanged();
        }
    }

    private void setStyleSelectionBox(ViewHolder holder, int position) {
        // True when this row is not the selected one.
        boolean isCurrentPosition = position != selectedPosition;
        int stockCount = bodySizes.get(position).getProductSizeStock();

        if (isCurrentPosition) {
            // A stock below 1, such as 0 or a negative value, counts as out of stock and gets the
            // notification icon with the no-stock border.
            if (stockCount < 1) {
                holder.smallImage.setVisibility(View.VISIBLE);
                holder.smallImage.setImageResource(R.drawable.ikn_notification);
                holder.rlBack.setBackgroundResource(R.drawable.item_border_size_nostock_box);
                holder.sizeText.setTextColor(context.getResources().getColor(R.color.white_lilac));
            } else {
                holder.smallImage.setVisibility(View.INVISIBLE);
                holder.rlBack.setBackgroundResource(R.drawable.item_border_size_box);
                holder.sizeText.setTextColor(context.getResources().getColor(R.color.df_gray2));
            }
        } else {
            // The selected row gets the orange background and white text whether or not it is in
            // stock. Only the icon differs.
            if (stockCount < 1) {
                holder.smallImage.setVisibility(View.VISIBLE);
                holder.smallImage.setImageResource(R.drawable.ikn_notification_aktif);
                holder.rlBack.setBackgroundResource(R.color.international_orange);
                holder.sizeText.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.smallImage.setVisibility(View.VISIBLE);

                // A selected in-stock size shows the favorite icon when isFavorite is set, and a
                // tick otherwise.
                if (isFavorite) {
                    holder.smallImage.setImageResource(R.drawable.ikn_favori_size);
                } else {
                    holder.smallImage.setImageResource(R.drawable.ikn_tik);
                }

                holder.rlBack.setBackgroundResource(R.color.international_orange);
                holder.sizeText.setTextColor(context.getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    public int getItemCount() {
        return bodySizes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView sizeText;
        ImageView smallImage;
        RelativeLayout rlBack;

        public ViewHolder(View itemView, final SizeItemOnClick onClick) {
            super(itemView);
            sizeText = itemView.findViewById(R.id.tvSizeBoxSheet);
            smallImage = itemView.findViewById(R.id.ivSizeBoxSheet);
            rlBack = itemView.findViewById(R.id.rlSizeBackground);
        }
    }

}
