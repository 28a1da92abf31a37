/*
 * Lists the cargo companies offered at checkout, each row showing a radio button labelled with
 * company name and price, a delivery description and an optional free-shipping limit line read
 * from client preferences. The checked state has two modes. Before any tap each row mirrors its
 * model's default flag. After a tap isCustomSelected turns on and only the tapped position is
 * checked. A tap records the position, switches the mode and forwards the event to ItemOnClick.
 * The adapter itself does not notify, so rows show the new mode when they are next bound.
 */
package com.zenlelor.android.scenes.checkoutaddress;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.application.DefactoApplication;
import com.zenlelor.android.customcomponents.ApRadioButton;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.CargoCompanyModel;
import com.zenlelor.android.interfaces.ItemOnClick;
import com.zenlelor.android.scenes.base.BaseActivity;

import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class CargoCompanyRecyclerAdapter extends RecyclerView.Adapter<CargoCompanyRecyclerAdapter.ViewHolder> {

    private BaseActivity context;
    private List<CargoCompanyModel> cargoCompanyModelList;
    private ItemOnClick onClick;
    /**
     * False means rows follow isCargoDefault. A tap sets it to true, and nothing here sets it
     * back.
     */
    private boolean isCustomSelected = false;
    /**
     * -1 matches no row. It is only read once isCustomSelected is true.
     */
    private int selectedPosition = -1;


    public CargoCompanyRecyclerAdapter(BaseActivity context, List<CargoCompanyModel> cargoCompanyModelList, ItemOnClick onClick) {
        this.context = context;
        this.cargoCompanyModelList = cargoCompanyModelList;
        this.onClick = onClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_cargo_company, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CargoCompanyModel model = cargoCompanyModelList.get(position);

        if (!isCustomSelected) {
            holder.rbCargoNameAndPrice.setChecked(model.isCargoDefault());
        } else {
            holder.rbCargoNameAndPrice.setChecked(selectedPosition == position);
        }

        holder.tvCargoDeliveryDescription.setText(model.getCargoDeliveryDescription());

        String cargoCompanyName = model.getCargoCompanyName();
        Double total = model.getCargoTotal();
        // The format string receives name, total and the literal "TL" in that order. The resource
        // decides how the total is printed, and the default locale sets its number formatting.
        String priceTitle = String.format(Locale.getDefault(), context.getString(R.string.cargo_description_on_delivery_page), cargoCompanyName, total, "TL");
        holder.rbCargoNameAndPrice.setText(priceTitle);

        //cargo free limit
        try {

            // Read on every bind. A null or empty value skips the block, leaving tvCargoFreeLimit
            // as the layout or a previous bind left it.
            String freeLimit = DefactoApplication.getClientPreferences().getCargoFreeLimit();

            if (freeLimit != null && !freeLimit.isEmpty()) {

                String hours = String.format(Locale.getDefault(), context.getString(R.string.cargo_free_when_your_basket_over_200), freeLimit);
                SpannableStringBuilder sBuilder = new SpannableStringBuilder(hours);

                // Bold runs from where the marker text starts to one character before the end.
                // E.g. for a 40-character text with the marker at index 25, indexes 25 to 38 are
                // bold and the last character stays plain. If the marker is absent, indexOf
                // returns -1, setSpan throws and the catch below handles it.
                int startIndexOfLink = hours.indexOf(context.getString(R.string.cargo_index_for_bold_type));
                sBuilder.setSpan(new StyleSpan(Typeface.BOLD), startIndexOfLink, hours.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                holder.tvCargoFreeLimit.setVisibility(View.VISIBLE);

                holder.tvCargoFreeLimit.setText(sBuilder);
            }

        } catch (Exception e) {
            // Logging here lets the bind go on to attach the click listener even when the
            // free-limit text fails.
            Timber.e(e);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position is the one captured at bind time.
                selectedPosition = position;
                isCustomSelected = true;
                onClick.onItemClicked(view, position);

            }
        });
    }

    @Override
    public int getItemCount() {
        return cargoCompanyModelList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ApTextView tvCargoDeliveryDescription;
        ApRadioButton rbCargoNameAndPrice;
        AppCompatTextView tvCargoFreeLimit;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCargoDeliveryDescription=itemView.findViewById(R.id.tvCargoDeliveryDescription);
            rbCargoNameAndPrice=itemView.findViewById(R.id.rbCargoNameAndPrice);
            // The free-limit field is bound to the view with id tvCargoFreeCampaign.
            tvCargoFreeLimit =itemView.findViewById(R.id.tvCargoFreeCampaign);
        }
    }
}
