package com.zenlelor.android.data.model;

/** Request of the account details call: it carries no parameters of its own, the token goes in the header. */
public class AccountRequest extends BaseModel {
}
