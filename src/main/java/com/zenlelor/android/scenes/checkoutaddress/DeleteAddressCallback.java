/*
 * Handles the result of the delete-address request sent by CheckoutAddressFragment's listener. Any
 * HTTP response hides the indicator and reloads the addresses, while a transport failure shows an
 * error toast instead.
 */
package com.zenlelor.android.scenes.checkoutaddress;

import com.zenlelor.android.R;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.utils.enums.ToastType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DeleteAddressCallback implements Callback<BaseResponse<Object>> {
    private final CheckoutAddressFragment addressFragment;

    DeleteAddressCallback(CheckoutAddressFragment addressFragment) {
        this.addressFragment = addressFragment;
    }

    @Override
    public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
        addressFragment.hideLoadingIndicator();
        // Reloading rebuilds the cards and lists from the server, so the deleted address
        // disappears.
        addressFragment.getAddresses();
    }

    @Override
    public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
        addressFragment.showToastOnUpperSide(addressFragment.getString(R.string.can_not_delete_address), ToastType.ERROR);
        addressFragment.hideLoadingIndicator();
    }
}
