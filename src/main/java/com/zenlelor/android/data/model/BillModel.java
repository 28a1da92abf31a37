/*
 * Holds the billing address that arrives as JSON under short keys such as adr, fn and zc; Gson
 * fills the private fields, and callers can only read them because the class has getters and no
 * setters.
 */
package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

/** Billing address of an order prepared for a Masterpass payment. */
public class BillModel {

    /**
     * Each field stays null when its key is missing from the reply, so any getter here may return
     * null.
     */
    @SerializedName("adr")
    private String address;
    @SerializedName("c")
    private String country;
    @SerializedName("cc")
    private String countryCode;
    @SerializedName("em")
    private String email;
    @SerializedName("fn")
    private String firstName;
    @SerializedName("ln")
    private String lastName;
    @SerializedName("pn")
    private String phoneNumber;
    @SerializedName("zc")
    private String zipCode;

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getZipCode() {
        return zipCode;
    }

}
