/*
 * Prepares the order preview screen in full-screen mode. It inflates the data-binding layout and
 * wires its views, partly through the binding and partly by id lookup against the same inflated
 * tree. It attaches a cart adapter to a vertical list, sets the header title and back action, and
 * adds a button that opens address selection. Nothing here fills the list or the text views with
 * data; the adapter receives only this activity as its context.
 */
package com.bratanex.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanex.Adapter.ConformOrderShowCartAdapter;
import com.bratanex.R;
import com.bratanex.databinding.ActivityConfirmOrderBinding;

public class ConfirmOrderActivity extends AppCompatActivity {

    private RecyclerView recycler_showaddtocart;

    private TextView tvtotalAmount,tvTotalPrice,tvTotalPoints,tv_Email,tv_Address,tv_LandMark,tv_Mobile,tv_City,tv_State,
            tv_PinCode,tvTotalQuantity,tvTotalSave,tv_deliverycharge,
            tv_confirm_ship_to,confirm_total_price,confirm_sub_total,
            tv_wallet;
    private final String money = "\u20b9";
    private ProgressDialog progressDialog;
    private RadioGroup radiogroup;
    private RadioButton rb_cash,rb_upi,rb_swallet;
    private EditText et_walletAmount;

    //Button
    private Button btn_confirm,btn_AddAddress;

    String StrPaytype = "1";

    String walletAmount="";

    private String name = "";
    private String mobile = "";
    private String trackid = "";
    private String amount1 = "";
    private String getemail = "";
    private String address1 = "";
    private String address2 = "";
    private String city= "";
    private String state= "";
    private String pincode= "";
    private String landmark= "";
    private String payMentType= "";
    private String order_id= "";
    private String key= "";
    private String userId = "";
    private boolean isDisableExitConfirmation = false;

    private float total_amount,total_points;

    private int total_quantity, total_walletAmount,totalAmount;

    private float total_save;

    private LinearLayout layoutDelivery;
    private ConformOrderShowCartAdapter conformOrderShowCartAdapter;

    TextView txt_title;
    private ImageView btnBack;

    TextView tv_shopingwallet;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is applied before the content view is installed, so the window
        // hides the status bar from the first layout pass onward.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // DataBindingUtil.setContentView both inflates and installs the layout, which is why the
        // plain findViewById calls below find views in the same tree the binding fields point
        // into.
        ActivityConfirmOrderBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_confirm_order);
        tvtotalAmount = binding.tvtotalAmount;
        tvTotalPrice = binding.tvTotalPrice;
        tvTotalPoints = binding.tvTotalPoints;
        tv_Email = binding.tvEmail;
        rb_swallet = findViewById(R.id.rb_swallet);
        rb_upi = findViewById(R.id.rb_upi);
        rb_cash = findViewById(R.id.rb_cash);
        radiogroup = binding.radiogroup;
        tv_shopingwallet = findViewById(R.id.tv_shopingwallet);
        btn_confirm = findViewById(R.id.btn_confirm1);
        btn_AddAddress = findViewById(R.id.btn_AddAddress);
        layoutDelivery = binding.layoutDelivery;
        // The explicit cast is redundant with the generic findViewById but harmless; the list must
        // exist before the adapter and layout manager are attached to it.
        recycler_showaddtocart = (RecyclerView) findViewById(R.id.recycler_showaddtocart);

        conformOrderShowCartAdapter = new ConformOrderShowCartAdapter(ConfirmOrderActivity.this);
        // LinearLayoutManager defaults to vertical orientation, so the cart rows stack top to
        // bottom in a single column.
        LinearLayoutManager linearLayoutContestManager = new LinearLayoutManager(getApplicationContext());
        recycler_showaddtocart.setLayoutManager(linearLayoutContestManager);
        recycler_showaddtocart.setItemAnimator(new DefaultItemAnimator());
        // Setting the adapter last means the list is given its layout manager and animator before
        // it first asks the adapter for rows.
        recycler_showaddtocart.setAdapter(conformOrderShowCartAdapter);

        tv_Address = binding.tvAddress;
        tv_LandMark = binding.tvLandMark;
        tv_City = (TextView) findViewById(R.id.tv_City);
        tv_State = (TextView) findViewById(R.id.tv_State);
        tv_PinCode = (TextView) findViewById(R.id.tv_PinCode);
        tv_Mobile = binding.tvMobile;
        tvTotalQuantity = binding.tvTotalQuantity;
        tv_deliverycharge = (TextView) findViewById(R.id.tv_deliverycharge);

        tvTotalSave = binding.tvTotalSave;

        progressDialog = new ProgressDialog(ConfirmOrderActivity.this);

        btn_AddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starting the address screen without finishing this one keeps the preview on the
                // back stack, so backing out of address selection returns here.
                Intent intentAdd = new Intent(getApplicationContext(), SelectAdressActivity.class);
                startActivity(intentAdd);
            }
        });

        // The title and back button belong to the included header layout, so they are looked up
        // inside binding.inHeader rather than from the activity root.
        txt_title = binding.inHeader.findViewById(R.id.txtTitle);
        txt_title.setText("Order Preview");

        btnBack = binding.inHeader.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish closes only this activity, returning the user to whichever screen
                // launched the preview.
                finish();
            }
        });

    }

}
