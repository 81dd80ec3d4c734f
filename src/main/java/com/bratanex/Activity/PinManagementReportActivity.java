/*
 * Loads a report list from a Retrofit service and shows it in a RecyclerView with pull-to-refresh.
 * onCreate sets up the action bar and calls intilize, which wires the list, adapter and refresh
 * listener and then starts the first load through pinReportNetCall. That call does its work on an
 * IO thread, delivers on the main thread, and passes the result to handleResponsePinreport or the
 * failure to handleError, both of which dismiss the progress dialog. Each request subscription is
 * kept in a CompositeDisposable that onDestroy clears.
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

import com.bratanex.Adapter.PinReportReportAdapter;
import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.PinReportDataModel;
import com.bratanex.Model.PinReportModel;
import com.bratanex.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PinManagementReportActivity extends AppCompatActivity {
    private PinReportReportAdapter pinReportReportAdapter;
    private SwipeRefreshLayout sw_refresh_pinreport;
    CustomProgressDialog progressDialog;
    /**
     * Holds the request subscriptions so onDestroy can drop them all at once.
     */
    private CompositeDisposable mCompositeDisposable;
    private RecyclerView _recyclerView;
    /**
     * Rows handed to the adapter; the list is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    ArrayList<PinReportDataModel> pinReportDataModelArrayList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_management_report);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Activation No Report");
        intilize();
    }

    private void intilize() {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog=new CustomProgressDialog(PinManagementReportActivity.this,R.drawable.custom_progress_layout);
        _recyclerView = findViewById(R.id.recyclerViewPin);
        pinReportReportAdapter = new PinReportReportAdapter(PinManagementReportActivity.this, pinReportDataModelArrayList);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        _recyclerView.setAdapter(pinReportReportAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        _recyclerView.setNestedScrollingEnabled(false);
        sw_refresh_pinreport=findViewById(R.id.sw_refresh_pinreport);
        // A pull starts a fresh load, but the swipe spinner is stopped straight away and the
        // progress dialog shows the wait instead.
        sw_refresh_pinreport.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pinReportNetCall();
                sw_refresh_pinreport.setRefreshing(false);
            }
        });
        // First load runs after the adapter is attached, so arriving rows have a list to land in.
        pinReportNetCall();
    }

    private void pinReportNetCall() {
        // With no network the method does nothing: no dialog, no request and no message.
        if (Constant.isNetworkAvailable(getApplicationContext())) {
            progressDialog.show();
            // Not cancelable, so the dialog stays up until a success or error callback dismisses
            // it.
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // The request sends the value stored under the "trackid" preference; subscribeOn moves
            // the work to Schedulers.io and observeOn brings results back to the main thread so
            // the handlers can touch views and the adapter.
            mCompositeDisposable.add(requestInterface.PinReport(QuickStartPreferences.getString(getApplicationContext(),"trackid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponsePinreport, this::handleError));

        }


    }
    /**
     * The list is cleared before the status is checked, and the adapter is told, so a failed or
     * empty reply leaves no old rows.
     */
    private void handleResponsePinreport(PinReportModel pinReportModel) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        pinReportDataModelArrayList.clear();
        pinReportReportAdapter.notifyDataSetChanged();
        // Status true with an empty data list only shows a notice, and status false shows the
        // server's message; in both cases the list stays empty after the clear above.
        if (pinReportModel.isStatus()) {
            if (pinReportModel.getData().size() == 0) {
                Toast.makeText(getApplicationContext(),"Data not Available..", Toast.LENGTH_LONG).show();
            } else {
                pinReportDataModelArrayList.addAll(pinReportModel.getData());
                pinReportReportAdapter.notifyDataSetChanged();
            }

        } else {
            Constant.toast(getApplicationContext(), pinReportModel.getMessage());
        }
    }
    /**
     * Any error from the request stream ends here: the dialog is closed and a generic toast is
     * shown, while rows from an earlier load are left as they are.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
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
        // Clearing disposes pending requests, so no callback reaches an activity that has been
        // destroyed.
        mCompositeDisposable.clear();
        super.onDestroy();
    }
}
