/*
 * Shows one text row per banner entry, filling each row with the banner's name. Each row's click
 * handler is attached once, when its holder is created, and passes the row view and the row's
 * current adapter position to the ItemOnClick callback. The adapter keeps the caller's list rather
 * than a copy, so the item count and the names always come from that list.
 */
package com.zenlelor.android.scenes.customerrelactionship;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.BannerModel;
import com.zenlelor.android.interfaces.ItemOnClick;

import java.util.List;

public class CustomerRelationshipRecyclerAdapter extends RecyclerView.Adapter<CustomerRelationshipRecyclerAdapter.ViewHolder> {
    private Activity context;
    private List<BannerModel> bannerModels;
    private ItemOnClick onClick;

    public CustomerRelationshipRecyclerAdapter(Activity context, List<BannerModel> bannerModels, ItemOnClick onClick) {
        this.context = context;
        this.bannerModels = bannerModels;
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public CustomerRelationshipRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but not attaching gives the row its layout params, and
        // RecyclerView attaches the view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_customer_relationship, parent, false);

        return new CustomerRelationshipRecyclerAdapter.ViewHolder(v, onClick);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerRelationshipRecyclerAdapter.ViewHolder holder, int position) {
        // Binding sets only the title, because the click handler is attached in the holder and
        // does not depend on the item.
        BannerModel bannerModel = bannerModels.get(position);

        holder.customerRelationshipListItemTitle.setText(bannerModel.getName());
    }

    @Override
    public int getItemCount() {
        return bannerModels.size();
    }

    /**
     * Static, so it holds no reference to the adapter, and the callback arrives through the
     * constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ApTextView customerRelationshipListItemTitle;

        public ViewHolder(View itemView, ItemOnClick onClick) {
            super(itemView);
            customerRelationshipListItemTitle = itemView.findViewById(R.id.customerRelationshipListItemTitle);

            // The position is read at click time, so it follows item moves. A click while a row
            // is being removed (RecyclerView.NO_POSITION) is ignored.
            itemView.setOnClickListener(v -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    onClick.onItemClicked(v, getAdapterPosition());
            });
        }
    }
}
