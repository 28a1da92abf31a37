/*
 * The stored values of the settings store as getter/setter pairs. Declared in Java so that Kotlin
 * callers can use each value both as a property (settingsPref.cultureModel) and through its
 * accessor (settingsPref.getCultureModel()); ISettingsSharedPref extends it.
 */
package com.zenlelor.localStorage.settingsManager;

import com.zenlelor.localStorage.model.CultureModel;
import com.zenlelor.models.AccountResponseModel;
import com.zenlelor.network.cms.responseModel.CmsModuleItemModel;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.Flow;

public interface SettingsSharedPrefAccessors {
    Map<String, Object> getGetAll();

    AccountResponseModel getAccountResponseModel();

    void setAccountResponseModel(AccountResponseModel accountResponseModel);

    CultureModel getCultureModel();

    void setCultureModel(CultureModel cultureModel);

    String getTrackingApiToken();

    void setTrackingApiToken(String trackingApiToken);

    String getTrackingApiUrl();

    void setTrackingApiUrl(String trackingApiUrl);

    List<String> getLikedCommentIds();

    void setLikedCommentIds(List<String> likedCommentIds);

    String getLastSelectedCheckoutCity();

    void setLastSelectedCheckoutCity(String lastSelectedCheckoutCity);

    List<String> getGenderCategories();

    void setGenderCategories(List<String> genderCategories);

    /**
     * The type is nullable, so null stands as a third state apart from true and false.
     */
    Boolean getShouldShowNotificationPermissionRequest();

    void setShouldShowNotificationPermissionRequest(Boolean shouldShowNotificationPermissionRequest);

    String getDefaultLanguageCode();

    String getDefaultCurrencyId();

    String getDefaultRegionId();

    Flow<String> getLanguageTag();

    boolean getVirtualTryOnConsent();

    void setVirtualTryOnConsent(boolean virtualTryOnConsent);

    List<CmsModuleItemModel> getGenderList();

    void setGenderList(List<CmsModuleItemModel> genderList);

    String getDeeplinkUrlPath();

    void setDeeplinkUrlPath(String deeplinkUrlPath);

    boolean isFirstTimeProductListAnimation();

    void setFirstTimeProductListAnimation(boolean firstTimeProductListAnimation);

    /** Same value as isFirstTimeProductListAnimation, for callers that use it as firstTimeProductListAnimation. */
    default boolean getFirstTimeProductListAnimation() {
        return isFirstTimeProductListAnimation();
    }
}
