/*
 * Status flag, message and a list of TicketReportDataModel rows, exposed read-only through getters
 * with no setters.
 */
package com.bratanex.Model;

import java.util.ArrayList;

public class TicketReportModel {
    private boolean status;
    private String message;
    private ArrayList<TicketReportDataModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<TicketReportDataModel> getData() {
        return data;
    }
}
