/*
 * Here status is a String, not a boolean, alongside a message and a list of TransactionReportData
 * rows.
 */
package com.bratanex.Model;

import java.util.ArrayList;

public class TransactionReport {
    private String status;
    private String message;
    private ArrayList<TransactionReportData> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<TransactionReportData> getData() {
        return data;
    }
}
