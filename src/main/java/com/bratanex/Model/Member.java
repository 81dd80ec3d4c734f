/*
 * One team member row of ten string fields, including the join and activation dates and values
 * such as investment, productValue, sponserValue and binaryValue. None of them is parsed, so any
 * arithmetic or sorting needs a conversion first. TeamDataModel keeps these rows in its members
 * list.
 */
package com.bratanex.Model;

public class Member {
    private String trackid;
    private String name;
    private String parentid;
    private String date;
    private String activedate;
    private String productName;
    private String investment;
    private String productValue;
    private String sponserValue;
    private String binaryValue;

    public String getTrackid() {
        return trackid;
    }

    public String getName() {
        return name;
    }

    public String getParentid() {
        return parentid;
    }

    public String getDate() {
        return date;
    }

    public String getActivedate() {
        return activedate;
    }

    public String getProductName() {
        return productName;
    }

    public String getInvestment() {
        return investment;
    }

    public String getProductValue() {
        return productValue;
    }

    public String getSponserValue() {
        return sponserValue;
    }

    public String getBinaryValue() {
        return binaryValue;
    }
}
