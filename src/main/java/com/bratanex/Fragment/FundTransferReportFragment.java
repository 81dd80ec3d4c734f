/*
 * Lists the user's fund transfer report in a swipe-to-refresh RecyclerView. initialization binds a
 * FundTransferReportAdapter to the fragment's own list and loads it at once.
 * fundTransferReportNetCall sends the stored "trackid" and "uid" values, and the result comes back
 * on the main thread to handleResponse, which rebuilds the list, or to handleError, which shows a
 * toast. Pending requests sit in a CompositeDisposable that onDestroyView clears.
 */
package com.bratanex.Fragment;

import com.bratanex.Network.API;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bratanex.Adapter.FundTransferReportAdapter;
import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.FundTransferReportDataModel;
import com.bratanex.Model.FundTransferReportModel;
import com.bratanex.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FundTransferReportFragment extends Fragment {

    SwipeRefreshLayout sw_refresh;
    RecyclerView _recyclerView;
    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Shared with the adapter from initialization onward, it is refilled in place and never
     * reassigned.
     */
    ArrayList<FundTransferReportDataModel> fundTransferReportArrayList = new ArrayList<>();
    FundTransferReportAdapter fundTransferReportAdapter;

    public FundTransferReportFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_fund_transfer_report, container, false);
        initialization(v);
        return v;
    }

    public void initialization(View v) {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);
        _recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView_fundTransferReportFragment);

        fundTransferReportAdapter = new FundTransferReportAdapter(getActivity(),fundTransferReportArrayList);

        _recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        _recyclerView.setAdapter(fundTransferReportAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        _recyclerView.setNestedScrollingEnabled(false);

        sw_refresh = (SwipeRefreshLayout) v.findViewById(R.id.sw_refresh_fundTransferReportFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is reset at once; the progress dialog covers the wait.
                fundTransferReportNetCall();
                sw_refresh.setRefreshing(false);
            }
        });

        fundTransferReportNetCall();
    }


    /**
     * Returns without a request or dialog when no network is reported, so a swipe then only resets
     * the spinner. Each call builds a fresh Retrofit client, and the dialog cannot be cancelled,
     * so the user waits until one of the two handlers dismisses it.
     */
    public void fundTransferReportNetCall() {
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.fundTransferReport(QuickStartPreferences.getString(getActivity(), "trackid"), QuickStartPreferences.getString(getActivity(), "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(FundTransferReportModel fundTransferReportModel) {

        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        // Emptying first means a false status ends with an empty list: five rows shown and then a
        // false status leaves zero rows plus the server message.
        fundTransferReportArrayList.clear();
        fundTransferReportAdapter.notifyDataSetChanged();
        if (fundTransferReportModel.isStatus()) {

            // getData's rows are added to the shared list in the order given.
            fundTransferReportArrayList.addAll(fundTransferReportModel.getData());

            fundTransferReportAdapter.notifyDataSetChanged();

        } else {
            Constant.toast(getActivity(), fundTransferReportModel.getMessage());
        }
    }

    private void handleError(Throwable error) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        // Any failure gives the same fixed toast and keeps the current rows.
        Constant.toast(getActivity(), "Server Error");
    }

    @Override
    public void onDestroyView() {
        // Disposing pending requests keeps a late response from touching the adapter or dialog
        // after the view is gone.
        mCompositeDisposable.clear();
        progressDialog.dismiss();
        super.onDestroyView();
    }
}
