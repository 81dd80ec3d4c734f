/*
 * Shows the deposit details passed in as intent extras and, on confirm, posts them as one JSON
 * body. The extras are copied into fields once in onCreate, displayed, and sent unchanged together
 * with the "trackid" preference. Unlike the Rx-based screens, the request uses Retrofit's enqueue
 * with a Callback. The outcome is shown in Constant.Alertdialog on a successful HTTP response with
 * a body, and as a toast otherwise.
 */
package com.bratanex.Activity;

import com.bratanex.Network.API;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.CheckStatusModel;
import com.bratanex.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shows the deposit SelectBankActivity collected (amount, payment mode and, for Bank, the chosen
 * account) and on confirm sends it as a deposit request.
 */
public class ConfirmPaymentActivity extends AppCompatActivity {

    TextView _tvAmount, _tvPaymentMode, _tvBankName, _tvAccountName, _tvAccountNo, _tvIfsc, _tvBranch, _tvAccountType;
    LinearLayout _llBank;
    Button _btnConfirm;
    CustomProgressDialog progressDialog;

    /**
     * Filled from the intent extras; a missing string extra leaves its field null.
     */
    String amount, paymentMode, accountName, accountNo, bankName, branchName, ifscCode, accountType;
    int bankId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_payment);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Confirm Payment");
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);

        amount = getIntent().getStringExtra("amount");
        paymentMode = getIntent().getStringExtra("paymentMode");
        // Falls back to 0 when the intent carries no bankId.
        bankId = getIntent().getIntExtra("bankId", 0);
        accountName = getIntent().getStringExtra("accountName");
        accountNo = getIntent().getStringExtra("accountNo");
        bankName = getIntent().getStringExtra("bankName");
        branchName = getIntent().getStringExtra("branchName");
        ifscCode = getIntent().getStringExtra("ifscCode");
        accountType = getIntent().getStringExtra("accountType");

        _tvAmount = findViewById(R.id.tv_confirmPaymentActivity_amount);
        _tvPaymentMode = findViewById(R.id.tv_confirmPaymentActivity_paymentMode);
        _llBank = findViewById(R.id.ll_confirmPaymentActivity_bank);
        _tvBankName = findViewById(R.id.tv_confirmPaymentActivity_bankName);
        _tvAccountName = findViewById(R.id.tv_confirmPaymentActivity_accountName);
        _tvAccountNo = findViewById(R.id.tv_confirmPaymentActivity_accountNo);
        _tvIfsc = findViewById(R.id.tv_confirmPaymentActivity_ifsc);
        _tvBranch = findViewById(R.id.tv_confirmPaymentActivity_branch);
        _tvAccountType = findViewById(R.id.tv_confirmPaymentActivity_accountType);
        _btnConfirm = findViewById(R.id.btn_confirmPaymentActivity_confirm);

        // The rupee sign and two spaces go before the amount, so "500" is shown as "₹  500".
        _tvAmount.setText("\u20b9  " + amount);
        _tvPaymentMode.setText(paymentMode);
        // Written this way it does not throw when paymentMode is null. Any mode other than "Bank",
        // null included, hides the whole bank block.
        if ("Bank".equals(paymentMode)) {
            _tvBankName.setText(bankName);
            _tvAccountName.setText(accountName);
            _tvAccountNo.setText(accountNo);
            _tvIfsc.setText(ifscCode);
            _tvBranch.setText(branchName);
            _tvAccountType.setText(accountType);
        } else {
            _llBank.setVisibility(View.GONE);
        }

        // Each tap sends a new request; the button stays enabled while a request is pending.
        _btnConfirm.setOnClickListener(view -> addFundNetCall());
    }

    private void addFundNetCall() {
        if (Constant.isNetworkAvailable(this)) {
            JSONObject body = new JSONObject();
            try {
                // org.json removes a key whose value is null, so any extra that was missing is
                // simply left out of the body.
                body.put("trackid", QuickStartPreferences.getString(this, "trackid"));
                body.put("amount", amount);
                body.put("paymentMode", paymentMode);
                body.put("bankId", bankId);
                body.put("accountName", accountName);
                body.put("accountNo", accountNo);
                body.put("bankName", bankName);
                body.put("branchName", branchName);
                body.put("ifscCode", ifscCode);
                body.put("accountType", accountType);
            } catch (JSONException e) {
                Constant.toast(this, "Server Error");
                return;
            }
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // The JSON string goes out as the raw request body, with an application/json media
            // type.
            requestInterface.addfund(RequestBody.create(MediaType.parse("application/json"), body.toString()))
                    .enqueue(new Callback<CheckStatusModel>() {
                        @Override
                        public void onResponse(Call<CheckStatusModel> call, Response<CheckStatusModel> response) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // isSuccessful covers only 2xx codes. A 2xx reply with no parsable
                            // body falls to the toast as well.
                            if (response.isSuccessful() && response.body() != null) {
                                // Both the server message and its status flag are passed on, so
                                // the dialog can show either outcome.
                                Constant.Alertdialog(ConfirmPaymentActivity.this, response.body().getMessage(), response.body().isStatus());
                            } else {
                                Constant.toast(ConfirmPaymentActivity.this, "Server Error");
                            }
                        }

                        @Override
                        public void onFailure(Call<CheckStatusModel> call, Throwable t) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Constant.toast(ConfirmPaymentActivity.this, "Server Error");
                        }
                    });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
