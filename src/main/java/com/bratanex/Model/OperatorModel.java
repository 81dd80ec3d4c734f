/*
 * Unlike most wrappers here, status is a String, and the list is named response rather than data.
 */
package com.bratanex.Model;

import java.util.ArrayList;

public class OperatorModel {
    private String status;
    private ArrayList<OperatorDataModel> response;

    public String getStatus() {
        return status;
    }

    public ArrayList<OperatorDataModel> getResponse() {
        return response;
    }
}
