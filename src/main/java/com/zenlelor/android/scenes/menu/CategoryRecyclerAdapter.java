/*
 * Binds a list of MenuModel items to category rows, one row per entry. Each row shows the name, an
 * optional custom text color and a divider, which is hidden under the last row. Row clicks go with
 * the row's adapter position to the ItemOnClick given by the caller, which indexes back into the
 * same list.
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

public class CategoryRecyclerAdapter extends RecyclerView.Adapter<CategoryRecyclerAdapter.ViewHolder> {
    private List<MenuModel> menus;
    private ItemOnClick onClick;
    private Context context;

    public CategoryRecyclerAdapter(Context context, List<MenuModel> menus, ItemOnClick onClick) {
        this.context = context;
        this.menus = menus;
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public CategoryRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View categoryRow = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        return new ViewHolder(categoryRow, onClick);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryRecyclerAdapter.ViewHolder holder, int position) {
        MenuModel menuModel = menus.get(position);
        holder.atvCategoryName.setText(menuModel.getName());

        // Holders are reused, so the divider has to be made visible again on the other rows; with
        // 5 items only position 4 hides it.
        if (position == (menus.size() - 1)) {
            holder.vwLine.setVisibility(View.GONE);
        } else {
            holder.vwLine.setVisibility(View.VISIBLE);
        }

        // The color string goes to Color.parseColor, which reads forms such as #RRGGBB; when it is
        // null or empty the row keeps its current color.
        if (menuModel.getMenuColor() != null && !menuModel.getMenuColor().isEmpty()) {
            holder.atvCategoryName.setTextColor(Color.parseColor(menuModel.getMenuColor()));
        }
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ApTextView atvCategoryName;
        private View vwLine;

        public ViewHolder(@NonNull View itemView, ItemOnClick onClick) {
            super(itemView);

            atvCategoryName = itemView.findViewById(R.id.atvCategoryName);
            vwLine = itemView.findViewById(R.id.vwLine);
            itemView.setOnClickListener(view -> {
                // NO_POSITION is returned while layout changes are pending or after the row is
                // removed, so such clicks are dropped.
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    onClick.onItemClicked(view, getAdapterPosition());
            });

        }
    }
}
