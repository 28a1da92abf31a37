/*
 * Typed getters and setters over the inherited key-value store, each pair bound to one fixed
 * string key so callers never spell the keys themselves. Some boolean getters pass their own
 * fallback as a second argument: true for the first-open and walkthrough flags, false for the
 * winWin flag. isSetRunTimePermission and the int and string getters rely on the inherited
 * overloads without a fallback argument.
 */
package com.zenlelor.android.data.local;

import android.content.Context;

import com.zenlelor.android.utils.PreferencesManager;

public class ClientPreferences extends PreferencesManager {

    public ClientPreferences(Context context) {
        super(context);
    }

    public void setListType(int value) {
        putInt("listType", value);
    }

    /**
     * Reads through getInt with no fallback argument; setListType writes the same "listType" key.
     */
    public int getListType() {
        return getInt("listType");
    }

    /**
     * Passes true as the second argument, the same value the walkthrough flag passes, while
     * getWinWinBalloon passes false.
     */
    public boolean getFirstOpen() {
        return getBooleanValue("isFirstOpen", true);
    }

    public void setFirstOpen(boolean value) {
        putBoolean("isFirstOpen", value);
    }

    public boolean IsShowWalkThroughActivities() {
        return getBooleanValue("isShowWalkThroughActivities", true);
    }

    public void setShowWalkThroughActivities(boolean value) {
        putBoolean("isShowWalkThroughActivities", value);
    }

    public String getGuestToken() {
        return getString("guestToken");
    }

    /**
     * Writes the same "guestToken" key that getGuestToken reads.
     */
    public void setGuesToken(String guestToken) {
        putString("guestToken", guestToken);
    }

    public void setGuestMail(String guesMail) {
        putString("guestMail",guesMail);
    }

    public String getGuestMail() {
        return getString("guestMail");
    }

    public void saveMyFit(String customerFitId) {
        putString("myFit", customerFitId);
    }

    public String getMyFit() {
        return getString("myFit");
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        putString("deepLinkUrl", deepLinkUrl);
    }

    public String getDeepLinkUrl() {
        return getString("deepLinkUrl");
    }

    /**
     * Stored under the "winWinFirstOpen" key, which is also the key getWinWinBalloon reads.
     */
    public void setWinWinBalloon(boolean winWinFirstOpen) {
        putBoolean("winWinFirstOpen", winWinFirstOpen);
    }

    public boolean getWinWinBalloon() {
        return getBooleanValue("winWinFirstOpen",false);
    }

    public void setRunTimePermission(boolean value) {
        putBoolean("RUNTIME_PERMISSION", value);
    }

    /**
     * Uses the one-argument inherited getter, so the result for an unset key is whatever that
     * overload returns; the setter writes the same "RUNTIME_PERMISSION" key.
     */
    public boolean isSetRunTimePermission() {
        return getBooleanValue("RUNTIME_PERMISSION");
    }

    public void setPaymentType(String paymentType) {
        putString("paymentType", paymentType);
    }

    public String getPaymentType() {
        return getString("paymentType");
    }

    /**
     * The parameter is named userType, but the value is stored under "deliveryType", the key
     * getDeliveryType reads.
     */
    public void setDeliveryType(String userType) {
        putString("deliveryType", userType);
    }

    public String getDeliveryType() {
        return getString("deliveryType");
    }

    public void setCargoFreeLimit(String cargoFreeLimit) {
        putString("cargoFreeLimit",cargoFreeLimit);
    }

    public String getCargoFreeLimit() {
        return getString("cargoFreeLimit");
    }
}
