/*
 * Shows a report list that is fetched only when two flags are both true: the view has been built,
 * and the page is marked visible to the user. Whichever of initialization or setUserVisibleHint
 * sets the second flag starts the load, so the order of those two calls does not matter. The
 * request sends the stored track id and a fixed report-type string. The reply replaces the
 * adapter's shared list in place. Swipe-to-refresh repeats the same request.
 */
package com.bratanex.Fragment;

import com.bratanex.Network.API;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

// Loads the report only once the view exists and the page is visible to the user

public class DirectIncomeFragment extends Fragment {
    private RecyclerView _recyclerView;
    private DirectIncomeReportAdapter directIncomeReportAdapter;

    private CompositeDisposable mCompositeDisposable;
    private CustomProgressDialog progressDialog;
    private SwipeRefreshLayout sw_refresh;

    /**
     * Declared final and passed to the adapter once, so every update must change this list in
     * place.
     */
    private final ArrayList<DirectIncomeDataModel> directIncomeDataModelArrayList = new ArrayList<>();

    /**
     * isVisible tracks the latest visibility hint and isStarted marks that initialization has run.
     * Both must be true before a request is made.
     */
    private Boolean isVisible = false;
    private Boolean isStarted = false;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View itemView = inflater.inflate(R.layout.fragment_direct_income, container, false);

        initialization(itemView);
        return itemView;
    }

    public void initialization(View itemView) {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);

        _recyclerView = itemView.findViewById(R.id.recyclerView_directincomeReportFragment);
        directIncomeReportAdapter = new DirectIncomeReportAdapter(getActivity(), directIncomeDataModelArrayList);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        _recyclerView.setAdapter(directIncomeReportAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        _recyclerView.setNestedScrollingEnabled(false);


        sw_refresh = itemView.findViewById(R.id.sw_refresh_directincomeReportFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                directReporNetCall();
                sw_refresh.setRefreshing(false);
            }
        });


        // isStarted is set only after the dialog, disposable and adapter exist, so a request is
        // never started without them.
        isStarted = true;
        if (isVisible && isStarted) {
            // Covers the case where the page was already marked visible before its view was
            // created.
            directReporNetCall();
        }
    }

    // Fetches the affiliated income report
    private void directReporNetCall() {
        // Unlike the swipe path, which hides its own indicator, the dialog is shown here on every
        // call.
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            // The second argument is a fixed report-type string passed exactly as written.
            mCompositeDisposable.add(requestInterface.directincome(
                    QuickStartPreferences.getString(getActivity(), "trackid"),
                    "Affilated Income")

                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(DirectIncomeModel directIncomeModel) {
        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();

        // The list is emptied before the status and size checks, and the adapter is told, so an
        // empty or failed response leaves no old rows on screen.
        directIncomeDataModelArrayList.clear();
        directIncomeReportAdapter.notifyDataSetChanged();

        if (directIncomeModel.isStatus()) {
            // An empty but successful reply shows a notice, and the list stays empty from the
            // earlier clear.
            if (directIncomeModel.getData().size() == 0) {
                Toast.makeText(getActivity(), "Data not Available...", Toast.LENGTH_LONG).show();
            } else {
                directIncomeDataModelArrayList.addAll(directIncomeModel.getData());
                directIncomeReportAdapter.notifyDataSetChanged();
            }

        } else {
            Constant.toast(getActivity(), directIncomeModel.getMessage());
        }

    }

    private void handleError(Throwable error) {
        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();
        Constant.toast(getActivity(), "Server Error");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;

        if (isStarted && isVisible) {
            directReporNetCall();
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the disposables keeps late replies from touching destroyed views, and the
        // dialog is dismissed with the view.
        mCompositeDisposable.clear();
        progressDialog.dismiss();
        super.onDestroyView();
    }
}
