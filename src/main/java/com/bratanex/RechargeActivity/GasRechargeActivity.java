/*
 * Gas bill recharge screen that shows the wallet balance, lets the user pick a gas operator from a
 * list fetched from the server, and submits a recharge for a consumer number and amount. The
 * balance is loaded in onCreate and reloaded after each successful recharge; its integer part is
 * kept in total_walletAmount, which checkValidation compares against the entered amount. Picking
 * an operator launches RechargeOperaterActivity and reads the chosen name and id back in
 * onActivityResult. The recharge button goes through gasRecharge, a plain Retrofit Call; onDestroy
 * clears the Rx subscriptions and cancels that call.
 */
package com.bratanex.RechargeActivity;

import com.bratanex.Network.API;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.CheckStatusModel;
import com.bratanex.Model.DashboardDataModel;
import com.bratanex.Model.DashboardModel;
import com.bratanex.Model.OperatorDataModel;
import com.bratanex.Model.OperatorModel;
import com.bratanex.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GasRechargeActivity extends AppCompatActivity {
    /**
     * Request code that pairs the operator picker launch in handleResponseOperater with its result
     * in onActivityResult.
     */
    private final int RQS_PICK_OPERATER = 101;
    private final ArrayList<OperatorDataModel> gasArrayList = new ArrayList<>();
    RelativeLayout relativeLayout;
    /**
     * mOperatorName and mOperatorId are set only from the picker result, and mRandomNumber is
     * created lazily before a recharge; all three are reset to "" after a successful recharge.
     * RechargeType is sent unchanged with every recharge request.
     */
    String mOperatorName, mOperatorId, mRandomNumber, RechargeType = "Gas";
    /**
     * Kept as a field so onDestroy can cancel an in-flight recharge.
     */
    private Call<CheckStatusModel> rechargeCall;
    CustomProgressDialog progressDialog;
    private Button _btnRecharge;
    private EditText edtCurrentOperator, edtGasNumber, edtAmount;
    private CompositeDisposable mCompositeDisposable;
    TextView _walletBalance;
    String walletAmount = "";
    /**
     * Integer part of the wallet balance. It stays 0 until a dashboard response succeeds, so a
     * failed or skipped balance fetch makes checkValidation report an empty wallet.
     */
    private int total_walletAmount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas_recharge);
        mCompositeDisposable = new CompositeDisposable();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Gas Recharge");
        progressDialog = new CustomProgressDialog(GasRechargeActivity.this, R.drawable.custom_progress_layout);
        _walletBalance = (TextView) findViewById(R.id.txtWalletBalance);
        edtCurrentOperator = findViewById(R.id.edt_gasRechargeActivity_select_operator);
        edtGasNumber = findViewById(R.id.edt_gasRechargeActivity_consumer_number);
        edtAmount = findViewById(R.id.edt_gasRechargeActivity_amount);
        _btnRecharge = findViewById(R.id.btn_gasRechargeActivity_gasRecharge);
        relativeLayout = findViewById(R.id.rl_gas_recharge);
        edtCurrentOperator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.isNetworkAvailable(GasRechargeActivity.this)) {
                    getOperator();
                }
            }
        });

        _btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Constant.isNetworkAvailable(GasRechargeActivity.this)) {

                    gasRecharge();
                }
            }
        });
        // Without network this does nothing, and total_walletAmount keeps its value of 0.
        walletBalanceNetCall();
    }

    /**
     * Builds a fresh Retrofit client on each call and fetches the dashboard using the stored
     * "trackid" and "uid" preferences. The request runs on the io scheduler and its result is
     * delivered on the main thread so the handlers can touch views. The disposable goes into
     * mCompositeDisposable so onDestroy can drop it.
     */
    private void walletBalanceNetCall() {
        if (Constant.isNetworkAvailable(this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)

                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.
                    getDashboard(QuickStartPreferences.getString(this, "trackid"), QuickStartPreferences.getString(this, "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }

    }

    /**
     * Both the balance fetch and the post-recharge refresh end up here.
     */
    private void handleResponse(DashboardModel model) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        if (model.isStatus()) {
            DashboardDataModel dashboardDataModel = model.getData();
            _walletBalance.setText("₹  " + dashboardDataModel.getCurrentBalance());
            walletAmount = dashboardDataModel.getCurrentBalance();
            // The fractional part is dropped by the int cast: "1500.75" becomes 1500, so a later
            // amount of 1500.50 is rejected by checkValidation.
            total_walletAmount = (int) Float.parseFloat(walletAmount);
        } else {
            Constant.toast(this, model.getMessage());
        }
    }

    /**
     * Shared error handler for the dashboard, operator and Rx recharge requests, so each one shows
     * the same generic toast.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        Constant.toast(this, "Network Connection Error");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the operator picker are handled; the "opname" and "opId" extras fill
        // the operator field and the ids that the recharge request sends.
        if (requestCode == RQS_PICK_OPERATER) {
            if (resultCode == RESULT_OK) {
                mOperatorName = data.getStringExtra("opname");
                mOperatorId = data.getStringExtra("opId");
                edtCurrentOperator.setText(mOperatorName);
            }

        }
    }

    /**
     * Shows the progress dialog only if it is not already up, then loads the gas operator list
     * from the separate operator base URL.
     */
    private void getOperator() {
        if (Constant.isNetworkAvailable(this)) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
                progressDialog.setCancelable(false);
            }
            Retrofit retrofit = new Retrofit.Builder()

                    .baseUrl(API.OPERATOR_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.getGasOperator().observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponseOperater, this::handleError));
        }

    }

    private void handleResponseOperater(OperatorModel model) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        // The list is cleared first so a repeated tap does not pass duplicate operators to the
        // picker.
        gasArrayList.clear();
        if (model.getStatus().equals("1")) {
            gasArrayList.addAll(model.getResponse());
            Intent intent = new Intent(GasRechargeActivity.this, RechargeOperaterActivity.class);
            intent.putParcelableArrayListExtra("model", gasArrayList);
            // The picker receives 7 under "mFrom" alongside the operator list.
            intent.putExtra("mFrom", 7);
            startActivityForResult(intent, RQS_PICK_OPERATER);
        } else {
            Constant.toast(GasRechargeActivity.this, "Failed to fetch data");
        }

    }

    /**
     * Checks run in a fixed order and stop at the first failure: operator chosen, consumer number
     * entered, amount entered, wallet not zero, amount at most the balance, then network present.
     * Only the last check returns true. Example: balance 500 with amount 500 passes because of the
     * equality test, while amount 500.01 falls to the else branch.
     */
    private boolean checkValidation() {

        String mCurrentOperator = edtCurrentOperator.getText().toString();
        String Number = edtGasNumber.getText().toString();
        double amount;
        String mAmount = edtAmount.getText().toString();
        // An empty field maps to 0 so parsing is skipped. "10.5", or a value above
        // Integer.MAX_VALUE, is read as a double and checked below.
        if (mAmount.length() == 0) {
            amount = 0;
        } else {
            amount = Double.parseDouble(mAmount);
        }
        if (mCurrentOperator.equals("")) {
            Constant.toast(this, "Please Enter the operater");
            return false;
        } else if (Number.equals("")) {
            edtGasNumber.setError("Please enter the gas number");
            edtGasNumber.requestFocus();
            return false;
        } else if (mAmount.equals("")) {
            edtAmount.setError("Please Enter the amount");
            edtAmount.requestFocus();
            return false;
        } else if (total_walletAmount == 0) {
            Toast.makeText(getApplicationContext(), "There is no money in wallet,Please add money in wallet", Toast.LENGTH_LONG).show();
            return false;
        } else if (amount < total_walletAmount || amount == total_walletAmount) {
            if (Constant.isNetworkAvailable(this)) {
                return true;
            }
            return false;
        } else {
            Toast.makeText(getApplicationContext(), "Enter Amount should be less in wallet amount", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Returns 15 characters, each drawn by SecureRandom from the 36 uppercase letters and digits;
     * min and max feed only the builder capacity.
     */
    public String generateRandomID() {
        int lengthOfTransactionId = 15;
        int min = 100000;
        int max = 999999;
        char[] alphabets = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();
        Random random = new SecureRandom();
        // the random number only sets the builder's initial capacity
        StringBuilder randomID = new StringBuilder(random.nextInt(max - min + 1) + min);

        for (int i = 0; i < lengthOfTransactionId; i++) {
            randomID.append(alphabets[random.nextInt(alphabets.length)]);
        }

        return randomID.toString();


    }

    /**
     * Rx-based recharge with the same validation and request fields as gasRecharge; its response
     * goes to handleResponseRecharge and network errors to handleError.
     */
    private void gasRechargeNetCall() {

        if (checkValidation()) {
            // The id is created only when empty, so a failed attempt keeps it and a retry sends
            // the same id; it is cleared only after a successful response.
            if (mRandomNumber == null || mRandomNumber.isEmpty()) mRandomNumber = generateRandomID();
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()

                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.recharge(QuickStartPreferences.getString(this, "uid"), edtGasNumber.getText().toString(), mOperatorId,
                    edtAmount.getText().toString(), mRandomNumber, QuickStartPreferences.getString(this, "trackid"), mOperatorName,
                    RechargeType).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponseRecharge, this::handleError));
        }
    }

    /**
     * On success the form and the operator and id fields are reset and the balance is fetched
     * again, so the next recharge gets a new id and is checked against the updated balance.
     */
    private void handleResponseRecharge(CheckStatusModel model) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        if (model.isStatus()) {
            edtCurrentOperator.setText("");
            edtGasNumber.setText("");
            edtAmount.setText("");
            mOperatorId = "";
            mRandomNumber = "";
            mOperatorName = "";
            walletBalanceNetCall();
            Constant.Alertdialog(this, model.getMessage(), true);
        } else {
            Constant.Alertdialog(this, model.getMessage(), false);
        }

    }

    /**
     * Same recharge as gasRechargeNetCall, but it uses a plain Call with 100-second connect
     * and read timeouts. This client has no Rx adapter because recharge1 returns Call.
     */
    private void gasRecharge() {
        if (checkValidation()) {
            progressDialog.show();
            // Same reuse rule as in gasRechargeNetCall: the id survives failed attempts and is
            // cleared only on success.
            if (mRandomNumber == null || mRandomNumber.isEmpty()) mRandomNumber = generateRandomID();
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(100, TimeUnit.SECONDS)
                    .readTimeout(100, TimeUnit.SECONDS)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            rechargeCall = requestInterface.recharge1(QuickStartPreferences.getString(this, "uid"), edtGasNumber.getText().toString(), mOperatorId,
                    edtAmount.getText().toString(), mRandomNumber, QuickStartPreferences.getString(this, "trackid"), mOperatorName,
                    RechargeType);
            rechargeCall.enqueue(new Callback<CheckStatusModel>() {

                @Override
                public void onResponse(Call<CheckStatusModel> call, Response<CheckStatusModel> response) {
                    // A 2xx response is read as a CheckStatusModel, and its status flag picks the
                    // success or failure dialog.
                    if (response.isSuccessful()) {
                        CheckStatusModel model = response.body();
                        if (model.isStatus()) {
                            progressDialog.dismiss();
                            edtCurrentOperator.setText("");
                            edtGasNumber.setText("");
                            edtAmount.setText("");
                            mOperatorId = "";
                            mRandomNumber = "";
                            mOperatorName = "";
                            // Refreshing the balance here updates total_walletAmount before the
                            // next validation.
                            walletBalanceNetCall();
                            Constant.Alertdialog(GasRechargeActivity.this, model.getMessage(), true);
                        } else {
                            progressDialog.dismiss();

                            Constant.Alertdialog(GasRechargeActivity.this, model.getMessage(), false);
                        }
                    } else {
                        progressDialog.dismiss();
                        try {
                            // A non-2xx body is parsed as JSON and its "message" field is shown
                            // first, followed by a status-specific toast. If the parse or field
                            // lookup throws, the catch shows the exception text and the status
                            // toast is skipped.
                            JSONObject error = new JSONObject(response.errorBody().string());
                            Toast.makeText(getApplicationContext(), "" + error.getString("message"), Toast.LENGTH_LONG).show();
                            switch (response.code()) {
                                case 404:
                                    Toast.makeText(getApplicationContext(), "The server can not find the requested page.", Toast.LENGTH_SHORT).show();
                                    break;
                                case 500:
                                    Toast.makeText(getApplicationContext(), "Internal Server Error..", Toast.LENGTH_SHORT).show();

                                    break;
                                case 401:
                                    Toast.makeText(getApplicationContext(), "Unauthorized The requested page needs a username and a password.", Toast.LENGTH_SHORT).show();

                                    break;
                                case 400:
                                    Toast.makeText(getApplicationContext(), "The server did not understand the request.", Toast.LENGTH_SHORT).show();

                                    break;
                                case 511:
                                    Toast.makeText(getApplicationContext(), "Network Authentication Required ..", Toast.LENGTH_SHORT).show();

                                    break;
                                case 503:
                                    Toast.makeText(getApplicationContext(), "Service Unavailable..", Toast.LENGTH_SHORT).show();

                                    break;
                                case 504:
                                    Toast.makeText(getApplicationContext(), "Gateway Timeout..", Toast.LENGTH_SHORT).show();
                                    break;

                                default:
                                    Toast.makeText(getApplicationContext(), "unknown error", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }

                    }
                }

                @Override
                public void onFailure(Call<CheckStatusModel> call, Throwable t) {
                    // onDestroy cancels rechargeCall, which reports here with isCanceled true;
                    // returning early avoids touching the dialog and toasts of a destroyed
                    // activity.
                    if (call.isCanceled()) return;
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // clear disposes the pending balance, operator and Rx recharge subscriptions so their
        // handlers do not run after the views are gone.
        mCompositeDisposable.clear();
        if (rechargeCall != null) rechargeCall.cancel();
        super.onDestroy();
    }
}
