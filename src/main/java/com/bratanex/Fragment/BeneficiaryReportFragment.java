/*
 * Shows a scrolling list of beneficiary report entries fetched from the server. When the view is
 * created, initialization sets up the RecyclerView and swipe-to-refresh and then starts the first
 * request. Each request uses the stored trackid and uid preferences and runs on an IO thread. Its
 * result comes back on the main thread to handleResponse or handleError, and both dismiss the
 * blocking progress dialog. Subscriptions share one CompositeDisposable, which is cleared when the
 * view is destroyed.
 */
package com.bratanex.Fragment;

import com.bratanex.Network.API;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bratanex.Adapter.BeneficiaryReportAdapter;
import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.BeneficiaryDataModel;
import com.bratanex.Model.BeneficiaryModel;
import com.bratanex.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BeneficiaryReportFragment extends Fragment{

    SwipeRefreshLayout sw_refresh;
    RecyclerView _recyclerView;

    BeneficiaryReportAdapter beneficiaryReportAdapter;
    /**
     * Backing list for the adapter; it is refilled in place rather than reassigned, so the
     * reference passed to the adapter at setup stays the one that changes.
     */
    ArrayList<BeneficiaryDataModel> beneficiaryReportArrayList=new ArrayList<>();

    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_beneficiary_report, container,false);
        initialization(view);

        return view;
    }


    public void initialization(View view)
    {
        // Created before any request because beneficiaryNetCall, called at the end of this method,
        // adds its subscription here.
        mCompositeDisposable=new CompositeDisposable();
        progressDialog=new CustomProgressDialog(getActivity(),R.drawable.custom_progress_layout);

        _recyclerView=(RecyclerView)view.findViewById(R.id.recyclerView_beneficiaryReportFragment);
        beneficiaryReportAdapter=new BeneficiaryReportAdapter(getActivity(),beneficiaryReportArrayList);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        _recyclerView.setAdapter(beneficiaryReportAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        _recyclerView.setNestedScrollingEnabled(false);

        sw_refresh=(SwipeRefreshLayout)view.findViewById(R.id.sw_refresh_beneficiaryReportFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                beneficiaryNetCall();
                // The swipe spinner is hidden as soon as the request starts, not when it finishes;
                // while the request runs, the progress dialog shows that loading is under way.
                sw_refresh.setRefreshing(false);
            }
        });

        beneficiaryNetCall();
    }

    /**
     * Does nothing without a network, leaving both the dialog and the list as they were. The
     * isShowing check keeps a refresh made during a pending load from showing the dialog a second
     * time.
     */
    private void beneficiaryNetCall()
    {
        if (Constant.isNetworkAvailable(getActivity()))
        {
            if (!progressDialog.isShowing())
            {
                progressDialog.show();
                progressDialog.setCancelable(false);
            }

            // A fresh Retrofit is built on each call, with Gson for JSON and the RxJava2 adapter
            // so the service method returns a subscribable stream.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface=retrofit.create(RequestInterface.class);

            // The request runs on the IO scheduler and the result is observed on the main thread,
            // which the handlers need because they touch the views and the adapter.
            mCompositeDisposable.add(requestInterface.beneficiaryReport(QuickStartPreferences.getString(getActivity(),"trackid"),QuickStartPreferences.getString(getActivity(),"uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse,this::handleError));
        }
    }
    private void handleResponse(BeneficiaryModel beneficiaryModel)
    {
        if (progressDialog.isShowing())
        {
            if (progressDialog != null)
            {
                progressDialog.dismiss();
            }
        }

        // Emptied before the status check, so a response with a false status leaves an empty list
        // and shows only the server message as a toast.
        beneficiaryReportArrayList.clear();
        beneficiaryReportAdapter.notifyDataSetChanged();

        if (beneficiaryModel.isStatus())
        {
            beneficiaryReportArrayList.addAll(beneficiaryModel.getData());
            beneficiaryReportAdapter.notifyDataSetChanged();
        }
        else
        {
            Constant.toast(getActivity(),beneficiaryModel.getMessage());
        }
    }

    private void handleError(Throwable error)
    {
        if (progressDialog.isShowing())
        {
            if (progressDialog != null)
            {
                progressDialog.dismiss();
            }
        }

        // Every failure, whether network or parsing, gets this same generic toast and the
        // Throwable is not shown.
        Constant.toast(getActivity(),"Server Error");
    }

    @Override
    public void onDestroyView() {
        // Disposing pending subscriptions keeps the handlers from running against a destroyed
        // view; the dialog is dismissed so it does not outlive the view.
        mCompositeDisposable.clear();
        progressDialog.dismiss();
        super.onDestroyView();
    }
}
