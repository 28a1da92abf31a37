// Stand-in for the Insider engagement SDK entry point (com.useinsider.insider.Insider); the SDK is not served by any registry.
// Every call is accepted and nothing is sent anywhere: events and products are dropped, no recommendation or
// in-app callback ever arrives, the message centre is empty and content optimizer lookups give the caller's default.
package com.useinsider.insider;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONArray;

import java.util.Date;

/**
 * Accepts every call and sends nothing. The partner name is kept only so isSDKInitialized can
 * report whether init or reinitWithPartnerName ran with a non-null name. One shared InsiderUser
 * serves all callers.
 */
public class Insider {
    public static final Insider Instance = new Insider();

    private final InsiderUser currentUser = new InsiderUser();
    private String partnerName;

    private Insider() {
    }

    public void init(Application application, String partnerName) {
        this.partnerName = partnerName;
    }

    public void reinitWithPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public boolean isSDKInitialized() {
        return partnerName != null;
    }

    public InsiderUser getCurrentUser() {
        return currentUser;
    }

    public InsiderEvent tagEvent(String name) {
        return new InsiderEvent(name);
    }

    public InsiderProduct createNewProduct(String productId, String name, String[] taxonomy, String imageUrl, double price,
                                           String currency) {
        return new InsiderProduct(productId);
    }

    public void itemAddedToCart(InsiderProduct product) {
    }

    public void itemRemovedFromCart(String productId) {
    }

    public void itemPurchased(String saleId, InsiderProduct product) {
    }

    public void cartCleared() {
    }

    public void visitHomePage() {
    }

    public void visitListingPage(String[] taxonomy) {
    }

    public void visitProductDetailPage(InsiderProduct product) {
    }

    public void visitCartPage(InsiderProduct[] products) {
    }

    public void clickSmartRecommendationProduct(int recommendationId, InsiderProduct product) {
    }

    public void signUpConfirmation() {
    }

    public void setPushToken(String token) {
    }

    public void handleFCMNotification(Context context, RemoteMessage remoteMessage) {
    }

    public void handleUniversalLink(Intent intent) {
    }

    public void registerInsiderCallback(InsiderCallback callback) {
    }

    /**
     * The listener is called at once with an empty array, before this method returns; the SDK
     * first fetches messages from its servers.
     */
    public void getMessageCenterData(int limit, Date startDate, Date endDate, MessageCenterData messageCenterData) {
        messageCenterData.loadMessageCenterData(new JSONArray());
    }

    public void getSmartRecommendation(int recommendationId, String locale, String currency,
                                       RecommendationEngine.SmartRecommendation callback) {
    }

    public void getSmartRecommendationWithProductIDs(String[] productIds, int recommendationId, String locale, String currency,
                                                     RecommendationEngine.SmartRecommendation callback) {
    }

    /**
     * Always gives back the caller's default, since no content is ever fetched.
     */
    public int getContentIntWithName(String variableName, int defaultValue, ContentOptimizerDataType dataType) {
        return defaultValue;
    }

    public void startTrackingGeofence() {
    }

    public void setSplashActivity(Class<?> splashActivity) {
    }

    public void removeInapp(Activity activity) {
    }
}
