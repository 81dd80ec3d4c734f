/*
 * Shows report rows in a swipe-to-refresh RecyclerView, loaded by the fundTransferReport request
 * using the stored "trackid" and "uid" values. onCreateView inflates the layout and passes it to
 * initialization, which binds the adapter to the fragment's list and starts the first load.
 * Results reach handleResponse or handleError on the main thread. Every request is kept in one
 * CompositeDisposable, which onDestroyView clears.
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

public class ExtraWalletBounsFragment extends Fragment {
    SwipeRefreshLayout sw_refresh;
    RecyclerView _recyclerView;
    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Handed to the adapter in initialization and afterwards only cleared and refilled in this
     * class, never reassigned.
     */
    ArrayList<FundTransferReportDataModel> extraWalletBounsReportArrayList = new ArrayList<>();
    HistoryReportAdapter historyReportAdapter;

    public ExtraWalletBounsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_extra_wallet_bouns, container, false);
        initialization(v);
        return v;
    }

    public void initialization(View v) {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);
        _recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView_extraWalletBounsFragment);

        historyReportAdapter = new HistoryReportAdapter(getActivity(),extraWalletBounsReportArrayList);

        _recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        _recyclerView.setAdapter(historyReportAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        _recyclerView.setNestedScrollingEnabled(false);

        sw_refresh = (SwipeRefreshLayout) v.findViewById(R.id.sw_refresh_extraWalletBounsFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is turned off right after the request starts; the progress
                // dialog shown by extraBonusReporNetCall marks the wait instead.
                extraBonusReporNetCall();
                sw_refresh.setRefreshing(false);
            }
        });

        extraBonusReporNetCall();
    }


    /**
     * Returns with no request, dialog or message when Constant.isNetworkAvailable reports no
     * network. subscribeOn puts the request on the IO scheduler and observeOn delivers the result
     * on the main thread, so both handlers may touch views.
     */
    public void extraBonusReporNetCall() {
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

        // The list is emptied and the adapter notified before the status check, so a false status
        // leaves an empty list, not the previous rows.
        extraWalletBounsReportArrayList.clear();
        historyReportAdapter.notifyDataSetChanged();
        if (fundTransferReportModel.isStatus()) {

            extraWalletBounsReportArrayList.addAll(fundTransferReportModel.getData());

            historyReportAdapter.notifyDataSetChanged();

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
        // The Throwable is dropped; every kind of failure gives the same fixed text and keeps the
        // current rows.
        Constant.toast(getActivity(), "Server Error");
    }

    @Override
    public void onDestroyView() {
        // Disposing pending requests keeps a late response from dismissing the dialog or notifying
        // the adapter after the view is gone.
        mCompositeDisposable.clear();
        progressDialog.dismiss();
        super.onDestroyView();
    }
}
