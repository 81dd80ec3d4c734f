/*
 * Answer to the gateway fund update; PayMentGateWay_Old shows only its message, whatever the
 * status.
 */
package com.bratanex.Model;

public class AddFundModel {
    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
