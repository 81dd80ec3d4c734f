/*
 * Shows a two-column grid of recharge and bill-payment service tiles and the user's current wallet
 * balance. setRechargeData builds the tiles locally from a fixed list of eleven entries. The
 * balance comes from the dashboard request in walletBalanceNetCall, made when the view is created
 * and on each swipe refresh. That request runs on the io scheduler, and its result reaches
 * handleResponse on the main thread, which writes the balance text.
 */
package com.bratanex.Fragment;

import com.bratanex.Network.API;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bratanex.Adapter.RechargeAdapter;
import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.DashboardDataModel;
import com.bratanex.Model.DashboardModel;
import com.bratanex.Model.RechargeModel;
import com.bratanex.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RechargeFragment extends Fragment {
    RecyclerView _rvRecharge;
    RechargeAdapter rechargeAdapter;
    /**
     * Shared with RechargeAdapter by reference, so setRechargeData fills it in place.
     */
    ArrayList<RechargeModel> rechargeArrayList=new ArrayList<>();
    TextView _tvWalletBalance;
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;
    SwipeRefreshLayout sw_refresh;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_recharge, container, false);

        // The dialog and CompositeDisposable are made before walletBalanceNetCall below, which
        // uses both.
        progressDialog = new CustomProgressDialog(getActivity(),R.drawable.custom_progress_layout);
        mCompositeDisposable = new CompositeDisposable();

        _rvRecharge=(RecyclerView)view.findViewById(R.id.rv_rechargeActivity);
        // With two columns, the eleven tiles fill six rows, with one tile in the last row.
        _rvRecharge.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rechargeAdapter = new RechargeAdapter(getActivity(),rechargeArrayList);
        _rvRecharge.setAdapter(rechargeAdapter);
        _tvWalletBalance=view.findViewById(R.id.tv_rechargeFragment_mainWallet);

        sw_refresh=(SwipeRefreshLayout)view.findViewById(R.id.sw_refresh_recharge);
        sw_refresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        walletBalanceNetCall();
                        // Only the balance is reloaded, not the tiles. The spinner stops right
                        // away, and the progress dialog covers the wait.
                        sw_refresh.setRefreshing(false);
                    }
                }
        );

        // Called on each onCreateView; the list is a field, so it is refilled, not appended to.
        setRechargeData();
        walletBalanceNetCall();
        return view;
    }
    /**
     * Rebuilds the tile list: for each index from 0 to 10, the switch picks a drawable, a color
     * resource and a label, and a new RechargeModel is added in that order. The locals are
     * declared outside the loop, but every index has a case, so no tile reuses the previous tile's
     * values.
     */
    public void setRechargeData(){
        rechargeArrayList.clear();
        int icon = 0;
        int color = 0;
        String name = null;

        for(int i=0;i<11;i++){
            RechargeModel rechargeModel=new RechargeModel();
            switch (i){
                case 0:
                    icon = R.drawable.smartphone1;
                    // Indices 0 to 4 take color1 to color5 in turn, and indices 5 to 10 all reuse
                    // color2.
                    color = R.color.color1;
                    name = "Mobile Recharge";
                    break;
                case 1:
                    icon = R.drawable.light_bulb1;
                    color = R.color.color2;
                    name = "Electricity Bill";
                    break;

                case 2:
                    icon = R.drawable.postpaid1;
                    color = R.color.color3;
                    name = "Postpaid Recharge";
                    break;
                case 3:
                    icon = R.drawable.satellite_dish1;
                    color = R.color.color4;
                    name = "DTH Recharge";
                    break;
                case 4:
                    icon = R.drawable.pendrive1;
                    color = R.color.color5;
                    name = "DataCard Recharge";
                    break;
                case 5:
                    icon = R.drawable.gas_station1;
                    color = R.color.color2;
                    name = "Gas Bill";
                    break;
                case 6:
                    icon = R.drawable.telephone1;
                    color = R.color.color2;
                    name = "Landline Bill";
                    break;
                case 7:
                    icon = R.drawable.wifi;
                    color = R.color.color2;
                    name = "Broadband";
                    break;
                case 8:
                    icon = R.drawable.cable1;
                    color = R.color.color2;
                    name = "CableTV";
                    break;
                case 9:
                    icon = R.drawable.water;
                    color = R.color.color2;
                    name = "Water";
                    break;
                case 10:
                    icon = R.drawable.metro1;
                    color = R.color.color2;
                    name = "Metro";
                    break;

            }
            rechargeModel.setColor(color);
            rechargeModel.setIcon(icon);
            rechargeModel.setName(name);
            rechargeArrayList.add(rechargeModel);
            // Called inside the loop, so the adapter is notified eleven times, once per added
            // tile.
            rechargeAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Without network nothing is sent, and the balance text keeps its previous value.
     */
    private void walletBalanceNetCall() {
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            // Sends the stored "trackid" and "uid". The DashboardModel result selects the
            // DashboardModel overload of handleResponse.
            mCompositeDisposable.add(requestInterface.getDashboard(QuickStartPreferences.getString(getActivity(),"trackid")
                    ,QuickStartPreferences.getString(getActivity(),"uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));

        }
    }
    private void handleResponse(DashboardModel model) {
        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();
        if (model.isStatus()) {
            DashboardDataModel dataModel=model.getData();
            // Shows the rupee sign, two spaces and the balance as returned, so a balance of 250
            // appears as the sign, two spaces, then "250".
            _tvWalletBalance.setText("\u20b9" + "  "+dataModel.getCurrentBalance());
        } else {
            Constant.toast(getActivity(), model.getMessage());
        }
    }

    private void handleError(Throwable e) {
        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();
        // Any failure of the request gives this same message, whatever the Throwable.
        Constant.toast(getActivity(), "Network Connection Problem");
    }

    @Override
    public void onDestroyView() {
        // Disposing the pending request keeps handleResponse from writing to the balance view
        // after it is gone.
        mCompositeDisposable.clear();
        progressDialog.dismiss();
        super.onDestroyView();
    }
}
