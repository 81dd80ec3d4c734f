/*
 * Status flag and message plus a list of FundTransferReportDataModel rows; getData returns the
 * stored list itself, not a copy.
 */
package com.bratanex.Model;

import java.util.ArrayList;

public class FundTransferReportModel {
    private boolean status;
    private String message;
    private ArrayList<FundTransferReportDataModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<FundTransferReportDataModel> getData() {
        return data;
    }
}
