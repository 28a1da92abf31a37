/*
 * Lists installment choices for a card payment, with a header at position 0 and one selectable
 * option on each later row. Rows alternate background colour, and the selected row gets a checked
 * radio and bold amounts. The adapter holds the selection index itself. Tapping an option row
 * updates it, redraws the list and reports the position through ItemOnClick, while taps on the
 * header do nothing.
 */
package com.zenlelor.android.scenes.checkoutpaymentwithcreditcard;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApRadioButton;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.InstallmentOption;
import com.zenlelor.android.interfaces.ItemOnClick;
import com.zenlelor.android.scenes.base.BaseActivity;

import java.util.List;

public class InstallmentAdapter extends RecyclerView.Adapter<InstallmentAdapter.ViewHolder> {

    /**
     * Starts at 1, the first row after the header, so an option shows as chosen before any tap.
     */
    private int selectedPosition = 1;

    private BaseActivity context;
    private List<InstallmentOption> installmentOptions;
    private ItemOnClick onClick;

    public InstallmentAdapter(BaseActivity context, List<InstallmentOption> installmentOptions, ItemOnClick onClick) {
        this.context = context;
        this.installmentOptions = installmentOptions;
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public InstallmentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_installment_option, parent, false);
        return new InstallmentAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull InstallmentAdapter.ViewHolder holder, int position) {
        final InstallmentOption installmentOption = installmentOptions.get(position);

        // Even positions are white and odd ones concrete: the header at 0 is white, row 1
        // concrete, row 2 white.
        if (position % 2 == 0) {
            holder.llInstallmentBackground.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            holder.llInstallmentBackground.setBackgroundColor(context.getResources().getColor(R.color.concrete));
        }

        // The first row is a header and cannot be selected
        if (position == 0) {
            holder.rbInstallment.setVisibility(View.INVISIBLE);
        } else {
            holder.rbInstallment.setVisibility(View.VISIBLE);
        }

        // Both branches set the radio and the typefaces because a recycled holder may still show
        // another row's selected style.
        if (selectedPosition == position) {
            holder.rbInstallment.setChecked(true);
            holder.tvInstallmentTotal.setTypeface(null, Typeface.BOLD);
            holder.tvInstallmentCount.setTypeface(null, Typeface.BOLD);
            holder.tvTotalPrice.setTypeface(null, Typeface.BOLD);
        } else {
            holder.rbInstallment.setChecked(false);
            holder.tvInstallmentTotal.setTypeface(null, Typeface.NORMAL);
            holder.tvInstallmentCount.setTypeface(null, Typeface.NORMAL);
            holder.tvTotalPrice.setTypeface(null, Typeface.NORMAL);
        }

        // Only option rows get text, and the header keeps what its layout holds. Adding an empty
        // string turns the int count into text, so setText does not read it as a resource id.
        if (position > 0) {
            holder.tvInstallmentCount.setText(installmentOption.getInstallmentCount() + "");
            holder.tvInstallmentTotal.setText(installmentOption.getInstallmentTotal() + " " + installmentOption.getCurrency());
            holder.tvTotalPrice.setText(installmentOption.getTotalPrice() + " " + installmentOption.getCurrency());
        }

        // Uses the position captured at bind time. The header is skipped so the selection can
        // never land on it, and notifyDataSetChanged clears the bold and the check from the row
        // chosen before.
        holder.itemView.setOnClickListener(view -> {
            if (position > 0) {
                selectedPosition = position;
                notifyDataSetChanged();
                onClick.onItemClicked(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return installmentOptions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The header row uses its own view type so its holder is never shared with option rows
        return position == 0 ? 1 : 0;
    }

    /**
     * Caches the row's views; the same layout serves the header and the option rows.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llInstallmentBackground;
        ApRadioButton rbInstallment;
        ApTextView tvInstallmentCount;
        ApTextView tvInstallmentTotal;
        ApTextView tvTotalPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llInstallmentBackground = itemView.findViewById(R.id.llInstallmentBackground);
            rbInstallment = itemView.findViewById(R.id.rbInstallment);
            tvInstallmentCount = itemView.findViewById(R.id.tvInstallmentCount);
            tvInstallmentTotal = itemView.findViewById(R.id.tvInstallmentTotal);
            tvTotalPrice = itemView.findViewById(R.id.tvTotalPrice);
        }
    }
}
