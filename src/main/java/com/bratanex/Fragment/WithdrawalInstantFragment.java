/*
 * Instant withdrawal screen: it loads the working-wallet balance, the pending withdrawal total and
 * the user's beneficiary list, and submits withdrawals of at least 50. Loading needs two things:
 * the views built (isStarted) and the page shown (isVisible). Whichever of initialization and
 * setUserVisibleHint comes second starts both the balance and beneficiary requests. Each request
 * runs on the IO scheduler and returns on the main thread to a handleResponse overload chosen by
 * its model type. All requests share one progress dialog and one CompositeDisposable, and the
 * beneficiary list fills the spinner, whose selection sets beneficiaryId.
 */
package com.bratanex.Fragment;

import com.bratanex.Network.API;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.BeneficiaryDataModel;
import com.bratanex.Model.BeneficiaryModel;
import com.bratanex.Model.CheckStatusModel;
import com.bratanex.Model.DashboardDataModel;
import com.bratanex.Model.DashboardModel;
import com.bratanex.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WithdrawalInstantFragment extends Fragment {
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;
    TextView _tvCurrentBalance, _tvPendingWithdrawal;
    EditText _edtAmount, _edtPassCode, _edtComment;
    Button _btnProcess;
    SwipeRefreshLayout sw_refresh;
    Spinner _spinnerBeneficiary;
    /**
     * Id of the beneficiary picked in the spinner; it stays empty until the spinner reports a
     * selection.
     */
    String beneficiaryId = "";
    /**
     * Spinner positions index straight into this list, so it must keep the same order as the
     * labels built from it in setCustomerMobile.
     */
    ArrayList<BeneficiaryDataModel> beneficiaryReportArrayList = new ArrayList<>();

    /**
     * isVisible mirrors the last setUserVisibleHint value; isStarted turns true at the end of
     * initialization. Both must be true before anything loads.
     */
    private Boolean isVisible = false;
    private Boolean isStarted = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_instant_withdrawal, container, false);
        initialization(view);
        return view;
    }

    public void initialization(View view) {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);
        _tvCurrentBalance = (TextView) view.findViewById(R.id.tv_withdrawalFragment_currentBalance);
        _tvPendingWithdrawal = (TextView) view.findViewById(R.id.tv_withdrawalFragment_pendingWithdrawal);

        _edtAmount = (EditText) view.findViewById(R.id.edt_withdrawalFragment_amount);
        _edtPassCode = (EditText) view.findViewById(R.id.edt_withdrawalFragment_passcode);
        _edtComment = (EditText) view.findViewById(R.id.edt_withdrawalFragment_comment);
        _spinnerBeneficiary = (Spinner) view.findViewById(R.id.spinner_withdrawalFragment_beneficiary);

        _btnProcess = (Button) view.findViewById(R.id.btn_withdrawalFragment_process);

        _btnProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withdrawalNetCall();
            }
        });
        sw_refresh = (SwipeRefreshLayout) view.findViewById(R.id.sw_refresh_withdrawalFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                walletBalanceNetCall();

                // Stops the swipe indicator at once; only the balance is reloaded on swipe, not
                // the beneficiary list.
                sw_refresh.setRefreshing(false);
            }
        });

        // Marks the views as ready before the check. For example, if the hint arrived first,
        // isVisible is already true but isStarted was false and nothing loaded; this line makes
        // both true, so both requests go out here.
        isStarted = true;
        if (isVisible && isStarted) {
          walletBalanceNetCall();
          // Both requests start together. beneficiaryNetCall reuses the dialog already shown by
          // the balance call, and whichever response arrives first dismisses it.
          beneficiaryNetCall();
        }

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
            mCompositeDisposable.add(requestInterface.getDashboard(QuickStartPreferences.getString(getActivity(), "trackid"), QuickStartPreferences.getString(getActivity(), "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(DashboardModel listModel) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        if (listModel.isStatus()) {
            DashboardDataModel detail = listModel.getData();
            _tvPendingWithdrawal.setText("\u20b9  " + detail.getPendingW());
            // Unlike the standard withdrawal screen, the current-balance label here shows the
            // working wallet value rather than getCurrentBalance.
            _tvCurrentBalance.setText("\u20b9  " + detail.getWorkingWallet());
        } else {
            Constant.toast(getActivity(), listModel.getMessage());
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
     * The amount must be non-empty and at least 50. For example, "49" is rejected and "50" passes.
     * The passcode must be given; it is sent with the request, which the server checks it against.
     */
    private boolean checkValidation() {
        String amount = _edtAmount.getText().toString();
        String passCode = _edtPassCode.getText().toString();
        String comment = _edtComment.getText().toString();

        if (amount.equals("")) {
            _edtAmount.setError("Please enter the amount");
            _edtAmount.requestFocus();
            return false;
        } else if (Double.parseDouble(amount) < 50) {
            _edtAmount.setError("Minimum withdraw should be 50 ");
            _edtAmount.requestFocus();
            return false;
        } else if (passCode.equals("")) {
            _edtPassCode.setError("Please enter the passcode");
            _edtPassCode.requestFocus();
            return false;
        } else if (comment.equals("")) {
            _edtComment.setError("Please enter the comment");
            _edtComment.requestFocus();
            return false;
        } else if (Constant.isNetworkAvailable(requireActivity())) {
            return true;
        }
        return false;
    }

    private void withdrawalNetCall() {
        if (checkValidation()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // Along with the form fields, the last argument sent is the value stored under the
            // "bank_account_no" preference; the result is a CheckStatusModel.
            mCompositeDisposable.add(requestInterface.withdrawalMt(QuickStartPreferences.getString(getActivity(), "trackid"), QuickStartPreferences.getString(getActivity(), "uid"), _edtAmount.getText().toString(), _edtPassCode.getText().toString(), _edtComment.getText().toString(), QuickStartPreferences.getString(getActivity(), "bank_account_no"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(CheckStatusModel model) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        if (model.isStatus()) {
            _edtAmount.setText("");
            _edtPassCode.setText("");
            _edtComment.setText("");
            // Only the balance is refreshed after a successful withdrawal; the beneficiary list is
            // left as it was.
            walletBalanceNetCall();
            Constant.Alertdialog(getActivity(), model.getMessage(), true);
        } else {
            Constant.Alertdialog(getActivity(), model.getMessage(), false);
        }
    }

    private void beneficiaryNetCall() {
        if (Constant.isNetworkAvailable(getActivity())) {
            // Shows the dialog only if it is not already up, because both callers run this right
            // after walletBalanceNetCall.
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
            // Returns a BeneficiaryModel, routed to its own handleResponse overload; failures
            // reach the same handleError as the other calls.
            mCompositeDisposable.add(requestInterface.beneficiaryReport(QuickStartPreferences.getString(getActivity(), "trackid"),QuickStartPreferences.getString(getActivity(), "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(BeneficiaryModel model) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        // The list is cleared before the status is checked, so a refused response leaves it empty.
        beneficiaryReportArrayList.clear();
        if (model.isStatus()) {
            beneficiaryReportArrayList.addAll(model.getData());
            // Rebuilds the spinner from the refreshed list so its positions line up with the new
            // entries.
            setCustomerMobile();
        } else {
            Constant.toast(getActivity(), model.getMessage());
        }
    }

    /**
     * Builds one label per beneficiary as the name followed by the bank account in parentheses;
     * for example, name A and account 1234 give "A(1234)". Each call replaces the spinner's
     * adapter and listener. A selected position maps back to the same index in
     * beneficiaryReportArrayList to set beneficiaryId.
     */
    public void setCustomerMobile() {
        final List<String> plantesList = new ArrayList<>();
        for (int i = 0; i < beneficiaryReportArrayList.size(); i++) {
            plantesList.add(beneficiaryReportArrayList.get(i).getName() + "(" + beneficiaryReportArrayList.get(i).getBankAcc() + ")");
        }
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, plantesList);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _spinnerBeneficiary.setAdapter(spinnerArrayAdapter);
        _spinnerBeneficiary.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                beneficiaryId = beneficiaryReportArrayList.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Called when this page becomes shown or hidden. Loading starts only when the page turns
        // visible after initialization has set isStarted, so a page without views makes no
        // requests. Each time the page becomes visible again, both requests are repeated.
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        if (isStarted && isVisible) {
           walletBalanceNetCall();
           beneficiaryNetCall();
        }
    }

    @Override
    public void onDestroyView() {
        // Disposes pending balance, beneficiary and withdrawal requests so their handlers never
        // touch views being destroyed; the dialog is then closed by hand because it cannot be
        // cancelled.
        mCompositeDisposable.clear();
        progressDialog.dismiss();
        super.onDestroyView();
    }
}
