/*
 * Shows two balances from the getDashboard request and lets the user send a typed amount through
 * the fundtransferToMain request. Balances load when the view exists and the visibility hint is
 * true, whichever comes second; the transfer runs on the button press once checkValidation passes.
 * Both requests run on the IO pool and report on the main thread, and Java picks which
 * handleResponse overload to call from the type each request emits. A successful transfer clears
 * the amount and calls walletBalanceNetCall, so the two flows chain. onDestroyView clears the
 * shared CompositeDisposable so late results don't reach destroyed views.
 */
package com.bratanex.Fragment;

import com.bratanex.Network.API;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.CheckStatusModel;
import com.bratanex.Model.DashboardDataModel;
import com.bratanex.Model.DashboardModel;
import com.bratanex.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainWalletToPackageWalletFragment extends Fragment {

    TextView _tvMyFund, _tvEWallet;
    EditText _edtAmount;
    Button _btnFundTransfer;
    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;
    private boolean isViewShown = false;
    /**
     * Fetch gate: isStarted is set once the views exist, isVisible mirrors the last hint; both
     * true triggers a balance load.
     */
    private Boolean isVisible = false, isStarted = false;

    public MainWalletToPackageWalletFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_wallet_to_package_wallet, container, false);
        initialization(view);
        return view;
    }


    public void initialization(View view) {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);

        _edtAmount = view.findViewById(R.id.edt_mainWalletToPackageWallet_amount);
        _tvMyFund = view.findViewById(R.id.tv_mainWalletToPackageWallet_myFund);
        _tvEWallet = view.findViewById(R.id.tv_mainWalletToPackageWallet_eWallet);
        _btnFundTransfer = view.findViewById(R.id.btn_mainWalletToPackageWallet_fundTransfer);
        _btnFundTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fundTransferNetCall();
            }
        });
        isStarted = true;
        // Handles a visibility hint that arrived before the view was built.
        if (isVisible && isStarted) {
            walletBalanceNetCall();
        }


    }


    private void walletBalanceNetCall() {
        // With no network, no request is made and the dialog stays hidden.
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create());
            Retrofit retrofit = builder.build();
            RequestInterface ri = retrofit.create(RequestInterface.class);

            // Dashboard request keyed by the stored trackid and uid; its DashboardModel result is
            // routed to the first handleResponse.
            mCompositeDisposable.add(ri.getDashboard(QuickStartPreferences.getString(getActivity(), "trackid"), QuickStartPreferences.getString(getActivity(), "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }


    private void handleResponse(DashboardModel model) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        if (model.isStatus()) {
            // Read only when status is true; its two fields fill the two balance views.
            DashboardDataModel dashboardDataModel = model.getData();

            // Prefixed with the rupee sign and two spaces, and the value is shown as the model
            // returns it, with no formatting: a balance of 150 shows as "₹  150".
            _tvMyFund.setText("₹  " + dashboardDataModel.getCurrentBalance());
            _tvEWallet.setText("₹  " + dashboardDataModel.getWorkingWallet());
        } else {
            Constant.toast(getActivity(), model.getMessage());
        }

    }

    /**
     * Shared by both requests: a failure of either shows the same fixed message and leaves the
     * fields as they were.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(getActivity(), "Server Error");
    }


    /**
     * Only emptiness is checked: "" sets an error on the field, focuses it and returns false,
     * while any other text, such as " " or "0", passes and is sent as typed. No network also
     * returns false, without marking the field.
     */
    private boolean checkValidation() {
        if (_edtAmount.getText().toString().equals("")) {
            _edtAmount.setError("Please enter the amount");
            _edtAmount.requestFocus();
            return false;
        } else if (!Constant.isNetworkAvailable(getActivity())) {
            return false;
        }
        return true;
    }


    private void fundTransferNetCall() {

        // When validation fails nothing is sent and no dialog is shown.
        if (checkValidation()) {

            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create());
            Retrofit retrofit = builder.build();
            RequestInterface ri = retrofit.create(RequestInterface.class);

            // The amount goes as raw text; the CheckStatusModel result selects the second
            // handleResponse.
            mCompositeDisposable.add(ri.fundtransferToMain(QuickStartPreferences.getString(getActivity(), "trackid"),
                    QuickStartPreferences.getString(getActivity(), "uid"),
                    _edtAmount.getText().toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));

        }

    }

    /**
     * Both branches toast the server message, but only success clears the field and reloads the
     * balances.
     */
    private void handleResponse(CheckStatusModel model) {

        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        if (model.isStatus()) {

            _edtAmount.setText("");
            // Starts a fresh balance request, which reopens the progress dialog until the new
            // figures arrive.
            walletBalanceNetCall();
            Constant.toast(getActivity(),model.getMessage());

        } else {
            Constant.toast(getActivity(), model.getMessage());
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Reloads the balances each time the page turns visible after its view exists.
        if (isStarted && isVisible) {
            walletBalanceNetCall();
        }
    }

    @Override
    public void onDestroyView() {
        // Drops any pending balance or transfer result before the views go away.
        mCompositeDisposable.clear();
        progressDialog.dismiss();
        super.onDestroyView();
    }
}
