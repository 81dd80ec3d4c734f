/*
 * Lets the user send an amount from their fund to another member and shows their current balance.
 * initialization binds the fields, wires the button to fundTransferNetCall, loads the balance and
 * attaches a watcher that looks up the member's name once the id passes eight characters. All
 * three requests run on the IO scheduler and report on the main thread: balance and transfer
 * results go to the two handleResponse overloads, the name lookup to handleResponseValidSponser,
 * and every failure to handleError. One CompositeDisposable holds them all and is cleared in
 * onDestroyView.
 */
package com.bratanex.Fragment;

import com.bratanex.Network.API;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

public class FundTransferFragment extends Fragment {

    TextView _tvBalance;
    EditText _edtAmount;
    EditText _edtMemberId;
    /**
     * Filled by handleResponseValidSponser from the id lookup; checkValidation requires it
     * non-empty, so a transfer needs a name here.
     */
    EditText _edtMemberName;
    Button _btnFundTransfer;
    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;

    public FundTransferFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_fund_transfer, container, false);
        initialization(v);
        return v;
    }

    public void initialization(View v) {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);
        _edtAmount = (EditText) v.findViewById(R.id.edt_fundTransferFragment_amount);
        _edtMemberId = (EditText) v.findViewById(R.id.edt_fundTransferFragment_memberid);
        _edtMemberName = (EditText) v.findViewById(R.id.edt_fundTransferFragment_memberName);
        _tvBalance = (TextView) v.findViewById(R.id.tv_fundTransferFragment_balance);
        _btnFundTransfer = (Button) v.findViewById(R.id.btn_fundTransferFragment_fundTransfer);

        _btnFundTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fundTransferNetCall();
            }
        });

        walletBalanceNetCall();
        // Must run after the fields are bound, since the watcher reads _edtMemberId and writes
        // _edtMemberName.
        removeError();
    }

    public void removeError(){
        _edtMemberId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every change: at nine or more characters each keystroke sends a new
                // lookup, so typing the ninth and tenth characters sends two; at eight or fewer
                // the name is cleared, so a shortened id keeps no stale name.
                if(_edtMemberId.getText().toString().length()>8){
                    validSponserIdNetCall();
                }else {
                    _edtMemberName.setText("");
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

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
            // The result goes to the handleResponse overload whose parameter matches the stream's
            // element type.
            mCompositeDisposable.add(requestInterface.getDashboard(QuickStartPreferences.getString(getActivity(), "trackid"), QuickStartPreferences.getString(getActivity(), "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(DashboardModel dashboardModel) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        if (dashboardModel.isStatus()) {
            DashboardDataModel dashboardDataModel = dashboardModel.getData();
            // The balance is shown after the rupee sign and two spaces, with getMyFund's value
            // appended as it comes.
            _tvBalance.setText("\u20b9  "+dashboardDataModel.getMyFund());
        } else {
            Constant.toast(getActivity(), dashboardModel.getMessage());
        }
    }

    private void handleError(Throwable error) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        Constant.toast(getActivity(), "Server Error");
    }

    /**
     * Checks amount, member id and member name in that order and stops at the first empty one,
     * setting its error and focus; with all three empty only the amount is flagged. Only exact
     * empty strings fail, so spaces pass. The network is checked last, and with no network it
     * returns false without a message here.
     */
    private boolean checkValidation() {

        String strAmount = _edtAmount.getText().toString();
        String strMemberId = _edtMemberId.getText().toString();
        String strMemberName = _edtMemberName.getText().toString();

        if (strAmount.equals("")) {
            _edtAmount.setError("Please enter the amount");
            _edtAmount.requestFocus();
            return false;
        } else if (strMemberId.equals("")) {
            _edtMemberId.setError("Please enter the member id");
            _edtMemberId.requestFocus();
            return false;
        } else if (strMemberName.equals("")) {
            _edtMemberName.setError("Please enter the member name");
            _edtMemberName.requestFocus();
            return false;
        } else if (Constant.isNetworkAvailable(getActivity())) {
            return true;

        } else {
            return false;
        }
    }

    private void fundTransferNetCall() {
        if (checkValidation()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // Amount and member id are sent as the raw field text; the member name is checked but
            // not sent.
            mCompositeDisposable.add(requestInterface.fundTransfer(QuickStartPreferences.getString(getActivity(), "trackid"), QuickStartPreferences.getString(getActivity(), "uid"),_edtAmount.getText().toString(), _edtMemberId.getText().toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(CheckStatusModel checkStatusModel) {

        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        // Clearing _edtMemberId fires its watcher, which takes the short-id branch and clears the
        // name; the balance reload then shows the progress dialog again.
        if (checkStatusModel.isStatus()) {
            _edtAmount.setText("");
            _edtMemberId.setText("");
            _edtMemberName.setText("");
            walletBalanceNetCall();
            Constant.toast(getActivity(), checkStatusModel.getMessage());
        } else {
            Constant.toast(getActivity(), checkStatusModel.getMessage());
        }
    }

    private void validSponserIdNetCall() {
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // Sends only the typed id, without the stored "trackid" and "uid".
            mCompositeDisposable.add(requestInterface.validSponserId(_edtMemberId.getText().toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponseValidSponser, this::handleError));
        }
    }

    /**
     * On success the name field gets the response data; on a false status it is emptied and the
     * message shown, so checkValidation blocks the transfer until a valid id is entered. A request
     * failure instead goes to handleError and leaves the name field as it was.
     */
    private void handleResponseValidSponser(CheckStatusModel checkStatusModel) {

        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        if (checkStatusModel.isStatus()) {

            _edtMemberName.setText(checkStatusModel.getData());

        } else {
            _edtMemberName.setText("");
            Constant.toast(getActivity(), checkStatusModel.getMessage());
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing pending requests keeps a late response from writing to fields or showing a
        // toast after the view is gone.
        mCompositeDisposable.clear();
        progressDialog.dismiss();
        super.onDestroyView();
    }
}
