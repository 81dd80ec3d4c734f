/*
 * Holds a bank's code, id and name as plain strings; each is null until its setter runs, and
 * nothing checks their content.
 */
package com.bratanex.Model;

public class BankDataModel {
    String bankcode;

    public String getBankcode() {
        return bankcode;
    }

    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }

    String BankId;
    String bankname;

    public String getBankId() {
        return BankId;
    }

    /**
     * The lowercase parameter bankId does not shadow the field BankId, so a plain assignment
     * reaches the field.
     */
    public void setBankId(String bankId) {
        BankId = bankId;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }
}
