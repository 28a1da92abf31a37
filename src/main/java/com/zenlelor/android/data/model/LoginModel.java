/*
 * Holds in one request object the values of an email login and of a facebook sign-up, serialized
 * under short keys next to the fields inherited from BaseModel. Every field has a plain getter and
 * setter and nothing is checked here, so which fields are filled is left to the caller.
 */
package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

/** Request of the login and facebook register calls. */
public class LoginModel extends BaseModel {

    /**
     * email (em) and customerEmail (cem) are separate keys; setting one leaves the other
     * unchanged.
     */
    @SerializedName("em")
    private String email;
    @SerializedName("p")
    private String password;
    /**
     * facebookId (fid) travels beside email and password, and the class does not clear one when
     * the other is filled.
     */
    @SerializedName("fid")
    private String facebookId;
    @SerializedName("cem")
    private String customerEmail;
    @SerializedName("cfn")
    private String customerFirstName;
    @SerializedName("cln")
    private String customerLastName;
    /**
     * The gender id is text, not a number, and stays null unless set.
     */
    @SerializedName("cgid")
    private String customerGenderId;
    /**
     * The birth date is split into day, month and year ints. An int cannot be null, so an unset
     * part is serialized as 0 rather than left out, and a date never set goes out as 0, 0, 0.
     */
    @SerializedName("cbdd")
    private int customerBirthDateDay;
    @SerializedName("cbdm")
    private int customerBirthDateMonth;
    @SerializedName("cbdy")
    private int customerBirthDateYear;
    /**
     * This is a primitive boolean as well, so an unset flag is serialized as false.
     */
    @SerializedName("camp")
    private boolean customerIsApprovedMobilePhone;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public String getCustomerFirstName() {
        return customerFirstName;
    }

    public void setCustomerFirstName(String customerFirstName) {
        this.customerFirstName = customerFirstName;
    }

    public String getCustomerLastName() {
        return customerLastName;
    }

    public void setCustomerLastName(String customerLastName) {
        this.customerLastName = customerLastName;
    }

    public String getCustomerGenderId() {
        return customerGenderId;
    }

    public void setCustomerGenderId(String customerGenderId) {
        this.customerGenderId = customerGenderId;
    }

    public int getCustomerBirthDateDay() {
        return customerBirthDateDay;
    }

    public void setCustomerBirthDateDay(int customerBirthDateDay) {
        this.customerBirthDateDay = customerBirthDateDay;
    }

    public int getCustomerBirthDateMonth() {
        return customerBirthDateMonth;
    }

    public void setCustomerBirthDateMonth(int customerBirthDateMonth) {
        this.customerBirthDateMonth = customerBirthDateMonth;
    }

    public int getCustomerBirthDateYear() {
        return customerBirthDateYear;
    }

    public void setCustomerBirthDateYear(int customerBirthDateYear) {
        this.customerBirthDateYear = customerBirthDateYear;
    }

    public boolean isCustomerIsApprovedMobilePhone() {
        return customerIsApprovedMobilePhone;
    }

    public void setCustomerIsApprovedMobilePhone(boolean customerIsApprovedMobilePhone) {
        this.customerIsApprovedMobilePhone = customerIsApprovedMobilePhone;
    }

}
