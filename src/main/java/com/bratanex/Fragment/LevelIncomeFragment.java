/*
 * Shows a list report fetched by the directincome request with the second argument "Level Income",
 * drawn in a RecyclerView through DirectIncomeReportAdapter. The fetch starts once the view is
 * built and the fragment is marked visible through setUserVisibleHint, whichever of the two
 * happens second, and again on each swipe-to-refresh. Each request runs on an IO thread and
 * reports on the main thread to handleResponse or handleError, which close the progress dialog and
 * refill the shared list or show a message. Pending requests are held in a CompositeDisposable
 * that onDestroyView clears, so no result reaches views that are gone.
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

public class LevelIncomeFragment extends Fragment {

    private CustomProgressDialog progressDialog;
    private SwipeRefreshLayout sw_refresh;
    private RecyclerView _recyclerView;
    private DirectIncomeReportAdapter directIncomeReportAdapter;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Backing list shared with the adapter by reference; it is final and only changed in place, so
     * the adapter always reads the current rows after notifyDataSetChanged.
     */
    private final ArrayList<DirectIncomeDataModel> directIncomeDataModelArrayList = new ArrayList<>();

    /**
     * Fetch gate: isStarted becomes true once the views exist, isVisible mirrors the last
     * visibility hint, and a load runs only when both are true.
     */
    private Boolean isVisible = false, isStarted = false;


    public LevelIncomeFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_level_income, container, false);
        initialization(view);
        return view;
    }

    public void initialization(View view) {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);

        _recyclerView = view.findViewById(R.id.recyclerView_levelcomeReportFragment);
        _recyclerView.setNestedScrollingEnabled(false);
        directIncomeReportAdapter = new DirectIncomeReportAdapter(getActivity(), directIncomeDataModelArrayList);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        _recyclerView.setAdapter(directIncomeReportAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());

        sw_refresh = view.findViewById(R.id.sw_refresh_levelincomeReportFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                leveltReporNetCall();
                // The swipe spinner is stopped at once rather than when the reply comes; the
                // progress dialog covers the wait.
                sw_refresh.setRefreshing(false);
            }
        });
        // Covers a hint that came before the view was built: a true hint then left isStarted false
        // and made no call, so the call is made here instead.
        isStarted = true;
        if (isVisible && isStarted) {
            leveltReporNetCall();
        }
    }

    private void leveltReporNetCall() {
        // With no network, nothing is requested and the dialog is not shown.
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            // Not cancelable, so it stays up until handleResponse or handleError dismisses it.
            progressDialog.setCancelable(false);
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create());
            Retrofit retrofit = builder.build();
            RequestInterface ri = retrofit.create(RequestInterface.class);

            // Uses the stored trackid. subscribeOn puts the request on the IO pool wherever it
            // sits in the chain, and observeOn delivers results on the main thread so the handlers
            // may touch views.
            mCompositeDisposable.add(ri.directincome(QuickStartPreferences.getString(getActivity(), "trackid"), "Level Income")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }

    }

    private void handleResponse(DirectIncomeModel model) {

        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        // The list is cleared before the status check, and the adapter is told, so a failure or
        // empty result shows an empty list.
        directIncomeDataModelArrayList.clear();
        directIncomeReportAdapter.notifyDataSetChanged();
        // Status false shows the server message over an empty list; status true with zero rows
        // shows a toast and leaves the list empty.
        if (model.isStatus()) {
            if (model.getData().size() == 0) {
                Toast.makeText(getActivity(), "Data not Available...", Toast.LENGTH_LONG).show();
            } else {
                directIncomeDataModelArrayList.addAll(model.getData());
                directIncomeReportAdapter.notifyDataSetChanged();
            }
        } else {
            Constant.toast(getActivity(), model.getMessage());
        }
    }

    /**
     * Any failure of the request, such as no reply or an unreadable body, lands here with one
     * fixed message; the list keeps its previous rows.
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
        // Runs each time the page turns visible after its view exists, so coming back to the page
        // reloads the report.
        if (isStarted && isVisible) {
            leveltReporNetCall();
        }
    }

    @Override
    public void onDestroyView() {
        // clear disposes any pending request but leaves the container usable; initialization makes
        // a new one for the next view anyway.
        mCompositeDisposable.clear();
        progressDialog.dismiss();
        super.onDestroyView();
    }
}
