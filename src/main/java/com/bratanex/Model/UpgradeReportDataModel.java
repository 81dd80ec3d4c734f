/*
 * One upgrade row with date, amount and days, each an unparsed string, even the day count.
 */
package com.bratanex.Model;

public class UpgradeReportDataModel {
    private String date;
    private String amount;
    private String days;

    public String getDate() {
        return date;
    }

    public String getAmount() {
        return amount;
    }

    public String getDays() {
        return days;
    }
}
