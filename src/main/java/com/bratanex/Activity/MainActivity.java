/*
 * Signs the user in, or skips sign-in when a session already exists. onCreate opens HomeActivity
 * straight away when "trackid" is stored; otherwise it builds the form and wires the button to
 * loginNetCall. loginNetCall runs checkValidation, shows the progress dialog and sends the login
 * request. handleResponse or handleError then runs on the main thread, dismisses the dialog, and
 * either stores the returned profile or shows a toast. The pending request is held in
 * mCompositeDisposable so that onDestroy can dispose of it.
 */
package com.bratanex.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.LoginDataModel;
import com.bratanex.Model.LoginModel;
import com.bratanex.Network.API;
import com.bratanex.R;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sign-in with user id and password; on success the session is stored and home opens. A stored
 * session goes straight to home.
 */
public class MainActivity extends AppCompatActivity {

    EditText _edtUserId, _edtPassword;
    TextInputLayout _tilUserId, _tilPassword;
    Button _btnLogin;

    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getString returns "" for a missing key, so only a non-empty stored trackid counts as a
        // session. The early return skips setContentView, so on this path no views, dialog or
        // disposable are created.
        if (!QuickStartPreferences.getString(this, "trackid").equals("")) {
            openHome();
            return;
        }
        setContentView(R.layout.activity_main);
        getSupportActionBar().setTitle("Sign In");

        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);

        _edtUserId = findViewById(R.id.edt_main_userId);
        _edtPassword = findViewById(R.id.edt_main_password);
        _tilUserId = findViewById(R.id.til_main_userId);
        _tilPassword = findViewById(R.id.til_main_password);
        _btnLogin = findViewById(R.id.btn_main_login);
        _btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginNetCall();
            }
        });
    }

    /**
     * Nothing is sent when checkValidation fails. The dialog is made non-cancelable so it stays up
     * until a handler dismisses it.
     */
    private void loginNetCall() {
        if (checkValidation()) {
            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create()).build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // The user id is trimmed but the password is sent exactly as typed. subscribeOn runs
            // the request on an io thread, and observeOn brings the result back to the main
            // thread, where the handlers touch views.
            mCompositeDisposable.add(requestInterface.login(_edtUserId.getText().toString().trim(),
                    _edtPassword.getText().toString())
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(LoginModel loginModel) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // A false status means the server refused the login: its message is toasted and the form
        // stays open for another try.
        if (loginModel.isStatus()) {
            LoginDataModel data = loginModel.getData();
            // Storing "trackid" makes the next launch skip this screen. "trackid" and "uid" are
            // also the values later requests send.
            QuickStartPreferences.setString(this, "trackid", data.getTrackid());
            QuickStartPreferences.setString(this, "uid", data.getUid());
            QuickStartPreferences.setString(this, "username", data.getName());
            QuickStartPreferences.setString(this, "mobile", data.getMobile());
            QuickStartPreferences.setString(this, "useremail", data.getEmail());
            QuickStartPreferences.setString(this, "my_fund", data.getMyFund());
            QuickStartPreferences.setString(this, "btc_address", data.getBtcaddress());
            // openHome finishes this activity, so Back from home does not return to the login
            // form.
            openHome();
        } else {
            Constant.toast(this, loginModel.getMessage());
        }
    }

    private void handleError(Throwable error) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Every failure of the request, whether network, HTTP or parsing, ends in this same toast.
        Constant.toast(this, "Server Error");
    }

    private void openHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    private boolean checkValidation() {
        // Old errors are cleared first so a corrected field loses its message. The checks stop at
        // the first failure, in the order user id, password, network. For example, with both
        // fields blank only the user-id error appears.
        _tilUserId.setError(null);
        _tilPassword.setError(null);
        if (_edtUserId.getText().toString().trim().equals("")) {
            _tilUserId.setError("Please enter the user id");
            return false;
        } else if (_edtPassword.getText().toString().equals("")) {
            _tilPassword.setError("Please enter the password");
            return false;
        } else if (!Constant.isNetworkAvailable(this)) {
            Constant.toast(this, "No internet connection");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // The null check covers the path where onCreate returned early and never created the
        // disposable.
        if (mCompositeDisposable != null) mCompositeDisposable.clear();
        super.onDestroy();
    }
}
