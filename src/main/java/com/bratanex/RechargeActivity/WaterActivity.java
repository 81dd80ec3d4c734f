/*
 * Water bill screen whose code only loads and shows the wallet balance. On create it asks the
 * dashboard endpoint for the stored trackid and uid through Retrofit with RxJava, running the
 * request on the io scheduler. It then shows the current balance with a rupee sign, or the
 * server's message. A non-cancelable progress dialog covers the request. The subscription is kept
 * in mCompositeDisposable and cleared in onDestroy.
 */
package com.bratanex.RechargeActivity;

import com.bratanex.Network.API;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.DashboardDataModel;
import com.bratanex.Model.DashboardModel;
import com.bratanex.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WaterActivity extends AppCompatActivity {

    TextView _walletBalance;
    /**
     * Holds the balance subscription so onDestroy can dispose it before the activity's views go
     * away.
     */
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Water Bill");
        _walletBalance = (TextView) findViewById(R.id.txtWalletBalance);
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(WaterActivity.this, R.drawable.custom_progress_layout);
        walletBalanceNetCall();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar Up arrow behaves exactly like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void walletBalanceNetCall() {
        // Offline, nothing is requested and the balance text keeps its layout default with no
        // message.
        if (Constant.isNetworkAvailable(WaterActivity.this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // The call runs on the io scheduler and the handlers run on the main thread, whatever
            // the order of observeOn and subscribeOn in the chain.
            mCompositeDisposable.add(requestInterface.getDashboard(QuickStartPreferences.getString(WaterActivity.this, "trackid"), QuickStartPreferences.getString(WaterActivity.this, "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(DashboardModel dashboardModel) {
        if (progressDialog.isShowing() && progressDialog != null)
            progressDialog.dismiss();

        // When status is false, the server's message is toasted and the balance text is left
        // unchanged.
        if (dashboardModel.isStatus()) {
            DashboardDataModel dash_model = dashboardModel.getData();
            _walletBalance.setText("\u20B9  " + dash_model.getCurrentBalance());
        } else {
            Constant.toast(WaterActivity.this, dashboardModel.getMessage());
        }
    }

    /**
     * Any failure, whether a network error, a parse error or something else, dismisses the dialog
     * and shows the same generic toast.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null)
            progressDialog.dismiss();
        Constant.toast(WaterActivity.this, "Network Connection Error");
    }

    @Override
    protected void onDestroy() {
        // Disposes the pending balance request so handleResponse cannot touch views after the
        // activity is destroyed.
        mCompositeDisposable.clear();
        super.onDestroy();
    }
}
