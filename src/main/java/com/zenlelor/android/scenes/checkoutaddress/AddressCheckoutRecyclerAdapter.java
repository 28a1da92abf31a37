/*
 * Shows the user's saved addresses as checkout rows, each with a radio button, and lets the user
 * pick one, edit one or delete one. The single selection lives in selectedPosition. Tapping a row
 * stores its position and rebinds every row, so only that row's radio stays checked, then reports
 * the tap to ItemOnClick. Delete asks for confirmation before passing the address to
 * AddressListener. Edit opens UpdateAddressActivity with the row's model. setSelectedPosition lets
 * the caller preset the selection, and -1 means none.
 */
package com.zenlelor.android.scenes.checkoutaddress;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.address.AddressModel;
import com.zenlelor.android.interfaces.AddressListener;
import com.zenlelor.android.interfaces.ItemOnClick;
import com.zenlelor.android.scenes.base.BaseActivity;
import com.zenlelor.android.scenes.updateaddress.UpdateAddressActivity;

import java.util.List;

public class AddressCheckoutRecyclerAdapter extends RecyclerView.Adapter<AddressCheckoutRecyclerAdapter.ViewHolder> {

    private BaseActivity context;
    /**
     * The list is kept as passed, not copied, so the count and every bind read whatever the
     * caller's list holds at that moment.
     */
    private List<AddressModel> addresess;
    private AddressListener listener;
    private ItemOnClick onClick;
    /**
     * -1 matches no adapter position, so no radio is checked until a row is tapped or
     * setSelectedPosition sets one.
     */
    private int selectedPosition = -1;//no selectedPosition

    public AddressCheckoutRecyclerAdapter(BaseActivity context, List<AddressModel> addresess, AddressListener listener, ItemOnClick onClick) {
        this.context = context;
        this.addresess = addresess;
        this.listener = listener;
        this.onClick = onClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_address_checkout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The model is captured as final so the click listeners created below act on this row's
        // address, not on whatever the holder shows after recycling.
        final AddressModel model = addresess.get(position);

        //set addres table
        holder.tvAddressTitle.setText(model.getAddressTitle());
        holder.tvAddressDetail.setText(model.getAddress());
        // Joins the three names with slashes, e.g. country "A", city "B", district "C" gives
        // "A/B/C".
        holder.tvRegion.setText(model.getCountryName() + "/" + model.getCityName() + "/" + model.getDistrictName());
        // E.g. first name "Ann", last name "Lee" and phone "555" give "Ann Lee - 555".
        holder.tvNameAndPhone.setText(model.getFirstName() + " " + model.getLastName() + " - " + model.getCellphoneNo());

        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The address only reaches listener.onDeleteClicked after "yes" is pressed. "No"
                // just dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(context.getString(R.string.warning));
                builder.setMessage(R.string.are_you_sure_delete_address);
                builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onDeleteClicked(model);
                    }
                });
                builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });

        // Both branches set the state explicitly because a recycled holder keeps the checked state
        // of the row it showed before.
        if (selectedPosition == position) {
            holder.rbAdress.setChecked(true);
        } else {
            holder.rbAdress.setChecked(false);
        }

        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the update screen with this row's model and a true flag.
                UpdateAddressActivity.start(context, model, true);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The stored position plus a full rebind lets the branch above clear the
                // previously checked radio. The callback runs after the adapter state is updated.
                selectedPosition = position;
                notifyDataSetChanged();
                onClick.onItemClicked(view, position);

            }
        });
    }

    @Override
    public int getItemCount() {
        return addresess.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ApTextView tvAddressTitle;
        ApTextView tvEdit;
        ApTextView tvAddressDetail;
        ApTextView tvDelete;
        ApTextView tvRegion;
        ApTextView tvNameAndPhone;
        RadioButton rbAdress;

        /**
         * Looks each view up once per inflated row, so binding does not repeat findViewById.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvAddressTitle = itemView.findViewById(R.id.tvAddressTitle);
            tvEdit = itemView.findViewById(R.id.tvEdit);
            tvAddressDetail = itemView.findViewById(R.id.tvAddressDetail);
            tvDelete = itemView.findViewById(R.id.tvDelete);
            tvRegion = itemView.findViewById(R.id.tvRegion);
            tvNameAndPhone = itemView.findViewById(R.id.tvNameAndPhone);
            rbAdress = itemView.findViewById(R.id.rbAdress);
        }
    }

    /**
     * Only stores the value and does not notify. Visible rows reflect it on their next bind.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

}
