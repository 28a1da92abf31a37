package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

/** Request of the login and facebook register calls. */
public class LoginModel extends BaseModel {

    @SerializedName("em")
    private String email;
    @SerializedName("p")
    private String password;
    @SerializedName("fid")
    private String facebookId;
    @SerializedName("cem")
    private String customerEmail;
    @SerializedName("cfn")
    private String customerFirstName;
    @SerializedName("cln")
    private String customerLastName;
    @SerializedName("cgid")
    private String customerGenderId;
    @SerializedName("cbdd")
    private int customerBirthDateDay;
    @SerializedName("cbdm")
    private int customerBirthDateMonth;
    @SerializedName("cbdy")
    private int customerBirthDateYear;
    @SerializedName("camp")
    private boolean customerIsApprovedMobilePhone;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public void setCustomerFirstName(String customerFirstName) {
        this.customerFirstName = customerFirstName;
    }

    public void setCustomerLastName(String customerLastName) {
        this.customerLastName = customerLastName;
    }

    public void setCustomerGenderId(String customerGenderId) {
        this.customerGenderId = customerGenderId;
    }

    public void setCustomerBirthDateDay(int customerBirthDateDay) {
        this.customerBirthDateDay = customerBirthDateDay;
    }

    public void setCustomerBirthDateMonth(int customerBirthDateMonth) {
        this.customerBirthDateMonth = customerBirthDateMonth;
    }

    public void setCustomerBirthDateYear(int customerBirthDateYear) {
        this.customerBirthDateYear = customerBirthDateYear;
    }

    public void setCustomerIsApprovedMobilePhone(boolean customerIsApprovedMobilePhone) {
        this.customerIsApprovedMobilePhone = customerIsApprovedMobilePhone;
    }

}
