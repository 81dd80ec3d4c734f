/*
 * Loads the list returned by the rechargeReport request and shows it in a RecyclerView with
 * swipe-to-refresh. onCreateView wires the views and starts the first request at once.
 * getRechangeHistoryCall runs the request on the io scheduler and hands the result, on the main
 * thread, to handleResponseRechargeReport or handleError, and both of them dismiss the progress
 * dialog. The rows live in rechargeReportArrayList, the same list the adapter was built with, so
 * the screen changes only when that list is changed and the adapter is notified. onDestroyView
 * cancels any request still pending.
 */
package com.bratanex.Fragment;

import com.bratanex.Network.API;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bratanex.Adapter.RechargeDetailsAdapter;
import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.RechargeReportDataModel;
import com.bratanex.Model.RechargeReportModel;
import com.bratanex.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RechargeReportFragment extends Fragment {

    SwipeRefreshLayout sw_refresh;

    RecyclerView recyclerView;
    RechargeDetailsAdapter rechargeDetailsAdapter;
    /**
     * This is the adapter's backing list, so it is changed in place and never reassigned; a new
     * instance would not reach the adapter.
     */
    ArrayList<RechargeReportDataModel> rechargeReportArrayList=new ArrayList<>();

    CustomProgressDialog progressDialog;
    /**
     * Holds each request's subscription so that onDestroyView can cancel them all at once.
     */
    private CompositeDisposable mCompositeDisposable;


    public RechargeReportFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_recharge_report, container, false);

        // Both the disposable container and the dialog must exist before the first
        // getRechangeHistoryCall below, which uses them.
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(),R.drawable.custom_progress_layout);

        recyclerView=view.findViewById(R.id.rv_rechargeDetails_recyclerview);
        RecyclerView.LayoutManager layoutManager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the field list itself, so later clear and addAll calls change what it
        // shows.
        rechargeDetailsAdapter=new RechargeDetailsAdapter(getActivity(),rechargeReportArrayList);
        recyclerView.setAdapter(rechargeDetailsAdapter);


        sw_refresh=view.findViewById(R.id.sw_refresh_rechargeDetails);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getRechangeHistoryCall();
                // The swipe spinner is hidden at once, and the progress dialog shows that the
                // request is still running.
                sw_refresh.setRefreshing(false);
            }
        });
        // The list loads as soon as the view exists, without waiting for a swipe.
        getRechangeHistoryCall();
        return view;
    }

    private void getRechangeHistoryCall() {
        // With no network nothing further happens here, so the list keeps whatever rows it had.
        if (Constant.isNetworkAvailable(getActivity())){
            // A swipe during a load that is still running would show the dialog a second time, so
            // show is skipped when it is already up.
            if (!progressDialog.isShowing()){
                progressDialog.show();
                progressDialog.setCancelable(false);
            }
            Retrofit retrofit = new Retrofit.Builder().baseUrl(API.BASE_URL).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            // The values stored under "trackid" and "uid" are sent as the two request arguments.
            // subscribeOn runs the call on the io scheduler, and observeOn delivers the response
            // or error on the main thread, where views may be touched.
            mCompositeDisposable.add(requestInterface.rechargeReport(QuickStartPreferences.getString(getActivity(),"trackid"),
                    QuickStartPreferences.getString(getActivity(),"uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponseRechargeReport,this::handleError));
        }

    }

    /**
     * The list is cleared even on a failed status, and the adapter is told, so on failure the view
     * shows an empty list.
     */
    private void handleResponseRechargeReport(RechargeReportModel rechargeReportModel) {
        if (progressDialog.isShowing() && progressDialog != null){
            progressDialog.dismiss();
        }
        rechargeReportArrayList.clear();
        rechargeDetailsAdapter.notifyDataSetChanged();
        if (rechargeReportModel.isStatus()){
            rechargeReportArrayList.addAll(rechargeReportModel.getData());
            // This second notify redraws with the new rows, so on success the list holds exactly
            // the rows of getData.
            rechargeDetailsAdapter.notifyDataSetChanged();
        }else {
            Constant.toast(getActivity(),rechargeReportModel.getMessage());
        }

    }

    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null){
            progressDialog.dismiss();
        }
        // Every failure, from network, HTTP status or parsing, gets this same toast, and the rows
        // already shown stay in place.
        Constant.toast(getActivity(),"Server Error");
    }

    @Override
    public void onDestroyView() {
        // Disposing pending requests first means neither handler can run against a view that is
        // gone.
        mCompositeDisposable.clear();
        progressDialog.dismiss();
        super.onDestroyView();
    }
}
