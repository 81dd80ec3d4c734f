/*
 * Holds one member entry of seven strings and can be passed between Android components as a
 * Parcelable. writeToParcel writes the seven fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two lists must change
 * together. Objects are built either from all seven values or from a Parcel; there is no
 * no-argument constructor.
 */
package com.bratanex.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class LevelMemberDataModel implements Parcelable {

    String trackid;
    String name;
    String parentid;
    String activationdate;
    String ProductName;
    String date;
    String activedate;

    /**
     * Every field is set at once; any argument passed as null stays null and is written to the
     * parcel as null.
     */
    public LevelMemberDataModel(String trackid, String name, String parentid, String activationdate, String productName, String date, String activedate) {
        this.trackid = trackid;
        this.name = name;
        this.parentid = parentid;
        this.activationdate = activationdate;
        ProductName = productName;
        this.date = date;
        this.activedate = activedate;
    }


    /**
     * Android uses this static CREATOR to rebuild instances when unparceling; newArray returns an
     * array of nulls to be filled.
     */
    public static final Creator<LevelMemberDataModel> CREATOR = new Creator<LevelMemberDataModel>() {
        @Override
        public LevelMemberDataModel createFromParcel(Parcel in) {
            return new LevelMemberDataModel(in);
        }

        @Override
        public LevelMemberDataModel[] newArray(int size) {
            return new LevelMemberDataModel[size];
        }
    };

    /**
     * Reads must mirror writeToParcel exactly: if name and parentid were read in swapped order,
     * each would silently receive the other's value.
     */
    protected LevelMemberDataModel(Parcel in) {
        trackid = in.readString();
        name = in.readString();
        parentid = in.readString();
        activationdate = in.readString();
        ProductName = in.readString();
        date = in.readString();
        activedate = in.readString();

    }

    public String getTrackid() {
        return trackid;
    }

    public void setTrackid(String trackid) {
        this.trackid = trackid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getActivationdate() {
        return activationdate;
    }

    public void setActivationdate(String activationdate) {
        this.activationdate = activationdate;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getActivedate() {
        return activedate;
    }

    public void setActivedate(String activedate) {
        this.activedate = activedate;
    }

    public static Creator<LevelMemberDataModel> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // A value of 0 reports no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the layout that the Parcel constructor reads back; the flags argument is
        // not used.
        dest.writeString(trackid);
        dest.writeString(name);
        dest.writeString(parentid);
        dest.writeString(activationdate);
        dest.writeString(ProductName);
        dest.writeString(date);
        dest.writeString(activedate);
    }
}
