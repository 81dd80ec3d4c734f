/*
 * Each tap on Save runs setPinNetCall, which calls checkValidation first. Only if that passes does
 * it build a Retrofit client and send setPinCode with the trackid and uid read from
 * QuickStartPreferences plus the typed PIN. The answer arrives on the main thread: handleResponse
 * toasts and closes the screen on success, or shows an alert with the server message otherwise;
 * handleError only toasts. The CompositeDisposable created in onCreate holds the request until
 * onDestroy clears it.
 */
package com.bratanex.PinLock;

import com.bratanex.Network.API;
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
import com.bratanex.Model.CheckStatusModel;
import com.bratanex.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sets a new PIN once the password has been confirmed (ConfirmPasswordActivity starts it with type 0):
 * the new PIN and its confirmation must match, then it is saved with setpin.
 */
public class CustomForgotPinActivity extends AppCompatActivity {

    EditText _edtPin, _edtConfirmPin;
    Button _btnSave;

    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_forgot_pin);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Reset PIN");

        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);

        _edtPin = findViewById(R.id.edt_forgotPin_pin);
        _edtConfirmPin = findViewById(R.id.edt_forgotPin_confirmPin);
        _btnSave = findViewById(R.id.btn_forgotPin_save);
        // Validation runs on every tap, so edits made between taps are always re-checked.
        _btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPinNetCall();
            }
        });
    }

    /**
     * Checks in a fixed order and stops at the first failure: empty PIN, then mismatch, then
     * network. For example, PIN "1234" with confirmation "1243" flags the confirmation field,
     * while an empty PIN is reported before any comparison.
     */
    private boolean checkValidation() {
        String pin = _edtPin.getText().toString();
        String confirmPin = _edtConfirmPin.getText().toString();

        // Only the empty string fails here; a PIN of spaces passes, and neither length nor digits
        // are checked.
        if (pin.equals("")) {
            _edtPin.setError("Please enter the new PIN");
            _edtPin.requestFocus();
            return false;
        } else if (!pin.equals(confirmPin)) {
            _edtConfirmPin.setError("new PIN and confirm PIN doesn't match");
            _edtConfirmPin.requestFocus();
            return false;
        }
        // With no network this returns false without any message, so the tap does nothing.
        return Constant.isNetworkAvailable(this);
    }

    private void setPinNetCall() {
        if (checkValidation()) {
            progressDialog.show();
            // Not cancelable, so the dialog stays up until a handler dismisses it.
            progressDialog.setCancelable(false);

            // The RxJava2 adapter makes setPinCode return a stream, and Gson maps the JSON answer
            // into CheckStatusModel.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // The PIN is read from the field again at send time, the same text checkValidation
            // just accepted; subscribeOn(io) keeps the request off the main thread.
            mCompositeDisposable.add(requestInterface.setPinCode(QuickStartPreferences.getString(this, "trackid"),
                    QuickStartPreferences.getString(this, "uid"), _edtPin.getText().toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(CheckStatusModel checkStatusModel) {
        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();

        // On success, finish returns to the screen that started this one; on failure the screen
        // stays open so the user can retry.
        if (checkStatusModel.isStatus()) {
            Constant.toast(this, checkStatusModel.getMessage());
            finish();
        } else {
            Constant.Alertdialog(this, checkStatusModel.getMessage(), false);
        }
    }

    private void handleError(Throwable error) {
        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();
        // A transport or conversion failure gives only a toast, and the fields keep their input.
        Constant.toast(this, "Server Error");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Disposes any pending request, so its handlers do not run after the activity is gone.
        mCompositeDisposable.clear();
        super.onDestroy();
    }
}
