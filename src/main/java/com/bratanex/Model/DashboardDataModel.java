/*
 * Carries a set of dashboard totals, balances and bonus figures, each stored as a String exactly
 * as set. No value is computed from another; for example, getTotalBonus returns only what
 * setTotalBonus stored, not PaidBonus plus UnPaidBonus, and TotalEarned is not summed from the
 * income fields. Callers that need arithmetic must parse these strings themselves and handle null
 * for any field never set.
 */
package com.bratanex.Model;

public class DashboardDataModel {

    /**
     * Fields are package-private, and several are declared further down between accessors; Java
     * lets methods refer to fields declared later in the class.
     */
    String TotalInvestment;
    String DirectIncome;
    String BinaryIncome;
    String Investment;
    String MyFund;
    String ROIIncome;
    String TotalEarned;
    String CurrentBalance;
    String PendingW;
    String CashBack;
    String PaidBonus;
    String UnPaidBonus;
    /**
     * totalturnover is lowercase, which is why its setter needs this; the capitalized fields are
     * assigned without it because their parameters differ in case.
     */
    String totalturnover;

    public String getTotalWorkingIncome() {
        // TotalWorkingIncome is declared below this getter, and it returns null until
        // setTotalWorkingIncome runs.
        return TotalWorkingIncome;
    }

    public void setTotalWorkingIncome(String totalWorkingIncome) {
        TotalWorkingIncome = totalWorkingIncome;
    }

    String TotalWorkingIncome;
    String WorkingWallet;

    public String getWorkingWallet() {
        return WorkingWallet;
    }

    public void setWorkingWallet(String workingWallet) {
        WorkingWallet = workingWallet;
    }

    public String getTotalturnover() {
        return totalturnover;
    }

    public void setTotalturnover(String totalturnover) {
        this.totalturnover = totalturnover;
    }

    public String getCashBack() {
        return CashBack;
    }

    public void setCashBack(String cashBack) {
        CashBack = cashBack;
    }

    public String getPendingW() {
        return PendingW;
    }

    public void setPendingW(String pendingW) {
        PendingW = pendingW;
    }

    public String getCurrentBalance() {
        return CurrentBalance;
    }

    public void setCurrentBalance(String currentBalance) {
        CurrentBalance = currentBalance;
    }

    public String getTotalEarned() {
        return TotalEarned;
    }

    public void setTotalEarned(String totalEarned) {
        TotalEarned = totalEarned;
    }

    public String getDirectIncome() {
        return DirectIncome;
    }

    public void setDirectIncome(String directIncome) {
        DirectIncome = directIncome;
    }

    public String getBinaryIncome() {
        return BinaryIncome;
    }

    public void setBinaryIncome(String binaryIncome) {
        BinaryIncome = binaryIncome;
    }

    public String getInvestment() {
        return Investment;
    }

    public void setInvestment(String investment) {
        Investment = investment;
    }

    public String getTotalInvestment() {
        return TotalInvestment;
    }

    public void setTotalInvestment(String totalInvestment) {
        TotalInvestment = totalInvestment;
    }

    public String getMyFund() {
        return MyFund;
    }

    public void setMyFund(String myFund) {
        MyFund = myFund;
    }

    public String getROIIncome() {
        return ROIIncome;
    }

    public void setROIIncome(String ROIIncome) {
        this.ROIIncome = ROIIncome;
    }

    public String getTotalBonus() {
        return totalBonus;
    }

    public void setTotalBonus(String totalBonus) {
        this.totalBonus = totalBonus;
    }

    /**
     * totalBonus is separate from PaidBonus and UnPaidBonus, so setting those two does not change
     * it.
     */
    String totalBonus;


    public String getPaidBonus() {
        return PaidBonus;
    }

    public void setPaidBonus(String paidBonus) {
        PaidBonus = paidBonus;
    }

    public String getUnPaidBonus() {
        return UnPaidBonus;
    }

    public void setUnPaidBonus(String unPaidBonus) {
        UnPaidBonus = unPaidBonus;
    }
}
