/*
 * Shows the user's transactions, fetched from the server with the stored "trackid" and "uid"
 * preferences, in a vertical RecyclerView. A load runs at creation when CheckNetwork reports a
 * connection, and again on each swipe-to-refresh. The result handler replaces the list contents
 * and, when rows arrive, installs a new TransactionReportAdapter over them. Failures dismiss the
 * progress dialog and show a fixed message. The CompositeDisposable holding pending loads is
 * cleared on destroy.
 */
package com.bratanex.Activity;

import com.bratanex.Network.API;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bratanex.Adapter.TransactionReportAdapter;
import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.TransactionReport;
import com.bratanex.Model.TransactionReportData;
import com.bratanex.Network.CheckNetwork;
import com.bratanex.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PassbookActivity extends AppCompatActivity {
    private RecyclerView mRecyclerView;
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;
    /**
     * Cleared and refilled in place by handleResponse; each adapter is built over this same list
     * object.
     */
    ArrayList<TransactionReportData> transactionReportDataArrayList=new ArrayList<>();
    /**
     * Stays null until the first non-empty response, so any code that notifies it checks for null
     * first.
     */
    TransactionReportAdapter transactionReportAdapter;
    private SwipeRefreshLayout sw_refresh_passbook;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passbook);
        getSupportActionBar().setTitle("Passbook");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mCompositeDisposable=new CompositeDisposable();
        progressDialog=new CustomProgressDialog(PassbookActivity.this,R.drawable.custom_progress_layout);
        mRecyclerView=findViewById(R.id.recyclerView);
        mRecyclerView.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager=new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The first load is started before the refresh layout is looked up. The call then checks
        // the network a second time through Constant.
        if (CheckNetwork.isInternetAvailable(PassbookActivity.this)){
            transactionTeportNetCall();
        }
        else {
            Toast.makeText(PassbookActivity.this, "Failed to connect to the network.", Toast.LENGTH_SHORT).show();
        }
        sw_refresh_passbook=findViewById(R.id.sw_refresh_passbook);
        sw_refresh_passbook.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once, so the progress dialog shown by the call
                // is the only sign of loading.
                sw_refresh_passbook.setRefreshing(false);
                transactionTeportNetCall();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Builds a new Retrofit client on each call. The dialog is shown only if it is not already
     * showing, so a refresh during a running load does not show it twice; each load's reply then
     * reaches handleResponse in turn.
     */
    private void transactionTeportNetCall() {
        if (Constant.isNetworkAvailable(getApplicationContext())) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
                progressDialog.setCancelable(false);
            }
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.FundRepoort
                    (QuickStartPreferences.getString(getApplicationContext(), "trackid"),
                            QuickStartPreferences.getString(getApplicationContext(), "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(TransactionReport model) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        // The list is cleared before the status is checked, and the adapter, if any, is told, so
        // an empty or failed response leaves no old rows on screen.
        transactionReportDataArrayList.clear();
        if (transactionReportAdapter != null) transactionReportAdapter.notifyDataSetChanged();
        // The status is a string compared without regard to case, so "true" and "TRUE" both count
        // as success. A successful reply with an empty data list only shows a notice, leaving the
        // cleared list empty.
        if (model.getStatus().equalsIgnoreCase("true")) {
            if (model.getData().size()==0){
                Toast.makeText(getApplicationContext(),"Data not Available...",Toast.LENGTH_LONG).show();
            }
            else {
            transactionReportDataArrayList.addAll(model.getData());
            // A new adapter is created for each non-empty response and set on the view, replacing
            // the previous adapter.
            transactionReportAdapter =new TransactionReportAdapter(PassbookActivity.this,transactionReportDataArrayList,"Passbook");
            mRecyclerView.setAdapter(transactionReportAdapter);
            transactionReportAdapter.notifyDataSetChanged();
            }
        }
        else {
            Constant.toast(getApplicationContext(),model.getMessage());
        }
    }
    /**
     * A failure leaves the current rows as they were, because only handleResponse clears the list.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(getApplicationContext(), "Server Error");
    }

    @Override
    protected void onDestroy() {
        // Disposing pending loads here keeps their handlers from touching views after destruction.
        mCompositeDisposable.clear();
        super.onDestroy();
    }
}
