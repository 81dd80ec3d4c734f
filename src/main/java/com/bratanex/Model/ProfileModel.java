/*
 * Status flag and message plus a single ProfileDataModel object, read through getData.
 */
package com.bratanex.Model;

public class ProfileModel {
    private boolean status;
    private String message;
    private ProfileDataModel data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ProfileDataModel getData() {
        return data;
    }
}
