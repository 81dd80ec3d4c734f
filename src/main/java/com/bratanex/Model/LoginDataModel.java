/*
 * All seven values, including MyFund, are kept as strings, so a fund amount arrives unparsed and
 * must be converted before any arithmetic. The MyFund field starts with a capital letter, unlike
 * the other six; getMyFund is the way to read it.
 */
package com.bratanex.Model;

/** The signed-in user's session values that the login answer carries. */
public class LoginDataModel {
    private String trackid;
    private String uid;
    private String name;
    private String mobile;
    private String email;
    private String MyFund;
    private String btcaddress;

    public String getTrackid() {
        return trackid;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getMyFund() {
        return MyFund;
    }

    public String getBtcaddress() {
        return btcaddress;
    }
}
