/*
 * Sends an amount from the signed-in user to another user id. While the id field holds more than 7
 * characters, each edit starts a lookup whose result shows the receiver's name. Submit validates
 * the fields, then calls SendMoney with the stored trackid and uid, the typed id and the typed
 * amount. Both requests share the progress dialog, the CompositeDisposable and handleError.
 */
package com.bratanex.Activity;

import com.bratanex.Network.API;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.CheckStatusModel;
import com.bratanex.Model.SendMoneyModel;
import com.bratanex.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SendMoneyActivity extends AppCompatActivity {


    EditText _edt_userId, _edtAmount ;
    Button _btnSubmit ;
    /**
     * tv_user_name and tv_userName are shown and hidden together, and only tv_userName receives
     * the name from the lookup.
     */
    private TextView tv_user_name , tv_userName;

    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_money);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle("Send Money");

        init();
    }

    private void init(){

        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);

        _btnSubmit = findViewById(R.id.btn_sendMoneyActivity_send);
        _edt_userId = findViewById(R.id.edt_sendMoneyActivity_sponserId);
        _edtAmount = findViewById(R.id.edt_sendMoneyActivity_Amount);
        tv_user_name =  findViewById(R.id.txtUserName);
        tv_userName =  findViewById(R.id.tv_userName);

        _edt_userId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Look up the receiver's name once the id is long enough
                if(_edt_userId.getText().toString().length()>7){
                    tv_user_name.setVisibility(View.VISIBLE);
                    tv_userName.setVisibility(View.VISIBLE);
                    validSponserIdNetCall();
                }
                else {
                    // Below 8 characters the name views are hidden, but a lookup already in flight
                    // can still show them when it returns.
                    tv_user_name.setVisibility(View.GONE);
                    tv_userName.setVisibility(View.GONE);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        _btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // sendMoneyNetCall runs this same check again before it builds the request.
                if(checkValidation()){
                    sendMoneyNetCall();
                }
            }
        });
    }

    /**
     * An empty field gets an inline error and focus, and the id is checked first. With both fields
     * filled, the result follows network availability, and offline it returns false with no
     * message.
     */
    private boolean checkValidation(){
        String userId  = _edt_userId.getText().toString();
        String amount  = _edtAmount.getText().toString();

        if(userId.equals("")){
            _edt_userId.setError("Please enter the userId");
            _edt_userId.requestFocus();
            return  false ;
        }
        else if(amount.equals("")){
            _edtAmount.setError("Please enter the amount");
            _edtAmount.requestFocus();
            return  false ;
        }
        else if(Constant.isNetworkAvailable(getApplicationContext()))
        {

            return  true ;
        }
        return  false ;

    }


    private void sendMoneyNetCall(){
        if(checkValidation()){
            progressDialog.show();
            progressDialog.setCancelable(false);

            RequestInterface ri;
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            ri = retrofit.create(RequestInterface.class);


            // The arguments are sent in this order: the sender's trackid, the sender's uid, the
            // receiver id and the amount, all as strings. The amount is passed exactly as typed.
            mCompositeDisposable.add(ri.SendMoney(
                            QuickStartPreferences.getString(getApplicationContext(),"trackid"),
                            QuickStartPreferences.getString(getApplicationContext(),"uid"),
                            _edt_userId.getText().toString(),
                            _edtAmount.getText().toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }




    private void handleResponse(SendMoneyModel sendMoneyModel) {

        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        // On success the alert is requested and finish() is called right after it. On failure the
        // screen stays open with the server's message.
        if (sendMoneyModel.isStatus()) {
            Constant.Alertdialog(this ,sendMoneyModel.getMessage(), true);
            finish();
        } else {
            Constant.Alertdialog(this ,sendMoneyModel.getMessage(), false);
        }
    }

    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(getApplicationContext(), "Server Error");
    }


    private void validSponserIdNetCall(){
        if(Constant.isNetworkAvailable(getApplicationContext())){
            progressDialog.show();
            progressDialog.setCancelable(false);

                RequestInterface ri;
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(API.BASE_URL)
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                ri = retrofit.create(RequestInterface.class);


                // The id is read from the field when the request is built, so each lookup uses the
                // text as it stood at that keystroke.
                mCompositeDisposable.add(ri.validSponserId(_edt_userId.getText().toString())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::handleResponseValidSponser, this::handleError));
        }
    }




    private void handleResponseValidSponser(CheckStatusModel checkStatusModel) {

        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        // On success, getData() carries the receiver's name shown under the id field.
        if (checkStatusModel.isStatus()) {

            tv_user_name.setVisibility(View.VISIBLE);
            tv_userName.setVisibility(View.VISIBLE);
            tv_userName.setText(checkStatusModel.getData());

        } else {
            // On failure, the server's message is shown and both name views are hidden.
            Constant.toast(getApplicationContext(), checkStatusModel.getMessage());
            tv_user_name.setVisibility(View.GONE);
            tv_userName.setVisibility(View.GONE);


        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // clear() cancels any pending send or lookup, so no handler runs after the activity is
        // destroyed.
        mCompositeDisposable.clear();
        super.onDestroy();
    }
}
