/*
 * Lets the user pay an electricity bill from their wallet. On creation the screen fetches the
 * wallet balance, shows it, and keeps it as a whole number for the amount check. Tapping the
 * operator field downloads the operator list and opens a picker screen, whose result fills in the
 * operator name and id. Tapping the recharge button checks the form against that balance and sends
 * the recharge with a transaction id that is reused until one succeeds; after a success it clears
 * the form and reloads the balance. One progress dialog is shared by all requests, and onDestroy
 * releases the Rx subscriptions and the pending recharge call.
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

public class ElectricityRechargeActivity extends AppCompatActivity {
    /**
     * Request code that ties the picker launch in handleResponseOperater to the result check in
     * onActivityResult.
     */
    private int RQS_PICK_OPERATER = 101;
    private EditText edtSelectOperator;
    private EditText edtConsumerNumber, edtAmount;
    /**
     * Operator name and id come from the picker result and are sent with each recharge; both are
     * reset to empty after a successful recharge.
     */
    String mOperatorName, mOperatorId;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Reused buffer for the downloaded operators; it is cleared on every operator response, so
     * repeated taps do not pile up duplicates.
     */
    private ArrayList<OperatorDataModel> electricityArrayList = new ArrayList<>();
    CustomProgressDialog progressDialog;
    RelativeLayout relativeLayout;
    private Button _btnRecharge;
    /**
     * Transaction id for the pending recharge; when it is null or empty, a new one is generated on
     * the next attempt.
     */
    String mRandomNumber;
    /**
     * Held so that onDestroy can cancel a recharge request that is still in flight.
     */
    private Call<CheckStatusModel> rechargeCall;
    String RechargeType = "Electricity";
    TextView _walletBalance;
    String walletAmount = "";
    /**
     * Wallet balance cut to whole units, e.g. "150.75" becomes 150; it stays 0 until the balance
     * call succeeds, so checkValidation rejects every recharge before then.
     */
    private int total_walletAmount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricity_recharge);
        // Initialize Rx
        mCompositeDisposable = new CompositeDisposable();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Electricity Recharge");

        progressDialog = new CustomProgressDialog(this,R.drawable.custom_progress_layout);

        _walletBalance = (TextView) findViewById(R.id.txtWalletBalance);

        edtSelectOperator = (EditText) findViewById(R.id.edt_electricityActivity_selectOperator);
        edtConsumerNumber = (EditText) findViewById(R.id.edt_electricityActivity_consumerNumber);
        edtAmount = (EditText) findViewById(R.id.edt_electricityActivity_amount);
        _btnRecharge = (Button) findViewById(R.id.btn_electricityActivity_electricityRecharge);
        relativeLayout = (RelativeLayout) findViewById(R.id.rl_electricity_recharge);

        edtSelectOperator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOperator();
            }
        });
        _btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                electricityRecharge();
            }
        });
        // The balance is loaded at start because checkValidation compares the entered amount with
        // total_walletAmount.
        walletBalanceNetCall();
    }

    // fetch wallet balance
    private void walletBalanceNetCall() {
        // With no network this does nothing, so the previous balance and limit stay in place. The
        // dialog shown here is dismissed by handleResponse or handleError.
        if (Constant.isNetworkAvailable(this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            RequestInterface ri = new Retrofit.Builder().baseUrl(API.BASE_URL).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build().create(RequestInterface.class);
            // The request runs on the io scheduler and its result arrives on the main thread, so
            // both handlers can update views; the subscription goes into mCompositeDisposable so
            // that onDestroy can drop it.
            mCompositeDisposable.add(ri.getDashboard(QuickStartPreferences.getString(this, "trackid"), QuickStartPreferences.getString(this, "uid")).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(this::handleResponse, this::handleError));
        }
    }

    /**
     * Dismisses the shared dialog. It then stores and shows the balance, or, when the status flag
     * is false, toasts the server message and leaves the old limit as it was.
     */
    private void handleResponse(DashboardModel model) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        if (model.isStatus()) {
            DashboardDataModel data = model.getData();
            _walletBalance.setText("₹  " + data.getCurrentBalance());
            walletAmount = data.getCurrentBalance();
            // The cast drops the fraction, so a balance of "0.75" gives 0 and is treated as an
            // empty wallet.
            total_walletAmount = (int) Float.parseFloat(walletAmount);
        } else {
            Constant.toast(this, model.getMessage());
        }
    }
    /**
     * Error handler shared by the balance and operator requests; an error from either one shows
     * the same toast.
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
        // The up arrow acts like back; super is still called afterwards for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /* receive the picked operator */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RQS_PICK_OPERATER) {
            // A cancelled pick leaves the previous operator selection unchanged.
            if (resultCode == RESULT_OK) {
                // The picker returns the operator under the keys opname and opId; the name is also
                // put in the operator field, which checkValidation reads.
                mOperatorName = data.getStringExtra("opname");
                mOperatorId = data.getStringExtra("opId");
                edtSelectOperator.setText(mOperatorName);
            }
        }
    }

    //get electricity operator
    private void getOperator() {
        if (Constant.isNetworkAvailable(this)) {
            // Shows the dialog only if the balance request has not already shown it; the shared
            // dialog is then dismissed by whichever response arrives first.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
                progressDialog.setCancelable(false);
            }
            // Operators come from a different base URL than the balance and recharge requests.
            RequestInterface ri = new Retrofit.Builder().baseUrl(API.OPERATOR_URL).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build().create(RequestInterface.class);
            mCompositeDisposable.add(ri.getElectricityOperator().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(this::handleResponseOperater, this::handleError));
        }
    }

    private void handleResponseOperater(OperatorModel model) {
        if (progressDialog.isShowing())
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        electricityArrayList.clear();
        // Status is compared as the string "1"; any other value shows a failure toast and opens no
        // picker.
        if (model.getStatus().equals("1")) {
            electricityArrayList.addAll(model.getResponse());
            Intent intent = new Intent(this, RechargeOperaterActivity.class);
            // The whole operator list goes to the picker as a parcelable extra; the choice comes
            // back through onActivityResult.
            intent.putParcelableArrayListExtra("model", electricityArrayList);
            intent.putExtra("mFrom", 5);
            startActivityForResult(intent, RQS_PICK_OPERATER);
        } else {
            Constant.toast(this, "Failed to fetch data");
        }
    }

    // check validation
    private boolean checkValidation() {
        // Checks run in a fixed order, and the first failure returns false with a message:
        // operator, bill number, amount, empty wallet, then amount against balance. Even when
        // every check passes, the method still returns false if there is no network.
        String selectOperator = edtSelectOperator.getText().toString();
        String consumerNumber = edtConsumerNumber.getText().toString();
        String Amount = edtAmount.getText().toString();

        double setAmount;

        // An empty amount gives 0 here, but the empty-amount check below rejects it before the
        // comparison is reached.
        if (Amount.length() == 0) {
            setAmount = 0;
        } else {
            // Read as a double, so "10.5" or a value past Integer.MAX_VALUE is compared, not thrown on.
            setAmount = Double.parseDouble(Amount);
        }
        if (selectOperator.equals("")) {
            Constant.toast(this, "Please Enter the operater");
            return false;
        } else if (consumerNumber.equals("")) {
            edtConsumerNumber.setError("Please enter the bill number");
            edtConsumerNumber.requestFocus();
            return false;
        } else if (Amount.equals("")) {
            edtAmount.setError("Please Enter the amount");
            edtAmount.requestFocus();
            return false;
        } else if (total_walletAmount == 0) {
            Toast.makeText(getApplicationContext(), "There is no money in wallet,Please add money in wallet", Toast.LENGTH_LONG).show();
            return false;
        } else if (setAmount >= total_walletAmount) {
            if (setAmount == total_walletAmount) {
                return Constant.isNetworkAvailable(this);
            } else {
                Toast.makeText(getApplicationContext(), "Enter Amount should be less in wallet amount", Toast.LENGTH_LONG).show();
                return false;
            }
        } else {
            return Constant.isNetworkAvailable(this);
        }

    }
    //Generate random transaction id
    public String generateRandomID() {
        // Builds a 15-character id, each character drawn with SecureRandom from the 36 uppercase
        // letters and digits.
        char[] chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();
        Random random = new SecureRandom();
        int length = 15;
        StringBuilder s = new StringBuilder(random.nextInt(900000) + 100000);
        for (int i = 0; i < length; i++) {
            s.append(chars[random.nextInt(chars.length)]);
        }
        return s.toString();
    }

    private void electricityRechargeNetCall() {
        if (checkValidation()) {
            if (mRandomNumber == null || mRandomNumber.isEmpty()) mRandomNumber = generateRandomID();
            progressDialog.show();
            progressDialog.setCancelable(false);
            RequestInterface ri = new Retrofit.Builder().baseUrl(API.BASE_URL).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build().create(RequestInterface.class);
            mCompositeDisposable.add(ri.recharge(QuickStartPreferences.getString(this, "uid"), edtConsumerNumber.getText().toString(), mOperatorId, edtAmount.getText().toString(), mRandomNumber, QuickStartPreferences.getString(this, "trackid"), mOperatorName, RechargeType).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(this::handleResponseRecharge, this::handleError));
        }
    }

    private void handleResponseRecharge(CheckStatusModel model) {
        if (progressDialog.isShowing())
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

        if (model.isStatus()) {
            edtSelectOperator.setText("");
            edtConsumerNumber.setText("");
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


    //timeout 100 sec
    private void electricityRecharge() {
        // Validation includes the network check, so a failed check sends nothing and shows no
        // dialog.
        if (checkValidation()) {

            progressDialog.show();
            // A transaction ID is kept until a recharge succeeds, so a retry after a timeout is sent
            // as the same transaction.
            if (mRandomNumber == null || mRandomNumber.isEmpty()) mRandomNumber = generateRandomID();
            // A separate client with 100-second connect and read timeouts, built on every tap; the
            // Rx requests use Retrofit's default client.
            OkHttpClient okClient = new OkHttpClient.Builder()
                    .connectTimeout(100, TimeUnit.SECONDS)
                    .readTimeout(100, TimeUnit.SECONDS)
                    .build();
            // No Rx call adapter is added here, because recharge1 returns a plain Call, as the
            // rechargeCall field shows.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .client(okClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface api = retrofit.create(RequestInterface.class);
            // Uses a plain Retrofit Callback rather than Rx, so this request is held in
            // rechargeCall, which onDestroy cancels; the callback runs on the main thread, which
            // is why it can touch views directly.
            rechargeCall = api.recharge1(QuickStartPreferences.getString(this, "uid"), edtConsumerNumber.getText().toString(), mOperatorId, edtAmount.getText().toString(), mRandomNumber, QuickStartPreferences.getString(this, "trackid"), mOperatorName, RechargeType);
            rechargeCall.enqueue(
                    new Callback<CheckStatusModel>() {
                        @Override
                        public void onResponse(Call<CheckStatusModel> call, Response<CheckStatusModel> response) {
                            // isSuccessful covers only HTTP 2xx codes; the body's status flag then
                            // decides between success and a failure dialog with the server
                            // message.
                            if (response.isSuccessful()) {
                                CheckStatusModel model = response.body();
                                // On success the form and transaction id are cleared, so the next
                                // recharge gets a new id, and the balance is reloaded so that the
                                // limit in checkValidation matches the updated wallet.
                                if (model.isStatus()) {
                                    progressDialog.dismiss();
                                    edtSelectOperator.setText("");
                                    edtConsumerNumber.setText("");
                                    edtAmount.setText("");
                                    mOperatorId = "";
                                    mRandomNumber = "";
                                    mOperatorName = "";
                                    walletBalanceNetCall();
                                    Constant.Alertdialog(ElectricityRechargeActivity.this, model.getMessage(), true);

                                } else {
                                    progressDialog.dismiss();
                                    Constant.Alertdialog(ElectricityRechargeActivity.this, model.getMessage(), false);
                                }
                            } else {
                                progressDialog.dismiss();
                                // error response
                                try {
                                    // The error body is read as JSON with a message field; if it
                                    // is not JSON or has no such field, the catch shows the
                                    // exception text instead and the status-code toast below is
                                    // skipped.
                                    JSONObject jObjError = new JSONObject(response.errorBody().string());
                                    Toast.makeText(getApplicationContext(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
                                    int statusCode = response.code();

                                    // A second, shorter toast follows the server message, chosen
                                    // by HTTP status; e.g. 503 shows the service-unavailable text,
                                    // and any code not listed shows a generic one.
                                    switch (statusCode) {
                                        case 400:
                                            Toast.makeText(getApplicationContext(), "The server did not understand the request.", Toast.LENGTH_SHORT).show();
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
                                        case 401:
                                            Toast.makeText(getApplicationContext(), "Unauthorized The requested page needs a username and a password.", Toast.LENGTH_SHORT).show();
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
                            // something went completely south (like no internet connection)
                            if (call.isCanceled()) return;
                            // Cancelled calls have already returned above, because onDestroy
                            // cancels rechargeCall and the dialog should not be touched then; any
                            // other failure dismisses the dialog and shows the error text.
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes the balance and operator subscriptions so their handlers do not run on
        // a destroyed screen; the recharge call is cancelled separately because Rx does not manage
        // it.
        mCompositeDisposable.clear();
        if (rechargeCall != null) rechargeCall.cancel();
        super.onDestroy();
    }
}
