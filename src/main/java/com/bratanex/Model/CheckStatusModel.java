/*
 * A general answer with a status flag, a message and a data string; CustomForgotPinActivity
 * branches on isStatus.
 */
package com.bratanex.Model;

public class CheckStatusModel {
    private boolean status;
    private String message;
    private String data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
