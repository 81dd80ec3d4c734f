/*
 * Shows the user's top-up report: total deposit, total profit, today's profit and a list of
 * entries. On view creation and on each swipe-to-refresh it requests the topupReport endpoint. The
 * response handler writes the totals and refills the list given to UpgradeReportAdapter, then
 * notifies the adapter. A shared progress dialog covers each request, and onDestroyView clears
 * pending subscriptions.
 */
package com.bratanex.Fragment;

import com.bratanex.Network.API;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bratanex.Adapter.UpgradeReportAdapter;
import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.UpgradeReportDataModel;
import com.bratanex.Model.UpgradeReportModel;
import com.bratanex.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UpgradeReportFragment extends Fragment {
    TextView _tvTotalDeposite, _tvTodayProfit, _tvTotalProfit;
    RecyclerView _recyclerView;
    UpgradeReportAdapter upgradeReportAdapter;
    ArrayList<UpgradeReportDataModel> upgradeReportArrayList = new ArrayList<>();
    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;
    SwipeRefreshLayout sw_refresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upgrade_report, container, false);
        initialization(view);
        return view;
    }

    /**
     * The adapter is built on upgradeReportArrayList, which the handler changes in place rather
     * than replacing. After each change it calls notifyDataSetChanged.
     */
    public void initialization(View view) {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);
        _tvTotalDeposite = (TextView)view.findViewById(R.id.tv_upgradeReportFragment_depositeTotal);
        _tvTodayProfit = (TextView)view.findViewById(R.id.tv_upgradeReportFragment_profitToday);
        _tvTotalProfit = (TextView)view.findViewById(R.id.tv_upgradeReportFragment_totalProfit);
        _recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView_upgradeReportFragmentt);
        upgradeReportAdapter = new UpgradeReportAdapter(getActivity(), upgradeReportArrayList);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        _recyclerView.setAdapter(upgradeReportAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        _recyclerView.setNestedScrollingEnabled(false);
        sw_refresh = (SwipeRefreshLayout)view.findViewById(R.id.sw_refresh_upgradeReportFragment);
        // The swipe indicator is turned off right after the request starts. From then on the
        // progress dialog shows that loading is under way.
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                upgradeReporNetCall();
                sw_refresh.setRefreshing(false);
            }
        });
        upgradeReporNetCall();
    }

    /**
     * With no network nothing is sent and the current totals and list stay as they are.
     */
    private void upgradeReporNetCall() {
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.topupReport(QuickStartPreferences.getString(getActivity(), "trackid"),
                    QuickStartPreferences.getString(getActivity(), "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    /**
     * Dismisses the dialog and then fills the screen from the report.
     */
    private void handleResponse(UpgradeReportModel model) {
        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();
        // The totals are written before the status is checked, so they update even when the status
        // is false.
        _tvTotalDeposite.setText(" ₹ "+ model.getTotalDeposit());
        _tvTotalProfit.setText(" ₹ "+ model.getTotalProfit());
        _tvTodayProfit.setText(" ₹ "+ model.getTodayProfit());
        // Cleared before the status check, and the adapter is told.
        upgradeReportArrayList.clear();
        upgradeReportAdapter.notifyDataSetChanged();
        // On success the entries are added in server order. On failure the list stays empty and
        // the server message is shown.
        if(model.isStatus()){
            upgradeReportArrayList.addAll(model.getData());
            upgradeReportAdapter.notifyDataSetChanged();
        }
        else{
            Constant.toast(getActivity(), model.getMessage());
        }
    }

    /**
     * On any request failure, only the dialog is dismissed and a generic toast is shown. The
     * previous totals and list stay on screen.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();
        Constant.toast(getActivity(), "Server Error");
    }

    @Override
    public void onDestroyView() {
        // Clearing the disposables stops a pending response from updating views that are being
        // destroyed.
        mCompositeDisposable.clear();
        progressDialog.dismiss();
        super.onDestroyView();
    }
}
