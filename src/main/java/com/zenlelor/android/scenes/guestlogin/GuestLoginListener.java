package com.zenlelor.android.scenes.guestlogin;

/** Result of handing the guest's mail over for a checkout without membership. */
public interface GuestLoginListener {

    void onSuccess(boolean isSuccess);

    void onFailure();
}
