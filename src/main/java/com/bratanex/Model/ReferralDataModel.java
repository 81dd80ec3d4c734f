/*
 * Holds one referral entry with name, trackid, mobile, managername, guider, status1 and creation
 * date, each a string stored exactly as set.
 */
package com.bratanex.Model;

public class ReferralDataModel {
    /**
     * Fields are package-private, so code in this package can read or change them without the
     * accessors.
     */
    String name;

    String trackid;
    String mobile;
    String managername;
    String guider;
    /**
     * status1 is free text, and nothing restricts it to particular values.
     */
    String status1;
    /**
     * Date_of_creating is kept as a string, so any date parsing or ordering is left to the caller.
     */
    String Date_of_creating;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTrackid() {
        return trackid;
    }

    public void setTrackid(String trackid) {
        this.trackid = trackid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getManagername() {
        return managername;
    }

    public void setManagername(String managername) {
        this.managername = managername;
    }

    public String getGuider() {
        return guider;
    }

    public void setGuider(String guider) {
        this.guider = guider;
    }

    public String getStatus1() {
        return status1;
    }

    public void setStatus1(String status1) {
        this.status1 = status1;
    }

    public String getDate_of_creating() {
        return Date_of_creating;
    }

    public void setDate_of_creating(String date_of_creating) {
        Date_of_creating = date_of_creating;
    }
}
