/*
 * Reads the buyer and order details from the starting intent, shows the amount and order id, then
 * calls PayUCheckout.pay once from onCreate. A true result leads to updateFundNetCall, which posts
 * trackid, amount and orderId through Retrofit and RxJava. handleResponse or handleError then
 * closes the progress dialog and reports the outcome. The shared CompositeDisposable is created
 * before the payment call and cleared in onDestroy.
 */
package com.bratanex.PauUmoney;

import com.bratanex.Network.API;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bratanex.Constant.Constant;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.AddFundModel;
import com.bratanex.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import payu.standin.PayUCheckout;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Hands the order AddMoneyActivity sends to the payment gateway and shows its answer. A paid order is
 * reported to the server, which credits the wallet; an unpaid one credits nothing.
 */
public class PayMentGateWay_Old extends AppCompatActivity {

    TextView _tvAmount, _tvOrderId, _tvStatus;
    /**
     * Copied from intent extras; getStringExtra gives null for an absent key, and that null flows
     * on to the display and to the server call.
     */
    String firstName, phoneNumber, emailAddress, amount, address1, orderId, trackid;
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_gateway);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Payment");
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);

        // The keys mix styles (FIRST_NAME beside address1 and order_id); the starting activity
        // must use exactly these spellings.
        firstName = getIntent().getStringExtra("FIRST_NAME");
        phoneNumber = getIntent().getStringExtra("PHONE_NUMBER");
        emailAddress = getIntent().getStringExtra("EMAIL_ADDRESS");
        amount = getIntent().getStringExtra("AMOUNT");
        address1 = getIntent().getStringExtra("address1");
        orderId = getIntent().getStringExtra("order_id");
        trackid = getIntent().getStringExtra("trackid");

        _tvAmount = findViewById(R.id.tv_paymentGateway_amount);
        _tvOrderId = findViewById(R.id.tv_paymentGateway_orderId);
        _tvStatus = findViewById(R.id.tv_paymentGateway_status);
        _tvAmount.setText("\u20b9  " + amount);
        _tvOrderId.setText("Order id: " + orderId);

        // The boolean from pay alone decides whether the server is told to credit the fund.
        if (PayUCheckout.pay(orderId, amount, firstName, phoneNumber, emailAddress, address1)) {
            updateFundNetCall();
        } else {
            _tvStatus.setText("Payment failed, nothing was added to your wallet");
            Constant.toast(this, "Payment failed");
        }
    }

    private void updateFundNetCall() {
        // Without a network nothing is sent, and the status view stays empty.
        if (Constant.isNetworkAvailable(this)) {
            progressDialog.show();
            // Not cancelable, so the dialog stays up until a handler dismisses it.
            progressDialog.setCancelable(false);
            // Built on each call: the RxJava2 adapter lets the interface return a stream, and Gson
            // maps the JSON answer into AddFundModel.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // subscribeOn(io) runs the request off the main thread wherever it sits in the chain;
            // observeOn(mainThread) lets the handlers update views.
            mCompositeDisposable.add(requestInterface.UpdateFundByGateway(trackid, amount, orderId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(AddFundModel model) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The server's message is shown whether or not its status flag is set.
        _tvStatus.setText(model.getMessage());
        Constant.toast(this, model.getMessage());
    }

    private void handleError(Throwable error) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Only a toast reports the failure; the status view gets no error text.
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
        // Clearing disposes any pending request, so its handlers never touch this destroyed
        // activity.
        mCompositeDisposable.clear();
        super.onDestroy();
    }
}
