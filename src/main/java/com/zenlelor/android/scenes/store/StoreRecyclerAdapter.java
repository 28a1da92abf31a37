/*
 * Binds store rows in a RecyclerView to a list it holds by reference, so in-place changes followed
 * by notifyDataSetChanged show the new contents. Each row shows the store's name, address and
 * phone. Clicks are forwarded with the row's adapter position.
 */
package com.zenlelor.android.scenes.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.StoreModel;
import com.zenlelor.android.interfaces.ItemOnClick;

import java.util.List;

public class StoreRecyclerAdapter extends RecyclerView.Adapter<StoreRecyclerAdapter.ViewHolder> {

    private Context context;
    private List<StoreModel> stores;
    private ItemOnClick onClickListener;

    public StoreRecyclerAdapter(Context context, List<StoreModel> stores, ItemOnClick onClickListener) {
        this.context = context;
        // Plain assignment, so this is the caller's list object.
        this.stores = stores;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_store, viewGroup, false);
        // The listener is wired once per holder when it is created, not on every bind.
        return new ViewHolder(view, onClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        StoreModel store = stores.get(i);

        viewHolder.atvStoreName.setText(store.getStoreName());
        viewHolder.atvStoreAddress.setText(store.getAddress());
        viewHolder.atvStorePhone.setText(store.getPhoneNumber());
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's size at call time.
        return stores.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ApTextView atvStoreName;
        ApTextView atvStoreAddress;
        ApTextView atvStorePhone;

        public ViewHolder(@NonNull View itemView, ItemOnClick onClickListener) {
            super(itemView);

            atvStoreName = itemView.findViewById(R.id.atvStoreName);
            atvStoreAddress = itemView.findViewById(R.id.atvStoreAddress);
            atvStorePhone = itemView.findViewById(R.id.atvStorePhone);

            itemView.setOnClickListener(v -> {
                // Between a data change and the next layout, getAdapterPosition can return
                // NO_POSITION; the guard keeps that value from reaching the listener as an index.
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    onClickListener.onItemClicked(v, getAdapterPosition());
            });
        }
    }

}
