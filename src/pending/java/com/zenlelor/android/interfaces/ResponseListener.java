package com.zenlelor.android.interfaces;

/**
 * Result of a repository call: onSuccess with the parsed payload (null when the server sent none),
 * onFailure when the call itself failed.
 */
public interface ResponseListener<T> {

    void onSuccess(T response);

    void onFailure();
}
