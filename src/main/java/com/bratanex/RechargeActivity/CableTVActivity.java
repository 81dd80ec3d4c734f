package com.bratanex.RechargeActivity;

import android.os.Bundle;

/**
 * Shows only the wallet balance, as WaterActivity and MetroRechargeActivity do: the interface has no cable
 * operator call.
 */
public class CableTVActivity extends WaterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so this title is the last one the action bar gets.
        getSupportActionBar().setTitle("Cable TV");
    }
}
