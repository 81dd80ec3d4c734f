/*
 * Lists "Recharge Commission" income rows in a vertical RecyclerView backed by a field list shared
 * with DirectIncomeReportAdapter. The report loads only once the view is built and the fragment is
 * visible: whichever of initialization or setUserVisibleHint comes second makes the call, and
 * swipe-to-refresh reloads it. The request runs on the io scheduler. handleResponse then runs on
 * the main thread, replaces the list contents and notifies the adapter.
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

public class RechargeCommission extends Fragment {
    private CompositeDisposable mCompositeDisposable;
    private SwipeRefreshLayout sw_refresh;
    /**
     * The adapter holds this same list, so rows change by editing it in place and calling
     * notifyDataSetChanged. Being final, it is never reassigned.
     */
    private final ArrayList<DirectIncomeDataModel> directIncomeDataModelArrayList=new ArrayList<>();
    private RecyclerView _recyclerView;
    private DirectIncomeReportAdapter directIncomeReportAdapter;
    /**
     * isStarted marks that the views exist, and isVisible mirrors the last visibility hint. A load
     * needs both to be true.
     */
    private Boolean isVisible =false, isStarted=false;
    private CustomProgressDialog progressDialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_recharge_commission, container, false);
        initialization(view);
        return view;
    }
    public void initialization(View view){

        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(),R.drawable.custom_progress_layout);
        _recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_rechargeCommisionReportFragment);

        directIncomeReportAdapter=new DirectIncomeReportAdapter(getActivity(),directIncomeDataModelArrayList);

        _recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        _recyclerView.setAdapter(directIncomeReportAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        _recyclerView.setNestedScrollingEnabled(false);

        sw_refresh=(SwipeRefreshLayout)view.findViewById(R.id.sw_refresh_rechargeCommisionReportFragment);

        sw_refresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        directReporNetCall();
                        // The swipe spinner is stopped at once rather than when the response
                        // arrives. The progress dialog shows the wait instead.
                        sw_refresh.setRefreshing(false);
                    }
                }
        );

        // Set before the check so that, if a visibility hint of true arrived earlier while the
        // views did not exist, the load starts now.
        isStarted = true;
        if (isVisible && isStarted) {
            directReporNetCall();
        }
    }
    private void directReporNetCall() {
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            // Sends the stored "trackid" with the fixed report type "Recharge Commission".
            mCompositeDisposable.add(requestInterface.directincome(QuickStartPreferences.getString(getActivity(),"trackid"),"Recharge Commission")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }
    private void handleResponse(DirectIncomeModel model) {
        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();
        // The old rows are cleared before the status is checked, and the adapter is told, so an
        // empty or failed response shows an empty list.
        directIncomeDataModelArrayList.clear();
        directIncomeReportAdapter.notifyDataSetChanged();

        if (model.isStatus()) {
            // A true status with zero rows leaves the list empty and shows a long toast. Otherwise
            // the rows are appended to the just-cleared list.
            if (model.getData().size()==0) {
                Toast.makeText(getActivity(),"Data not Available...",Toast.LENGTH_LONG).show();
            } else {
                directIncomeDataModelArrayList.addAll(model.getData());
                directIncomeReportAdapter.notifyDataSetChanged();

            }
        } else {
            // A false status shows the server message and leaves the list empty.
            Constant.toast(getActivity(),model.getMessage());
        }
    }
    private void handleError(Throwable e) {
        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();
        Constant.toast(getActivity(),"Server Error");
    }
    /**
     * Can arrive before onCreateView, when isStarted is still false and only isVisible is stored.
     * Once the views exist, each hint of true starts a new load.
     */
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
        // Disposing pending requests stops handleResponse from touching the adapter and views
        // after they are gone.
        mCompositeDisposable.clear();
        progressDialog.dismiss();
        super.onDestroyView();
    }
}
