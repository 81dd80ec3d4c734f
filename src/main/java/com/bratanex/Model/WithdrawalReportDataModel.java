/*
 * Flat record for one withdrawal report row: an int id and eleven string fields covering amounts,
 * request and paid dates, payment type, status, remarks and related text. Each getter and setter
 * pair reads or writes its field directly. No field is parsed, validated or derived from another.
 */
package com.bratanex.Model;

public class WithdrawalReportDataModel {
    /**
     * Defaults to 0 when never set.
     */
    int id;
    /**
     * amount and amountusd are separate strings, and nothing here converts one into the other, so
     * each must be filled on its own. The dates are plain text as well, so comparing or sorting
     * them depends on the server's format.
     */
    String amount, rqst_date, type_payment, trackid, paid_date, paid_status, remarks, btc, comment, amountusd, type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRqst_date() {
        return rqst_date;
    }

    public void setRqst_date(String rqst_date) {
        this.rqst_date = rqst_date;
    }

    public String getType_payment() {
        return type_payment;
    }

    public void setType_payment(String type_payment) {
        this.type_payment = type_payment;
    }

    public String getTrackid() {
        return trackid;
    }

    public void setTrackid(String trackid) {
        this.trackid = trackid;
    }

    public String getPaid_date() {
        return paid_date;
    }

    public void setPaid_date(String paid_date) {
        this.paid_date = paid_date;
    }

    public String getPaid_status() {
        return paid_status;
    }

    public void setPaid_status(String paid_status) {
        this.paid_status = paid_status;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getBtc() {
        return btc;
    }

    public void setBtc(String btc) {
        this.btc = btc;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getAmountusd() {
        return amountusd;
    }

    public void setAmountusd(String amountusd) {
        this.amountusd = amountusd;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
