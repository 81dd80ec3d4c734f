/*
 * Pays a landline recharge from the user's wallet. On create it fetches the dashboard to show the
 * balance and caches it as a whole number. Tapping the operator field downloads the telephone
 * operator list and opens RechargeOperaterActivity for a result. The returned name and id fill the
 * field and mOperatorName/mOperatorId. The recharge button validates the form against the cached
 * balance, then sends the recharge through a Retrofit Call with 100-second timeouts. It reuses one
 * random order ID until a success clears it. Rx subscriptions sit in mCompositeDisposable and the
 * pending call in rechargeCall; onDestroy releases both.
 */
package com.bratanex.RechargeActivity;

import com.bratanex.Network.API;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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

public class TelephoneRechargeActivity extends AppCompatActivity {

    private EditText _edtTelephoneNumber, _edtOperator, _edtAmount;
    private ImageButton _imgBtnContactList;
    private Button _btnRecharge;
    private int RQS_PICK_CONTACT = 100;
    /**
     * Request code matched in onActivityResult to recognise the operator picker's reply.
     */
    private int RQS_PICK_OPERATER = 101;
    /**
     * Truncated wallet balance used by checkValidation. It stays 0 until the dashboard answers,
     * and 0 blocks every recharge.
     */
    private int total_walletAmount = 0;
    /**
     * Reused for every operator download and cleared before each fill, so repeated picks do not
     * pile up entries.
     */
    private ArrayList<OperatorDataModel> telephoneArrayList = new ArrayList<OperatorDataModel>();

    /**
     * Sent as the recharge type on every recharge request from this screen.
     */
    String RechargeType = "LandLine";
    /**
     * mRandomNumber is the order ID. It is generated only when empty, so failed attempts resend
     * the same ID until a success resets it to "".
     */
    String mMobileNumber, mOperatorId, mAmount, mRandomNumber, mOperatorName;
    /**
     * Held so onDestroy can cancel a recharge still in flight.
     */
    private Call<CheckStatusModel> rechargeCall;
    String walletAmount = "";

    TextView _walletBalance;
    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;
    RelativeLayout relativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telephone_recharge);
        mCompositeDisposable = new CompositeDisposable();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Telephone Recharge");
        _walletBalance = (TextView) findViewById(R.id.txtWalletBalance);
        progressDialog = new CustomProgressDialog(TelephoneRechargeActivity.this, R.drawable.custom_progress_layout);
        _edtTelephoneNumber = (EditText) findViewById(R.id.edt_telephoneRechargeActivity_mobile);
        _imgBtnContactList = (ImageButton) findViewById(R.id.imgBtn_telephoneRechargeActivity_ContactList);
        _edtOperator = (EditText) findViewById(R.id.edt_telephoneRechargeActivity_operator);
        _edtAmount = (EditText) findViewById(R.id.edt_telephoneRechargeActivity_amount);
        _btnRecharge = (Button) findViewById(R.id.btn_telephoneRechargeActivity_telephoneRecharge);
        relativeLayout = (RelativeLayout) findViewById(R.id.rl_telephone_recharge);
        _btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                telephoneRecharge();
            }
        });
        _edtOperator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOperator();
            }
        });
        walletBalanceNetCall();
    }

    /**
     * Runs only when the network is available; otherwise the balance stays as it was (0 on first
     * load). The dialog is made non-cancelable so the user waits for the result.
     */
    private void walletBalanceNetCall() {
        if (Constant.isNetworkAvailable(TelephoneRechargeActivity.this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // Sends the stored trackid and uid. The request runs on the io scheduler and both
            // handlers run on the main thread, where views may be touched.
            mCompositeDisposable.add(requestInterface.getDashboard(QuickStartPreferences.getString(TelephoneRechargeActivity.this, "trackid"), QuickStartPreferences.getString(TelephoneRechargeActivity.this, "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    /**
     * Shared success handler for balance loads, both at start-up and after each successful
     * recharge.
     */
    private void handleResponse(DashboardModel dashboardModel) {
        if (progressDialog.isShowing() && progressDialog != null)
            progressDialog.dismiss();

        if (dashboardModel.isStatus()) {
            DashboardDataModel dash_model = dashboardModel.getData();
            _walletBalance.setText("\u20B9  " + dash_model.getCurrentBalance());
            walletAmount = dash_model.getCurrentBalance();
            // The fractional part is dropped, e.g. "1250.75" parses to 1250.75f and is cast to
            // 1250.
            total_walletAmount = (int) Float.parseFloat(walletAmount);
        } else {
            Constant.toast(TelephoneRechargeActivity.this, dashboardModel.getMessage());
        }
    }

    /**
     * Shared error handler for every Rx request on this screen (balance, operators, Rx recharge).
     * Each failure gets the same generic toast, whatever its cause.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null)
            progressDialog.dismiss();
        Constant.toast(TelephoneRechargeActivity.this, "Network Connection Error");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks run in order and the first failure wins: number, operator, amount, zero balance,
     * amount above balance, then network. An empty amount is treated as 0 before the string checks
     * run.
     */
    private boolean checkValidation() {
        String mobileNumber = _edtTelephoneNumber.getText().toString();
        String operater = _edtOperator.getText().toString();
        String amount = _edtAmount.getText().toString();
        double amount_integer = amount.length() == 0 ? 0 : Double.parseDouble(amount);
        if (mobileNumber.equals("")) {
            _edtTelephoneNumber.setError("Please enter the telephone no");
            _edtTelephoneNumber.requestFocus();
            return false;
        } else if (operater.equals("")) {
            Constant.toast(TelephoneRechargeActivity.this, "Please Enter the operater");
            return false;
        } else if (amount.equals("")) {
            _edtAmount.setError("Please Enter the amount");
            _edtAmount.requestFocus();
            return false;
        } else if (total_walletAmount == 0) {
            Toast.makeText(getApplicationContext(), "There is no money in wallet,Please add money in wallet", Toast.LENGTH_LONG).show();
            return false;
        } else if (amount_integer >= total_walletAmount && amount_integer != total_walletAmount) {
            Toast.makeText(getApplicationContext(), "Enter Amount should be less in wallet amount", Toast.LENGTH_LONG).show();
            return false;
        } else if (Constant.isNetworkAvailable(TelephoneRechargeActivity.this)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the operator picker's result is handled. A cancelled pick keeps whatever operator
        // was chosen before.
        if (requestCode == RQS_PICK_OPERATER) {
            if (resultCode == RESULT_OK) {
                mOperatorName = data.getStringExtra("opname");
                mOperatorId = data.getStringExtra("opId");
                _edtOperator.setText(mOperatorName);
            }
        }
    }

    /**
     * Fetches the operator list from API.OPERATOR_URL rather than BASE_URL. The dialog is only
     * shown if it is not already up.
     */
    private void getOperator() {
        if (Constant.isNetworkAvailable(TelephoneRechargeActivity.this)) {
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
            mCompositeDisposable.add(requestInterface.getTelephoneOperator()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponseOperater, this::handleError));
        }
    }

    /**
     * Status is compared as the string "1". Any other value shows a toast and leaves the list
     * empty.
     */
    private void handleResponseOperater(OperatorModel showOperatorModel) {
        if (progressDialog.isShowing() && progressDialog != null)
            progressDialog.dismiss();
        telephoneArrayList.clear();
        if (showOperatorModel.getStatus().equals("1")) {
            telephoneArrayList.addAll(showOperatorModel.getResponse());
            Intent i = new Intent(TelephoneRechargeActivity.this, RechargeOperaterActivity.class);
            i.putParcelableArrayListExtra("model", telephoneArrayList);
            // mFrom 6 tells the picker's adapter which caller opened it.
            i.putExtra("mFrom", 6);
            startActivityForResult(i, RQS_PICK_OPERATER);
        } else {
            Constant.toast(TelephoneRechargeActivity.this, "Failed to fetch data");
        }
    }

    /**
     * Builds a 15-character ID from 36 uppercase letters and digits with SecureRandom, giving
     * 36^15 possible values. The random initialCapacity between 100000 and 999999 only sizes the
     * builder and has no effect on the result.
     */
    public String generateRandomID() {
        String SALTCHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        char[] chars = SALTCHARS.toCharArray();
        Random random = new SecureRandom();
        int initialCapacity = random.nextInt(900000) + 100000;
        StringBuilder sb = new StringBuilder(initialCapacity);
        for (int i = 0; i < 15; i++) {
            int Index = random.nextInt(chars.length);
            sb.append(chars[Index]);
        }
        return sb.toString();
    }

    /**
     * Rx form of telephoneRecharge. It uses the same validation, order-ID reuse and argument
     * order, with results going to handleResponseRecharge and errors to handleError.
     */
    private void telephoneRechargeNetCall() {
        if (checkValidation()) {
            if (mRandomNumber == null || mRandomNumber.isEmpty()) mRandomNumber = generateRandomID();
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.recharge(QuickStartPreferences.getString(TelephoneRechargeActivity.this, "uid"),
                    _edtTelephoneNumber.getText().toString(), mOperatorId, _edtAmount.getText().toString(),
                    mRandomNumber, QuickStartPreferences.getString(TelephoneRechargeActivity.this, "trackid"),
                    mOperatorName, RechargeType)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponseRecharge, this::handleError));
        }
    }

    /**
     * Success clears the form, all cached fields and the order ID, so the next recharge gets a
     * fresh ID and a new operator pick. It then reloads the balance and shows the server's
     * message. Failure keeps the ID, so a retry reuses it.
     */
    private void handleResponseRecharge(CheckStatusModel checkStatusModel) {
        if (progressDialog.isShowing() && progressDialog != null)
            progressDialog.dismiss();
        if (checkStatusModel.isStatus()) {
            _edtTelephoneNumber.setText("");
            _edtOperator.setText("");
            _edtAmount.setText("");
            mMobileNumber = "";
            mOperatorId = "";
            mAmount = "";
            mRandomNumber = "";
            mOperatorName = "";
            walletBalanceNetCall();
            Constant.Alertdialog(TelephoneRechargeActivity.this, checkStatusModel.getMessage(), true);
        } else {
            Constant.Alertdialog(TelephoneRechargeActivity.this, checkStatusModel.getMessage(), false);
        }
    }

    /**
     * Handler behind the recharge button. It uses a plain Retrofit Call with a custom OkHttp
     * client (100-second connect and read timeouts) instead of the Rx adapter.
     */
    private void telephoneRecharge() {
        if (checkValidation()) {
            progressDialog.show();
            // The ID is created after validation passes and only when none is pending, so a retry
            // after a failure or an error response resends the same order ID.
            if (mRandomNumber == null || mRandomNumber.isEmpty()) mRandomNumber = generateRandomID();
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(100, TimeUnit.SECONDS)
                    .readTimeout(100, TimeUnit.SECONDS).build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // Argument order: uid, phone number, operator id, amount, order ID, trackid, operator
            // name, recharge type. Number and amount are read fresh from the fields.
            rechargeCall = requestInterface.recharge1(QuickStartPreferences.getString(TelephoneRechargeActivity.this, "uid"),
                    _edtTelephoneNumber.getText().toString(), mOperatorId, _edtAmount.getText().toString(),
                    mRandomNumber, QuickStartPreferences.getString(TelephoneRechargeActivity.this, "trackid"),
                    mOperatorName, RechargeType);
            rechargeCall.enqueue(new Callback<CheckStatusModel>() {
                @Override
                public void onResponse(Call<CheckStatusModel> call, Response<CheckStatusModel> response) {
                    // isSuccessful covers HTTP 2xx. Whether the recharge itself worked is decided
                    // by the body's status flag.
                    if (response.isSuccessful()) {
                        CheckStatusModel telephoneModel = response.body();
                        if (telephoneModel.isStatus()) {
                            progressDialog.dismiss();
                            _edtTelephoneNumber.setText("");
                            _edtOperator.setText("");
                            _edtAmount.setText("");
                            mMobileNumber = "";
                            // Clearing the operator id here pairs with clearing the operator
                            // field. Validation checks that field, so the user must pick an
                            // operator again.
                            mOperatorId = "";
                            mAmount = "";
                            mRandomNumber = "";
                            mOperatorName = "";
                            walletBalanceNetCall();
                            Constant.Alertdialog(TelephoneRechargeActivity.this, telephoneModel.getMessage(), true);

                        } else {
                            progressDialog.dismiss();
                            Constant.Alertdialog(TelephoneRechargeActivity.this, telephoneModel.getMessage(), false);
                        }
                    } else {
                        // For a non-2xx reply, the error body is parsed as JSON and its "message"
                        // is toasted first. A second toast then describes the HTTP status code.
                        progressDialog.dismiss();
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(getApplicationContext(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            int statusCode = response.code();
                            switch (statusCode) {
                                case 400:
                                    Toast.makeText(getApplicationContext(), "The server did not understand the request.", Toast.LENGTH_SHORT).show();
                                    break;

                                case 401:
                                    Toast.makeText(getApplicationContext(), "Unauthorized The requested page needs a username and a password.", Toast.LENGTH_SHORT).show();
                                    break;

                                case 404:
                                    Toast.makeText(getApplicationContext(), "The server can not find the requested page.", Toast.LENGTH_SHORT).show();
                                    break;

                                case 500:
                                    Toast.makeText(getApplicationContext(), "Internal Server Error..", Toast.LENGTH_SHORT).show();
                                    break;

                                case 503:
                                    Toast.makeText(getApplicationContext(), "Service Unavailable..", Toast.LENGTH_SHORT).show();
                                    break;

                                case 504:
                                    Toast.makeText(getApplicationContext(), "Gateway Timeout..", Toast.LENGTH_SHORT).show();
                                    break;

                                case 511:
                                    Toast.makeText(getApplicationContext(), "Network Authentication Required ..", Toast.LENGTH_SHORT).show();
                                    break;

                                default:
                                    Toast.makeText(getApplicationContext(), "unknown error", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<CheckStatusModel> call, Throwable t) {
                    // A call cancelled in onDestroy lands here and returns before touching the
                    // dialog or showing a toast.
                    if (call.isCanceled()) return;
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes every Rx subscription so no handler runs against a destroyed activity.
        // Cancelling rechargeCall does the same for the enqueued callback.
        mCompositeDisposable.clear();
        if (rechargeCall != null) rechargeCall.cancel();
        super.onDestroy();
    }
}
