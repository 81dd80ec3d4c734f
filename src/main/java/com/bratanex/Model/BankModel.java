/*
 * Holds a status flag, a message and a list of BankDataModel entries, all read through getters
 * only.
 */
package com.bratanex.Model;

import java.util.ArrayList;

public class BankModel {
    private boolean status;
    private String message;
    private ArrayList<BankDataModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<BankDataModel> getData() {
        return data;
    }
}
