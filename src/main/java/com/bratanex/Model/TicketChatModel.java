/*
 * Status flag, message and a list of TicketChatDataModel messages, exposed read-only through
 * getters with no setters.
 */
package com.bratanex.Model;

import java.util.ArrayList;

public class TicketChatModel {
    private boolean status;
    private String message;
    private ArrayList<TicketChatDataModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<TicketChatDataModel> getData() {
        return data;
    }
}
