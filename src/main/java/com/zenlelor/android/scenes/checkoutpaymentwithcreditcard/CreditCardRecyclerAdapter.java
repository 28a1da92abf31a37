/*
 * Shows the user's saved MasterPass cards as a single-choice list, each row giving the card's name
 * and masked number beside a radio button. The adapter keeps the checked row index itself. A tap
 * on a row records its index, redraws every row so only that row stays checked, and then passes
 * the view and position to the ItemOnClick callback.
 */
package com.zenlelor.android.scenes.checkoutpaymentwithcreditcard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cardtek.masterpass.data.MasterPassCard;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApRadioButton;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.interfaces.ItemOnClick;
import com.zenlelor.android.scenes.base.BaseActivity;

import java.util.List;

public class CreditCardRecyclerAdapter extends RecyclerView.Adapter<CreditCardRecyclerAdapter.ViewHolder> {

    /**
     * Index of the checked card; -1 matches no row, so nothing is checked until the first tap.
     */
    private int selectedPosition = -1;

    private BaseActivity context;
    private List<MasterPassCard> creditCardList;
    private ItemOnClick onClick;

    public CreditCardRecyclerAdapter(BaseActivity context, List<MasterPassCard> creditCardList, ItemOnClick onClick){
        this.context = context;
        this.creditCardList = creditCardList;
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public CreditCardRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_credit_card, parent, false);
        return new CreditCardRecyclerAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CreditCardRecyclerAdapter.ViewHolder holder, int position) {
        final MasterPassCard card = creditCardList.get(position);

        holder.tvCardName.setText(card.getName());
        holder.tvCardNumber.setText(card.getMaskedPan());

        // Both branches set the radio state because holders are recycled and may still carry
        // another row's check.
        if (selectedPosition == position) {
            holder.rbCard.setChecked(true);
        } else {
            holder.rbCard.setChecked(false);
        }

        // notifyDataSetChanged rebinds all rows so the card checked before loses its mark, and the
        // callback runs only after that.
        holder.itemView.setOnClickListener(view -> {
            selectedPosition = position;
            notifyDataSetChanged();
            onClick.onItemClicked(view, position);
        });
    }

    @Override
    public int getItemCount() {
        return creditCardList.size();
    }

    /**
     * Looks each row view up once at creation so binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        ApTextView tvCardName;
        ApTextView tvCardNumber;
        ApTextView tvCardDate;
        ApRadioButton rbCard;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCardName = itemView.findViewById(R.id.tvCardName);
            tvCardNumber = itemView.findViewById(R.id.tvCardNumber);
            tvCardDate = itemView.findViewById(R.id.tvCardDate);
            rbCard = itemView.findViewById(R.id.rbCard);
        }
    }

}
