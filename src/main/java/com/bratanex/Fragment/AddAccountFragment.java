/*
 * Collects a name and mobile number, checks that both are filled and that the network is
 * available, then posts them along with the stored trackid and uid preference values through a
 * Retrofit service. The RxJava result is handled on the main thread. A successful reply whose
 * process is "otp" clears the form and opens the OTP screen with the entered number, and any other
 * reply shows the server message in an alert. The progress dialog and the disposable container are
 * created in initialization and released in onDestroyView, so requests started by the submit
 * button are tied to the view's lifetime.
 */
package com.bratanex.Fragment;

import com.bratanex.Network.API;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.bratanex.Activity.OtpVerifyActivity;
import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.AddCustomerModel;
import com.bratanex.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AddAccountFragment extends Fragment{
    EditText _edtName,_edtMobileNo;
    Button _btnSubmit;

    CustomProgressDialog progressDialog;
    /**
     * Holds every subscription started from this fragment so onDestroyView can dispose them
     * together. A new one is created for each view in initialization.
     */
    private CompositeDisposable mCompositeDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View view = inflater.inflate(
                R.layout.fragment_add_account, container, false);
        initialization(view);
        return view;
    }

    public void initialization(View view)
    {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);

        _edtName = view.findViewById(R.id.edt_addAccountFragment_name);
        _edtMobileNo = view.findViewById(R.id.edt_addAccountFragment_mobile);
        _btnSubmit = view.findViewById(R.id.btn_addAccountFragment_submit);

        _btnSubmit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                addCustomerNetCall();
            }
        });
    }

    /**
     * Returns true only when both fields are non-empty and the network check passes. Name is
     * checked first, so only the first empty field gets an error and focus. Text is not trimmed,
     * so spaces alone count as filled.
     */
    private boolean checkValidation() {
        String name = _edtName.getText().toString();
        String mobile = _edtMobileNo.getText().toString();

        if (name.equals("")) {
            _edtName.setError("Please enter the name");
            _edtName.requestFocus();
            return false;
        }
        if (mobile.equals("")) {
            _edtMobileNo.setError("Please enter the mobile no");
            _edtMobileNo.requestFocus();
            return false;
        }
        if (Constant.isNetworkAvailable(getActivity())) {
            return true;
        }
        return false;
    }

    //-----------------------------------Net call For Add Customer Account data----------------------------------------

    private void addCustomerNetCall() {
        if (checkValidation()) {
            progressDialog.show();
            // Made non-cancelable so the dialog stays up while the request is in flight. It is
            // dismissed only in handleResponse or handleError.
            progressDialog.setCancelable(false);
            RequestInterface apiInterface = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);

            // The request runs on the io scheduler and its result is delivered on the main thread,
            // because both handlers touch views. Adding it to the container lets onDestroyView
            // cancel it.
            mCompositeDisposable.add(apiInterface.
                    addCustomer(QuickStartPreferences.getString(getActivity(), "trackid"),
                            QuickStartPreferences.getString(getActivity(), "uid"),
                            _edtName.getText().toString(),
                            _edtMobileNo.getText().toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));

        }
    }

    private void handleResponse(AddCustomerModel addCustomerModel) {

        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        // Only a true status together with process "otp" leads to the OTP screen. A true status
        // with any other process shows the server message the same way a false status does.
        if (addCustomerModel.isStatus()) {
            if (addCustomerModel.getProcess().equals("otp")) {
                // Read the number before the fields are cleared
                String mobileNo = _edtMobileNo.getText().toString();
                _edtMobileNo.setText("");
                _edtName.setText("");
                Intent intent = new Intent(getActivity(), OtpVerifyActivity.class);
                intent.putExtra("mobileno", mobileNo);
                startActivity(intent);

            } else {
                Constant.Alertdialog(getActivity(), addCustomerModel.getMessage(), false);
            }
        } else {
            Constant.Alertdialog(getActivity(), addCustomerModel.getMessage(), false);
        }
    }

    /**
     * Any failure of the call ends here. The throwable is not inspected, and the user sees a fixed
     * message.
     */
    private void handleError(Throwable error) {

        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        Constant.toast(getActivity(), "Server Error");
    }

    @Override
    public void onDestroyView() {
        // clear disposes any pending request so a late response cannot reach views that no longer
        // exist, and it leaves the container usable.
        mCompositeDisposable.clear();
        progressDialog.dismiss();
        super.onDestroyView();
    }
}
