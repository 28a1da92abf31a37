/*
 * Binds a list of gift card models to item_gift_card rows, showing code, message, two amounts
 * followed by the supplied currency text, and start and finish dates as dd.MM.yyyy.
 * onCreateViewHolder hands the click callback to each ViewHolder, which reports the clicked
 * adapter position; onBindViewHolder fills the holder's six text views from the model at that
 * position.
 */
package com.zenlelor.android.scenes.giftcards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.GiftCardModel;
import com.zenlelor.android.interfaces.ItemOnClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GiftCardRecyclerAdapter extends RecyclerView.Adapter<GiftCardRecyclerAdapter.ViewHolder> {

    private Context context;
    /**
     * The constructor stores the caller's list reference, so a caller that changes that list must
     * notify the adapter itself.
     */
    private List<GiftCardModel> giftCardModelList;
    private ItemOnClick onClick;
    private String moneyUnit;

    public GiftCardRecyclerAdapter(Context context, List<GiftCardModel> giftCardModelList, String moneyUnit, ItemOnClick onClick) {
        this.context = context;
        this.giftCardModelList = giftCardModelList;
        this.moneyUnit = moneyUnit;
        this.onClick = onClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gift_card, parent, false);
        return new ViewHolder(view, onClick);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        GiftCardModel giftCardModel = giftCardModelList.get(position);
        holder.atvCouponCode.setText(giftCardModel.getGiftCardCouponCode());
        // Amounts arrive as strings and are parsed with Float.valueOf, which throws on non-numeric
        // text; the ", " flags add grouping and a leading space, so "1234.5" becomes " 1,234.50"
        // plus the unit, with separators following the default locale.
        holder.atvCouponAmount.setText(String.format("%1$, .2f", Float.valueOf(giftCardModel.getGiftCardAmount())) + " " + this.moneyUnit);
        holder.atvCouponLowerLimit.setText(String.format("%1$, .2f", Float.valueOf(giftCardModel.getLowerLimitForUsingGiftCode())) + " " + this.moneyUnit);
        holder.atvCouponMessage.setText(giftCardModel.getGiftCardMessage());
        holder.atvCouponStartDate.setText(getDate(giftCardModel.getGiftCardStartDate()));
        holder.atvCouponFinishDate.setText(getDate(giftCardModel.getGiftCardFinishDate()));
    }

    /**
     * Returns "-" for null, for strings shorter than six characters and for text that fails to
     * parse; otherwise, for example, "05.03.2021" followed by six more characters yields
     * "05.03.2021".
     */
    private String getDate(String dateString) {

        if (dateString != null && dateString.length() >= 6) {
            SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");

            // The last six characters are cut off before parsing
            String dateSubString = dateString.substring(0, dateString.length() - 6);
            Date date = null;
            // A parse failure is only logged; date then stays null and the method falls through to
            // "-".
            try {
                date = formatter.parse(dateSubString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null) {
                return new SimpleDateFormat("dd.MM.yyyy").format(date);
            }
        }
        return "-";
    }

    @Override
    public int getItemCount() {
        return giftCardModelList.size();
    }

    /**
     * Looks up the six text views once per holder, so binding a recycled row only sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private ApTextView atvCouponStartDate, atvCouponFinishDate, atvCouponLowerLimit, atvCouponCode, atvCouponAmount, atvCouponMessage;

        public ViewHolder(View itemView, ItemOnClick onClick) {
            super(itemView);

            atvCouponStartDate = itemView.findViewById(R.id.atvCouponStartDate);
            atvCouponFinishDate = itemView.findViewById(R.id.atvCouponFinishDate);
            atvCouponLowerLimit = itemView.findViewById(R.id.atvCouponLowerLimit);
            atvCouponCode = itemView.findViewById(R.id.atvCouponCode);
            atvCouponAmount = itemView.findViewById(R.id.atvCouponAmount);
            atvCouponMessage = itemView.findViewById(R.id.atvCouponMessage);

            // The position is read at click time, so it follows moved items. A click while an
            // item is being removed (RecyclerView.NO_POSITION) is ignored.
            itemView.setOnClickListener(view -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    onClick.onItemClicked(view, getAdapterPosition());
            });
        }
    }
}
