/*
 * Shows an order's shipment tracking in a dialog. The order model passed at construction feeds
 * both the carrier logo, loaded by URL with Picasso, and a vertical list adapter. All setup runs
 * in onCreateFinished, which calls init first so the view fields are bound before the logo and the
 * list use them. Both close controls end in dismiss.
 */
package com.zenlelor.android.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.adapter.TrackShipmentRecyclerAdapter;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.order.OrderDetailModel;
import com.zenlelor.android.scenes.base.BaseDialog;
import com.squareup.picasso.Picasso;

public class DialogTrackShipment extends BaseDialog implements View.OnClickListener {

    ApTextView atvShippingClose;

    RecyclerView rvShipment;

    ImageView ivClose, ivShippingFirmIcon;
    OrderDetailModel orderDetailModel;

    /**
     * The model is only stored here and is read later in onCreateFinished, so it has to be
     * non-null by the time the dialog is created.
     */
    public DialogTrackShipment(Context context,OrderDetailModel orderDetailModel){
        super(context);
        this.orderDetailModel = orderDetailModel;
    }

    @Override
    protected void onCreateFinished(Bundle savedInstance) {
        // Touches outside the dialog no longer close it, so the close icon and close text wired in
        // init are the on-screen ways out.
        setCanceledOnTouchOutside(false);
        init();
        // Gives the list a 100 px floor, so it keeps some height even when the adapter has few or
        // no rows.
        rvShipment.setMinimumHeight(100);
        Picasso.get().load(orderDetailModel.getOrderCargoLogoURL()).
                into(ivShippingFirmIcon);

        TrackShipmentRecyclerAdapter trackShipmentRecyclerAdapter = new TrackShipmentRecyclerAdapter(getContext(),orderDetailModel);
        rvShipment.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        rvShipment.setAdapter(trackShipmentRecyclerAdapter);
    }

    private void init(){
        ivClose                 = findViewById(R.id.ivClose);
        atvShippingClose        = findViewById(R.id.atvShippingClose);

        rvShipment              = findViewById(R.id.rvShipment);
        ivShippingFirmIcon      = findViewById(R.id.ivShippingFirmIcon);

        ivClose.setOnClickListener(this);
        atvShippingClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both ids lead to the same dismiss, and any other view id passes through with no effect.
        switch(v.getId()){
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.atvShippingClose:
                dismiss();
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_track_shipment;
    }
}
