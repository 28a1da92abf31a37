/*
 * Binds the non-delivery addresses into item_address rows, each showing title, address, formatted
 * phone, country/city/district and full name. Delete taps go back through the AddressListener,
 * while edit taps open the update screen directly. The list is the activity's own instance, so its
 * changes appear once notifyDataSetChanged is called.
 */
package com.zenlelor.android.scenes.address;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.address.AddressModel;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.interfaces.AddressListener;
import com.zenlelor.android.scenes.base.BaseActivity;

import java.util.List;

public class AddressRecyclerAdapter extends RecyclerView.Adapter<AddressRecyclerAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; the activity clears and refills it between loads.
     */
    private List<AddressModel> addresess;
    private BaseActivity context;
    private AddressListener listener;

    public AddressRecyclerAdapter(BaseActivity context, List<AddressModel> addresess, AddressListener listener) {
        this.context = context;
        this.addresess = addresess;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AddressModel model = addresess.get(position);
        holder.aptAddressTitle.setText(model.getAddressTitle());

        holder.atvAddress.setText(model.getAddress());
        String phone = model.getCellphoneNo();
        // Uses the same ten-character phone format as the delivery card, "(xxx) xxx xx xx" built
        // from the first ten characters; a shorter number throws.
        String format = "(" + phone.substring(0, 3) + ") " + phone.substring(3, 6) + " " + phone.substring(6, 8) + " " + phone.substring(8, 10);
        holder.atvAddressPhone.setText(format);
        holder.atvCityInfo.setText(model.getCountryName() + "/" + model.getCityName() + "/" + model.getDistrictName());
        holder.atvPersonName.setText(model.getFirstName() + " " + model.getLastName());

        // The adapter does not delete anything itself; the listener from AddressActivity sends the
        // request and reloads the list.
        holder.aptDeleteAddress.setOnClickListener(view -> {
            listener.onDeleteClicked(model);
        });

        holder.aptEditAddress.setOnClickListener(view ->
                NavigationHelper.getInstance().startUpdateAddressActivity(context, model));
    }

    @Override
    public int getItemCount() {
        return addresess.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 here is the second address overall, since the activity removes the first one
        // before the list is bound.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Field initializers run after super(itemView) in the constructor, so itemView is already
         * set when these lookups execute.
         */
        ApTextView aptAddressTitle = itemView.findViewById(R.id.aptAddressTitle);
        ApTextView aptEditAddress = itemView.findViewById(R.id.aptEditAddress);
        ApTextView atvAddress = itemView.findViewById(R.id.atvAddress);
        ApTextView aptDeleteAddress =  itemView.findViewById(R.id.aptDeleteAddress);
        ApTextView atvCityInfo = itemView.findViewById(R.id.atvCityInfo);
        ApTextView atvPersonName = itemView.findViewById(R.id.atvPersonName);
        ApTextView atvAddressPhone = itemView.findViewById(R.id.atvAddressPhone);

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
