/*
 * Lists fund transfer history for the stored trackid and uid through HistoryReportAdapter. A load
 * starts when the view exists and the visibility hint is true, with the later of initialization
 * and setUserVisibleHint making the call, plus one on each swipe-to-refresh. The RecyclerView has
 * no adapter until the first successful reply, and each success builds a fresh adapter over the
 * same list. Results come back on the main thread to handleResponse or handleError, and
 * onDestroyView clears pending requests.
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

public class PackageHistoryFragment extends Fragment {

    RecyclerView _recyclerView;
    CustomProgressDialog progressDialog;
    /**
     * Kept across replies: cleared and refilled on each one, and every adapter built reads this
     * same list.
     */
    ArrayList<FundTransferReportDataModel> historyReportArrayList = new ArrayList<>();
    /**
     * Null until the first successful reply, so uses before then are null-checked.
     */
    HistoryReportAdapter historyReportAdapter;
    SwipeRefreshLayout sw_refresh;
    private CompositeDisposable mCompositeDisposable;
    private final boolean isViewShown = false;
    /**
     * Fetch gate: both must be true, isStarted for views built and isVisible for the last hint.
     */
    private Boolean isVisible = false, isStarted = false;

    public PackageHistoryFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_package_history, container, false);
        initialization(view);
        return view;
    }


    public void initialization(View view) {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);

        // No adapter is set here; the list stays blank until a reply succeeds.
        _recyclerView = view.findViewById(R.id.recyclerView_packageHistoryFragment);

        _recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        _recyclerView.setNestedScrollingEnabled(false);


        sw_refresh = (SwipeRefreshLayout) view.findViewById(R.id.sw_refresh_packageHistoryFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each swipe starts a new request; the spinner is cleared at once and the progress
                // dialog covers the wait.
                packageHistoryReportNetCall();
                sw_refresh.setRefreshing(false);
            }

        });
        isStarted = true;
        // Catches a true hint that came before the view existed.
        if (isVisible && isStarted) {
            packageHistoryReportNetCall();
        }
    }


    /**
     * Public, so code holding the fragment can start a reload, but initialization must have run
     * first because this uses the dialog and disposable made there.
     */
    public void packageHistoryReportNetCall() {
        // With no network, nothing is requested and the dialog is not shown.
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create());
            Retrofit retrofit = builder.build();
            RequestInterface ri = retrofit.create(RequestInterface.class);

            // The result is delivered on the main thread so the handlers can replace the adapter
            // and touch views.
            mCompositeDisposable.add(ri.GetFundTransferHistory(QuickStartPreferences.getString(getActivity(), "trackid"),
                    QuickStartPreferences.getString(getActivity(), "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }


    private void handleResponse(FundTransferReportModel model) {

        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        // The list is cleared before the status check, and whichever adapter is already attached
        // is told.
        historyReportArrayList.clear();
        if (historyReportAdapter != null) historyReportAdapter.notifyDataSetChanged();
        // Status true with an empty data list just shows no rows, with no message.
        if (model.isStatus()) {
            historyReportArrayList.addAll(model.getData());

            // A new adapter replaces any earlier one on every success.
            historyReportAdapter = new HistoryReportAdapter(getActivity(), historyReportArrayList);
            _recyclerView.setAdapter(historyReportAdapter);
            historyReportAdapter.notifyDataSetChanged();

        } else {
            // The list stays empty after the clear above, and the server message is shown.
            Constant.toast(getActivity(), model.getMessage());
        }

    }

    /**
     * Keeps the previous rows and adapter and shows one fixed message for any failure.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(getActivity(), "Server Error");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Reloads each time the page turns visible after its view exists.
        if (isStarted && isVisible) {
            packageHistoryReportNetCall();
        }
    }

    @Override
    public void onDestroyView() {
        // Disposes pending requests so no reply lands after the views are destroyed.
        mCompositeDisposable.clear();
        progressDialog.dismiss();
        super.onDestroyView();
    }
}
