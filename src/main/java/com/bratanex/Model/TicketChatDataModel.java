/*
 * One chat message with its createddate and a type string, all kept as unparsed strings.
 */
package com.bratanex.Model;

public class TicketChatDataModel {
    private String message;
    private String createddate;
    private String type;

    public String getMessage() {
        return message;
    }

    public String getCreateddate() {
        return createddate;
    }

    public String getType() {
        return type;
    }
}
