/*
 * Shows one card per shipment of a single order, listing tracking code, quantity, order state,
 * receiver and delivery date, plus a detail button that opens the carrier tracking URL.
 * onBindViewHolder takes the shipment at the position from the order's shipment list and passes
 * each value to checkDataAndShowOrHide, which hides the row when the data is null or blank. All
 * rows share the one order object, so the order-level state message appears on every card.
 */
package com.zenlelor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApButton;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.ShipmentModel;
import com.zenlelor.android.data.model.order.OrderDetailModel;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.utils.Utils;

import java.text.SimpleDateFormat;

/**
 * Context and order are set once in the constructor and read on every bind.
 */
public class TrackShipmentRecyclerAdapter extends RecyclerView.Adapter<TrackShipmentRecyclerAdapter.ViewHolder> {

    Context context;
    OrderDetailModel orderDetailModel;

    public TrackShipmentRecyclerAdapter(Context context, OrderDetailModel orderDetailModel) {
        this.context = context;
        this.orderDetailModel = orderDetailModel;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_shipment_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The position indexes the order's shipment list, the same list whose size getItemCount
        // returns.
        ShipmentModel shipmentModel = orderDetailModel.getOrderShipmentList().get(position);

        checkDataAndShowOrHide(holder.rlShippingTrackingCode, holder.aptShippingTrackingCode,
                shipmentModel.getShipmentCargoTrackingNumber());
        // Passing null always hides the destination-branch row.
        checkDataAndShowOrHide(holder.rlShippingDestinationBranch, holder.aptShippingDestinationBranch,
                null);
        // The count is turned into text, so 3 becomes "3" and this row shows whenever that text is
        // not blank.
        checkDataAndShowOrHide(holder.rlShippingQuantity, holder.aptShippingQuantity,
                String.valueOf(shipmentModel.getShipmentTotalProductNumber()));
        checkDataAndShowOrHide(holder.rlShippingSituation, holder.aptShippingSituation,
                orderDetailModel.getOrderStateMessage());
        checkDataAndShowOrHide(holder.rlShippingReceiver, holder.aptShippingReceiver,
                shipmentModel.getShipmentRecipientFullName());

        // The pattern gives a two-digit day, full month name, four-digit year, full weekday name
        // and 24-hour time, with names in the device's default locale.
        SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy EEEE HH:mm");
        String deliveryDate = null;
        // Without a delivery date, deliveryDate stays null and the date row is hidden.
        if (shipmentModel.getShipmentDeliveryDate() != null)
            deliveryDate = format.format(Utils.parseDateTime(shipmentModel.getShipmentDeliveryDate()));
        checkDataAndShowOrHide(holder.rlShippingDate, holder.aptShippingDate, deliveryDate);

        // The detail row is visible only for a non-null tracking URL that has non-whitespace
        // content.
        if (shipmentModel.getShipmentCargoTrackingURL() != null) {
            if (shipmentModel.getShipmentCargoTrackingURL().trim().isEmpty()) {
                holder.rlShippingDetail.setVisibility(View.GONE);
            } else {
                holder.rlShippingDetail.setVisibility(View.VISIBLE);
            }
        } else {
            holder.rlShippingDetail.setVisibility(View.GONE);
        }

        // The listener is set on every bind and opens the shipment's tracking URL in an external
        // web screen.
        holder.aptShippingDetail.setOnClickListener(v -> {
            NavigationHelper.getInstance().startExternalWebActivity(context, shipmentModel.getShipmentCargoTrackingURL());
        });
    }

    @Override
    public int getItemCount() {
        return orderDetailModel.getOrderShipmentList().size();
    }

    /**
     * Shows rootView and sets the text only when data has non-whitespace content; null, "" and "
     * " all set rootView to GONE and leave the text unchanged.
     */
    private void checkDataAndShowOrHide(View rootView, ApTextView textView, String data) {

        if (data != null) {
            if (data.trim().isEmpty()) {
                rootView.setVisibility(View.GONE);
            } else {
                rootView.setVisibility(View.VISIBLE);
                textView.setText(data);
            }
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each row container pairs with the text view inside it; the containers are what
         * checkDataAndShowOrHide hides.
         */
        RelativeLayout rlShippingTrackingCode, rlShippingDestinationBranch, rlShippingQuantity, rlShippingSituation, rlShippingReceiver, rlShippingDate, rlShippingDetail;
        ApTextView aptShippingTrackingCode, aptShippingDestinationBranch, aptShippingQuantity, aptShippingSituation, aptShippingReceiver, aptShippingDate;
        ApButton aptShippingDetail;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            rlShippingTrackingCode = itemView.findViewById(R.id.rlShippingTrackingCode);
            aptShippingTrackingCode = itemView.findViewById(R.id.aptShippingTrackingCode);

            rlShippingDestinationBranch = itemView.findViewById(R.id.rlShippingDestinationBranch);
            aptShippingDestinationBranch = itemView.findViewById(R.id.aptShippingDestinationBranch);

            rlShippingQuantity = itemView.findViewById(R.id.rlShippingQuantity);
            aptShippingQuantity = itemView.findViewById(R.id.aptShippingQuantity);

            rlShippingSituation = itemView.findViewById(R.id.rlShippingSituation);
            aptShippingSituation = itemView.findViewById(R.id.aptShippingSituation);

            rlShippingReceiver = itemView.findViewById(R.id.rlShippingReceiver);
            aptShippingReceiver = itemView.findViewById(R.id.aptShippingReceiver);

            rlShippingDate = itemView.findViewById(R.id.rlShippingDate);
            aptShippingDate = itemView.findViewById(R.id.aptShippingDate);

            rlShippingDetail = itemView.findViewById(R.id.rlShippingDetail);
            aptShippingDetail = itemView.findViewById(R.id.aptShippingDetail);
        }
    }
}
