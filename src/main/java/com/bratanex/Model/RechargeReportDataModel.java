/*
 * One recharge report row of seven strings: status, mobile, amount, recharge_date, operator,
 * referenceno and rechargeType. Amount and date are not parsed here, and status is text rather
 * than a boolean, so callers compare or convert it themselves.
 */
package com.bratanex.Model;

public class RechargeReportDataModel {
    private String status;
    private String mobile;
    private String amount;
    private String recharge_date;
    private String operator;
    private String referenceno;
    private String rechargeType;

    public String getStatus() {
        return status;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAmount() {
        return amount;
    }

    public String getRecharge_date() {
        return recharge_date;
    }

    public String getOperator() {
        return operator;
    }

    public String getReferenceno() {
        return referenceno;
    }

    public String getRechargeType() {
        return rechargeType;
    }
}
