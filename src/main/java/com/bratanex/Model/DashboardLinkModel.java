/*
 * Status flag, message and a list of DirctMemberDataModel rows, each row a member record made of
 * ten strings.
 */
package com.bratanex.Model;

import java.util.ArrayList;

public class DashboardLinkModel {
    private boolean status;
    private String message;
    private ArrayList<DirctMemberDataModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<DirctMemberDataModel> getData() {
        return data;
    }
}
