/*
 * Gathers the contact form's values through write-only setters and is serialized to JSON under the
 * keys em, cn, pn, msg, cr and csr, alongside the fields it inherits from BaseModel.
 */
package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

/** The contact form as it is sent. */
public class ContactFormRequest extends BaseModel {

    @SerializedName("em")
    private String contactEmail;
    @SerializedName("cn")
    private String contactName;
    @SerializedName("pn")
    private String phoneNumber;
    @SerializedName("msg")
    private String message;
    /**
     * The reason and its sub-reason are separate keys, and nothing here ties one to the other; a
     * sub-reason that is never set stays null.
     */
    @SerializedName("cr")
    private String contactReason;
    @SerializedName("csr")
    private String contactSubReason;

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setContactReason(String contactReason) {
        this.contactReason = contactReason;
    }

    public void setContactSubReason(String contactSubReason) {
        this.contactSubReason = contactSubReason;
    }

}
