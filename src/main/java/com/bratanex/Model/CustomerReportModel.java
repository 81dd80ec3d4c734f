/*
 * Status flag and message plus a list of CustomerReportDataModel rows; with no setters, only
 * reflective population can fill the fields.
 */
package com.bratanex.Model;

import java.util.ArrayList;

public class CustomerReportModel {
    private boolean status;
    private String message;
    private ArrayList<CustomerReportDataModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<CustomerReportDataModel> getData() {
        return data;
    }
}
