/*
 * Read-only id and display name of a language, from the lid and ln keys; a missing key leaves its
 * getter returning null.
 */
package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

/** A language the customer can choose. */
public class LanguageModel {

    @SerializedName("lid")
    private String languageID;
    @SerializedName("ln")
    private String languageName;

    public String getLanguageID() {
        return languageID;
    }

    public String getLanguageName() {
        return languageName;
    }

}
