/*
 * Lets the user change a passcode by entering the current one and the new one twice. Tapping
 * submit runs checkValidation, and only when it passes is a request sent with the stored trackid
 * and uid plus the current and new passcode text. The request runs on an IO thread, and its result
 * comes back on the main thread to handleResponse or handleError, both of which dismiss the
 * progress dialog first. On success the three fields are cleared; a message is shown whatever the
 * outcome.
 */
package com.bratanex.Fragment;

import com.bratanex.Network.API;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class ChangePasscodeFragment extends Fragment {

    EditText _edtCurrentPasscode,_edtNewPasscode,_edtConfirmPasscode;
    Button _btnSubmit;

    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_change_passcode, container,false);
        initialization(view);

        return view;
    }

    public void initialization(View view)
    {
        // Must exist before the submit button can be tapped, since changePassCodeNetCall adds each
        // request's subscription to it.
        mCompositeDisposable=new CompositeDisposable();
        progressDialog=new CustomProgressDialog(getActivity(),R.drawable.custom_progress_layout);

        _edtCurrentPasscode=(EditText)view.findViewById(R.id.edt_changePasscodeFragment_currentPassCode);
        _edtNewPasscode=(EditText)view.findViewById(R.id.edt_changePasscodeFragment_newPassCode);
        _edtConfirmPasscode=(EditText)view.findViewById(R.id.edt_changePasscodeFragment_confirmPassCode);

        _btnSubmit=(Button)view.findViewById(R.id.btn_changePasscodeFragment_submit);
        _btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                changePassCodeNetCall();
            }
        });
    }

    /**
     * Checks the fields in order and stops at the first problem, marking that field with an error
     * and giving it focus. It returns true only when all three are filled, new equals confirm and
     * a network is available. For example, current 1234, new 5678 and confirm 5679 flags the
     * confirm field and returns false.
     */
    private boolean checkValidation()
    {
        String currentPasscode=_edtCurrentPasscode.getText().toString();
        String newPasscode=_edtNewPasscode.getText().toString();
        String confirmPasscode=_edtConfirmPasscode.getText().toString();

        if (currentPasscode.equals(""))
        {
            _edtCurrentPasscode.setError("Please enter the current passcode");
            _edtCurrentPasscode.requestFocus();
        }

        else if (newPasscode.equals(""))
        {
            _edtNewPasscode.setError("Please enter the new passcode");
            _edtNewPasscode.requestFocus();
        }

        else if (confirmPasscode.equals(""))
        {
            _edtConfirmPasscode.setError("Please enter the confirm passcode");
            _edtConfirmPasscode.requestFocus();
        }

        else if (!newPasscode.equals(confirmPasscode))
        {
            _edtConfirmPasscode.setError("new passcode and confirm passcode doesn't match");
            _edtConfirmPasscode.requestFocus();
        }

        else
        {
            // With valid input but no network, false is returned and no field error is set.
            if (Constant.isNetworkAvailable(getActivity()))
            {
                return true;
            }
        }

        return false;
    }

    private void changePassCodeNetCall()
    {
        if (checkValidation())
        {
            // setCancelable(false) keeps the user from dismissing the dialog while the request is
            // in flight; the handlers are what close it.
            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface=retrofit.create(RequestInterface.class);

            // The field text is read again at send time. The confirm field is not sent, because
            // its only use is the local match check.
            mCompositeDisposable.add(requestInterface.changePasscode(QuickStartPreferences.getString(getActivity(),"trackid"),QuickStartPreferences.getString(getActivity(),"uid"),_edtCurrentPasscode.getText().toString(),_edtNewPasscode.getText().toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse,this::handleError));
        }
    }
    private void handleResponse(CheckStatusModel checkStatusModel)
    {
        if (progressDialog.isShowing())
        {
            if (progressDialog != null)
            {
                progressDialog.dismiss();
            }
        }

        // The fields are cleared only on success, so a rejected attempt keeps what was typed and
        // can be corrected. The server message is shown in both branches, with true or false
        // passed according to the status.
        if (checkStatusModel.isStatus())
        {
            _edtCurrentPasscode.setText("");
            _edtNewPasscode.setText("");
            _edtConfirmPasscode.setText("");

            Constant.Alertdialog(getActivity(),checkStatusModel.getMessage(),true);
        }
        else
        {
            Constant.Alertdialog(getActivity(),checkStatusModel.getMessage(),false);
        }
    }

    private void handleError(Throwable error)
    {
        if (progressDialog.isShowing())
        {
            if (progressDialog != null)
            {
                progressDialog.dismiss();
            }
        }

        // Any failure gets this generic toast, and the Throwable is not shown.
        Constant.toast(getActivity(),"Server Error");
    }

    @Override
    public void onDestroyView() {
        // Disposing the pending request keeps the handlers from touching views after the view is
        // destroyed; the dialog is dismissed so it does not outlive the view.
        mCompositeDisposable.clear();
        progressDialog.dismiss();
        super.onDestroyView();
    }
}
