/*
 * Status flag and message plus a list of RechargeReportDataModel rows; getData returns the stored
 * list itself, not a copy.
 */
package com.bratanex.Model;

import java.util.ArrayList;

public class RechargeReportModel {
    private boolean status;
    private String message;
    private ArrayList<RechargeReportDataModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<RechargeReportDataModel> getData() {
        return data;
    }
}
