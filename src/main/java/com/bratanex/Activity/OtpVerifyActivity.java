/*
 * Verifies a one-time code for the mobile number passed in the launching intent's "mobileno"
 * extra, and can ask the server to resend that code. Both buttons start a Retrofit call that also
 * sends the stored "trackid" and "uid" preferences. Each call shows a non-cancellable progress
 * dialog, which its result or error handler dismisses. A successful verification shows the server
 * message and closes the screen, a rejected one shows the message through Constant.Alertdialog,
 * and a resend result is only toasted. Pending calls are held in one CompositeDisposable, which is
 * cleared when the activity is destroyed.
 */
package com.bratanex.Activity;

import com.bratanex.Network.API;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.AddCustomerModel;
import com.bratanex.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OtpVerifyActivity extends AppCompatActivity {
EditText _edtOtp;
Button _btnVerify,_btnResendOtp;
    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Holds null if the launching intent has no "mobileno" extra, since getStringExtra returns
     * null for a missing key.
     */
    String mobileno="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verify);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("OTP Verification");
        // Read once here; the verify and resend calls both reuse this value, so the number cannot
        // change while the screen is open.
        mobileno=getIntent().getStringExtra("mobileno");
        initialization();
    }
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    public void initialization() {
        // Created before any click listener is set, so a click can never add a call to a null
        // container.
        mCompositeDisposable =  new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this,R.drawable.custom_progress_layout);
        _edtOtp=findViewById(R.id.edt_otpVerifyActivity_otp);
        _btnVerify=findViewById(R.id.btn_otpVerifyActivity_verify);
        _btnResendOtp=findViewById(R.id.btn_otpVerifyActivity_resend);

        _btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otpVarifyNetCall();
            }
        });
        _btnResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendOtpNetCall();
            }
        });
    }
    /**
     * Returns false and shows a field error when the code is empty. It also returns false, with no
     * field error, when Constant reports no network. Only a non-empty code with a network passes.
     * The text is not trimmed, so a lone space passes.
     */
    private boolean checkValidation() {
        if (_edtOtp.getText().toString().equals("")){
            _edtOtp.setError("Please enter the otp");
            _edtOtp.requestFocus();
            return false;
        } else if (Constant.isNetworkAvailable(this)) {
            return true;
        }
        return false;
    }
    /**
     * Builds a new Retrofit client on each click and sends trackid, uid, the typed code and
     * mobileno. When validation fails nothing is sent and no dialog is shown.
     */
    private void otpVarifyNetCall() {
        if (checkValidation()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // subscribeOn puts the request on the io scheduler and observeOn delivers the result
            // on the main thread, so the handlers can touch views. The disposable is kept in
            // mCompositeDisposable, which onDestroy clears.
            mCompositeDisposable.add(requestInterface.verifyotp(
                    QuickStartPreferences.getString(OtpVerifyActivity.this,"trackid"), QuickStartPreferences.getString(OtpVerifyActivity.this,"uid"),
                    _edtOtp.getText().toString(), mobileno)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));

        }
    }
    /**
     * A true status toasts the message and finishes, returning to the previous screen. A false
     * status keeps the screen open and shows the message through Constant.Alertdialog, so the code
     * can be typed again.
     */
    private void handleResponse(AddCustomerModel model) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        if (model.isStatus()) {
            Constant.toast(OtpVerifyActivity.this, model.getMessage());
            finish();
        }
        else
            Constant.Alertdialog(OtpVerifyActivity.this, model.getMessage(), false);
    }
    /**
     * Shared by verify and resend: any transport or parsing failure only dismisses the dialog and
     * shows a fixed text, leaving the screen as it was.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(OtpVerifyActivity.this, "Server Error");
    }
    /**
     * Sets the "userstate" preference to true, then opens MainActivity with CLEAR_TOP and
     * NEW_TASK. An existing MainActivity in the task therefore has the screens above it removed,
     * and this screen finishes.
     */
    public void changeActivity() {
        Constant.toast(this,"Register Successfully");
        QuickStartPreferences.set_Boolean(this,"userstate",true);
        Intent i = new Intent(this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }
    /**
     * Unlike verification, resend checks only the network, because it needs no typed code.
     */
    private void resendOtpNetCall() {
        if (Constant.isNetworkAvailable(this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.ResendOtp(
                    QuickStartPreferences.getString(OtpVerifyActivity.this,"trackid"), QuickStartPreferences.getString(OtpVerifyActivity.this,"uid"),
                    mobileno
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponseResend, this::handleError));

        }
    }
    /**
     * Both branches toast the server message, and the screen stays open either way so the new code
     * can be entered.
     */
    private void handleResponseResend(AddCustomerModel model) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        if (model.isStatus()) {
            Constant.toast(OtpVerifyActivity.this, model.getMessage());
        }
        else
            Constant.toast(OtpVerifyActivity.this, model.getMessage());
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes pending calls, so no handler runs against a destroyed activity or its
        // dialog.
        mCompositeDisposable.clear();
        super.onDestroy();
    }
}
