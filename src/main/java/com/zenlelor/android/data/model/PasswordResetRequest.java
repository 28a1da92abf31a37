/*
 * Request carrying an email, sent by toRemoteParams under the key email.
 */
package com.zenlelor.android.data.model;

public class PasswordResetRequest extends BaseModel {
    String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
