/*
 * Verifies the typed password against the server before opening CustomForgotPinActivity. The
 * confirm button runs checkValidation, then sends the stored track id and the password to the
 * login endpoint through Retrofit with an RxJava call adapter. The result is observed on the main
 * thread, where a true status opens the next screen and closes this one, while a false status or
 * any error shows a message. The CompositeDisposable holding the request is cleared in onDestroy,
 * and a text watcher clears the field error as the user types.
 */
package com.bratanex.Activity;

import com.bratanex.Network.API;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.LoginModel;
import com.bratanex.PinLock.CustomForgotPinActivity;
import com.bratanex.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ConfirmPasswordActivity extends AppCompatActivity {

    EditText _edtPassword;
    TextInputLayout _tilPassword;
    Button _btnConfirm;

    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_password);
        initialization();
    }

    public void initialization() {
        // Enabling the up arrow makes a toolbar tap arrive in onOptionsItemSelected with the
        // android.R.id.home id.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Verify Password");

        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);

        _edtPassword = findViewById(R.id.edt_confirmPassword_password);
        _tilPassword = findViewById(R.id.til_confirmPassword_password);
        _btnConfirm = findViewById(R.id.btn_confirmPassword_confirm);
        _btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginNetCall();
            }
        });

        // The watcher is registered once here; calling removeError again would attach a second
        // listener to the same field.
        removeError();
    }

    private void loginNetCall() {
        // On failed validation nothing is sent and the progress dialog is never shown; an empty
        // field sets an inline error, while the network test is delegated to
        // Constant.isNetworkAvailable.
        if (checkValidation()) {
            progressDialog.show();
            // Making the dialog non-cancelable keeps it on screen until handleResponse or
            // handleError dismisses it.
            progressDialog.setCancelable(false);

            // The request pairs the track id saved in preferences under "trackid" with the
            // password exactly as typed.
            String trackId = QuickStartPreferences.getString(this, "trackid");
            String password = _edtPassword.getText().toString();

            // A fresh Retrofit instance is built on every confirm tap; Gson parses the reply into
            // LoginModel and the RxJava2 adapter lets login return an observable.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create()).build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // subscribeOn(io) runs the network call off the main thread wherever it appears in the
            // chain, and observeOn(main) delivers the result where views may be touched.
            mCompositeDisposable.add(requestInterface.login(trackId, password)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(LoginModel loginModel) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }

        if (loginModel.isStatus()) {
            Log.e("Msg ", "Hello " + loginModel.getMessage());
            Intent intent = new Intent(this, CustomForgotPinActivity.class);
            // The int extra "type" is set to 0 for the receiving activity to read.
            intent.putExtra("type", 0);
            // CLEAR_TOP removes any activities above an existing CustomForgotPinActivity in the
            // task, and finish removes this screen so back does not return to password entry.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            Constant.Alertdialog(ConfirmPasswordActivity.this, "Incorrect Password", false);
        }

    }

    /**
     * Every Throwable, whether a network failure or a parse failure, ends in the same toast after
     * the dialog is dismissed.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(this, "Serer Error");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves like the back key, and the item is still passed on to the
            // superclass.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean checkValidation() {
        // Only a completely empty field is rejected; a password of spaces passes and is sent.
        if (_edtPassword.getText().toString().equals("")) {
            _tilPassword.setError("Please enter the password");
            _tilPassword.requestFocus();
            return false;
        } else if (Constant.isNetworkAvailable(this)) {
            return true;
        }
        return false;
    }

    public void removeError() {
        _edtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The error clears as soon as text is non-empty; erasing the field again does not
                // bring it back until the next confirm tap.
                if (_edtPassword.getText().toString().length() > 0) {
                    _tilPassword.setError(null);
                    _tilPassword.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes the pending login subscription, so its handlers do not run against
        // this activity after it is destroyed.
        mCompositeDisposable.clear();
        super.onDestroy();
    }
}
