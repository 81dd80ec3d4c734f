/*
 * One member record held entirely as strings, including the join date, placement and status, so
 * any parsing or comparison falls to the caller. The field named Package starts with a capital
 * letter because package is a Java keyword; its getter is getPackage.
 */
package com.bratanex.Model;

public class DirctMemberDataModel {
    private String id;
    private String name;
    private String trackid;
    private String email;
    private String phone;
    private String sponsorid;
    private String jdate;
    private String placement;
    private String Package;
    private String status;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTrackid() {
        return trackid;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getSponsorid() {
        return sponsorid;
    }

    public String getJdate() {
        return jdate;
    }

    public String getPlacement() {
        return placement;
    }

    public String getPackage() {
        return Package;
    }

    public String getStatus() {
        return status;
    }
}
