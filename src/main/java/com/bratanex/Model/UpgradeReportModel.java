/*
 * Envelope for an upgrade report: a boolean status and a message, three summary figures stored as
 * strings, and a list of UpgradeReportDataModel rows. The accessors pass values straight through.
 * getData returns the stored list itself, so changes made through it alter this object.
 */
package com.bratanex.Model;

import java.util.ArrayList;

public class UpgradeReportModel {
    boolean status;
    String message;
    /**
     * The figures are strings, so any arithmetic needs parsing by the caller, and non-numeric text
     * will fail there.
     */
    String TotalDeposit;
    String TodayProfit;
    String TotalProfit;
    /**
     * Stays null until setData is called, so code that iterates it must check for null first.
     */
    ArrayList<UpgradeReportDataModel> data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTotalDeposit() {
        return TotalDeposit;
    }

    public void setTotalDeposit(String totalDeposit) {
        TotalDeposit = totalDeposit;
    }

    public String getTodayProfit() {
        return TodayProfit;
    }

    public void setTodayProfit(String todayProfit) {
        TodayProfit = todayProfit;
    }

    public String getTotalProfit() {
        return TotalProfit;
    }

    public void setTotalProfit(String totalProfit) {
        TotalProfit = totalProfit;
    }

    public ArrayList<UpgradeReportDataModel> getData() {
        return data;
    }

    public void setData(ArrayList<UpgradeReportDataModel> data) {
        this.data = data;
    }
}
