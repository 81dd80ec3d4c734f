/*
 * Loads the user's history rows through the history request, sent with the stored "trackid" and
 * "uid" values, and lists them in a swipe-to-refresh RecyclerView. No adapter exists until the
 * first response with a true status; handleResponse then builds a HistoryReportAdapter over the
 * fragment's list and attaches it. Requests run on the IO scheduler, results reach handleResponse
 * or handleError on the main thread, and onDestroyView clears the CompositeDisposable that holds
 * them.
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

import com.bratanex.Adapter.HistoryReportAdapter;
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

public class HistoryFragment extends Fragment {

    SwipeRefreshLayout sw_refresh;
    RecyclerView _recyclerView;
    CustomProgressDialog progressDialog;
    /**
     * Null until a response with a true status arrives, hence the null check in handleResponse.
     */
    HistoryReportAdapter historyReportAdapter;
    /**
     * Kept as the same instance throughout, so every adapter made in handleResponse is built over
     * this one list.
     */
    ArrayList<FundTransferReportDataModel> historyReportArrayList = new ArrayList<>();
    private CompositeDisposable mCompositeDisposable;

    public HistoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_history, container, false);
        initialization(v);
        return v;
    }

    public void initialization(View v) {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);

        // No adapter is set here, so the list stays blank until the first successful load.
        _recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView_historyFragment);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        _recyclerView.setNestedScrollingEnabled(false);

        sw_refresh = (SwipeRefreshLayout) v.findViewById(R.id.sw_refresh_historyFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                historyReportNetCall();
                // The spinner is reset at once; the progress dialog covers the wait.
                sw_refresh.setRefreshing(false);
            }
        });

        historyReportNetCall();
    }


    /**
     * Returns without a request or dialog when no network is reported. The dialog cannot be
     * cancelled, so it stays until handleResponse or handleError dismisses it.
     */
    public void historyReportNetCall() {
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.history(QuickStartPreferences.getString(getActivity(), "trackid"), QuickStartPreferences.getString(getActivity(), "uid"))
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

        // Cleared before the status check; the current adapter, if any, is told.
        historyReportArrayList.clear();
        if (historyReportAdapter != null) historyReportAdapter.notifyDataSetChanged();
        if (fundTransferReportModel.isStatus()) {

            historyReportArrayList.addAll(fundTransferReportModel.getData());
            // Each success builds a new adapter over the same list and swaps it in, replacing the
            // one from any earlier refresh.
            historyReportAdapter = new HistoryReportAdapter(getActivity(), historyReportArrayList);
            _recyclerView.setAdapter(historyReportAdapter);
            historyReportAdapter.notifyDataSetChanged();

        } else {
            // The list was already emptied, so a false status leaves any current adapter showing
            // no rows under the toast.
            Constant.toast(getActivity(), fundTransferReportModel.getMessage());
        }
    }

    private void handleError(Throwable error) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        // Any failure gives the same fixed toast and leaves the current rows as they were.
        Constant.toast(getActivity(), "Server Error");
    }

    @Override
    public void onDestroyView() {
        // Disposing pending requests keeps a late response from setting an adapter on a view that
        // is gone.
        mCompositeDisposable.clear();
        progressDialog.dismiss();
        super.onDestroyView();
    }
}
