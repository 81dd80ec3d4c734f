/*
 * Shows the user's wallet balance and pending withdrawal total, and submits withdrawal requests
 * built from the amount, passcode and comment fields. initialization wires up the button and swipe
 * refresh, then loads the balance at once. walletBalanceNetCall and withdrawalNetCall each build a
 * Retrofit client and run their request on the IO scheduler. Results come back on the main thread
 * to a handleResponse overload, and handleError serves both calls. A successful withdrawal clears
 * the form and reloads the balance, and every subscription sits in one CompositeDisposable that is
 * cleared with the view.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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

public class WithdrawalFragment extends Fragment {
    /**
     * Holds both kinds of in-flight request so onDestroyView can dispose them together; a new one
     * is created on each initialization call.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * One dialog shared by both requests: shown before a call starts and dismissed by whichever
     * handler the call ends in.
     */
    CustomProgressDialog progressDialog;
    TextView _tvCurrentBalance, _tvPendingWithdrawal;
    EditText _edtAmount, _edtPassCode, _edtComment;
    Button _btnProcess;
    SwipeRefreshLayout sw_refresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_withdrawal, container, false);
        // Runs before the view is returned, so the first balance request is already under way
        // while the fragment is being created.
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

        _btnProcess = (Button) view.findViewById(R.id.btn_withdrawalFragment_process);

        _btnProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withdrawalNetCall();
            }
        });
        sw_refresh = (SwipeRefreshLayout)view.findViewById(R.id.sw_refresh_withdrawalFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
               walletBalanceNetCall();
                // Stops the swipe indicator straight away rather than when the response arrives;
                // the progress dialog shown by walletBalanceNetCall marks the wait instead.
                sw_refresh.setRefreshing(false);
            }
        });
        walletBalanceNetCall();
    }

    private void walletBalanceNetCall() {
        // With no network this method does nothing at all: no dialog, no request and no message.
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            // Not cancelable, so the user cannot close it while the request runs; only a handler
            // or onDestroyView dismisses it.
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // Both identifiers are read from stored preferences under "trackid" and "uid".
            // subscribeOn(Schedulers.io()) runs the HTTP call off the main thread, and
            // observeOn(mainThread) brings the result back so the handlers can touch views. Java
            // picks the handleResponse overload whose parameter matches the Observable's element
            // type, here DashboardModel.
            mCompositeDisposable.add(requestInterface.getDashboard(QuickStartPreferences.getString(getActivity(), "trackid"),QuickStartPreferences.getString(getActivity(), "uid"))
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
        // A false status means the server answered but refused; its message is shown as a toast
        // and both labels keep their previous text.
        if (listModel.isStatus()) {
            DashboardDataModel detail = listModel.getData();
            // Each label gets the rupee sign and two spaces as a prefix; for example, a pending
            // value of 500 shows as "₹  500".
            _tvPendingWithdrawal.setText("\u20b9  " + detail.getPendingW());
            _tvCurrentBalance.setText("\u20b9  " + detail.getCurrentBalance());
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
        // Every failure, whether network or parsing, gives the same fixed toast; the Throwable
        // itself is not inspected.
        Constant.toast(getActivity(), "Server Error");
    }

    /**
     * Checks the fields in the order amount, passcode, comment and stops at the first empty one,
     * setting its error and focus. A value of only spaces is not empty and passes. With all fields
     * filled but no network, it returns false and shows nothing.
     */
    private boolean checkValidation() {
        String amount = _edtAmount.getText().toString();
        String passCode = _edtPassCode.getText().toString();
        String comment = _edtComment.getText().toString();

        if (amount.equals("")) {
            _edtAmount.setError("Please enter the amount");
            _edtAmount.requestFocus();
            return false;
        }
        else if (passCode.equals("")) {
            _edtPassCode.setError("Please enter the passcode");
            _edtPassCode.requestFocus();
            return false;
        }
        else if (comment.equals("")) {
            _edtComment.setError("Please enter the comment");
            _edtComment.requestFocus();
            return false;
        }
        else if (Constant.isNetworkAvailable(getActivity())) {
            return true;
        }
        return false;
    }

    private void withdrawalNetCall() {
        // The network check happens inside checkValidation, so this method needs no separate one.
        if (checkValidation()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // The field text is read again here and sent exactly as typed, with no trimming; the
            // result is a CheckStatusModel, routed to its own overload.
            mCompositeDisposable.add(requestInterface.withdrawal(QuickStartPreferences.getString(getActivity(), "trackid"),QuickStartPreferences.getString(getActivity(), "uid"),_edtAmount.getText().toString(),_edtPassCode.getText().toString(),_edtComment.getText().toString())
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
            // The form is emptied before the balance reload, so pressing the button again fails
            // validation instead of resending the same request.
            _edtAmount.setText("");
            _edtPassCode.setText("");
            _edtComment.setText("");
            // The reload shows the progress dialog again, and the alert with the server's message
            // appears on top of it. The alert gets true here on success and false in the branch
            // below.
            walletBalanceNetCall();
            Constant.Alertdialog(getActivity(), model.getMessage(), true);
        } else {
            Constant.Alertdialog(getActivity(), model.getMessage(), false);
        }
    }

    @Override
    public void onDestroyView() {
        // Disposes pending requests, so late responses are dropped instead of reaching handlers
        // that update views being torn down.
        mCompositeDisposable.clear();
        // Dismissed here because the dialog is non-cancelable, and once the requests are disposed
        // no handler will close it.
        progressDialog.dismiss();
        super.onDestroyView();
    }
}
