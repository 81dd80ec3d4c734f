/*
 * One customer report row holding first name, mobile and a c_date value, all kept as plain
 * strings.
 */
package com.bratanex.Model;

public class CustomerReportDataModel {
    private String fname;
    private String mobile;
    private String c_date;

    public String getFname() {
        return fname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getC_date() {
        return c_date;
    }
}
