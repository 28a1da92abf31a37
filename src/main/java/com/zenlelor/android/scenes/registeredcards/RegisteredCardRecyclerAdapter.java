/*
 * Binds MasterPass cards into rows that show each card's name and masked number, and deletes a
 * card when its delete label is tapped. Deletion takes two steps. First a backend call returns a
 * MasterPass token and a phone number. Then the MasterPass service deletes the card, identified by
 * its name. On success the card is removed from the shared list and the whole list is redrawn on
 * the main thread; each failure path only hides the loading indicator of the hosting
 * RegisteredCardsActivity.
 */
package com.zenlelor.android.scenes.registeredcards;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cardtek.masterpass.data.MasterPassCard;
import cardtek.masterpass.interfaces.DeleteCardListener;
import cardtek.masterpass.response.ServiceError;
import cardtek.masterpass.results.DeleteCardResult;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.GetMasterPassTokenModel;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.scenes.base.BaseActivity;
import com.zenlelor.android.utils.MasterPassServiceManager;
import com.zenlelor.android.utils.TokenGenerator;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisteredCardRecyclerAdapter extends RecyclerView.Adapter<RegisteredCardRecyclerAdapter.ViewHolder> {

    /**
     * Must be a RegisteredCardsActivity when a delete is tapped, because the click handler casts
     * it to call showLoadingIndicator.
     */
    Activity activity;
    Context context;
    /**
     * A raw list of MasterPassCard objects. It is the very list passed in, so removals here also
     * change the caller's list.
     */
    ArrayList cards;

    public RegisteredCardRecyclerAdapter(final Activity activity,
                                         final Context context,
                                         final ArrayList cards) {
        this.activity = activity;
        this.context = context;
        this.cards = cards;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.
                from(context)
                .inflate(R.layout.item_registered_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Every element is cast to MasterPassCard, so any other element type fails here with
        // ClassCastException.
        MasterPassCard card = (MasterPassCard) cards.get(position);

        holder.atvCardName.setText(card.getName());
        holder.atvCardNumber.setText(card.getMaskedPan());

        holder.atvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                ((RegisteredCardsActivity) activity).showLoadingIndicator();
                RequestModel model = new RequestModel();
                model.setToken(TokenGenerator.tokenCreate(activity));
                // A fresh token from TokenGenerator goes with the backend call. Retrofit delivers
                // enqueue callbacks on the Android main thread, so the indicator can be hidden
                // directly inside them.
                RestControllerFactory.getInstance().getBasketFactory().getMasterPassToken(model).enqueue(new Callback<BaseResponse<GetMasterPassTokenModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<GetMasterPassTokenModel>> call, Response<BaseResponse<GetMasterPassTokenModel>> response) {
                        // Status 1 in the body marks success. The body is read only after
                        // isSuccessful, so an HTTP error status goes straight to hiding the
                        // indicator.
                        if (response.isSuccessful() && response.body().getStatus() == 1) {
                            String masterPassToken = response.body().getResponse().getMasterPassToken();
                            String msisdn = response.body().getResponse().getPhoneNumber();

                            MasterPassServiceManager.
                                    getInstance().
                                    getMasterPassServices().
                                    deleteCard(masterPassToken, card.getName(), msisdn, new DeleteCardListener() {
                                        @Override
                                        public void onSuccess(DeleteCardResult deleteCardResult) {
                                            // position is the value captured when this row was
                                            // bound. notifyDataSetChanged then rebinds every row,
                                            // so the rows after it pick up their new positions.
                                            cards.remove(position);
                                            // The adapter refresh and the indicator change are
                                            // posted with runOnUiThread so they run on the main
                                            // thread, whichever thread the MasterPass listener
                                            // uses.
                                            activity.runOnUiThread(() -> {
                                                notifyDataSetChanged();
                                                ((RegisteredCardsActivity) activity).hideLoadingIndicator();
                                            });
                                        }

                                        @Override
                                        public void onServiceError(ServiceError serviceError) {
                                            activity.runOnUiThread(() -> {
                                                ((RegisteredCardsActivity) activity).hideLoadingIndicator();
                                            });
                                        }

                                        @Override
                                        public void onInternalError(cardtek.masterpass.response.InternalError internalError) {
                                            activity.runOnUiThread(() -> {
                                                ((RegisteredCardsActivity) activity).hideLoadingIndicator();
                                            });
                                        }
                                    });

                        } else {
                            ((BaseActivity) activity).hideLoadingIndicator();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<GetMasterPassTokenModel>> call, Throwable t) {
                        ((BaseActivity) activity).hideLoadingIndicator();
                    }
                });
            }
        });

    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * These initializers run after super(itemView) has set itemView, so findViewById works
         * here as field initialization.
         */
        ApTextView atvCardName = itemView.findViewById(R.id.atvCardName);
        ApTextView atvCardNumber = itemView.findViewById(R.id.atvCardNumber);
        ApTextView atvExpireDate = itemView.findViewById(R.id.atvExpireDate);
        ApTextView atvDelete = itemView.findViewById(R.id.atvDelete);

        ImageView ivBankImage = itemView.findViewById(R.id.ivBankImage);

        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
        }
    }
}
