/*
 * Holds the logged-in user as parsed from the login reply and as changed on the device through its
 * setters. Besides the user's own fields, it carries the reply envelope's st, fmsg and exc values,
 * which have only getters. The three-argument constructor sets just those three, so token, names
 * and ids stay null and the flags stay false; status and the messages are then the only meaningful
 * values.
 */
package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The logged-in user as the login call returns it and as it is stored on the device. A failed login
 * is handed on as a UserModel that carries only the envelope's status and messages.
 */
public class UserModel {

    @SerializedName("tkn")
    private String token;
    @SerializedName("clid")
    private String customerId;
    @SerializedName("fn")
    private String firstName;
    @SerializedName("ln")
    private String lastName;
    @SerializedName("em")
    private String email;
    /**
     * The birth date is kept twice: as the int parts bdd, bdm and bdy, which have setters, and as
     * the bd string, which has only a getter. Changing the parts therefore never updates
     * customerBirthDate.
     */
    @SerializedName("bdd")
    private int birthDay;
    @SerializedName("bdm")
    private int birthMonth;
    @SerializedName("bdy")
    private int birthYear;
    @SerializedName("bd")
    private String customerBirthDate;
    /**
     * This field has only a getter, so the gender id changes only when a reply is parsed into this
     * object.
     */
    @SerializedName("gid")
    private String customerGenderId;
    /**
     * Because the fields are named isEmployee and isRegistered, the accessors are
     * isEmployee()/setEmployee() and isRegistered()/setRegistered(); the wire keys ie and ir are
     * unaffected.
     */
    @SerializedName("ie")
    private boolean isEmployee;
    @SerializedName("ir")
    private boolean isRegistered;
    @SerializedName("st")
    private int status;
    @SerializedName("fmsg")
    private String displayMessage;
    @SerializedName("exc")
    private String errorMessage;

    /**
     * Gson uses this no-argument constructor when parsing, so every field starts at null, 0 or
     * false and only keys present in the reply are filled.
     */
    public UserModel() {
    }

    public UserModel(int status, String displayMessage, String errorMessage) {
        this.status = status;
        this.displayMessage = displayMessage;
        this.errorMessage = errorMessage;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getCustomerBirthDate() {
        return customerBirthDate;
    }

    public String getCustomerGenderId() {
        return customerGenderId;
    }

    public boolean isEmployee() {
        return isEmployee;
    }

    public void setEmployee(boolean employee) {
        isEmployee = employee;
    }

    public boolean isRegistered() {
        return isRegistered;
    }

    public void setRegistered(boolean registered) {
        isRegistered = registered;
    }

    public int getStatus() {
        return status;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
