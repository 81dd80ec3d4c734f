/*
 * Status flag and message, an extra sponser flag, and a list of ProductDataModel entries; both
 * booleans stay false when never set.
 */
package com.bratanex.Model;

import java.util.ArrayList;

public class ProductModel {
    private boolean status;
    private String message;
    private boolean sponser;
    private ArrayList<ProductDataModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSponser() {
        return sponser;
    }

    public ArrayList<ProductDataModel> getData() {
        return data;
    }
}
