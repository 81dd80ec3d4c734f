/*
 * Status flag, message and a list of DirectIncomeDataModel entries, exposed read-only through
 * getters with no setters.
 */
package com.bratanex.Model;

import java.util.ArrayList;

public class DirectIncomeModel {
    private boolean status;
    private String message;
    private ArrayList<DirectIncomeDataModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<DirectIncomeDataModel> getData() {
        return data;
    }
}
