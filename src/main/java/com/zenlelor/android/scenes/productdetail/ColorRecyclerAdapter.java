/*
 * Lists the color variants of a product as image thumbnails and marks the current one. The
 * constructor builds a ColorModel for the current variant and inserts it at index 0 of the given
 * list. Position 0 is therefore always the current color, and the rest are alternatives. Clicks go
 * through ViewHolder to the ItemOnClick passed in, along with the adapter position.
 */
package com.zenlelor.android.scenes.productdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.data.model.productdetail.ColorModel;
import com.zenlelor.android.helper.ImageLoaderHelper;
import com.zenlelor.android.interfaces.ItemOnClick;

import java.util.List;

public class ColorRecyclerAdapter extends RecyclerView.Adapter<ColorRecyclerAdapter.ViewHolder> {

    private Context context;
    List<ColorModel> colorModelList;

    public ItemOnClick onClick;

    public ColorRecyclerAdapter(Context context, List<ColorModel> colorModelList, String variantId, String colorName, String imageUrl, ItemOnClick onClick) {
        this.context = context;
        this.onClick = onClick;

        // The current variant is built from the id, name and image URL passed in, not taken from
        // the list.
        ColorModel currentColor = new ColorModel();
        currentColor.setVariantID(variantId);
        currentColor.setColorName(colorName);
        currentColor.setImageUrl(imageUrl);

        // This inserts into the caller's own list, so the caller sees one extra entry. Building a
        // second adapter on the same list would add the current color again.
        colorModelList.add(0,currentColor);
        this.colorModelList = colorModelList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_color_select, parent, false);
        return new ViewHolder(view, onClick);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (colorModelList != null) {
            // Thumbnails use a base URL plus the model's image name, and are loaded without a
            // context or listener argument.
            String imageUrl = "http://images.store.example/33/" + colorModelList.get(position).getImageUrl();

            ImageLoaderHelper.getInstance().loadImageWithUrl(imageUrl, null, holder.imageView);

            // Only the first row shows the selection marker. INVISIBLE rather than GONE keeps the
            // marker's layout space in the other rows.
            if (position == 0) {
                holder.colorSelect.setVisibility(View.VISIBLE);
            } else {
                holder.colorSelect.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return colorModelList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        View colorSelect;

        public ViewHolder(View itemView, final ItemOnClick itemOnClick) {
            super(itemView);

            imageView = itemView.findViewById(R.id.ivColorSelect);
            colorSelect = itemView.findViewById(R.id.viewColorSelect);
            itemView.setOnClickListener(view -> {
                // getAdapterPosition can be NO_POSITION (-1) while the item is being removed or
                // laid out. Such a click is ignored.
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    itemOnClick.onItemClicked(view, getAdapterPosition());
            });
        }
    }
}
