/*
 * One transfer row: amountUSD is a double, while date, description and type stay strings with no
 * parsing done here.
 */
package com.bratanex.Model;

public class FundTransferReportDataModel {
    private double amountUSD;
    private String date;
    private String description;
    private String type;

    public double getAmountUSD() {
        return amountUSD;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }
}
