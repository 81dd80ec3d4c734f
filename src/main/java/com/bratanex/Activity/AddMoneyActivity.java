/*
 * Lets the user top up a wallet balance through a payment gateway screen. onCreate shows the
 * balance cached under "my_fund", limits the amount field with DecimalDigitsInputFilter, and wires
 * six preset amount labels that fill the field and highlight themselves. It also starts a
 * GetOrderid request, and a successful reply stores orderId. Pay runs checkValidation, then
 * AddNetCall sends trackid, amount and orderId to AddFundByGateway. A successful reply starts
 * PayMentGateWay_Old with profile values from preferences plus orderId and sentAmount. Both
 * requests run on the io scheduler, deliver results on the main thread and are held in
 * mCompositeDisposable, which onDestroy clears.
 */
package com.bratanex.Activity;

import com.bratanex.Network.API;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.AddFundModel;
import com.bratanex.Model.CheckStatusModel;
import com.bratanex.Network.CheckNetwork;
import com.bratanex.PauUmoney.AppEnvironment;
import com.bratanex.PauUmoney.BaseApplication;
import com.bratanex.PauUmoney.PayMentGateWay_Old;
import com.bratanex.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AddMoneyActivity extends AppCompatActivity {
/**
 * Holds every request subscription so onDestroy can cancel them all at once; it is created in
 * onCreate before GetOrderIdNetCall adds to it, so that order must be kept.
 */
private CompositeDisposable mCompositeDisposable;

    Button _btnPay;
    EditText _edtMoney;
    /**
     * Empty until a successful GetOrderid reply. checkValidation blocks Pay while it is still
     * empty, and the gateway intent's order_id extra is read from this field.
     */
    String orderId="";
    // The amount sent with the add-fund request, which the gateway is given.
    String sentAmount="";
    private TextView tvshow;
    /**
     * The six preset labels act as a single-choice group. Each click listener paints its own label
     * with button_bg and white text, and repaints the other five with the edittext drawable and
     * green text.
     */
    private TextView add50;
    private TextView add100;
    private TextView add200;
    private TextView add500;
    private TextView add1000;
    private TextView add2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_money);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add Money");
        mCompositeDisposable = new CompositeDisposable();
        tv_fund_rs = findViewById(R.id.tv_fund_rs);
        // The balance comes from preferences only; nothing on this screen refreshes it from the
        // server.
        String fund_rs =   QuickStartPreferences.getString(this, "my_fund");
        tv_fund_rs.setText("₹  " + fund_rs);

        _edtMoney = (EditText)findViewById(R.id.edtMoney_addMoneyActivity);
        // With 7 and 2 the filter's pattern allows at most six integer digits and one decimal
        // digit; see the worked example in DecimalDigitsInputFilter.
        _edtMoney.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(7, 2)});

        _btnPay = (Button)findViewById(R.id.btnPay_addMoneyActivity);

        add50 = (TextView) findViewById(R.id.add_50);
        add100 = (TextView) findViewById(R.id.add_100);
        add200 = (TextView) findViewById(R.id.add_200);
        add500 = (TextView) findViewById(R.id.add_500);
        add1000 = (TextView) findViewById(R.id.add_1000);
        add2000 = (TextView) findViewById(R.id.add_2000);

        // Choosing a preset writes its amount into the field, and that text passes through the
        // same input filter. The cursor is then moved after the last digit so further typing
        // appends.
        add50.setOnClickListener(view -> {
            if(view == add50){
                add50.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg));
                add50.setTextColor(Color.parseColor("#FFFFFF"));
                add100.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add100.setTextColor(Color.parseColor("#68AD05"));
                add200.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add200.setTextColor(Color.parseColor("#68AD05"));
                _edtMoney.setText("50");
                _edtMoney.setSelection(_edtMoney.length());
                add500.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add500.setTextColor(Color.parseColor("#68AD05"));
                add1000.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add1000.setTextColor(Color.parseColor("#68AD05"));
                add2000.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add2000.setTextColor(Color.parseColor("#68AD05"));
            }
        });

        add100.setOnClickListener(view -> {
            if(view == add100){
                add100.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg));
                add100.setTextColor(Color.parseColor("#FFFFFF"));
                add50.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add50.setTextColor(Color.parseColor("#68AD05"));
                add200.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add200.setTextColor(Color.parseColor("#68AD05"));
                _edtMoney.setText("100");
                _edtMoney.setSelection(_edtMoney.length());
                add500.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add500.setTextColor(Color.parseColor("#68AD05"));
                add1000.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add1000.setTextColor(Color.parseColor("#68AD05"));
                add2000.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add2000.setTextColor(Color.parseColor("#68AD05"));

            }
        });

        add200.setOnClickListener(view -> {
            if(view == add200){
                add200.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg));
                add200.setTextColor(Color.parseColor("#FFFFFF"));
                add50.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add50.setTextColor(Color.parseColor("#68AD05"));
                add100.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add100.setTextColor(Color.parseColor("#68AD05"));
                _edtMoney.setText("200");
                _edtMoney.setSelection(_edtMoney.length());
                add500.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add500.setTextColor(Color.parseColor("#68AD05"));
                add1000.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add1000.setTextColor(Color.parseColor("#68AD05"));
                add2000.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add2000.setTextColor(Color.parseColor("#68AD05"));
            }
        });

        add500.setOnClickListener(view -> {
            if(view == add500){
                add500.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg));
                add500.setTextColor(Color.parseColor("#FFFFFF"));
                add1000.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add1000.setTextColor(Color.parseColor("#68AD05"));
                add2000.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add2000.setTextColor(Color.parseColor("#68AD05"));
                _edtMoney.setText("500");
                _edtMoney.setSelection(_edtMoney.length());
                add50.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add50.setTextColor(Color.parseColor("#68AD05"));
                add100.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add100.setTextColor(Color.parseColor("#68AD05"));
                add200.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add200.setTextColor(Color.parseColor("#68AD05"));
            }
        });

        add1000.setOnClickListener(view -> {
            if(view == add1000){
                add1000.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg));
                add1000.setTextColor(Color.parseColor("#FFFFFF"));
                add500.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add500.setTextColor(Color.parseColor("#68AD05"));
                add2000.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add2000.setTextColor(Color.parseColor("#68AD05"));
                _edtMoney.setText("1000");
                _edtMoney.setSelection(_edtMoney.length());
                add50.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add50.setTextColor(Color.parseColor("#68AD05"));
                add100.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add100.setTextColor(Color.parseColor("#68AD05"));
                add200.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add200.setTextColor(Color.parseColor("#68AD05"));
            }
        });

        add2000.setOnClickListener(view -> {
            if(view == add2000){
                add2000.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg));
                add2000.setTextColor(Color.parseColor("#FFFFFF"));
                add500.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add500.setTextColor(Color.parseColor("#68AD05"));
                add1000.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add1000.setTextColor(Color.parseColor("#68AD05"));
                _edtMoney.setText("2000");
                _edtMoney.setSelection(_edtMoney.length());
                add50.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add50.setTextColor(Color.parseColor("#68AD05"));
                add100.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add100.setTextColor(Color.parseColor("#68AD05"));
                add200.setBackgroundDrawable(getResources().getDrawable(R.drawable.edittext));
                add200.setTextColor(Color.parseColor("#68AD05"));
            }
        });

        // The order id is requested when the screen is created. Until the GetOrderid response
        // succeeds, Pay sends nothing and asks for the order id again (see checkValidation).
        setupCitrusConfigs();
        GetOrderIdNetCall();

        // The trackid comes from preferences and the amount is the trimmed field text; nothing is
        // sent unless every check in checkValidation passes.
        _btnPay.setOnClickListener(view -> {
            if (checkValidation()) {
                String trackid = QuickStartPreferences.getString(getApplicationContext(), "trackid");
                String amount = _edtMoney.getText().toString().trim();

                AddNetCall( trackid, amount, orderId);
            }
        });

    }

    /**
     * The checks run in a fixed order and stop at the first failure: empty amount field, then
     * empty username, mobile and useremail in preferences, then connectivity, then orderId. Only
     * the amount error is shown on the field; the profile checks use a toast, and the connectivity
     * branch returns false without a toast from this method.
     */
    private boolean checkValidation() {
        String str_addMoney = _edtMoney.getText().toString();
        String username = QuickStartPreferences.getString(this, "username");
        String mobile = QuickStartPreferences.getString(this, "mobile");
        String useremail = QuickStartPreferences.getString(this, "useremail");

        if (str_addMoney.equals("")) {
            _edtMoney.setError("Please Enter the money");
            _edtMoney.requestFocus();
            return false;
        }
        if (username.equals("")) {
            Constant.toast(this, "Please update your name after that pay payment");
            return false;
        }
        if (mobile.equals("")) {
            Constant.toast(this, "Please update your mobile no after that pay payment");
            return false;
        }
        if (useremail.equals("")) {
            Constant.toast(this, "Please update your email after that pay payment");
            return false;
        }
        if(!CheckNetwork.isInternetAvailable(this)){
            return false;
        }
        // Reaching here means every other check passed, so the missing order id is requested
        // again. The user must tap Pay once more after the reply has arrived.
        if (orderId.equals("")) {
            GetOrderIdNetCall();
            Constant.toast(this, "Getting the order id, please tap Pay again");
            return false;
        }

        return true;
    }

    /**
     * Setup citrus configurations.
     */
    private void setupCitrusConfigs() {
        ((BaseApplication) getApplication()).getAppEnvironment();
        AppEnvironment environment = AppEnvironment.PRODUCTION;
    }

    /**
     * Rejects any keystroke or paste that would leave the field text not matching a pattern built
     * from the two limits.
     */
    public static class DecimalDigitsInputFilter implements InputFilter {

        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            // Both limits are reduced by one inside the pattern. With (7, 2) it becomes
            // [0-9]{0,6}+ followed by an optional dot and at most one digit, or an empty string,
            // or a lone dot. So "123456.5" and "." pass, while "1234567" and "1.25" fail.
            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
        }


        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // The pattern is tested against the text that would result from this edit.
            Matcher matcher = mPattern.matcher(dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
            // Returning "" replaces the incoming text with nothing, so the insertion is dropped,
            // and returning null keeps the edit unchanged. A deletion has an empty source, so it
            // still goes through even when the remaining text would not match.
            if (!matcher.matches())
                return "";
            return null;
        }

    }

    /**
     * Handle onOptionsItemSelected() method and listen clicks on header menu
     *
     * @param item MenuItem
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and triggers a back press.
        // The item is still passed to the superclass, and its result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    TextView tv_fund_rs;

    CustomProgressDialog progressDialog;
    //get order id
    private void GetOrderIdNetCall() {
        // A fresh Retrofit client is built on each call. It uses the shared base URL, the RxJava2
        // adapter so the interface returns observables, and Gson for the JSON body.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(API.BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface requestInterface = retrofit.create(RequestInterface.class);
        // The request runs on the io scheduler, and its result comes back on the main thread so
        // the handler can show toasts. Java picks the handleResponseAddFund overload from the
        // element type GetOrderid emits. Each call adds a new subscription, so repeated Pay taps
        // while orderId is empty can start several order id requests.
        mCompositeDisposable.add(requestInterface.GetOrderid()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::handleResponseAddFund, this::handleError));
    }

    /**
     * On success the response data becomes orderId. On failure the server message is toasted and
     * orderId keeps its previous value, so Pay keeps asking for it again while it is empty.
     */
    private void handleResponseAddFund(CheckStatusModel orderid) {
        if (orderid.isStatus()){
            orderId=orderid.getData();
        }else {
            Toast.makeText(getApplicationContext(), orderid.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    //Add money
    private void AddNetCall( String trackid,
                             String amount,
                             String orderId) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(API.BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface requestInterface = retrofit.create(RequestInterface.class);
        // Stored before the request starts, so the success handler forwards exactly the amount
        // that was sent.
        sentAmount = amount;
        // Here orderId is the parameter, which shadows the field. The caller passes the field's
        // value, so both hold the same id at the time of the call.
        mCompositeDisposable.add(requestInterface.AddFundByGateway(trackid,
                amount,
                orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::handleResponseAddFund, this::handleError));
    }

    /**
     * Runs on the main thread after AddFundByGateway replies. On success it toasts the server
     * message and starts the gateway screen, passing username, mobile, useremail, the btc_address
     * value and trackid read fresh from preferences. On failure it only toasts the message and
     * stays on this screen.
     */
    private void handleResponseAddFund(AddFundModel orderid) {


        if (orderid.isStatus()){
            Toast.makeText(getApplicationContext(), orderid.getMessage(), Toast.LENGTH_LONG).show();

            String username = QuickStartPreferences.getString(getApplicationContext(), "username");
            String mobile = QuickStartPreferences.getString(getApplicationContext(), "mobile");
            String useremail= QuickStartPreferences.getString(getApplicationContext(), "useremail");
            String btcAddress = QuickStartPreferences.getString(getApplicationContext(), "btc_address");
            String trackid = QuickStartPreferences.getString(getApplicationContext(), "trackid");

            Intent i = new Intent(this, PayMentGateWay_Old.class);
            i.putExtra("FIRST_NAME", username);
            i.putExtra("PHONE_NUMBER", mobile);
            i.putExtra("EMAIL_ADDRESS", useremail);
            // The amount registered with the server, even if the field was edited meanwhile.
            i.putExtra("AMOUNT", sentAmount);
            i.putExtra("address1", btcAddress);
           // Unlike in AddNetCall, this reads the orderId field, which holds the id fetched by
           // GetOrderid.
           i.putExtra("order_id", orderId);
            i.putExtra("trackid", trackid);
            // With CLEAR_TOP, if a PayMentGateWay_Old instance is already in the task, the
            // activities above it are removed instead of stacking another copy.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);

        }else {
            Toast.makeText(getApplicationContext(), orderid.getMessage(), Toast.LENGTH_LONG).show();
        }



    }

    /**
     * Both requests share this handler. After a failed GetOrderid, orderId is still empty, so Pay
     * will request it again.
     */
    private void handleError(Throwable error) {
        if (progressDialog != null)
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        Constant.toast(this,"Server Error");
    }

    @Override
    protected void onDestroy() {
        // clear() disposes every pending request, so no handler runs against this destroyed
        // activity.
        mCompositeDisposable.clear();
        super.onDestroy();
    }
}
