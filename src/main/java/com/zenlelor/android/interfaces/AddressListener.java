/*
 * Callback that hands an address model to its delete handler.
 */
package com.zenlelor.android.interfaces;

import com.zenlelor.android.data.model.address.AddressModel;

public interface AddressListener {

    public void onDeleteClicked(AddressModel addressModel);
}
