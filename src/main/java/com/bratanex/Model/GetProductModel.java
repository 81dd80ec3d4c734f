/*
 * Status flag, message and a list of GetProductDataModel entries, exposed read-only through
 * getters with no setters.
 */
package com.bratanex.Model;

import java.util.ArrayList;

public class GetProductModel {
    private boolean status;
    private String message;
    private ArrayList<GetProductDataModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<GetProductDataModel> getData() {
        return data;
    }
}
