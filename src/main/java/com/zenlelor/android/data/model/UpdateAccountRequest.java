/*
 * Carries an account update for Gson under short keys and extends BaseModel. It can be filled
 * either through the long constructor or through the empty constructor and setters. Gson reads and
 * writes the fields directly, so renaming an accessor changes no key, while changing an annotation
 * value does. Every int and boolean field is a primitive and is never null, so Gson writes it even
 * when it was never set.
 */
package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

public class UpdateAccountRequest extends BaseModel {
    @SerializedName("p")
    private String password;
    /**
     * The birth date is held as three ints. If they are never set they stay 0, and a new instance
     * serializes as "bdd":0, "bdm":0, "bdy":0 rather than leaving those keys out.
     */
    @SerializedName("bdd")
    private int birthDay;
    @SerializedName("bdm")
    private int birthMonth;
    @SerializedName("bdy")
    private int birthYear;
    @SerializedName("em")
    private String email;
    @SerializedName("gid")
    private String genderID;
    @SerializedName("ib")
    private String ibanNo;
    /**
     * Like the other boolean flags here, this defaults to false. Because false is always written,
     * the JSON cannot show a flag as simply not given.
     */
    @SerializedName("ie")
    private boolean isEmployee;
    @SerializedName("in")
    private String identityNo;
    @SerializedName("mp")
    private String mobilePhone;
    @SerializedName("se")
    private boolean isEmailNews;
    @SerializedName("ss")
    private boolean isRequestSms;
    @SerializedName("fn")
    private String firstName;
    @SerializedName("ln")
    private String lastName;
    /**
     * The long constructor does not take this value, so it is set only through
     * setCustomerLanguageID and otherwise stays null.
     */
    @SerializedName("clid")
    private String customerLanguageID;

    /**
     * Leaves the strings null, the ints 0 and the booleans false.
     */
    public UpdateAccountRequest() {
    }

    /**
     * The parameter order differs from the field order: identityNo comes before isEmployee here.
     * Callers passing positional arguments must follow this list, because several neighboring
     * parameters share a type, and a swap between them would still compile.
     */
    public UpdateAccountRequest(String password, int birthDay, int birthMonth, int birthYear, String email, String genderID, String ibanNo, String identityNo, boolean isEmployee, String mobilePhone, boolean isEmailNews, boolean isRequestSms, String firstName, String lastName) {
        this.password = password;
        this.birthDay = birthDay;
        this.birthMonth = birthMonth;
        this.birthYear = birthYear;
        this.email = email;
        this.genderID = genderID;
        this.ibanNo = ibanNo;
        this.identityNo = identityNo;
        this.isEmployee = isEmployee;
        this.mobilePhone = mobilePhone;
        this.isEmailNews = isEmailNews;
        this.isRequestSms = isRequestSms;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(int birthDay) {
        this.birthDay = birthDay;
    }

    public int getBirthMonth() {
        return birthMonth;
    }

    public void setBirthMonth(int birthMonth) {
        this.birthMonth = birthMonth;
    }

    public int getBirthYear() {
        return birthYear;
    }

    public void setBirthYear(int birthYear) {
        this.birthYear = birthYear;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGenderID() {
        return genderID;
    }

    public void setGenderID(String genderID) {
        this.genderID = genderID;
    }

    public String getIbanNo() {
        return ibanNo;
    }

    public void setIbanNo(String ibanNo) {
        this.ibanNo = ibanNo;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    /**
     * The boolean getters keep the "is" prefix, but the setters drop it, so setEmployee writes
     * isEmployee, setEmailNews writes isEmailNews, and setRequestSms writes isRequestSms.
     */
    public boolean isEmployee() {
        return isEmployee;
    }

    public void setEmployee(boolean employee) {
        isEmployee = employee;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public boolean isEmailNews() {
        return isEmailNews;
    }

    public void setEmailNews(boolean emailNews) {
        isEmailNews = emailNews;
    }

    public boolean isRequestSms() {
        return isRequestSms;
    }

    public void setRequestSms(boolean requestSms) {
        isRequestSms = requestSms;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getCustomerLanguageID() {
        return customerLanguageID;
    }

    public void setCustomerLanguageID(String customerLanguageID) {
        this.customerLanguageID = customerLanguageID;
    }
}
