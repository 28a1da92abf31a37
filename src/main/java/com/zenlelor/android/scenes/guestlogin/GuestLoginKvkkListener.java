package com.zenlelor.android.scenes.guestlogin;

/** Result of loading the personal-data (KVKK) text; the content is null when the server sent none. */
public interface GuestLoginKvkkListener {

    void onSuccess(String response);

    void onFailure();
}
