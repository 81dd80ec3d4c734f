/*
 * Loads the list returned by the ticketReport request and shows it through TicketReportAdapter,
 * with swipe-to-refresh. Loading waits until two flags are both true: isStarted, which
 * initialization sets once the views are wired, and isVisible, which setUserVisibleHint sets.
 * Whichever of the two calls comes second starts the request. The request runs on the io
 * scheduler, its result reaches handleResponse or handleError on the main thread, and both dismiss
 * the progress dialog. Rows are kept in ticketReportArrayList, the list the adapter was built
 * with, and onDestroyView cancels pending requests.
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

import com.bratanex.Adapter.TicketReportAdapter;
import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.TicketReportDataModel;
import com.bratanex.Model.TicketReportModel;
import com.bratanex.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TicketReportFragment extends Fragment {

    /**
     * isVisible holds the last value passed to setUserVisibleHint, and isStarted becomes true once
     * initialization has built the views; a request needs both.
     */
    private Boolean isVisible = false;
    private Boolean isStarted =false;

    RecyclerView _recyclerView;
    SwipeRefreshLayout sw_refresh;
    TicketReportAdapter ticketReportAdapter;
    /**
     * This is the adapter's backing list, so it must be changed in place and never reassigned.
     */
    ArrayList<TicketReportDataModel> ticketReportArrayList=new ArrayList<>();

    CustomProgressDialog progressDialog;
    /**
     * Collects each request subscription so that onDestroyView can cancel them together.
     */
    private CompositeDisposable mCompositeDisposable;

    public TicketReportFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_ticket_report, container, false);

        initialization(view);
        return view;
    }

    public void initialization(View view) {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(),R.drawable.custom_progress_layout);

        _recyclerView=view.findViewById(R.id.recyclerView_ticketReportFragment);
        ticketReportAdapter=new TicketReportAdapter(getActivity(),ticketReportArrayList);
        RecyclerView.LayoutManager layoutManager=new LinearLayoutManager(getActivity());
        _recyclerView.setLayoutManager(layoutManager);
        _recyclerView.setAdapter(ticketReportAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        // This keeps the list out of nested scrolling, so a scrolling parent handles the scroll.
        _recyclerView.setNestedScrollingEnabled(false);

        sw_refresh=view.findViewById(R.id.sw_refresh_ticketReportFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ticketReporNetCall();
                // The swipe spinner is stopped at once, and the progress dialog shows that the
                // request is running.
                sw_refresh.setRefreshing(false);
            }
        });

        isStarted=true;
        // Case: if setUserVisibleHint(true) came before the view was built, the hint saw isStarted
        // false and did nothing, so the load happens here. If the hint has not come yet, this does
        // nothing and the hint starts the load later.
        if (isVisible && isStarted){
            ticketReporNetCall();
        }
    }

    private void ticketReporNetCall() {
        // Without a network nothing happens and the current rows stay.
        if (Constant.isNetworkAvailable(getActivity())){
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder().baseUrl(API.BASE_URL).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            // The values stored under "trackid" and "uid" are the two request arguments.
            // subscribeOn runs the call on the io scheduler, and observeOn brings the result back
            // to the main thread for the adapter.
            mCompositeDisposable.add(requestInterface.ticketReport(QuickStartPreferences.getString(getActivity(),"trackid"),
                    QuickStartPreferences.getString(getActivity(),"uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse,this::handleError));
        }
    }


    /**
     * A failed status clears the list and tells the adapter, so no old rows stay on screen.
     */
    private void handleResponse(TicketReportModel ticketReportModel) {
        if (progressDialog.isShowing() && progressDialog != null){
            progressDialog.dismiss();
        }
        ticketReportArrayList.clear();
        ticketReportAdapter.notifyDataSetChanged();
        if (ticketReportModel.isStatus()){
            ticketReportArrayList.addAll(ticketReportModel.getData());
            // After this second notify, the screen shows exactly the rows of getData.
            ticketReportAdapter.notifyDataSetChanged();
        }else {
            Constant.toast(getActivity(),ticketReportModel.getMessage());
        }

    }

    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null){
            progressDialog.dismiss();
        }
        // Every failure shows the same toast, and the rows already shown are kept.
        Constant.toast(getActivity(),"Server Error");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible=isVisibleToUser;
        // Each time the hint turns true after the view exists, a fresh request starts. So
        // switching back to this page reloads the list; it does not just reuse the old rows.
        if (isVisible && isStarted){
            ticketReporNetCall();
        }
    }

    @Override
    public void onDestroyView() {
        // Pending requests are disposed first, so no handler updates the destroyed view.
        mCompositeDisposable.clear();
        progressDialog.dismiss();
        super.onDestroyView();
    }
}
