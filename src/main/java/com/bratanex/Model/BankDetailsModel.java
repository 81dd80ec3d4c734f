/*
 * Carries a status flag and message, one OtherPaymentModeModel object and a list of
 * BankDetailsDataModel rows; any part never set stays null, or false for status.
 */
package com.bratanex.Model;

import java.util.ArrayList;

public class BankDetailsModel {
    private boolean status;
    private String message;
    private OtherPaymentModeModel otherPaymentMode;
    private ArrayList<BankDetailsDataModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public OtherPaymentModeModel getOtherPaymentMode() {
        return otherPaymentMode;
    }

    public ArrayList<BankDetailsDataModel> getData() {
        return data;
    }
}
