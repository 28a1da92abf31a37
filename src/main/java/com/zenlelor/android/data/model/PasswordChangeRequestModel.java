/*
 * Request carrying a password string, sent by toRemoteParams under the key password.
 */
package com.zenlelor.android.data.model;

public class PasswordChangeRequestModel extends BaseModel {
    String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
