/*
 * Pairs a status flag and message with a list of BeneficiaryDataModel records; getData hands back
 * the stored list itself, not a copy.
 */
package com.bratanex.Model;

import java.util.ArrayList;

public class BeneficiaryModel {
    private boolean status;
    private String message;
    private ArrayList<BeneficiaryDataModel> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<BeneficiaryDataModel> getData() {
        return data;
    }
}
