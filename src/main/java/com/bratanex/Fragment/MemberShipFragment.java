/*
 * Fetches the directincome request with the second argument "MemberShip" and lists the returned
 * rows through DirectIncomeReportAdapter. A load starts when the view exists and the visibility
 * hint is true, whichever comes second, and again on every swipe-to-refresh. The request runs on
 * the IO pool and hands its result on the main thread to handleResponse, which clears and refills
 * the shared list, or to handleError, which shows a fixed message. Each path closes the progress
 * dialog, and onDestroyView clears pending requests so they can't touch destroyed views.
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

import com.bratanex.Adapter.DirectIncomeReportAdapter;
import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.DirectIncomeDataModel;
import com.bratanex.Model.DirectIncomeModel;
import com.bratanex.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MemberShipFragment extends Fragment {

    private CustomProgressDialog progressDialog;
    private SwipeRefreshLayout sw_refresh;
    RecyclerView recyclerView;
    private DirectIncomeReportAdapter directIncomeReportAdapter;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Owned by this fragment and handed to the adapter once; handleResponse edits it in place, so
     * the adapter sees each change after notifyDataSetChanged.
     */
    private final ArrayList<DirectIncomeDataModel> directIncomeDataModelArrayList = new ArrayList<>();
    /**
     * Fetch gate: isStarted marks that the views exist, isVisible holds the last hint; a load
     * needs both.
     */
    private Boolean isVisible = false, isStarted = false;


    public MemberShipFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_ship, container, false);
        initialization(view);
        return view;
    }

    public void initialization(View view) {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_memeberShipFragment);
        recyclerView.setNestedScrollingEnabled(false);
        directIncomeReportAdapter = new DirectIncomeReportAdapter(getActivity(), directIncomeDataModelArrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(directIncomeReportAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        sw_refresh = (SwipeRefreshLayout) view.findViewById(R.id.sw_refresh_memeberShipFragment);
        // Each swipe starts a new request; the spinner is cleared at once and the progress dialog
        // shows the wait.
        sw_refresh.setOnRefreshListener(() -> {
            memberShipNetCall();
            sw_refresh.setRefreshing(false);
        });

        isStarted = true;

        // Catches a true hint that arrived before the view existed, when no call could be made.
        if (isVisible && isStarted) {
            memberShipNetCall();
        }
    }


    private void memberShipNetCall() {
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

            // Sent with the stored trackid; subscribeOn moves the request to the IO pool and
            // observeOn brings the result back to the main thread for the handlers.
            mCompositeDisposable.add(ri.directincome(QuickStartPreferences.getString(getActivity(), "trackid"), "MemberShip")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(DirectIncomeModel model) {

        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        // The list is cleared even when the call fails or returns nothing, and the adapter is told.
        directIncomeDataModelArrayList.clear();
        directIncomeReportAdapter.notifyDataSetChanged();
        // Status false shows the server message over an empty list; status true with zero rows
        // shows a toast and leaves the list empty; otherwise the rows are added and drawn.
        if (model.isStatus()) {
            if (model.getData().size() == 0) {
                Toast.makeText(getActivity(), "Data not Available... ", Toast.LENGTH_LONG).show();
            } else {
                directIncomeDataModelArrayList.addAll(model.getData());
                directIncomeReportAdapter.notifyDataSetChanged();
            }
        } else {
            Constant.toast(getActivity(), model.getMessage());
        }
    }

    /**
     * Any request failure shows one fixed message and keeps the rows from the last successful
     * load.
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
        // Reloads every time the page turns visible after its view exists.
        if (isStarted && isVisible) {
            memberShipNetCall();
        }
    }

    @Override
    public void onDestroyView() {
        // Disposes pending requests so no handler runs against views that are gone.
        mCompositeDisposable.clear();
        progressDialog.dismiss();
        super.onDestroyView();
    }
}
