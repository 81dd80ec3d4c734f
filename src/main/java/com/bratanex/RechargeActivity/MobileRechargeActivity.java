/*
 * Takes a recharge paid from the wallet. On start it fetches the dashboard to show the balance and
 * keep a copy of it. A tap on the operator field fetches the operator list and opens
 * RechargeOperaterActivity, whose pick comes back through onActivityResult. The recharge button
 * checks the form against the kept balance before sending recharge1. One progress dialog serves
 * all three requests and each handler dismisses it, while the Rx requests share a
 * CompositeDisposable and the recharge Call sits in a field, so onDestroy can stop both.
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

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

/**
 * Mobile Recharge: the wallet balance, an operator picked through RechargeOperaterActivity, the number and
 * the amount, paid from the wallet with recharge1, as DataCardRechargeActivity does. DTH and postpaid
 * recharges are the same screen with their own type, title, number name and operators.
 */
public class MobileRechargeActivity extends AppCompatActivity {
    private EditText edtOperator, edtNumber, edtAmount;
    private Button _btnRecharge;
    /**
     * Request code for the operator pick; onActivityResult accepts a result only when it carries
     * this code.
     */
    private int RQS_PICK_OPERATER = 101;
    private CompositeDisposable mCompositeDisposable;
    private ArrayList<OperatorDataModel> operatorArrayList = new ArrayList<>();
    /**
     * Filled by the operator pick and by mobileRecharge, and reset to "" after a successful
     * recharge.
     */
    String mOperatorId, mRandomNumber, mOperatorName;
    private Call<CheckStatusModel> rechargeCall;
    /**
     * These are the mobile defaults. DTHRechargeActivity and PostpaidRechargeActivity overwrite
     * them in their constructors, which run before onCreate, so the title, hint, type sent to
     * recharge1 and mFrom follow the subclass.
     */
    String RechargeType = "Mobile";
    String title = "Mobile Recharge", numberName = "Mobile Number";
    /**
     * Sent to RechargeOperaterActivity as the "mFrom" extra: 1 here, 2 for DTH, 3 for Postpaid.
     */
    int mFrom = 1;
    CustomProgressDialog progressDialog;
    RelativeLayout relativeLayout;
    TextView _walletBalance;
    /**
     * Whole part of the last fetched balance. It stays 0 until the dashboard answers, and at 0
     * checkValidation refuses every recharge.
     */
    private int total_walletAmount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_recharge);
        // Created before walletBalanceNetCall at the end of onCreate adds the first subscription
        // to it.
        mCompositeDisposable = new CompositeDisposable();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);
        progressDialog = new CustomProgressDialog(MobileRechargeActivity.this, R.drawable.custom_progress_layout);

        _walletBalance = findViewById(R.id.txtWalletBalance);
        edtOperator = findViewById(R.id.edt_mobileRechargeActivity_operator);
        edtNumber = findViewById(R.id.edt_mobileRechargeActivity_mobile);
        // Set after the layout is inflated, so the hint shows the subclass's numberName.
        edtNumber.setHint(numberName);
        edtAmount = findViewById(R.id.edt_mobileRechargeActivity_amount);
        _btnRecharge = findViewById(R.id.btn_mobileRechargeActivity_mobileRecharge);
        relativeLayout = findViewById(R.id.rl_mobile_recharge);

        edtOperator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When Constant.isNetworkAvailable returns false, the tap starts no request.
                if (Constant.isNetworkAvailable(MobileRechargeActivity.this)) {
                    getOperator();
                }
            }
        });
        _btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.isNetworkAvailable(MobileRechargeActivity.this)) {
                    mobileRecharge();
                }
            }
        });
        walletBalanceNetCall();
    }

    /**
     * Fetches the dashboard for the stored trackid and uid. It runs once from onCreate and again
     * after each successful recharge, so the shown and kept balance follow the debit.
     */
    private void walletBalanceNetCall() {
        if (Constant.isNetworkAvailable(MobileRechargeActivity.this)) {
            progressDialog.show();
            // Made non-cancelable so it stays up until handleResponse or handleError dismisses it.
            progressDialog.setCancelable(false);
            RequestInterface requestInterface = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);
            // subscribeOn runs the request on the io scheduler and observeOn delivers the result
            // on the main thread; the order they are written in does not change this.
            mCompositeDisposable.add(requestInterface.getDashboard(
                    QuickStartPreferences.getString(MobileRechargeActivity.this, "trackid"),
                    QuickStartPreferences.getString(MobileRechargeActivity.this, "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(DashboardModel data) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (data.isStatus()) {
            DashboardDataModel dashboardDataModel = data.getData();
            _walletBalance.setText("\u20B9" + "  " + dashboardDataModel.getCurrentBalance());
            // The balance string is parsed and cut to its whole part, so "1499.75" becomes 1499;
            // checkValidation compares amounts against this number.
            total_walletAmount = (int) Float.parseFloat(dashboardDataModel.getCurrentBalance());
        } else {
            Constant.toast(MobileRechargeActivity.this, data.getMessage());
        }
    }

    /**
     * Shared by the dashboard and operator requests, so either failure closes the dialog and shows
     * the same toast.
     */
    private void handleError(Throwable t) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Constant.toast(MobileRechargeActivity.this, "Network Connection Error");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow acts as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick does not match RESULT_OK, so the earlier operator stays.
        if (requestCode == RQS_PICK_OPERATER && resultCode == RESULT_OK) {
            mOperatorName = data.getStringExtra("opname");
            mOperatorId = data.getStringExtra("opId");
            // Only the name is shown; the id is kept for recharge1.
            edtOperator.setText(mOperatorName);
        }
    }

    private void getOperator() {
        // The dialog is shown only if it is not already up, for example while the balance request
        // is still running.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
        }
        // Operators come from API.OPERATOR_URL, a different base from the one used for the
        // dashboard and recharge.
        RequestInterface requestInterface = new Retrofit.Builder().baseUrl(API.OPERATOR_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(RequestInterface.class);
        mCompositeDisposable.add(operators(requestInterface)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::handleResponseOperater, this::handleError));
    }

    /**
     * Overridden by the DTH and Postpaid screens; getOperator subscribes to whatever this returns.
     */
    Observable<OperatorModel> operators(RequestInterface requestInterface) {
        return requestInterface.getMobileOperator();
    }

    private void handleResponseOperater(OperatorModel model) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared first so a second tap on the operator field does not add to operators from an
        // earlier fetch.
        operatorArrayList.clear();
        if (model.getStatus().equals("1")) {
            operatorArrayList.addAll(model.getResponse());
            Intent intent = new Intent(MobileRechargeActivity.this, RechargeOperaterActivity.class);
            intent.putParcelableArrayListExtra("model", operatorArrayList);
            intent.putExtra("mFrom", mFrom);
            startActivityForResult(intent, RQS_PICK_OPERATER);
        } else {
            Constant.toast(MobileRechargeActivity.this, "Failed to fetch data");
        }
    }

    /**
     * Checks run in order and stop at the first failure: number, operator, amount, an empty
     * wallet, then amount against wallet.
     */
    private boolean checkValidation() {
        String strAmount = edtAmount.getText().toString();
        // An empty amount counts as 0 here; the empty-amount check further down still refuses it.
        double amount = strAmount.length() == 0 ? 0 : Double.parseDouble(strAmount);
        if (edtNumber.getText().toString().equals("")) {
            edtNumber.setError("Please enter the " + numberName.toLowerCase());
            edtNumber.requestFocus();
            return false;
        } else if (edtOperator.getText().toString().equals("")) {
            Constant.toast(MobileRechargeActivity.this, "Please Enter the operater");
            return false;
        } else if (strAmount.equals("")) {
            edtAmount.setError("Please Enter the amount");
            edtAmount.requestFocus();
            return false;
        } else if (total_walletAmount == 0) {
            Toast.makeText(getApplicationContext(), "There is no money in wallet,Please add money in wallet", Toast.LENGTH_LONG).show();
            return false;
        } else if (amount > total_walletAmount) {
            Toast.makeText(getApplicationContext(), "Enter Amount should be less in wallet amount", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Builds 15 characters, each drawn at random from the 36 uppercase letters and digits.
     */
    public String generateRandomID() {
        char[] characterList = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();
        Random random = new Random();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 15; i++) {
            builder.append(characterList[random.nextInt(characterList.length)]);
        }
        return builder.toString();
    }

    private void mobileRecharge() {
        if (checkValidation()) {
            progressDialog.show();
            // The ID is kept between attempts: after a refused or failed recharge the next tap
            // sends the same ID, and only a successful one clears it so a new ID is made.
            if (mRandomNumber == null || mRandomNumber.isEmpty()) mRandomNumber = generateRandomID();
            // 100-second connect and read timeouts apply only to the recharge; the dashboard and
            // operator requests use Retrofit's default OkHttp client.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(100, TimeUnit.SECONDS)
                    .readTimeout(100, TimeUnit.SECONDS)
                    .build();
            RequestInterface requestInterface = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(RequestInterface.class);
            rechargeCall = requestInterface.recharge1(QuickStartPreferences.getString(MobileRechargeActivity.this, "uid"),
                    edtNumber.getText().toString(), mOperatorId, edtAmount.getText().toString(),
                    mRandomNumber, QuickStartPreferences.getString(MobileRechargeActivity.this, "trackid"),
                    mOperatorName, RechargeType);
            // The call is kept in rechargeCall so onDestroy can cancel it; Retrofit on Android
            // runs these callbacks on the main thread.
            rechargeCall.enqueue(new Callback<CheckStatusModel>() {
                @Override
                public void onResponse(Call<CheckStatusModel> call, Response<CheckStatusModel> response) {
                    progressDialog.dismiss();
                    if (response.isSuccessful()) {
                        CheckStatusModel checkStatusModel = response.body();
                        if (checkStatusModel.isStatus()) {
                            edtOperator.setText("");
                            edtNumber.setText("");
                            edtAmount.setText("");
                            mOperatorId = "";
                            mRandomNumber = "";
                            mOperatorName = "";
                            // Refreshes total_walletAmount after the debit, so the next validation
                            // uses the new balance.
                            walletBalanceNetCall();
                            Constant.Alertdialog(MobileRechargeActivity.this, checkStatusModel.getMessage(), true);
                        } else {
                            Constant.Alertdialog(MobileRechargeActivity.this, checkStatusModel.getMessage(), false);
                        }
                    } else {
                        // For a non-2xx reply the error body is read as JSON and its "message" is
                        // shown. Any exception, such as a body that is not JSON or has no such
                        // key, shows the exception's message instead.
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<CheckStatusModel> call, Throwable t) {
                    // A cancel from onDestroy ends here; returning early skips the dialog and
                    // toast for a screen that is closing.
                    if (call.isCanceled()) return;
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes pending Rx requests so their handlers do not run on the destroyed activity.
        mCompositeDisposable.clear();
        if (rechargeCall != null) rechargeCall.cancel();
        super.onDestroy();
    }
}
