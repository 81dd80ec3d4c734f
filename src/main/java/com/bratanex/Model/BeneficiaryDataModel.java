/*
 * One beneficiary record of five strings: id, name, mobile, bank account and IFSC; all stay plain
 * strings, so no numeric or format checks happen here.
 */
package com.bratanex.Model;

public class BeneficiaryDataModel {
    private String id;
    private String name;
    private String mobile;
    private String bankAcc;
    private String ifsc;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBankAcc() {
        return bankAcc;
    }

    public String getIfsc() {
        return ifsc;
    }
}
