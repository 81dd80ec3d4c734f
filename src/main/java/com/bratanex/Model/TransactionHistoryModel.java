/*
 * One history row of six strings: status, mobile number, amount, date, operator name and reference
 * number. Because they are strings, amount and date need conversion before any sums or sorting.
 */
package com.bratanex.Model;

public class TransactionHistoryModel {
    private String status;
    private String mobileNumber;
    private String amount;
    private String date;
    private String operatorName;
    private String referenceNumber;

    public String getStatus() {
        return status;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }
}
