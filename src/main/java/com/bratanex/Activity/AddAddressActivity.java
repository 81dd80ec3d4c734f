/*
 * Collects a delivery address from eight text fields and, on save, trims each one and writes it
 * under a fixed key into the private "USER_DATA" preferences, then closes the screen. No field is
 * validated, so an empty field is stored as an empty string and overwrites any earlier value under
 * that key.
 */
package com.bratanex.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.bratanex.Constant.Constant;
import com.bratanex.R;

/**
 * The delivery address form; saves the address in the "USER_DATA" preferences, the fields
 * SelectAdressActivity keeps there.
 */
public class AddAddressActivity extends AppCompatActivity {
    EditText edt_Name, edt_Mobile, edt_Address1, edt_Address2, edt_PinCode, edt_LandMark, edt_City, edt_State;
    private Button btn_SaveAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add Address");
        init();
    }

    private void init() {
        edt_Name = findViewById(R.id.edt_address_name);
        edt_Mobile = findViewById(R.id.edt_address_mobile);
        edt_Address1 = findViewById(R.id.edt_address_address1);
        edt_Address2 = findViewById(R.id.edt_address_address2);
        edt_PinCode = findViewById(R.id.edt_address_pincode);
        edt_LandMark = findViewById(R.id.edt_address_landmark);
        edt_City = findViewById(R.id.edt_address_city);
        edt_State = findViewById(R.id.edt_address_state);
        btn_SaveAddress = findViewById(R.id.btn_address_save);
        btn_SaveAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAddress();
            }
        });
    }

    private void saveAddress() {
        // MODE_PRIVATE limits the file to this app, and the key strings below must match whatever
        // reads the address back.
        SharedPreferences.Editor editor = getSharedPreferences("USER_DATA", Context.MODE_PRIVATE).edit();
        editor.putString("name", edt_Name.getText().toString().trim());
        editor.putString("mobile", edt_Mobile.getText().toString().trim());
        editor.putString("address1", edt_Address1.getText().toString().trim());
        editor.putString("address2", edt_Address2.getText().toString().trim());
        editor.putString("pincode", edt_PinCode.getText().toString().trim());
        editor.putString("landmark", edt_LandMark.getText().toString().trim());
        editor.putString("city", edt_City.getText().toString().trim());
        editor.putString("state", edt_State.getText().toString().trim());
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // calling finish right afterwards does not lose the values.
        editor.apply();
        Constant.toast(this, "Address saved");
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves like the back key; the call still falls through to super.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
