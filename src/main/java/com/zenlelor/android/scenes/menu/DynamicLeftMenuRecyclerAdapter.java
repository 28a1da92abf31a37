/*
 * Shows the dynamic left-menu entries as rows, each with the entry's name, an optional text color
 * from the model and a separating line that is hidden for the final entry. The caller's
 * ItemOnClick gets the clicked row's adapter position. It uses that position as an index into the
 * list passed to this adapter, so both must refer to the same list.
 */
package com.zenlelor.android.scenes.menu;

import android.content.Context;
import android.graphics.Color;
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

public class DynamicLeftMenuRecyclerAdapter extends RecyclerView.Adapter<DynamicLeftMenuRecyclerAdapter.ViewHolder> {

    private List<MenuModel> menus;
    private ItemOnClick onClick;
    private Context context;

    public DynamicLeftMenuRecyclerAdapter(Context context, List<MenuModel> menus, ItemOnClick onClick) {
        this.context = context;
        this.menus = menus;
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public DynamicLeftMenuRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View footerRow = LayoutInflater.from(context).inflate(R.layout.item_dynamic_left_menu, parent, false);
        DynamicLeftMenuRecyclerAdapter.ViewHolder viewHolder = new DynamicLeftMenuRecyclerAdapter.ViewHolder(footerRow, onClick);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicLeftMenuRecyclerAdapter.ViewHolder holder, int position) {
        MenuModel menuModel = menus.get(position);
        holder.aptItemOfficialCategory.setText(menuModel.getName());

        // Both branches are needed because recycled holders keep their last visibility; for a
        // 3-entry list, positions 0 and 1 show the line and position 2 hides it.
        if (position == (menus.size() - 1)) {
            holder.vwLine.setVisibility(View.GONE);
        } else {
            holder.vwLine.setVisibility(View.VISIBLE);
        }

        // Only a non-empty color string is parsed with Color.parseColor; otherwise the text keeps
        // whatever color the view already has.
        if (menuModel.getMenuColor() != null && !menuModel.getMenuColor().isEmpty()) {
            holder.aptItemOfficialCategory.setTextColor(Color.parseColor(menuModel.getMenuColor()));
        }
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ApTextView aptItemOfficialCategory;
        private View vwLine;

        public ViewHolder(@NonNull View itemView, ItemOnClick onClick) {
            super(itemView);

            aptItemOfficialCategory = itemView.findViewById(R.id.aptItemOfficialCategory);
            vwLine = itemView.findViewById(R.id.vwLine);
            itemView.setOnClickListener(view -> {
                // Skips clicks while the holder has no adapter position, for example while it is
                // being removed.
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    onClick.onItemClicked(view, getAdapterPosition());
            });

        }
    }
}
