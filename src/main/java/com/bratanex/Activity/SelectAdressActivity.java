/*
 * Shows a single-column list of saved addresses through SelectAddressAdapter, with a button that
 * opens AddAddressActivity and a back arrow that closes the screen. The deliver button is hidden
 * as soon as the screen is built. Its listener blanks the "mobile" value in QuickStartPreferences
 * and every address field in the "USER_DATA" preferences, sets "key" to "1", and then opens
 * ConfirmOrderActivity.
 */
package com.bratanex.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bratanex.Adapter.SelectAddressAdapter;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.CustomProgressDialog;
import com.bratanex.R;

public class SelectAdressActivity extends AppCompatActivity {
    public static final String TAG = SelectAdressActivity.class.getSimpleName();
    private ImageView btnBack;
    private Button btn_AddNewAddress, btn_DeliverAddress;
    private RecyclerView recyclerView_addnewaddress;
    private SelectAddressAdapter selectAddressAdapter;
    private SwipeRefreshLayout sw_refresh_addnewaddress;
    private ProgressDialog progressDialog;
    private CustomProgressDialog customProgressDialog;
    private final String trackid = "", trackidd = "", name = "", mobile = "";
    private final String address1 = "", address2 = "", landmark = "", city = "", state = "", pincode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView, so the layout is drawn without the
        // status bar from its first frame.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_select_adress);
        customProgressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);
        btn_AddNewAddress = findViewById(R.id.btn_AddNewAddress);
        btn_DeliverAddress = findViewById(R.id.btn_DeliverAddress);
        // The button is hidden from the start, so a tap cannot reach the deliver listener below
        // while it stays gone.
        btn_DeliverAddress.setVisibility(View.GONE);
        btnBack = findViewById(R.id.btnBack);
        progressDialog = new ProgressDialog(this);
        recyclerView_addnewaddress = findViewById(R.id.recyclerView_addnewaddress);
        // A grid with a span count of 1 lays the items out as a plain one-column list.
        recyclerView_addnewaddress.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        selectAddressAdapter = new SelectAddressAdapter(getApplicationContext());
        recyclerView_addnewaddress.setAdapter(selectAddressAdapter);
        btn_AddNewAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), AddAddressActivity.class);
                // CLEAR_TOP brings an AddAddressActivity already in the task to the top and clears
                // the screens above it, so the task does not gain a duplicate.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        btn_DeliverAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "mobile" is blanked here and again in the "USER_DATA" file below, because the
                // two are separate preference stores.
                QuickStartPreferences.setString(SelectAdressActivity.this, "mobile", "");
                Log.d(TAG, "onClick-->");
                SharedPreferences.Editor editor = getSharedPreferences("USER_DATA", Context.MODE_PRIVATE).edit();
                editor.putString("name", "");
                editor.putString("mobile", "");
                editor.putString("address1", "");
                editor.putString("address2", "");
                editor.putString("pincode", "");
                editor.putString("landmark", "");
                editor.putString("city", "");
                editor.putString("state", "");
                editor.putString("key", "1");
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the activity started next already sees the blank values.
                editor.apply();
                Intent startAct = new Intent(getApplicationContext(), ConfirmOrderActivity.class);
                startActivity(startAct);

            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


}
