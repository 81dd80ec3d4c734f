/*
 * Status flag, message and a list of TeamDataModel levels, read through getters only.
 */
package com.bratanex.Model;

import java.util.ArrayList;

public class TeamModel {
    private boolean status;
    private String message;
    private ArrayList<TeamDataModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<TeamDataModel> getData() {
        return data;
    }
}
