/*
 * Pairs a trackid with a downline string; both are null until set, and the class holds no logic
 * beyond storing them.
 */
package com.bratanex.Model;

public class ParticipantDataModel {

    String trackid;
    String downline;

    public String getDownline() {
        return downline;
    }

    public void setDownline(String downline) {
        this.downline = downline;
    }

    public String getTrackid() {
        return trackid;
    }

    public void setTrackid(String trackid) {
        this.trackid = trackid;
    }
}
