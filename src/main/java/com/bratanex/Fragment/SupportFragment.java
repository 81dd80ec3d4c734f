/*
 * Lets the user send a subject and a message through the AddTicket request. initialization finds
 * the two fields and the submit button, and each click calls supportNetCall. supportNetCall sends
 * the request only if checkValidation passes. The request runs on the io scheduler, and the reply
 * comes back on the main thread to handleResponse or handleError. Both handlers dismiss the
 * progress dialog, and a reply with a success status also empties the two fields. onDestroyView
 * cancels any request still in flight.
 */
package com.bratanex.Fragment;

import com.bratanex.Network.API;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.CheckStatusModel;
import com.bratanex.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SupportFragment extends Fragment {

    /**
     * Updated by setUserVisibleHint and initialization.
     */
    private Boolean isVisible = false;
    private Boolean isStarted =false;

    EditText _edtSubject,_edtMesaage;
    Button _btnSubmit;

    CustomProgressDialog progressDialog;
    /**
     * Holds the submit request's subscription so that onDestroyView can cancel it.
     */
    private CompositeDisposable mCompositeDisposable;

    public SupportFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_support, container, false);
        initialization(view);
        return view;
    }

    public void initialization(View view) {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(),R.drawable.custom_progress_layout);

        _edtSubject=view.findViewById(R.id.edt_supportFragment_subject);
        _edtMesaage=view.findViewById(R.id.edt_supportFragment_message);
        _btnSubmit=view.findViewById(R.id.btn_supportFragment_submit);
        // Each click can start a new request; the dialog is not cancelable while it is shown,
        // which blocks further clicks until a reply comes back.
        _btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                supportNetCall();
            }
        });

        isStarted=true;
        if (isVisible && isStarted){
        }
    }

    /**
     * This returns true only when both fields are non-empty and the network is available. The
     * subject is checked first, so with both fields empty only the subject gets the error and
     * focus. Text such as a single space counts as non-empty, since only an exact empty string
     * fails. With no network it returns false and marks no field.
     */
    private boolean checkValidation() {
        boolean validation = false;

        String subject= _edtSubject.getText().toString();
        String message=_edtMesaage.getText().toString();

        if (subject.equals("")){
            _edtSubject.setError("Please enter the subject");
            _edtSubject.requestFocus();
        }else if (message.equals("")){
            _edtMesaage.setError("Please enter the message");
            _edtMesaage.requestFocus();
        }else if (Constant.isNetworkAvailable(getActivity())){
            validation=true;
        }
        return validation;
    }

    private void supportNetCall() {
        if (checkValidation()){
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder().baseUrl(API.BASE_URL).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            // The text is read again here, but this all runs synchronously in the click, so it is
            // the same text that passed validation. The values stored under "trackid" and "uid"
            // come first in the request.
            mCompositeDisposable.add(requestInterface.AddTicket(QuickStartPreferences.getString(getActivity(),"trackid"),
                    QuickStartPreferences.getString(getActivity(),"uid"),
                    _edtSubject.getText().toString(),
                    _edtMesaage.getText().toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse,this::handleError));
        }
    }

    private void handleResponse(CheckStatusModel checkStatusModel) {
        if (progressDialog.isShowing() && progressDialog != null){
            progressDialog.dismiss();
        }
        // The fields are emptied only on success, so after a failed status the user can resend the
        // same text; the server's message is shown in both cases.
        if (checkStatusModel.isStatus()){
            _edtSubject.setText("");
            _edtMesaage.setText("");
            Constant.toast(getActivity(),checkStatusModel.getMessage());
        }else {
            Constant.toast(getActivity(),checkStatusModel.getMessage());
        }

    }

    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null){
            progressDialog.dismiss();
        }
        // Every failure gets this generic toast, and the typed text is kept.
        Constant.toast(getActivity(),"Server Error");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This records the latest visibility, which initialization also checks once the views
        // exist.
        isVisible=isVisibleToUser;
        if (isVisible && isStarted){
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing the pending submit first keeps handleResponse from touching fields of a
        // destroyed view.
        mCompositeDisposable.clear();
        progressDialog.dismiss();
        super.onDestroyView();
    }
}
