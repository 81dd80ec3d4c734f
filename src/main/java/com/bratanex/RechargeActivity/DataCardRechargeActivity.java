/*
 * Runs a data card recharge screen: it loads the wallet balance, lets the user pick an operator
 * from a server-supplied list, checks the entered card number and amount, and sends the recharge
 * request. The wallet balance is fetched at creation and again after each successful recharge, and
 * validation reads it from total_walletAmount. Tapping the operator field fetches the operator
 * list, and the picker activity returns the chosen name and id through onActivityResult. The
 * recharge button uses the Callback-based request, whose Call is kept so that onDestroy can cancel
 * it alongside the Rx subscriptions.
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

public class DataCardRechargeActivity extends AppCompatActivity {
    private EditText edtCurrentOperator,edtDataCardNumber,edtAmount;
    private Button _btnRecharge;
    /**
     * Request code passed to startActivityForResult for the operator picker; onActivityResult only
     * handles results carrying this code.
     */
    private int RQS_PICK_OPERATER = 101;
    private CompositeDisposable mCompositeDisposable;
    private ArrayList<OperatorDataModel> dataCardArrayList=new ArrayList<>();
    /**
     * mOperatorId and mOperatorName come from the picker result and are sent with the recharge.
     * mRandomNumber is the transaction id, reused across retries until a recharge succeeds and
     * clears it.
     */
    String mOperatorId,mRandomNumber,mOperatorName;
    private Call<CheckStatusModel> rechargeCall;
    /**
     * Sent as the last argument of both recharge requests.
     */
    String RechargeType="DataCard";
    CustomProgressDialog progressDialog;
    RelativeLayout relativeLayout;

    TextView _walletBalance;
    /**
     * walletAmount holds the balance text from the dashboard response. total_walletAmount is that
     * value truncated to an int, and it stays 0 until the first balance response arrives.
     */
    String walletAmount ="";
    private int total_walletAmount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_card_recharge);
        // Created before any request starts, because every Rx request is added to it, and
        // onDestroy clears it.
        mCompositeDisposable = new CompositeDisposable();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Datacard Recharge");
        progressDialog=new CustomProgressDialog(DataCardRechargeActivity.this,R.drawable.custom_progress_layout);

        _walletBalance = findViewById(R.id.txtWalletBalance);

        edtCurrentOperator=findViewById(R.id.edt_dataCardActivity_currentOperater);
        edtDataCardNumber=findViewById(R.id.edt_dataCardActivity_cardNumber);
        edtAmount=findViewById(R.id.edt_dataCardActivity_amount);
        _btnRecharge=findViewById(R.id.btn_dataCardActivity_dataCardRecharge);
        relativeLayout = findViewById(R.id.rl_dataCard_recharge);

        edtCurrentOperator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both click handlers go ahead only when Constant.isNetworkAvailable reports a
                // connection.
                if(Constant.isNetworkAvailable(DataCardRechargeActivity.this)){
                    getOperator();
                }
            }
        });
        _btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.isNetworkAvailable(DataCardRechargeActivity.this)){
                    dataCardRecharge();
                }


            }
        });

        // Loads the balance once at creation. Until it arrives, total_walletAmount is 0, so
        // validation rejects any recharge with the empty-wallet message.
        walletBalanceNetCall();
    }


    /**
     * Fetches the dashboard using the stored trackid and uid. The subscribeOn(io) and
     * observeOn(mainThread) pair runs the request in the background and the handlers on the UI
     * thread, where they can touch views.
     */
    private void walletBalanceNetCall() {
        if(Constant.isNetworkAvailable(DataCardRechargeActivity.this)){
            progressDialog.show();
            progressDialog.setCancelable(false);
            String url=API.BASE_URL;
            RequestInterface requestInterface=new Retrofit.Builder()
                    .baseUrl(url)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.getDashboard(
                    QuickStartPreferences.getString(DataCardRechargeActivity.this,"trackid"),
                    QuickStartPreferences.getString(DataCardRechargeActivity.this,"uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse,this::handleError)
            );
        }

    }

    /**
     * The balance string is parsed as a float and cast to int, which drops the fraction: "250.99"
     * becomes 250. If the status is false, the balance fields keep their previous values.
     */
    private void handleResponse(DashboardModel data) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        if (data.isStatus()) {
            DashboardDataModel dashboardDataModel = data.getData();
            _walletBalance.setText("\u20B9" + "  " + dashboardDataModel.getCurrentBalance());
            walletAmount = dashboardDataModel.getCurrentBalance();
            total_walletAmount = (int) Float.parseFloat(walletAmount);
        } else {

            Constant.toast(DataCardRechargeActivity.this, data.getMessage());
        }
    }

    /**
     * Shared error handler for the dashboard, operator and Rx recharge requests. Every failure
     * shows the same generic message, whatever its cause.
     */
    private void handleError(Throwable t) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(DataCardRechargeActivity.this, "Network Connection Error");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pressing the toolbar up arrow acts like the back button, and the item is still passed on
        // to the superclass.
        if (item.getItemId()==android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns the display name under "opname" and the id under "opId". Only the
        // name is shown in the field, but validation checks that field's text.
        if (requestCode==RQS_PICK_OPERATER&&resultCode==RESULT_OK){
            mOperatorName=data.getStringExtra("opname");
            mOperatorId=data.getStringExtra("opId");
            edtCurrentOperator.setText(mOperatorName);
        }
    }

    private void getOperator() {
        if (Constant.isNetworkAvailable(DataCardRechargeActivity.this)){
            // The dialog is shown only if it is not already up, for example while the balance load
            // is still running.
            if (!progressDialog.isShowing()){
                progressDialog.show();
                progressDialog.setCancelable(false);
            }
            // Unlike the other requests, this Retrofit instance uses API.OPERATOR_URL as its base.
            RequestInterface requestInterface=new Retrofit.Builder().baseUrl(API.OPERATOR_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.getDataCardOperator()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponseOperater,this::handleError));
        }
    }

    private void handleResponseOperater(OperatorModel model) {
        if (progressDialog.isShowing() && progressDialog != null){
            progressDialog.dismiss();
        }
        // The list is cleared before each fill, so tapping the field repeatedly does not stack
        // duplicate operators.
        dataCardArrayList.clear();
        // Success is the string "1" in the status field. Only then is the list passed as a
        // parcelable extra, together with the source marker 4, to the picker.
        if (model.getStatus().equals("1")){
            dataCardArrayList.addAll(model.getResponse());
            Intent intent=new Intent(DataCardRechargeActivity.this,RechargeOperaterActivity.class);
            intent.putParcelableArrayListExtra("model",dataCardArrayList);
            intent.putExtra("mFrom",4);
            startActivityForResult(intent,RQS_PICK_OPERATER);
        }
        else {
            Constant.toast(DataCardRechargeActivity.this,"Failed to fetch data");
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: card number, operator, amount,
     * wallet balance, then network. Empty fields get an inline error or a toast, and nothing is
     * sent.
     */
    private boolean checkValidation(){
        String strDataCardNumber=edtDataCardNumber.getText().toString();
        String strCurrentOperater=edtCurrentOperator.getText().toString();
        String strAmount = edtAmount.getText().toString();
        // Stays 0 when the amount field is empty. That case is rejected by the empty-amount check
        // before the amount is compared.
        double amount=0;

        if (strAmount.length()!=0){
            // Read as a double, so "10.5" or "99999999999" reaches the checks below.
            amount= Double.parseDouble(strAmount);
        }


        if (strDataCardNumber.equals("")){
            edtDataCardNumber.setError("Please enter the data card number");
            edtDataCardNumber.requestFocus();
            return false;
        }else if (strCurrentOperater.equals("")){
            Constant.toast(DataCardRechargeActivity.this,"Please Enter the operater");
            return false;
        }else if (strAmount.equals("")){
            edtAmount.setError("Please Enter the amount");
            edtAmount.requestFocus();
            return false;
        }else if (total_walletAmount == 0) {
            Toast.makeText(getApplicationContext(), "There is no money in wallet,Please add money in wallet", Toast.LENGTH_LONG).show();
            return false;
        } else if (amount >= total_walletAmount && amount != total_walletAmount) {
            // an amount equal to the wallet balance is still accepted
            Toast.makeText(getApplicationContext(), "Enter Amount should be less in wallet amount", Toast.LENGTH_LONG).show();

            return false;
        }
        else if (!Constant.isNetworkAvailable(DataCardRechargeActivity.this)){
            // The network is checked again here because the Rx path calls validation directly.
            return false;
        }else{
            return true;
        }


    }


    /**
     * Builds a 15-character id, each character drawn from 36 uppercase letters and digits using a
     * new java.util.Random. The id does not depend on any earlier id.
     */
    public String generateRandomID(){
        char[] characterList="ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();
        Random random=new Random();
        int randomLength=15;
        char tempChar;
        // the random number only sets the builder's initial capacity
        int initialCapacity=random.nextInt(900000)+100000;
        StringBuilder builder=new StringBuilder(initialCapacity);
        for (int i=0;i< randomLength;i++){
            tempChar=characterList[random.nextInt(characterList.length)];
            builder.append(tempChar);
        }
        String result=builder.toString();
        return result;
    }
    /**
     * Same request as dataCardRecharge, but made through the Rx adapter, with default timeouts, and
     * tracked in mCompositeDisposable.
     */
    private void dataCardRechargeNetCall() {
        // Validation runs first, so an attempt that fails validation sends nothing and shows no
        // dialog.
        if (checkValidation()){
            // Keeps any existing id, so a retry after a failed response reuses the same
            // transaction id.
            if (mRandomNumber == null || mRandomNumber.isEmpty()) mRandomNumber = generateRandomID();
            progressDialog.show();
            progressDialog.setCancelable(false);
            String url=API.BASE_URL;
            RequestInterface requestInterface=new Retrofit.Builder()
                    .baseUrl(url)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.recharge(
                    QuickStartPreferences.getString(DataCardRechargeActivity.this,"uid"),
                    edtDataCardNumber.getText().toString(),
                    mOperatorId,edtAmount.getText().toString()
                    ,mRandomNumber,QuickStartPreferences.getString(DataCardRechargeActivity.this,"trackid")
                    ,mOperatorName ,RechargeType)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponseRecharge,this::handleError));
        }

    }

    /**
     * On success, the fields and the operator and transaction values are cleared, so the next
     * recharge needs a new operator pick and gets a new id. The balance is then reloaded to show
     * the deduction.
     */
    private void handleResponseRecharge(CheckStatusModel model) {
        if (progressDialog.isShowing() && progressDialog != null){
            progressDialog.dismiss();
        }
        if (model.isStatus()){
            edtCurrentOperator.setText("");
            edtDataCardNumber.setText("");
            edtAmount.setText("");
            mOperatorId="";
            mRandomNumber="";
            mOperatorName="";
            walletBalanceNetCall();
            Constant.Alertdialog(DataCardRechargeActivity.this,model.getMessage(),true);
        }else {
            Constant.Alertdialog(DataCardRechargeActivity.this,model.getMessage(),false);
        }
    }

    /**
     * This is the path the recharge button uses. It runs its own Retrofit call with a plain
     * Callback and 100-second connect and read timeouts. The call is held in rechargeCall, which
     * onDestroy cancels.
     */
    private void dataCardRecharge() {
        // The recharge button's path. Validation gates the request, including the balance
        // comparison against total_walletAmount.
        if (checkValidation()) {

            progressDialog.show();
            // The transaction id is generated only after validation passes, so a rejected attempt
            // creates no id. It is kept until a recharge succeeds, so a retry is the same transaction.
            if (mRandomNumber == null || mRandomNumber.isEmpty()) mRandomNumber = generateRandomID();
            // Raises the connect and read timeouts for this request only. The other requests build
            // their clients with Retrofit's defaults.
            OkHttpClient okHttpClient1 = new OkHttpClient.Builder()
                    .connectTimeout(100, TimeUnit.SECONDS)
                    .readTimeout(100, TimeUnit.SECONDS)
                    .build();
            String url = API.BASE_URL;
            RequestInterface requestInterface = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(okHttpClient1)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(RequestInterface.class);
            // The argument order matches the Rx recharge call: uid, card number, operator id,
            // amount, transaction id, trackid, operator name and type. The returned Call is stored
            // so onDestroy can cancel it.
            rechargeCall = requestInterface.recharge1(QuickStartPreferences.getString(DataCardRechargeActivity.this,"uid"),
                    edtDataCardNumber.getText().toString(), mOperatorId, edtAmount.getText().toString(),
                    mRandomNumber, QuickStartPreferences.getString(DataCardRechargeActivity.this,"trackid"),
                    mOperatorName,RechargeType);
            // Retrofit on Android delivers these callbacks on the main thread, so the views can be
            // updated directly.
            rechargeCall.enqueue(new Callback<CheckStatusModel>() {
                @Override
                public void onResponse(Call<CheckStatusModel> call, Response<CheckStatusModel> response) {
                    // isSuccessful covers HTTP 2xx codes. The recharge result itself is the status
                    // flag in the body.
                    if (response.isSuccessful()){
                        CheckStatusModel checkStatusModel = response.body();
                        if (checkStatusModel.isStatus()){
                            progressDialog.dismiss();
                            edtCurrentOperator.setText("");
                            edtDataCardNumber.setText("");
                            edtAmount.setText("");
                            mOperatorId="";
                            mRandomNumber="";
                            // Clearing the id here is what makes the next recharge generate a new
                            // one, while a failed attempt keeps it.
                            mOperatorName="";
                            // Refreshes the balance so total_walletAmount reflects the deduction
                            // before the next validation.
                            walletBalanceNetCall();
                            Constant.Alertdialog(DataCardRechargeActivity.this,checkStatusModel.getMessage(),true);

                        }else {
                            progressDialog.dismiss();

                            Constant.Alertdialog(DataCardRechargeActivity.this,checkStatusModel.getMessage(),false);
                        }

                    }else {
                        // A non-2xx reply is handled as an error without reading a body model. The
                        // server's message is taken from the error body's "message" field.
                        progressDialog.dismiss();
                        try {
                            // If the error body is not JSON or has no "message" field, the
                            // exception jumps to the catch block. The status-code toast below is
                            // then skipped, and only the exception text is shown.
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();

                            // After the server message, a second short toast names the HTTP
                            // status. Codes not listed fall through to "unknown error".
                            switch(response.code()){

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
                            }
                        }catch (Exception e){
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<CheckStatusModel> call, Throwable t) {
                    // Transport failures and timeouts land here, not in onResponse. The dialog is
                    // dismissed and the exception message is shown as is; a call cancelled as the
                    // screen goes shows nothing.
                    if (call.isCanceled()) return;
                    // Reached on transport failures, including a timeout after the 100-second
                    // limits.
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });

        }
    }

    @Override
    protected void onDestroy() {
        // Disposes the Rx subscriptions so none of their handlers touch views after the screen is
        // gone.
        mCompositeDisposable.clear();
        // Cancelling makes Retrofit call onFailure with isCanceled true, and that handler returns
        // early, so nothing is shown.
        if (rechargeCall != null) rechargeCall.cancel();
        super.onDestroy();
    }
}
