/*
 * Lists menu entries as single text rows and reports each row's adapter position to the given
 * ItemOnClick when it is tapped.
 */
package com.zenlelor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.MenuModel;
import com.zenlelor.android.interfaces.ItemOnClick;

import java.util.List;

public class SubInformationPageRecyclerAdapter extends RecyclerView.Adapter<SubInformationPageRecyclerAdapter.ViewHolder> {

    private Context context;
    private List<MenuModel> menuModels;
    private ItemOnClick onClickListener;

    public SubInformationPageRecyclerAdapter(Context context, List<MenuModel> menuModels, ItemOnClick onClickListener) {
        this.context = context;
        this.menuModels = menuModels;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_customer_relationship, parent, false);
        return new ViewHolder(view, onClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A non-empty name wins, and otherwise the web name is shown; for example, name "" with
        // web name "Help" shows "Help".
        MenuModel menuModel = menuModels.get(position);
        if (menuModel != null) {
            if (menuModel.getName() != null && !menuModel.getName().isEmpty()) {
                holder.customerRelationshipListItemTitle.setText(menuModel.getName());
            } else {
                holder.customerRelationshipListItemTitle.setText(menuModel.getWebName());
            }
        } else {
            // A null entry still gets a row, with its title set to empty text so a reused holder
            // shows no old title.
            holder.customerRelationshipListItemTitle.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // The list is read directly, so its size, null entries included, is the row count.
        return menuModels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ApTextView customerRelationshipListItemTitle;

        /**
         * Each holder receives the adapter's listener when it is created, and that listener
         * handles its clicks.
         */
        public ViewHolder(@NonNull View itemView, ItemOnClick listener) {
            super(itemView);
            customerRelationshipListItemTitle = itemView.findViewById(R.id.customerRelationshipListItemTitle);
            // A click during adapter updates (NO_POSITION) is ignored.
            itemView.setOnClickListener(v -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    listener.onItemClicked(v, getAdapterPosition());
            });
        }
    }
}
