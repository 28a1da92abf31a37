/*
 * The stored values of the authentication store as getter/setter pairs. Declared in Java so that
 * Kotlin callers can use each value both as a property (authSharedPref.authModel) and through its
 * accessor (authSharedPref.getAuthModel()); IAuthenticationSharedPref extends it.
 */
package com.zenlelor.localStorage.authmanager;

import com.zenlelor.localStorage.model.AuthModel;

public interface AuthenticationSharedPrefAccessors {
    AuthModel getAuthModel();

    void setAuthModel(AuthModel authModel);

    String getAccessToken();

    void setAccessToken(String accessToken);

    String getCustomerId();

    void setCustomerId(String customerId);

    String getTokenType();

    void setTokenType(String tokenType);

    Boolean getCanUseFingerprint();

    void setCanUseFingerprint(Boolean canUseFingerprint);

    String getLoggedEmailAfterLogout();

    void setLoggedEmailAfterLogout(String loggedEmailAfterLogout);

    String getGuestId();

    void setGuestId(String guestId);

    String getCustomerGuestEmail();

    void setCustomerGuestEmail(String customerGuestEmail);
}
