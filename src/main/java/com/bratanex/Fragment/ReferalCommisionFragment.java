/*
 * Loads the list returned by the fundTransferReport request and shows it through
 * HistoryReportAdapter, with swipe-to-refresh. onCreateView passes the inflated view to
 * initialization, which wires the views and starts the first request. The request runs on the io
 * scheduler, and its result comes back on the main thread to handleResponse or handleError, each
 * of which dismisses the progress dialog. Rows are kept in referralCommissionReportArrayList, the
 * list the adapter was created with, and they change only by mutating that list and notifying the
 * adapter. onDestroyView cancels requests still pending.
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

public class ReferalCommisionFragment extends Fragment {

    RecyclerView _recyclerView;
    SwipeRefreshLayout sw_refresh;
    HistoryReportAdapter historyReportAdapter;
    /**
     * This is the adapter's backing list, so it must be changed in place and never replaced with a
     * new instance.
     */
    ArrayList<FundTransferReportDataModel> referralCommissionReportArrayList=new ArrayList<>();

    CustomProgressDialog progressDialog;
    /**
     * Collects each request subscription so that onDestroyView can cancel them together.
     */
    private CompositeDisposable mCompositeDisposable;

    public ReferalCommisionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_referal_commision, container, false);

        initialization(view);
        return view;
    }

    public void initialization(View view) {
        // These are created before the request at the end of this method, which needs both the
        // dialog and the container.
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(),R.drawable.custom_progress_layout);

        _recyclerView=view.findViewById(R.id.recyclerView_referalCommissionFragment);
        historyReportAdapter=new HistoryReportAdapter(getActivity(),referralCommissionReportArrayList);
        RecyclerView.LayoutManager layoutManager=new LinearLayoutManager(getActivity());
        _recyclerView.setLayoutManager(layoutManager);
        _recyclerView.setAdapter(historyReportAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        // This keeps the list out of nested scrolling, so a scrolling parent layout handles the
        // scroll.
        _recyclerView.setNestedScrollingEnabled(false);

        sw_refresh=view.findViewById(R.id.sw_refresh_referalCommissionFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                referralCommissionReporNetCall();
                // The swipe spinner is stopped at once, and the progress dialog stands in for it
                // while the request runs.
                sw_refresh.setRefreshing(false);
            }
        });

        // The first load happens here, as soon as the views are wired.
        referralCommissionReporNetCall();
    }


    public void referralCommissionReporNetCall() {
        // Without a network the call is skipped silently and the current rows stay.
        if (Constant.isNetworkAvailable(getActivity())){
            // Unlike a guarded show, this call runs on every request, including a swipe made while
            // an earlier load is still running.
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder().baseUrl(API.BASE_URL).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            // The values stored under "trackid" and "uid" are the two request arguments. The call
            // runs on the io scheduler, and observeOn returns its result or error to the main
            // thread so the handlers can update views.
            mCompositeDisposable.add(requestInterface.fundTransferReport(QuickStartPreferences.getString(getActivity(),"trackid"),
                    QuickStartPreferences.getString(getActivity(),"uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse,this::handleError));
        }
    }


    /**
     * On a failed status the list is emptied and the adapter is told, so no rows stay shown.
     */
    private void handleResponse(FundTransferReportModel fundTransferReportModel) {
        if (progressDialog.isShowing() && progressDialog != null){
            progressDialog.dismiss();
        }
        referralCommissionReportArrayList.clear();
        historyReportAdapter.notifyDataSetChanged();
        if (fundTransferReportModel.isStatus()){
            referralCommissionReportArrayList.addAll(fundTransferReportModel.getData());
            // After this second notify, the screen holds exactly the rows of getData.
            historyReportAdapter.notifyDataSetChanged();
        }else {
            Constant.toast(getActivity(),fundTransferReportModel.getMessage());
        }

    }

    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null){
            progressDialog.dismiss();
        }
        // Every kind of failure shows the same generic toast, and the list is left untouched.
        Constant.toast(getActivity(),"Server Error");
    }

    @Override
    public void onDestroyView() {
        // Pending requests are disposed first, so no handler fires after the view is destroyed.
        mCompositeDisposable.clear();
        progressDialog.dismiss();
        super.onDestroyView();
    }
}
