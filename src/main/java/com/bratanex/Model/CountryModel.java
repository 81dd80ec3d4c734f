/*
 * Status flag, message and a list of CountryDataModel entries; the stored list reference is
 * returned directly, so callers share it.
 */
package com.bratanex.Model;

import java.util.ArrayList;

public class CountryModel {
    private boolean status;
    private String message;
    private ArrayList<CountryDataModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<CountryDataModel> getData() {
        return data;
    }
}
