/*
 * One ticket row with its ticket number, title and createddate, all kept as plain strings.
 */
package com.bratanex.Model;

public class TicketReportDataModel {
    private String ticketNo;
    private String title;
    private String createddate;

    public String getTicketNo() {
        return ticketNo;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateddate() {
        return createddate;
    }
}
