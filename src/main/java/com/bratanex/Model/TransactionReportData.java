/*
 * One report row with amount and amountUSD as doubles and the other five fields as strings. The
 * description field is read through getDecription, spelled without the s, so callers must use that
 * name. Doubles carry binary rounding, so 0.1 plus 0.2 is not exactly 0.3.
 */
package com.bratanex.Model;

public class TransactionReportData {
    private double amount;
    private double amountUSD;
    private String date;
    private String description;
    private String type;
    private String processedDate;
    private String statusValue;

    public double getAmount() {
        return amount;
    }

    public double getAmountUSD() {
        return amountUSD;
    }

    public String getDate() {
        return date;
    }

    public String getDecription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public String getProcessedDate() {
        return processedDate;
    }

    public String getStatusValue() {
        return statusValue;
    }
}
