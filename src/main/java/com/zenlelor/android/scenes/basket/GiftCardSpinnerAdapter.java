/*
 * Supplies a spinner with gift card rows, inflating item_spinner only when no view is offered for
 * reuse. Row 0 shows only its message, and later rows put the amount, with two decimals, and the
 * currency text before the message.
 */
package com.zenlelor.android.scenes.basket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.GiftCardModel;
import com.zenlelor.android.utils.Utils;

import java.util.List;

public class GiftCardSpinnerAdapter extends BaseAdapter {

    private Context context;
    private List<GiftCardModel> giftCardModelList;

    public GiftCardSpinnerAdapter(Context context, List<GiftCardModel> giftCardModelList) {
        this.context = context;
        this.giftCardModelList = giftCardModelList;
    }

    @Override
    public int getCount() {
        return giftCardModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return giftCardModelList.get(position);
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflating with a null parent means the layout root's parameters are not applied.
        if (view == null)
            view = LayoutInflater.from(context).inflate(R.layout.item_spinner, null);
        ApTextView atvSpinnerText = view.findViewById(R.id.atvSpinnerText);
        GiftCardModel giftCardModel = giftCardModelList.get(position);

        // An amount of 50 with message M shows "50.00", the currency text, " - " and M.
        // String.format without a locale uses the default locale, so the decimal separator may be
        // a comma.
        if(position > 0){
            atvSpinnerText.setText(String.format("%.2f", giftCardModel.getGiftCardAmount()) + " " + Utils.getDefaultCurrencyText() + " - " + giftCardModel.getGiftCardMessage());
        }else if(position == 0){
            atvSpinnerText.setText(giftCardModel.getGiftCardMessage());
        }
        return view;
    }
}
