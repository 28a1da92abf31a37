/*
 * Collects a customer's sign-up details as a bean extending BaseModel, filled through the empty
 * constructor and setters and read back through the getters. No field has a @SerializedName. Under
 * Gson's default naming, each key would therefore be the field name exactly as written, leading
 * capital included, so renaming a field would also rename its key.
 */
package com.zenlelor.android.data.model;

public class RegisterRequestModel extends BaseModel {
    /**
     * Most field names start with a capital letter. A setter parameter such as customerEmail
     * therefore differs from its field and can assign it without "this.". If a field is renamed to
     * match its parameter, the assignment must gain "this." or it will silently assign the
     * parameter to itself.
     */
    private String CustomerEmail;
    private String CustomerFirstName;
    private String CustomerLastName;
    private String CustomerMobilePhone;
    private String CustomerGenderId;
    /**
     * The birth date is split into three strings for day, month and year; nothing here checks that
     * they are numeric or that together they form a real date.
     */
    private String CustomerBirthDateDay;
    private String CustomerBirthDateMonth;
    private String CustomerBirthDateYear;
    private String CustomerPassword;
    /**
     * These flags are boxed Booleans, so each has three states: null when never set, true, or
     * false. Their getters can return null, and unboxing that result into a primitive boolean
     * throws a NullPointerException.
     */
    private Boolean CustomerIsSubscriber;
    private Boolean CustomerIsSMSSubscriber;
    private Boolean CustomerIsApprovedMobilePhone;
    /**
     * This is the only field with a lower-case name, which is why its setter is the only one that
     * needs "this." to get past the parameter of the same name.
     */
    private String facebookId;

    /**
     * Leaves every field null until its setter is called.
     */
    public RegisterRequestModel() {
    }

    public String getCustomerEmail() {
        return CustomerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        CustomerEmail = customerEmail;
    }

    public String getCustomerFirstName() {
        return CustomerFirstName;
    }

    public void setCustomerFirstName(String customerFirstName) {
        CustomerFirstName = customerFirstName;
    }

    public String getCustomerLastName() {
        return CustomerLastName;
    }

    public void setCustomerLastName(String customerLastName) {
        CustomerLastName = customerLastName;
    }

    public String getCustomerMobilePhone() {
        return CustomerMobilePhone;
    }

    public void setCustomerMobilePhone(String customerMobilePhone) {
        CustomerMobilePhone = customerMobilePhone;
    }

    public String getCustomerGenderId() {
        return CustomerGenderId;
    }

    public void setCustomerGenderId(String customerGenderId) {
        CustomerGenderId = customerGenderId;
    }

    public String getCustomerBirthDateDay() {
        return CustomerBirthDateDay;
    }

    public void setCustomerBirthDateDay(String customerBirthDateDay) {
        CustomerBirthDateDay = customerBirthDateDay;
    }

    public String getCustomerBirthDateMonth() {
        return CustomerBirthDateMonth;
    }

    public void setCustomerBirthDateMonth(String customerBirthDateMonth) {
        CustomerBirthDateMonth = customerBirthDateMonth;
    }

    public String getCustomerBirthDateYear() {
        return CustomerBirthDateYear;
    }

    public void setCustomerBirthDateYear(String customerBirthDateYear) {
        CustomerBirthDateYear = customerBirthDateYear;
    }

    public String getCustomerPassword() {
        return CustomerPassword;
    }

    public void setCustomerPassword(String customerPassword) {
        CustomerPassword = customerPassword;
    }

    public Boolean getCustomerIsSubscriber() {
        return CustomerIsSubscriber;
    }

    public void setCustomerIsSubscriber(Boolean customerIsSubscriber) {
        CustomerIsSubscriber = customerIsSubscriber;
    }

    public Boolean getCustomerIsSMSSubscriber() {
        return CustomerIsSMSSubscriber;
    }

    public void setCustomerIsSMSSubscriber(Boolean customerIsSMSSubscriber) {
        CustomerIsSMSSubscriber = customerIsSMSSubscriber;
    }

    public Boolean getCustomerIsApprovedMobilePhone() {
        return CustomerIsApprovedMobilePhone;
    }

    public void setCustomerIsApprovedMobilePhone(Boolean customerIsApprovedMobilePhone) {
        CustomerIsApprovedMobilePhone = customerIsApprovedMobilePhone;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }
}
