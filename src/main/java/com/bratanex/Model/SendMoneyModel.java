/*
 * Carries only a status flag and a message, with no data part.
 */
package com.bratanex.Model;

public class SendMoneyModel {
    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
