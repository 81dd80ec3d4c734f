/*
 * Status flag and message with a single LoginDataModel as its data, not a list.
 */
package com.bratanex.Model;

public class LoginModel {
    private boolean status;
    private String message;
    private LoginDataModel data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public LoginDataModel getData() {
        return data;
    }
}
