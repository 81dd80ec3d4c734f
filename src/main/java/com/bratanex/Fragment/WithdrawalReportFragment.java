/*
 * Lists the user's withdrawal history in a RecyclerView and reloads it on swipe. The adapter is
 * built once over withdrawalReportArrayList, and the list is then changed in place, with
 * notifyDataSetChanged after each change. Loading waits until the view is built and the page is
 * visible, whichever happens second. Each load runs on the IO scheduler, and its result is handled
 * on the main thread. Pending requests are disposed when the view is destroyed.
 */
package com.bratanex.Fragment;

import com.bratanex.Network.API;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bratanex.Adapter.WithdrawalReportAdapter;
import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.WithdrawalReportDataModel;
import com.bratanex.Model.WithdrawalReportModel;
import com.bratanex.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WithdrawalReportFragment extends Fragment {
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;
    RecyclerView _recyclerView;
    WithdrawalReportAdapter withdrawalReportAdapter;
    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place rather than
     * replaced with a new list.
     */
    ArrayList<WithdrawalReportDataModel> withdrawalReportArrayList = new ArrayList<>();
    SwipeRefreshLayout sw_refresh;
    /**
     * Together these two flags gate loading: isVisible follows setUserVisibleHint and isStarted
     * turns true once initialization has run.
     */
    private Boolean isVisible = false;
    private Boolean isStarted = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_withdrawal_report, container, false);
        initialization(view);
        return view;
    }

    public void initialization(View view) {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);
        _recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_withdrawalReportFragment);

        // The adapter gets the list before any data arrives, so it starts with no rows.
        withdrawalReportAdapter = new WithdrawalReportAdapter(getActivity(), withdrawalReportArrayList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        _recyclerView.setLayoutManager(mLayoutManager);
        _recyclerView.setAdapter(withdrawalReportAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        _recyclerView.setNestedScrollingEnabled(false);

        sw_refresh = (SwipeRefreshLayout) view.findViewById(R.id.sw_refresh_withdrawalReportFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                withdrawalReportNetCall();
                // The swipe indicator stops at once; the progress dialog shown by
                // withdrawalReportNetCall covers the wait.
                sw_refresh.setRefreshing(false);
            }
        });
        // If the page was already marked visible, the report loads now; otherwise
        // setUserVisibleHint starts it later, once the page is shown.
        isStarted = true;
        if (isVisible && isStarted) {
            withdrawalReportNetCall();
        }
    }

    private void withdrawalReportNetCall() {
        if (Constant.isNetworkAvailable(getActivity())) {
            // Shown for every load, swipe refreshes included, and not cancelable, so only a
            // handler or onDestroyView closes it.
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // The identifiers come from the "trackid" and "uid" preferences; subscribeOn runs the
            // call on the IO scheduler, and observeOn delivers the WithdrawalReportModel on the
            // main thread.
            mCompositeDisposable.add(requestInterface.withdrawalReport(QuickStartPreferences.getString(getActivity(), "trackid"), QuickStartPreferences.getString(getActivity(), "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(WithdrawalReportModel model) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        // The list is cleared before the status is checked, and the adapter is told that the old
        // rows were removed.
        withdrawalReportArrayList.clear();
        withdrawalReportAdapter.notifyDataSetChanged();
        if (model.isStatus()) {
            // A successful but empty list shows a toast and returns, so the screen stays empty
            // after the clear above.
            if (model.getData().size() == 0) {
                Toast.makeText(getActivity(), "Data not Available...", Toast.LENGTH_LONG).show();
                return;
            }
            this.withdrawalReportArrayList.addAll(model.getData());
            withdrawalReportAdapter.notifyDataSetChanged();
        } else {
            // A refused response shows the server's message and leaves the list empty.
            Constant.toast(getActivity(), model.getMessage());
        }
    }

    private void handleError(Throwable error) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        // Every failure gives the same fixed toast, and the previously shown rows stay in place.
        Constant.toast(getActivity(), "Server Error");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the page becomes visible after initialization, the report is fetched again;
        // hidden pages make no request.
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        if (isStarted && isVisible) {
            withdrawalReportNetCall();
        }
    }

    @Override
    public void onDestroyView() {
        // Drops any pending report request so its handler does not update the destroyed list, then
        // closes the dialog, which cannot be cancelled by the user.
        mCompositeDisposable.clear();
        progressDialog.dismiss();
        super.onDestroyView();
    }
}
