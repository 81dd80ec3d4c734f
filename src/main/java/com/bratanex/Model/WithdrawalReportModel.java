/*
 * Status flag and message plus a list of WithdrawalReportDataModel rows; getData returns the
 * stored list itself, not a copy.
 */
package com.bratanex.Model;

import java.util.ArrayList;

public class WithdrawalReportModel {
    private boolean status;
    private String message;
    private ArrayList<WithdrawalReportDataModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<WithdrawalReportDataModel> getData() {
        return data;
    }
}
