/*
 * Status flag and message plus a single DashboardDataModel object rather than a list, read through
 * getData.
 */
package com.bratanex.Model;

public class DashboardModel {
    private boolean status;
    private String message;
    private DashboardDataModel data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DashboardDataModel getData() {
        return data;
    }
}
