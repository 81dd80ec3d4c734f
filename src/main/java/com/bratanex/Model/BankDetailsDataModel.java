/*
 * Carries one set of bank account details: a numeric bankID plus name, account, IFSC, branch,
 * UpiID and creation fields held as strings. Values are only stored and returned; no method
 * formats, validates or links them.
 */
package com.bratanex.Model;

public class BankDetailsDataModel {
    /**
     * This is the only int field, so it reads 0 rather than null before setBankID is called.
     */
    int bankID;
    String BankName;
    String AccountName;
    String AccountNo;
    String AccountType;
    String IFSC;
    String Branch;
    String UpiID;
    String CreatedOn;
    String CreatedBy;

    public int getBankID() {
        return bankID;
    }

    public void setBankID(int bankID) {
        this.bankID = bankID;
    }

    public String getBankName() {
        return BankName;
    }

    /**
     * The parameter differs from the capitalized field only in case, so the assignment reaches the
     * field without this; renaming the parameter to match would need this.
     */
    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    public String getAccountType() {
        return AccountType;
    }

    public void setAccountType(String accountType) {
        AccountType = accountType;
    }

    public String getIFSC() {
        return IFSC;
    }

    /**
     * Here the parameter has the field's exact name, so without this the assignment would only
     * change the parameter.
     */
    public void setIFSC(String IFSC) {
        this.IFSC = IFSC;
    }

    public String getBranch() {
        return Branch;
    }

    public void setBranch(String branch) {
        Branch = branch;
    }

    public String getUpiID() {
        return UpiID;
    }

    public void setUpiID(String upiID) {
        UpiID = upiID;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }
}
