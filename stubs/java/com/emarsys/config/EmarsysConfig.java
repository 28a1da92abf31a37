// Stand-in for the Emarsys SDK's setup configuration (com.emarsys.config.EmarsysConfig); the SDK is not served by any registry.
package com.emarsys.config;

import android.app.Application;

public class EmarsysConfig {
    private final Application application;
    private final String mobileEngageApplicationCode;
    private final int contactFieldId;
    private final String predictMerchantId;

    EmarsysConfig(Builder builder) {
        this.application = builder.application;
        this.mobileEngageApplicationCode = builder.mobileEngageApplicationCode;
        this.contactFieldId = builder.contactFieldId;
        this.predictMerchantId = builder.predictMerchantId;
    }

    public Application getApplication() {
        return application;
    }

    public String getMobileEngageApplicationCode() {
        return mobileEngageApplicationCode;
    }

    public int getContactFieldId() {
        return contactFieldId;
    }

    public String getPredictMerchantId() {
        return predictMerchantId;
    }

    public static class Builder {
        private Application application;
        private String mobileEngageApplicationCode;
        private int contactFieldId;
        private String predictMerchantId;

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        public Builder mobileEngageApplicationCode(String code) {
            this.mobileEngageApplicationCode = code;
            return this;
        }

        public Builder contactFieldId(int contactFieldId) {
            this.contactFieldId = contactFieldId;
            return this;
        }

        public Builder predictMerchantId(String predictMerchantId) {
            this.predictMerchantId = predictMerchantId;
            return this;
        }

        public EmarsysConfig build() {
            return new EmarsysConfig(this);
        }
    }
}
