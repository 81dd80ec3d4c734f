/*
 * Status flag, message and a list of PinReportDataModel entries, exposed read-only through getters
 * with no setters.
 */
package com.bratanex.Model;

import java.util.ArrayList;

public class PinReportModel {
    private boolean status;
    private String message;
    private ArrayList<PinReportDataModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<PinReportDataModel> getData() {
        return data;
    }
}
