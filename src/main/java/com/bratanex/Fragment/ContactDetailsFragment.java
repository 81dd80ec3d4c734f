/*
 * Shows the signed-in user's contact details in a form and sends edits back to the server. On
 * creation it requests the profile. A successful reply fills the fields and stores the profile's
 * country, then requests the country list to fill the spinner with that country preselected. The
 * Update button runs validation and then posts the edited fields together with the spinner's
 * chosen country name. The three requests share one progress dialog, one CompositeDisposable and
 * one error handler. Each reply goes to the handleResponse overload whose parameter matches its
 * model type.
 */
package com.bratanex.Fragment;

import com.bratanex.Network.API;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.CheckStatusModel;
import com.bratanex.Model.CountryDataModel;
import com.bratanex.Model.CountryModel;
import com.bratanex.Model.ProfileDataModel;
import com.bratanex.Model.ProfileModel;
import com.bratanex.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ContactDetailsFragment extends Fragment {
    EditText _edtMobile, _edtHomePhone, _edtAddress, _edtCity, _edtDistrict,
            _edtState, _edtZipCode;
    Button _btnUpdate;

    Spinner _spinnerCountry;
    /**
     * Profile's country name, set in setUserDetails and read by setCountryCode to choose the first
     * spinner row; it is null until the profile reply arrives.
     */
    String country;

    /**
     * Holds every request subscription made here, so onDestroyView can drop them all at once.
     */
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;

    /**
     * Kept in the same order as the spinner's adapter rows, because the selection listener looks
     * up entries by spinner position.
     */
    List<CountryDataModel> countryArrayList = new ArrayList<>();
    /**
     * Set only by the spinner's selection listener to the selected row's country name, and sent as
     * the country argument of the update call; it stays null until a row is selected.
     */
    String countryCode;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_contact_details, container, false);
        initialization(itemView);
        return itemView;
    }

    /**
     * Creates the disposable container and the progress dialog before any request starts, because
     * every network method and handler uses both; it ends by starting the profile load, which in
     * turn triggers the country load.
     */
    public void initialization(View itemView) {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);

        _edtMobile = itemView.findViewById(R.id.edt_contactDetailsFragment_mobile);
        _edtHomePhone = itemView.findViewById(R.id.edt_contactDetailsFragment_homePhone);
        _edtAddress = itemView.findViewById(R.id.edt_contactDetailsFragment_address);
        _edtCity = itemView.findViewById(R.id.edt_contactDetailsFragment_city);
        _edtDistrict = itemView.findViewById(R.id.edt_contactDetailsFragment_district);
        _edtState = itemView.findViewById(R.id.edt_contactDetailsFragment_state);
        _edtZipCode = itemView.findViewById(R.id.edt_contactDetailsFragment_zipCode);
        _btnUpdate = itemView.findViewById(R.id.btn_contactDetailsFragment_update);
        _spinnerCountry = itemView.findViewById(R.id.spinner_contactDetailsFragment_country);

        _btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateContactsNetCall();
            }
        });

        getUserDetailNetCall();
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, marking that field with
     * an error and focusing it, so only one problem is reported per tap. It returns true only when
     * every check passes and the network is available; with no network it returns false without
     * showing a message from here.
     */
    private boolean checkValidation() {
        String str_mobile = _edtMobile.getText().toString();
        String str_homePhone = _edtHomePhone.getText().toString();
        String str_address = _edtAddress.getText().toString();
        String str_city = _edtCity.getText().toString();
        String str_dist = _edtDistrict.getText().toString();
        String str_state = _edtState.getText().toString();
        String str_pinCode = _edtZipCode.getText().toString();

        // The test is against the empty string only, so a field holding just spaces passes.
        if (str_mobile.equals("")) {
            _edtMobile.setError("Please enter the mobile No");
            _edtMobile.requestFocus();
            return false;
        } else if (str_homePhone.equals("")) {
            _edtHomePhone.setError("Please enter the home phone");
            _edtHomePhone.requestFocus();
            return false;
        } else if (str_address.equals("")) {
            _edtAddress.setError("Please enter the address");
            _edtAddress.requestFocus();
            return false;
        } else if (str_city.equals("")) {
            _edtCity.setError("Please enter the city");
            _edtCity.requestFocus();
            return false;
        } else if (str_dist.equals("")) {
            _edtDistrict.setError("Please enter the btc district");
            _edtDistrict.requestFocus();
            return false;
        } else if (str_state.equals("")) {
            _edtState.setError("Please enter the state");
            _edtState.requestFocus();
            return false;
        } else if (_spinnerCountry.getSelectedItem() == null) {
            Constant.toast(getActivity(), "Please select the country code");
            return false;
        } else if (str_pinCode.equals("")) {
            _edtZipCode.setError("Please enter the zip code");
            _edtZipCode.requestFocus();
            return false;
        } else if (Constant.isNetworkAvailable(getActivity())) {
            return true;

        }
        return false;
    }

    // Fetches the country list from the server
    private void getCountryNetCall() {
        // With no network nothing is shown and no request is made, so the spinner stays empty and
        // validation will stop at the country check.
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            // The request runs on the IO scheduler and results are delivered on the main thread,
            // because the handlers touch views. The method references resolve to the overloads
            // taking CountryModel and Throwable.
            mCompositeDisposable.add(requestInterface.getCountry()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));

        }

    }

    private void handleResponse(CountryModel countryModel) {
        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();
        // The list is emptied before the status check, so a failed reply leaves it empty instead
        // of holding entries from an earlier load.
        countryArrayList.clear();

        if (countryModel.isStatus()) {
            countryArrayList.addAll(countryModel.getData());
            setCountryCode();

        } else {
            Constant.toast(getActivity(), countryModel.getMessage());
        }

    }

    private void handleError(Throwable error) {
        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();

        Constant.toast(getActivity(), "Server Error");
    }

    /**
     * Builds the spinner's display list from the country names and finds the row to preselect.
     * Example: with names [India, Nepal] and country "Nepal", pos becomes 1 and row 1 is selected.
     */
    public void setCountryCode() {
        List<String> arr = new ArrayList<>();
        int pos = 0;
        for (int i = 0; i < countryArrayList.size(); i++) {
            // A null country never equals a name, and with no match pos stays 0, so the first row
            // is selected. If the name appears more than once, the last match wins.
            if (countryArrayList.get(i).getCountry().equals(country)) {
                pos = i;
            }
            arr.add(countryArrayList.get(i).getCountry());
        }
        ArrayAdapter dataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, arr);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        _spinnerCountry.setAdapter(dataAdapter);
        // The selection is set before the listener is attached.
        _spinnerCountry.setSelection(pos);

        _spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Reads from countryArrayList by position, which holds only because arr was built
                // from that list in the same order.
                countryCode = countryArrayList.get(position).getCountry().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    // Sends the edited contact details to the server
    private void updateContactsNetCall() {
        // checkValidation also includes the network check, so no request is sent while offline.
        if (checkValidation()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            // Arguments go in this order: track id and user id from stored preferences, then home
            // phone, address, city, district, state, the selected country name and zip code.
            mCompositeDisposable.add(requestInterface.updatecontactDetails(
                    QuickStartPreferences.getString(getActivity(), "trackid"),
                    QuickStartPreferences.getString(getActivity(), "uid"),
                    _edtHomePhone.getText().toString(),
                    _edtAddress.getText().toString(),
                    _edtCity.getText().toString(),
                    _edtDistrict.getText().toString(),
                    _edtState.getText().toString(),
                    countryCode,
                    _edtZipCode.getText().toString())

                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));

        }

    }


    /**
     * Handles the update reply. On success it shows the server's message as a toast and logs it;
     * on failure it shows the message in an alert dialog.
     */
    private void handleResponse(CheckStatusModel checkStatusModel) {
        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();

        if (checkStatusModel.isStatus()) {
            Constant.toast(getActivity(), checkStatusModel.getMessage());
            Log.e("Contact  ", checkStatusModel.getMessage());
        } else {
            Constant.Alertdialog(getActivity(), checkStatusModel.getMessage(), false);
        }

    }


    // Loads the user's current details
    private void getUserDetailNetCall() {
        // Without a network nothing is requested. Since the country list is only fetched after
        // this reply, it is not loaded either.
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            mCompositeDisposable.add(requestInterface.getUserDetails(
                    QuickStartPreferences.getString(getActivity(), "trackid"),
                    QuickStartPreferences.getString(getActivity(), "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));

        }

    }


    /**
     * On a failed status it shows an alert and stops, so setUserDetails is not reached and the
     * country list is never requested.
     */
    private void handleResponse(ProfileModel profileModel) {
        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();

        if (profileModel.isStatus()) {
            setUserDetails(profileModel.getData());

        } else {
            Constant.Alertdialog(getActivity(), profileModel.getMessage(), false);
        }

    }

    /**
     * Stores the country before calling getCountryNetCall last, so setCountryCode can preselect it
     * when the list arrives.
     */
    public void setUserDetails(ProfileDataModel profileDataModel) {
        country = profileDataModel.getCountry();
        _edtMobile.setText(profileDataModel.getMobile());
        _edtHomePhone.setText(profileDataModel.getPhoneresi());
        _edtAddress.setText(profileDataModel.getArea());
        _edtCity.setText(profileDataModel.getCity());
        _edtDistrict.setText(profileDataModel.getDistrict());
        _edtState.setText(profileDataModel.getState());
        _edtZipCode.setText(profileDataModel.getPincode());

        getCountryNetCall();
    }

    @Override
    public void onDestroyView() {
        // Clearing the disposables drops replies that arrive later, so no handler runs against
        // views that are gone; the dialog is dismissed so it does not outlive the view.
        mCompositeDisposable.clear();
        progressDialog.dismiss();
        super.onDestroyView();
    }
}
