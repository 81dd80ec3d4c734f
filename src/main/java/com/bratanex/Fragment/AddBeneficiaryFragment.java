/*
 * Loads the bank list and the user's customer list when the view is created and again on
 * pull-to-refresh. It fills one spinner with bank names and another with customer mobile numbers,
 * then posts a new beneficiary built from the selected entries and the four text fields. Three
 * Retrofit calls share one progress dialog, one CompositeDisposable and one error handler. Each
 * reply goes to the handleResponse overload whose parameter type matches what that call emits. The
 * spinner listeners copy the selected bank id, bank name and customer mobile into fields, and the
 * submit request sends those fields rather than reading the spinners.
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

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.BankDataModel;
import com.bratanex.Model.BankModel;
import com.bratanex.Model.CheckStatusModel;
import com.bratanex.Model.CustomerReportDataModel;
import com.bratanex.Model.CustomerReportModel;
import com.bratanex.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AddBeneficiaryFragment extends Fragment {
    Spinner _spinnerMobile;
    Spinner _spinnerBank;
    EditText _edtName, _edtMobileNo, _edtAccountNo, _edtIfscCode;
    Button _btnSubmit;
    SwipeRefreshLayout sw_refresh;

    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;

    /**
     * Source for the bank spinner. Its order matches the adapter built in setBankName, so a
     * spinner position indexes this list directly.
     */
    ArrayList<BankDataModel> bankArrayList = new ArrayList<>();
    /**
     * Source for the customer mobile spinner, indexed by spinner position in the same way.
     */
    ArrayList<CustomerReportDataModel> customerArrayList = new ArrayList<>();
    /**
     * Written only by the spinner listeners, so these stay null until a selection is reported.
     */
    String bankId, bankName, customerMobile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(
                R.layout.fragment_add_beneficiary, container, false);
        initialization(view);

        return view;
    }

    public void initialization(View view) {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);

        _edtName = view.findViewById(R.id.edt_addBeneficiaryFragment_name);
        _edtMobileNo = view.findViewById(R.id.edt_addBeneficiaryFragment_mobile);
        _edtAccountNo = view.findViewById(R.id.edt_addBeneficiaryFragment_accountNo);
        _edtIfscCode = view.findViewById(R.id.edt_addBeneficiaryFragment_ifscCode);
        _spinnerBank = view.findViewById(R.id.spinner_addBeneficiaryFragment_bankName);
        _spinnerMobile = view.findViewById(R.id.spinner_addBeneficiaryFragment_mobileNo);
        _btnSubmit = view.findViewById(R.id.btn_addBeneficiaryFragment_submit);

        _btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addBeneficiaryNetCall();
            }
        });

        sw_refresh = view.findViewById(R.id.sw_refresh_addBeneficiaryFragment);
        // Both lists are requested again. The swipe indicator is turned off right away, and
        // progress is shown by the dialog instead.
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getBankNetCall();
                customerReportNetCall();
                sw_refresh.setRefreshing(false);
            }
        });

        // The two loads run concurrently and show the same dialog, so whichever response arrives
        // first dismisses it.
        getBankNetCall();
        customerReportNetCall();

    }

    /**
     * Checks run in this order and stop at the first failure: customer mobile selection, name,
     * mobile, bank selection, account number, IFSC code, then network. A spinner with an empty
     * adapter has no selected item, so an empty list load blocks submission with a toast. Text is
     * not trimmed, so spaces alone pass.
     */
    private boolean checkValidation() {
        String name = _edtName.getText().toString();
        String mobile = _edtMobileNo.getText().toString();
        String account = _edtAccountNo.getText().toString();
        String ifsc = _edtIfscCode.getText().toString();

        if (_spinnerMobile.getSelectedItem() == null) {
            Constant.toast(getActivity(), "Please select the mobile no ");
            return false;
        }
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
        if (_spinnerBank.getSelectedItem() == null) {
            Constant.toast(getActivity(), "Please select the bank ");
            return false;
        }
        if (account.equals("")) {
            _edtAccountNo.setError("Please enter the account no");
            _edtAccountNo.requestFocus();
            return false;
        }
        if (ifsc.equals("")) {
            _edtIfscCode.setError("Please enter the ifsc code");
            _edtIfscCode.requestFocus();
            return false;
        }

        if (Constant.isNetworkAvailable(getActivity())) {
            return true;
        }
        return false;
    }

    //-----------------------------------Net call For Add Beneficiary Account data----------------------------------------

    private void addBeneficiaryNetCall() {
        if (checkValidation()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            RequestInterface apiInterface = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);

            // Sends the customer mobile, bank id and bank name captured by the spinner listeners,
            // plus the four text fields and the stored trackid and uid values.
            mCompositeDisposable.add(apiInterface.
                    AddBeneficiary(QuickStartPreferences.getString(getActivity(), "trackid"),
                            QuickStartPreferences.getString(getActivity(), "uid"),
                            customerMobile,
                            _edtMobileNo.getText().toString(),
                            _edtName.getText().toString(),
                            _edtAccountNo.getText().toString(),
                            _edtIfscCode.getText().toString(),
                            bankId,
                            bankName)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));

        }
    }

    /**
     * Handles the add-beneficiary reply. On success only the four text fields are cleared, and the
     * spinner selections and the fields they fill are left as they are.
     */
    private void handleResponse(CheckStatusModel checkstatusModel) {

        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        if (checkstatusModel.isStatus()) {
            _edtName.setText("");
            _edtMobileNo.setText("");
            _edtAccountNo.setText("");
            _edtIfscCode.setText("");
            Constant.toast(getActivity(), checkstatusModel.getMessage());

        } else {
            Constant.toast(getActivity(), checkstatusModel.getMessage());
        }
    }


    /**
     * Only checks the network before fetching. When offline it does nothing, and the previous list
     * stays in place.
     */
    private void getBankNetCall() {
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            RequestInterface apiInterface = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);

            mCompositeDisposable.add(apiInterface.
                    getBanks()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));

        }
    }

    /**
     * Handles the bank list reply. setBankName runs on both branches, so the spinner always
     * matches the current contents of bankArrayList.
     */
    private void handleResponse(BankModel bankModel) {

        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        // The list is cleared before the status check, so a false status leaves it empty and the
        // spinner is given the empty list too.
        bankArrayList.clear();
        if (bankModel.isStatus()) {
            bankArrayList.addAll(bankModel.getData());
            setBankName();

        } else {
            setBankName();
            Constant.toast(getActivity(), bankModel.getMessage());
        }
    }

    /**
     * Shared by all three calls, so a failure in any of them shows the same message and leaves
     * that call's list unchanged.
     */
    private void handleError(Throwable error) {

        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        Constant.toast(getActivity(), "Server Error");
    }

    /**
     * Rebuilds the name list and creates a fresh adapter each time. For example, a reply with
     * three banks gives positions 0 to 2, which map to bankArrayList indexes 0 to 2. The selection
     * listener is replaced each time as well.
     */
    public void setBankName() {
        ArrayList<String> bank = new ArrayList<>();

        for (int i = 0; i < bankArrayList.size(); i++) {
            bank.add(bankArrayList.get(i).getBankname());
        }
        ArrayAdapter dataAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, bank);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _spinnerBank.setAdapter(dataAdapter);

        _spinnerBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Indexes bankArrayList directly; the spinner is given a new adapter whenever the
                // list is refilled or cleared.
                bankId = bankArrayList.get(position).getBankId();
                bankName = bankArrayList.get(position).getBankname();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //-----------------------------------Net call For Get Customer Report Data----------------------------------------

    private void customerReportNetCall() {
        // Fetches the customers for the stored trackid and uid. The reply is routed to the
        // CustomerReportModel overload.
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            RequestInterface apiInterface = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);

            mCompositeDisposable.add(apiInterface.
                    CustomerReport(QuickStartPreferences.getString(getActivity(), "trackid"),
                            QuickStartPreferences.getString(getActivity(), "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));

        }
    }

    private void handleResponse(CustomerReportModel customerReportModel) {

        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        // As with banks, the list is emptied before the status check, which leaves it (and the
        // spinner) empty when the status is false.
        customerArrayList.clear();
        if (customerReportModel.isStatus()) {
            customerArrayList.addAll(customerReportModel.getData());
            setCustomerMobile();

        } else {
            setCustomerMobile();
            Constant.toast(getActivity(), customerReportModel.getMessage());

        }
    }

    /**
     * Works the same way as setBankName: position n in the mobile spinner is customerArrayList
     * entry n, and the selected entry's mobile becomes customerMobile for the next submit.
     */
    public void setCustomerMobile() {
        ArrayList<String> customer = new ArrayList<>();

        for (int i = 0; i < customerArrayList.size(); i++) {
            customer.add(customerArrayList.get(i).getMobile());
        }
        ArrayAdapter dataAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, customer);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _spinnerMobile.setAdapter(dataAdapter);

        _spinnerMobile.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                customerMobile = customerArrayList.get(position).getMobile();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        // Disposes any of the three requests still pending so their handlers don't run against a
        // destroyed view, then closes the dialog.
        mCompositeDisposable.clear();
        progressDialog.dismiss();
        super.onDestroyView();
    }
}
