/*
 * Shows and edits the user's date of birth, gender and parents' names, loading the saved values
 * from the server when the view is built and posting edited values when the update button is
 * pressed. initialization wires the widgets, fills the date field with today's date and starts the
 * profile load, while the update path runs checkValidation before sending. Both requests run on
 * the io scheduler and land on the main thread in a handleResponse overload picked by response
 * type, with one shared handleError. The progress dialog, the CompositeDisposable and checkGender
 * are shared state, and onDestroyView clears pending requests.
 */
package com.bratanex.Fragment;

import com.bratanex.Network.API;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.CheckStatusModel;
import com.bratanex.Model.ProfileDataModel;
import com.bratanex.Model.ProfileModel;
import com.bratanex.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PersonalDetailsFragment extends Fragment {

    EditText _edtDateOfBirth, _edtFatherName, _edtMothername;
    Button _btnUpdate;
    RadioGroup _rgGender;
    RadioButton _rbMale, _rbFemale;
    /**
     * Set only by the gender group's listener, to "Male" or "Female". It stays null until a button
     * becomes checked and is sent as is in the update request.
     */
    String checkGender;
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_personal_details, container, false);
        initialization(view);
        return view;
    }

    public void initialization(View view){

        // Created before getUserDetailNetCall below, which adds its subscription to it.
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(),R.drawable.custom_progress_layout);

        _edtDateOfBirth=(EditText)view.findViewById(R.id.edt_personalDetailsFragment_dob);
        _edtFatherName=(EditText)view.findViewById(R.id.edt_personalDetailsFragment_fatherName);
        _edtMothername=(EditText)view.findViewById(R.id.edt_personalDetailsFragment_motherName);
        _btnUpdate=(Button)view.findViewById(R.id.btn_personalDetailsFragment_update);

        _rgGender=(RadioGroup)view.findViewById(R.id.rg_personalDetailsFragment_gender);
        _rbMale=(RadioButton) view.findViewById(R.id.rb_personalDetailsFragment_male);
        _rbFemale=(RadioButton) view.findViewById(R.id.rb_personalDetailsFragment_female);


        _rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int i) {
                // Any other checked id, such as -1 after a clear, leaves checkGender at its
                // previous value.
                if (i == R.id.rb_personalDetailsFragment_male) {
                    checkGender = "Male";
                } else if (i == R.id.rb_personalDetailsFragment_female) {
                    checkGender = "Female";
                }
            }
        });

        //Action to updatePersonalDetails Button
        _btnUpdate.setOnClickListener(view1 -> {
            updatePersonalDetailsNetCall();
        });


        //Action to datepicker
        _edtDateOfBirth.setOnClickListener(view1 ->
                datePicker()
        );
        // Fills the date-of-birth field with today's date; getUserDetailNetCall overwrites it only
        // if the profile load succeeds.
        String dt=currentDate();
        _edtDateOfBirth.setText(dt);

       // Started after the default date is set, so a successful load replaces today's date with
       // the stored one.
       getUserDetailNetCall();




    }

    /**
     * Formats today with two-digit month and day and spaced slashes, plus a trailing space, so
     * month 3 and day 7 give "03 / 07 / " followed by the four-digit year and a space.
     */
    public String currentDate(){
        String currentDate;
        Calendar calendar= Calendar.getInstance();
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("MM / dd / yyyy ");
        currentDate=simpleDateFormat.format(calendar.getTime());
        return currentDate;
    }



    /**
     * Opens the picker on today's date. The chosen date replaces the field text, and cancelling
     * leaves the field as it was.
     */
    public void datePicker(){
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, and monthOfYear + 1 is summed as an int
                        // before the string joins start, so month 0 and day 5 become "1/5/"
                        // followed by the year, without zero padding.
                        String d= monthOfYear + 1 + "/" + dayOfMonth + "/" + year;
                        _edtDateOfBirth.setText(d);
                    }
                }, mYear, mMonth, mDay);

        datePickerDialog.show();
    }
    /**
     * Checks the fields in order and stops at the first failure: the date text, a checked gender
     * button (-1 means none), the father name, the mother name, then the network. An empty date or
     * gender gives a toast, an empty name puts an error on its field and focuses it, and no
     * network returns false with no message from this method. Only non-empty text is required, so
     * a date in any format passes.
     */
    private boolean checkValidation() {

        String dob = _edtDateOfBirth.getText().toString();
        String fatherName = _edtFatherName.getText().toString();
        String motherName = _edtMothername.getText().toString();

        if (dob.equals("")) {
            Constant.toast(getActivity(),"Please select the date of birth");
            return false;
        } else if (_rgGender.getCheckedRadioButtonId() == -1) {
            Constant.toast(getActivity(),"please select gender");
            return false;
        } else if (fatherName.equals("")) {
            _edtFatherName.setError("Please enter the home phone");
            _edtFatherName.requestFocus();
            return false;
        } else if (motherName.equals("")) {
            _edtMothername.setError("Please enter the account no");
            _edtMothername.requestFocus();
            return false;
        } else if (!Constant.isNetworkAvailable(getActivity())) {
            return false;
        }
        return true;
    }

    /**
     * Runs only when checkValidation passes. The dialog is made non-cancelable so it stays up
     * until a handler dismisses it.
     */
    private void updatePersonalDetailsNetCall() {
        if (checkValidation()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // Sends the stored "trackid" and "uid" with the field texts and checkGender. The
            // CheckStatusModel result selects the CheckStatusModel overload of handleResponse.
            mCompositeDisposable.add(requestInterface.updatePersonaldetails(QuickStartPreferences.getString(getActivity(),"trackid")
                    ,QuickStartPreferences.getString(getActivity(),"uid")
                    ,_edtDateOfBirth.getText().toString(),checkGender
                    ,_edtFatherName.getText().toString(),_edtMothername.getText().toString())
            .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
            .subscribe(this::handleResponse, this::handleError));

        }
    }
    private void handleResponse(CheckStatusModel model) {
        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();
        // A true status shows the server message as a toast; otherwise the message goes to an
        // alert dialog.
        if (model.isStatus()) {
            Constant.toast(getActivity(), model.getMessage());
        } else {
            Constant.Alertdialog(getActivity(), model.getMessage(), false);
        }
    }

    /**
     * Shared by both requests. It dismisses the dialog and shows the same generic toast whatever
     * the Throwable.
     */
    private void handleError(Throwable e) {
        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();
        Constant.toast(getActivity(),"Server Error");
    }

    /**
     * Without network nothing is sent and no dialog is shown, so the field keeps today's date.
     */
    private void getUserDetailNetCall() {
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            // The ProfileModel result type selects the ProfileModel overload for
            // this::handleResponse.
            mCompositeDisposable.add(requestInterface.getUserDetails(QuickStartPreferences.getString(getActivity(),"trackid")
                    ,QuickStartPreferences.getString(getActivity(),"uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));

        }
    }
    /**
     * Logs the success message at error level; on failure it shows a "Failed" alert
     * with the server message.
     */
    private void handleResponse(ProfileModel model) {
        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();
        if (model.isStatus()) {
            setUserDetails(model.getData());
            Log.e("Success ", model.getMessage());
        } else {
            Constant.Alertdialog(getActivity(), model.getMessage(), false);
        }
    }
    /**
     * Writes the loaded values into the form. Checking a radio button also fires the group
     * listener, which sets checkGender, so an unedited form can be resubmitted with the loaded
     * gender.
     */
    public void setUserDetails(ProfileDataModel model) {
        _edtDateOfBirth.setText(changeDateFormat(model.getDob()));
        _edtFatherName.setText(model.getFather());
        _edtMothername.setText(model.getMother());
        // Gender is applied only when Constant.checkString returns false. A value other than
        // exactly "Male" or "Female" leaves the group unchanged.
        if (!Constant.checkString(model.getGender())) {
            if (model.getGender().equals("Male"))
                _rbMale.setChecked(true);
            else if (model.getGender().equals("Female"))
                _rbFemale.setChecked(true);
        }
    }

    /**
     * Converts a server date in "yyyy-MM-dd" form to "MM/dd/yyyy", so month 7 and day 4 come out
     * as "07/04/" followed by the year. Null or empty input returns "" without parsing. Text that
     * fails to parse also returns "", after the stack trace is printed.
     */
    public static String changeDateFormat(String date) {
        String myDate = "";
        if (!TextUtils.isEmpty(date)) {
            try {
                DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date parsedDate = originalFormat.parse(date);
                DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
                myDate = formatter.format(parsedDate);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }
        return myDate;
    }

    @Override
    public void onDestroyView() {
        // Disposing pending requests here keeps the handlers from writing to views that are gone.
        // The dialog is dismissed in case a request was still running.
        mCompositeDisposable.clear();
        progressDialog.dismiss();
        super.onDestroyView();
    }
}
