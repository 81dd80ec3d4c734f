/*
 * Takes the payment mode, amount and date from the launching intent, then adapts the title and
 * visible sections to the mode: "Bank", "Paytm" or "PhonePe". initialization() must run after
 * setContentView, because it looks up the views and ends by starting the bank-details request. The
 * response fills bankDetailsArrayList and the spinner, and it pre-fills the Paytm or PhonePe
 * number. The spinner's selection listener copies the chosen account into fields, and the Continue
 * handler reads those fields after checkValidation passes.
 */
package com.bratanex.Activity;

import com.bratanex.Network.API;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bratanex.Constant.Constant;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.BankDetailsDataModel;
import com.bratanex.Model.BankDetailsModel;
import com.bratanex.Model.OtherPaymentModeModel;
import com.bratanex.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Collects payment details for a chosen mode, "Bank", "Paytm" or "PhonePe", and forwards them to
 * the confirm payment screen.
 */
public class SelectBankActivity extends AppCompatActivity {

    EditText _edtPaymentAmount , _edtOtherPaymentMode;
    LinearLayout _llOtherPaymentMode ,_llBank ;
    TextView _tvOtherPaymentMode ;
    Spinner _spinnerBankName ;
    Button _btnContiune ;
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog ;

    /**
     * Holds the banks in the order the API returned them, which is also the spinner's order, so
     * one position indexes both.
     */
    ArrayList<BankDetailsDataModel> bankDetailsArrayList = new ArrayList<>() ;


    String paymentMode , amount ,date ;
    /**
     * These fields are filled only by the spinner selection listener and stay null until a bank is
     * selected.
     */
    String accountName , accountNo , bankName , branchName , ifscCode , accountType ;
    /**
     * The default is 0, the same value the non-bank branch sends as bankId.
     */
    int bankId ;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bank);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        paymentMode = getIntent().getStringExtra("paymentMode") ;
        amount = getIntent().getStringExtra("amount") ;
        date = getIntent().getStringExtra("date") ;

        initialization();
    }

    public  void  initialization (){
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);

        _edtPaymentAmount = findViewById(R.id.edt_selectBankActivity_paymentAmount) ;
        _edtOtherPaymentMode = findViewById(R.id.edt_selectBankActivity_otherPaymentMode) ;
        _tvOtherPaymentMode = findViewById(R.id.tv_selectBankActivity_otherPaymentMode) ;
        _llBank = findViewById(R.id.ll_selectBankActivity_chooseBank) ;
        _llOtherPaymentMode = findViewById(R.id.ll_selectBankActivity_otherPaymentMode) ;
        _btnContiune = findViewById(R.id.btn_selectBankActivity_contune) ;
        _spinnerBankName = findViewById(R.id.spinner_selectBankActivity_bankName) ;

        _edtPaymentAmount.setText(amount);


        // A mode other than the three named ones hides neither section and keeps the layout's
        // default labels.
        if(paymentMode.equals("Bank") ){
            getSupportActionBar().setTitle("Choose Bank");
            _llOtherPaymentMode.setVisibility(View.GONE);

        }

        else if(paymentMode.equals("Paytm") ){
            getSupportActionBar().setTitle("Paytm Details");
            _llBank.setVisibility(View.GONE);
            _tvOtherPaymentMode.setText("Paytm No");
            _edtOtherPaymentMode.setHint("Paytm No");
        }

        else if(paymentMode.equals("PhonePe") ){
            getSupportActionBar().setTitle("PhonePe Details");
            _llBank.setVisibility(View.GONE);
            _tvOtherPaymentMode.setText("PhonePe No");
            _edtOtherPaymentMode.setHint("PhonePe No");

        }

        _btnContiune.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Bank payments go to confirmation with the selected account; every other mode
                // goes straight to confirmation with bankId 0.
                if(paymentMode.equals("Bank") ) {

                    if(checkValidation()){
                        Intent intent = new Intent(SelectBankActivity.this , ConfirmPaymentActivity.class) ;
                        intent.putExtra("accountName", accountName) ;
                        intent.putExtra("accountNo", accountNo) ;
                        intent.putExtra("bankName", bankName) ;
                        intent.putExtra("branchName", branchName) ;
                        intent.putExtra("ifscCode", ifscCode) ;
                        intent.putExtra("accountType", accountType) ;
                        // Sends the amount field as it stands, so an edit there is what is paid.
                        intent.putExtra("amount", _edtPaymentAmount.getText().toString()) ;
                        intent.putExtra("paymentMode", paymentMode) ;
                        intent.putExtra("bankId", bankId) ;
                        startActivity(intent);

                    }

                }

                else {

                    if(checkValidation()){
                        Intent intent = new Intent(SelectBankActivity.this , ConfirmPaymentActivity.class) ;
                        intent.putExtra("amount", _edtPaymentAmount.getText().toString()) ;
                        intent.putExtra("paymentMode", paymentMode) ;
                        intent.putExtra("bankId", 0) ;
                        startActivity(intent);

                    }
                }

            }
        });

        // The request starts only after the views and the click listener exist, so its response
        // can fill the spinner and the number field.
        getBankDetailsNetCall();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * For each known mode, checks run in order and the first empty field shows a toast and returns
     * false. When every field is filled, the result is true only while the network is available.
     * Offline, it returns false with no message. An unknown mode skips the field checks and
     * depends only on the network.
     */
    private boolean checkValidation(){
        String paymentAmount  = _edtPaymentAmount.getText().toString();
        String otherPaymentMode  = _edtOtherPaymentMode.getText().toString();

        if(paymentMode.equals("Bank")){
            // A null selection means the spinner has no items, which happens when the list has not
            // loaded or the API returned no banks.
            if(_spinnerBankName.getSelectedItem()==null ){
                Constant.toast(this, "Please select the bank name");
                return false;
            }
            else if(paymentAmount.equals("")){
                Constant.toast(this, "Please fill the payment amount");
                return false;
            }
            else if(Constant.isNetworkAvailable(this)){
                return true;
            }
        }

        else if(paymentMode.equals("Paytm")) {
            if(otherPaymentMode.equals("")){
                Constant.toast(this, "Please enter the payment no");
                return false;
            }
            else if(paymentAmount.equals("")){
                Constant.toast(this, "Please fill the payment amount");
                return false;
            }
            else if(Constant.isNetworkAvailable(this)){
                return true;
            }
        }

        else if(paymentMode.equals("PhonePe")) {
            if(otherPaymentMode.equals("")){
                Constant.toast(this, "Please enter the phonepe no");
                return false;
            }
            else if(paymentAmount.equals("")){
                Constant.toast(this, "Please fill the payment amount");
                return false;
            }
            else if(Constant.isNetworkAvailable(this)){
                return true;
            }
        }

        else if(Constant.isNetworkAvailable(this)){
            return true;
        }



        return false;
    }

    // Loads the bank list and other payment numbers from the api
    private void getBankDetailsNetCall(){

        // When offline, no request is made and no message is shown, so the spinner stays empty and
        // Bank validation keeps failing.
        if(Constant.isNetworkAvailable(this)){
            progressDialog.show();
            // The dialog cannot be cancelled, so input is blocked until handleResponse or
            // handleError dismisses it.
            progressDialog.setCancelable(false);

            RequestInterface ri;
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            ri = retrofit.create(RequestInterface.class);


            // subscribeOn runs the request on the IO scheduler, and observeOn delivers the result
            // on the main thread, where the handlers touch views. Adding the subscription to the
            // composite lets onDestroy cancel it.
            mCompositeDisposable.add(ri.getBankDetail()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }



    private void handleResponse(BankDetailsModel bankDetailsModel) {

        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        // The list is cleared before it is refilled, so a repeated load does not append duplicate
        // banks.
        bankDetailsArrayList.clear();
        if (bankDetailsModel.isStatus()) {

            // The server's numbers are written into the field, so for Paytm or PhonePe the user
            // sees the number to pay and validation of that field passes without typing.
            OtherPaymentModeModel otherPaymentModeModel = bankDetailsModel.getOtherPaymentMode() ;

            if (paymentMode.equals("Paytm")) {
                _edtOtherPaymentMode.setText(otherPaymentModeModel.getPaytmNo());
            }

            else if (paymentMode.equals("PhonePe")) {
                _edtOtherPaymentMode.setText(otherPaymentModeModel.getPhonepe());
            }


            bankDetailsArrayList.addAll(bankDetailsModel.getData()) ;
            setBankDetailsCode();

        } else {

            // When status is false, the list stays empty and the server's message is shown.
            Constant.toast(this, bankDetailsModel.getMessage());
        }
    }


    /**
     * Any failure, whether network or parsing, ends the same way: the dialog is dismissed and a
     * generic toast is shown.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(this, "Server Error");
    }

    public void setBankDetailsCode(){
        List<String> bankNames = new ArrayList<String>() ;
        // Names are added in list order, so spinner position i matches
        // bankDetailsArrayList.get(i). For example, with banks [A, B], choosing position 1 copies
        // B's details.
        for(int i = 0 ; i<bankDetailsArrayList.size() ; i++){
            bankNames.add(bankDetailsArrayList.get(i).getBankName().toString()) ;
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, bankNames);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _spinnerBankName.setAdapter(dataAdapter);
        _spinnerBankName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each selection overwrites every account field, so Continue always sends the bank
                // currently shown in the spinner.
                bankId = bankDetailsArrayList.get(position).getBankID();
                accountName = bankDetailsArrayList.get(position).getAccountName().toString() ;
                accountNo = bankDetailsArrayList.get(position).getAccountNo() ;
                bankName = bankDetailsArrayList.get(position).getBankName().toString() ;
                branchName = bankDetailsArrayList.get(position).getBranch().toString() ;
                ifscCode = bankDetailsArrayList.get(position).getIFSC().toString() ;
                accountType = bankDetailsArrayList.get(position).getAccountType().toString() ;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Nothing is cleared here, so the last selected account is kept.
                return;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // clear() disposes any pending request, so its callbacks do not run against a destroyed
        // activity.
        mCompositeDisposable.clear();
        super.onDestroy();
    }
}
