/*
 * Fills a RecyclerView with report rows fetched from the server, using the track id and user id
 * kept in preferences. The row list is owned here and handed to the adapter when it is created.
 * Each reply replaces the list's contents in place and notifies the adapter. A swipe-to-refresh
 * gesture repeats the same request. Pending requests are dropped when the view is destroyed.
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

import com.bratanex.Adapter.CustomerReportAdapter;
import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.CustomerReportDataModel;
import com.bratanex.Model.CustomerReportModel;
import com.bratanex.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

// Shows the customer report list for the logged-in user

public class CustomerReportFragment extends Fragment {
    RecyclerView _recyclerView;
    CustomerReportAdapter customerReportAdapter;

    /**
     * Holds the report request subscriptions so onDestroyView can clear them.
     */
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;
    SwipeRefreshLayout sw_refresh;

    /**
     * The adapter receives this same list object, so the handler changes it in place and then
     * notifies, instead of assigning a new list.
     */
    ArrayList<CustomerReportDataModel> customerReportArrayList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_customer_report, container, false);
        initialization(itemView);
        return itemView;
    }

    public void initialization(View itemView) {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);

        _recyclerView = itemView.findViewById(R.id.recyclerView_CustomerReportFragment);
        customerReportAdapter = new CustomerReportAdapter(getActivity(), customerReportArrayList);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        _recyclerView.setAdapter(customerReportAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Turning off nested scrolling lets the list scroll together with an enclosing scrolling
        // parent.
        _recyclerView.setNestedScrollingEnabled(false);


        sw_refresh = itemView.findViewById(R.id.sw_refresh_CustomerReportFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                CustomerReportNetCall();
                // The swipe indicator is hidden at once, because the progress dialog shown by the
                // request serves as the loading indicator.
                sw_refresh.setRefreshing(false);
            }
        });

        CustomerReportNetCall();
    }

    private void CustomerReportNetCall() {
        if (Constant.isNetworkAvailable(getActivity())) {
            // The dialog is shown only when it is not already visible, so a refresh started while
            // a load is running does not show it again.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
                progressDialog.setCancelable(false);
            }
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            // Requested with the track id and user id read from stored preferences.
            mCompositeDisposable.add(requestInterface.CustomerReport(
                    QuickStartPreferences.getString(getActivity(), "trackid"),
                    QuickStartPreferences.getString(getActivity(), "uid")

            )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(CustomerReportModel customerReportModel) {
        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();
        // With the list cleared before the status check, a failed response leaves the list empty,
        // and the adapter is told.
        customerReportArrayList.clear();
        customerReportAdapter.notifyDataSetChanged();

        if (customerReportModel.isStatus()) {
            customerReportArrayList.addAll(customerReportModel.getData());
            customerReportAdapter.notifyDataSetChanged();
        } else {
            Constant.toast(getActivity(), customerReportModel.getMessage());

        }

    }

    private void handleError(Throwable error) {
        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();
        Constant.toast(getActivity(), "Server Error");
    }

    @Override
    public void onDestroyView() {
        // Clearing the disposables stops replies from reaching the handlers once the view is gone;
        // the dialog is dismissed along with it.
        mCompositeDisposable.clear();
        progressDialog.dismiss();
        super.onDestroyView();
    }
}
