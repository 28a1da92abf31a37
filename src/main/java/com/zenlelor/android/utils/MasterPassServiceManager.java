/*
 * Keeps one lazily created MasterPassServices object behind a singleton. When setConfig gets a
 * non-empty client ID, it copies the merchant ID, service URL and 3D result URL from the client
 * preferences into the static MasterPassInfo settings, fixes the language to "tur", always builds
 * a fresh services object, and marks the config as set. A null or empty client ID builds services
 * only if none exist yet, and leaves the flag unchanged. Callers read the object through the
 * public getter.
 */
package com.zenlelor.android.utils;

import cardtek.masterpass.MasterPassServices;
import cardtek.masterpass.util.MasterPassInfo;

import com.zenlelor.android.application.DefactoApplication;

public final class MasterPassServiceManager {

    private static MasterPassServiceManager instance;
    private MasterPassServices masterPassServices;
    /**
     * Becomes true only on the non-empty client ID path and is never reset.
     */
    private boolean configSet = false;

    public static MasterPassServiceManager getInstance() {
        if (instance == null) {
            instance = new MasterPassServiceManager();
        }
        return instance;
    }

    public void setConfig(String clientID, String appKey) {
        if (clientID != null && !clientID.isEmpty()) {

            MasterPassInfo.setClientID(clientID);
            MasterPassInfo.setMacroMerchantId(DefactoApplication.getClientPreferencesFile().getSettings().getMasterPassMacroMerchantId());
            MasterPassInfo.setUrl(DefactoApplication.getClientPreferencesFile().getSettings().getMasterPassUrl());
            MasterPassInfo.setLanguage("tur");
            MasterPassInfo.setResultUrl3D(DefactoApplication.getClientPreferencesFile().getSettings().getMasterPassSecureSuccessUrl());

            // Replaces any services object built by an earlier call.
            masterPassServices = new MasterPassServices(DefactoApplication.getInstance().getApplicationContext(), appKey);
            configSet = true;

        } else {
            // If a services object already exists, it is reused as it is. Otherwise one is built
            // with the null or empty ID; for example, a first call with "" creates services while
            // isConfigSet stays false.
            masterPassServices = getMasterPassServices(clientID, appKey);
        }
    }

    public boolean isConfigSet() {
        return configSet;
    }

    private MasterPassServices getMasterPassServices(String clientID, String appKey) {
        if (masterPassServices == null) {
            MasterPassInfo.setClientID(clientID);
            MasterPassInfo.setMacroMerchantId(DefactoApplication.getClientPreferencesFile().getSettings().getMasterPassMacroMerchantId());
            MasterPassInfo.setLanguage("tur");
            MasterPassInfo.setResultUrl3D(DefactoApplication.getClientPreferencesFile().getSettings().getMasterPassSecureSuccessUrl());
            MasterPassInfo.setUrl(DefactoApplication.getClientPreferencesFile().getSettings().getMasterPassUrl());
            masterPassServices = new MasterPassServices(DefactoApplication.getInstance().getApplicationContext(), appKey);
        }
        return masterPassServices;
    }

    public MasterPassServices getMasterPassServices() {
        // Null until setConfig has been called.
        return masterPassServices;
    }
}
