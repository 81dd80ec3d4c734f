/*
 * Shows the activity_android_q_r_code_scanner layout and does nothing more: no listeners, no
 * state.
 */
package com.bratanex.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bratanex.R;

public class AndroidQRCodeScanner extends AppCompatActivity {

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_android_q_r_code_scanner);

    }
}
