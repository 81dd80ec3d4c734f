/*
 * Reuses the AddAddressActivity form with a new title and prefilled fields. After super.onCreate,
 * each field takes the value stored under its key in the "USER_DATA" preferences. A missing key
 * gives "", which leaves that field empty.
 */
package com.bratanex.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * The address form of AddAddressActivity, opened filled with the address saved in "USER_DATA".
 */
public class UpdateAdressActivity extends AddAddressActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Update Address");
        // "USER_DATA" is a different preferences file from the "bratanex" file that
        // QuickStartPreferences uses.
        SharedPreferences preferences = getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
        edt_Name.setText(preferences.getString("name", ""));
        edt_Mobile.setText(preferences.getString("mobile", ""));
        edt_Address1.setText(preferences.getString("address1", ""));
        edt_Address2.setText(preferences.getString("address2", ""));
        edt_PinCode.setText(preferences.getString("pincode", ""));
        edt_LandMark.setText(preferences.getString("landmark", ""));
        edt_City.setText(preferences.getString("city", ""));
        edt_State.setText(preferences.getString("state", ""));
    }
}
