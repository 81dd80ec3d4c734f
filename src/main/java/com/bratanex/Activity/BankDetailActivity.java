/*
 * Shows and edits the user's bank details. initialization binds the views and calls
 * getUserDetailNetCall. Its ProfileModel reply fills the text fields, stores the account number in
 * preferences and builds the account-type spinner with the saved type selected. The update button
 * runs checkValidation, then sends the fields with trackid, uid and getAccountType to
 * updateBankdetails. A non-cancelable progress dialog stays up until handleResponse or handleError
 * dismisses it. The spinner gets this class's adapter, and getAccountType gets a value, only after
 * a successful profile reply.
 */
package com.bratanex.Activity;

import com.bratanex.Network.API;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.CheckStatusModel;
import com.bratanex.Model.ProfileDataModel;
import com.bratanex.Model.ProfileModel;
import com.bratanex.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Class for handling user's BankDetail.
 */
public class BankDetailActivity extends AppCompatActivity {

    EditText _edtAccountName;
    EditText _edtAccountNo;
    EditText _edtBankName;
    EditText _edtIfscCode;
    Button _btnUpdate;
    Spinner _spinnerAccountType;

    /**
     * Rebuilt from the account_type string array each time setAccountType runs.
     */
    ArrayList<String> accountTypeArrayList;

    /**
     * The account type sent with an update. It is set only by the spinner's selection listener, so
     * it stays null until the spinner reports a selection after setAccountType.
     */
    String getAccountType;

    /**
     * Composite disposable for RxJava
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * Object of CustomProgressDialog
     */
    CustomProgressDialog progressDialog;


    /**
     * Set the view.
     *
     * @param savedInstanceState: instance
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Bank Details");

        initialization();
    }

    /**
     * Handle onOptionsItemSelected() method and listen clicks on header menu
     *
     * @param item: Menu item.
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Method for initializing the views and getting bank detail data.
     */
    public void initialization() {
        mCompositeDisposable = new CompositeDisposable();
        // Must be created before getUserDetailNetCall, which shows it straight away.
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);
        _edtAccountName=(EditText)findViewById(R.id.edt_bankDetailsFragment_accountName);
        _edtAccountNo=(EditText)findViewById(R.id.edt_bankDetailsFragment_accountNo);
        _edtBankName=(EditText)findViewById(R.id.edt_bankDetailsFragment_bankName);
        _edtIfscCode=(EditText)findViewById(R.id.edt_bankDetailsFragment_ifscCode);
        _btnUpdate=(Button)findViewById(R.id.btn_bankDetailsFragment_update);
        _spinnerAccountType=(Spinner)findViewById(R.id.spinner_bankDetailsFragment_accountType);

        // Validation happens inside updateBankDetailsNetCall, so a click with invalid input only
        // shows the field error or toast.
        _btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateBankDetailsNetCall();
            }
        });

        getUserDetailNetCall();
    }

    /**
     * Private method for checking values validation.
     *
     * @return boolean
     */
    private boolean checkValidation() {
        // Fields are checked top to bottom, and the first empty one gets the error and focus. The
        // spinner check catches a spinner with no selected item, and the final result is whatever
        // Constant.isNetworkAvailable returns. Only emptiness is tested, so any non-empty account
        // number or IFSC text passes.
        String str_accountName = _edtAccountName.getText().toString();
        String str_accountNo = _edtAccountNo.getText().toString();
        String str_bankName = _edtBankName.getText().toString();
        String str_ifscCode = _edtIfscCode.getText().toString();


        if (str_accountName.equals("")) {
            _edtAccountName.setError("Please enter the account name");
            _edtAccountName.requestFocus();
            return false;
        }
        if (str_accountNo.equals("")) {
            _edtAccountNo.setError("Please enter the account no");
            _edtAccountNo.requestFocus();
            return false;
        }
        if (str_bankName.equals("")) {
            _edtBankName.setError("Please enter the bank name");
            _edtBankName.requestFocus();
            return false;
        }
        if (str_ifscCode.equals("")) {
            _edtIfscCode.setError("Please enter the ifsc code");
            _edtIfscCode.requestFocus();
            return false;
        }
        if (_spinnerAccountType.getSelectedItem() == null) {
            Constant.toast(this, "Please select the account type");
            return false;
        }

        return Constant.isNetworkAvailable(this);
    }

    /**
     * Method for setting data to the account type spinner.
     */
    public void setAccountType(String str_accountType) {
        //Account type listing.
        Resources res = getResources();
        accountTypeArrayList = new ArrayList<>(Arrays.asList(res.getStringArray(R.array.account_type)));
        // The loop keeps the last index whose entry equals str_accountType. With no match,
        // including a null type, pos stays 0 and the first entry is selected.
        int pos = 0;
        for (int i = 0; i < accountTypeArrayList.size(); i++) {
            if (accountTypeArrayList.get(i).equals(str_accountType)) {
                pos = i;
            }
        }
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, accountTypeArrayList);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _spinnerAccountType.setAdapter(spinnerArrayAdapter);
        _spinnerAccountType.setSelection(pos);


        // The listener is attached after setSelection. getAccountType is refreshed from the
        // selected item each time the spinner reports a selection.
        _spinnerAccountType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                getAccountType = _spinnerAccountType.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Private method for handling updateBankDetails NetCall request.
     */
    private void updateBankDetailsNetCall() {
        if (checkValidation()) {
            progressDialog.show();
            // Made non-cancelable so the dialog stays until handleResponse or handleError
            // dismisses it.
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // The arguments are positional: trackid and uid from preferences, an empty string,
            // account name, account number, bank name, another empty string, IFSC code and account
            // type. Their order must match updateBankdetails in RequestInterface.
            mCompositeDisposable.add(requestInterface.updateBankdetails(QuickStartPreferences.getString(this, "trackid"),
                    QuickStartPreferences.getString(this, "uid"),
                    "",
                    _edtAccountName.getText().toString(),
                    _edtAccountNo.getText().toString(),
                    _edtBankName.getText().toString(),
                    "",
                    _edtIfscCode.getText().toString(),
                    getAccountType
            )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    /**
     * Private method for handling updateBankDetails response data.
     *
     * @param checkStatusModel: Check status model response.
     */
    private void handleResponse(CheckStatusModel checkStatusModel) {
        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();
        // A successful update only toasts the server message, and a failure shows it in an alert
        // dialog. Either way the fields keep what the user entered.
        if (checkStatusModel.isStatus()) {
            Constant.toast(this, checkStatusModel.getMessage());
        } else {
            Constant.Alertdialog(this, checkStatusModel.getMessage(), false);
        }
    }

    /***
     * Handle error response from data.
     *
     * @param throwable
     */
    private void handleError(Throwable throwable) {
        // Both requests share this handler. It dismisses the dialog and shows a generic toast, so
        // a failed profile load leaves the form unfilled.
        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();
        Constant.toast(this, "Server Error");
    }

    /**
     * Private method for handling get user details NetCall request.
     */
    private void getUserDetailNetCall() {
        // With no connection nothing is requested and no dialog is shown, so the form stays
        // unfilled and the spinner gets no adapter from this class.
        if (Constant.isNetworkAvailable(this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // Java picks the handleResponse overload from the element type getUserDetails emits.
            mCompositeDisposable.add(requestInterface.getUserDetails(QuickStartPreferences.getString(this, "trackid"),
                    QuickStartPreferences.getString(this, "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    /**
     * Private method for handling get user details data.
     *
     * @param profileModel: ProfileModel model response.
     */
    private void handleResponse(ProfileModel profileModel) {
        if (progressDialog.isShowing())
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        // On success setUserDetails fills the form; otherwise the server message is shown in an
        // alert.
        if (profileModel.isStatus()) {
            setUserDetails(profileModel.getData());
        } else {
            Constant.Alertdialog(this, profileModel.getMessage(), false);
        }
    }

    /**
     * Method for setting user data to the views.
     *
     * @param data: ProfileDataModel
     */
    public void setUserDetails(ProfileDataModel data) {
        _edtAccountName.setText(data.getAccountName());
        _edtAccountNo.setText(data.getBankAccountNo());
        // Saves the account number from the server reply, not from any later edit of the field.
        QuickStartPreferences.setString(this, "bank_account_no", data.getBankAccountNo());
        _edtBankName.setText(data.getBankName());
        _edtIfscCode.setText(data.getIFSC());
        // Building the spinner last means its adapter and selection exist only once profile data
        // has arrived.
        setAccountType(data.getAccountType());


    }

    @Override
    protected void onDestroy() {
        // clear() disposes both pending requests, so neither handler touches the dialog or views
        // after destruction.
        mCompositeDisposable.clear();
        super.onDestroy();
    }
}
