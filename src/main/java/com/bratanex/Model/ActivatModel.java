/*
 * Wraps a status flag, a message and a list of ActivationDataModel entries, read through getters
 * only, with no setters.
 */
package com.bratanex.Model;

import java.util.ArrayList;

public class ActivatModel {
    private boolean status;
    private String message;
    private ArrayList<ActivationDataModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<ActivationDataModel> getData() {
        return data;
    }
}
