/*
 * Metro card recharge screen that, in the code shown, only loads and shows the wallet balance.
 * onCreate starts a dashboard request using the stored "trackid" and "uid" preferences, and the
 * response fills the balance text or shows the server message. A progress dialog covers the
 * request, and onDestroy disposes the subscription.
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

public class MetroRechargeActivity extends AppCompatActivity {

    TextView _walletBalance;
    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_metro_recharge);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Metro Card Recharge");
        _walletBalance=(TextView)findViewById(R.id.txtWalletBalance);
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(MetroRechargeActivity.this,R.drawable.custom_progress_layout);
        walletBalanceNetCall();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Without network nothing is requested and the balance text stays as laid out. Otherwise a
     * fresh Retrofit client fetches on the io scheduler and delivers on the main thread, and the
     * disposable is added to mCompositeDisposable.
     */
    private void walletBalanceNetCall() {
        if (Constant.isNetworkAvailable(this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)

                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.
                    getDashboard(QuickStartPreferences.getString(this, "trackid"), QuickStartPreferences.getString(this, "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }

    }

    /**
     * Only the text is set here; unlike the gas screen, no numeric copy of the balance is kept.
     */
    private void handleResponse(DashboardModel model) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        if (model.isStatus()) {
            DashboardDataModel dashboardDataModel = model.getData();
            _walletBalance.setText("₹  "+dashboardDataModel.getCurrentBalance());
        } else {
            Constant.toast(this, model.getMessage());
        }
    }

    /**
     * Any request failure dismisses the dialog and shows a generic network error toast.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        Constant.toast(this, "Network Connection Error");
    }

    @Override
    protected void onDestroy() {
        // Disposes a balance request still in flight so its handlers do not run after the activity
        // is destroyed.
        mCompositeDisposable.clear();
        super.onDestroy();
    }
}
