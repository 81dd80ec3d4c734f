/*
 * Shows the wallet balance fetched from the dashboard service. The user enters an amount, picks a
 * date and chooses one of three payment modes, and those three values are passed to the bank
 * selection screen. The date field starts with today's date and can be replaced through a date
 * picker. The radio group listener records the payment mode in checkMode. Only the balance lookup
 * goes over the network here; it follows the same dialog, disposable and handler pattern as the
 * other fragments, and onDestroyView releases them.
 */
package com.bratanex.Fragment;

import com.bratanex.Network.API;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bratanex.Activity.SelectBankActivity;
import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.DashboardDataModel;
import com.bratanex.Model.DashboardModel;
import com.bratanex.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AddMoneyFragment extends Fragment
{
    RadioGroup _rgPaymentMode;
    RadioButton _rbUsingBank,_rbUsingPaytm,_rbUsingPhonePe;
    TextView _tvBalance;
    Button _btnProcess;
    EditText _edtAmount,_edtDate;

    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;
    /**
     * Set only by the radio group listener, to "Bank", "Paytm" or "PhonePe". It is the value sent
     * as the paymentMode extra.
     */
    String checkMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View view = inflater.inflate(
                R.layout.fragment_add_money, container, false);
        initialization(view);

        return view;
    }

    public void initialization(View view)
    {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);

        _rgPaymentMode = view.findViewById(R.id.rg_addMoneyFragment_paymentMode);
        _rbUsingBank =  view.findViewById(R.id.rb_addMoneyFragment_usingBank);
        _rbUsingPaytm = view.findViewById(R.id.rb_addMoneyFragment_usingPaytem);
        _rbUsingPhonePe= view.findViewById(R.id.rb_addMoneyFragment_usingPhonePe);
        _tvBalance = view.findViewById(R.id.tv_addMoneyFragment_balance);
        _edtAmount = view.findViewById(R.id.edt_addMoneyFragment_amount);
        _edtDate = view.findViewById(R.id.edt_addMoneyFragment_date);
        _btnProcess = view.findViewById(R.id.btn_addMoneyFragment_process);

        _btnProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent to the server from here. The entered amount, the date text and
                // the mode go to SelectBankActivity as string extras.
                if(checkValidation()){
                    Intent intent=new Intent(getActivity(), SelectBankActivity.class);
                    intent.putExtra("amount",_edtAmount.getText().toString());
                    intent.putExtra("date",_edtDate.getText().toString());
                    intent.putExtra("paymentMode",checkMode);
                    startActivity(intent);
                }
            }
        });

        _rgPaymentMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // Maps each radio id to a fixed mode string. An id outside these three leaves
                // checkMode unchanged.
                if (checkedId == R.id.rb_addMoneyFragment_usingBank) {
                    checkMode="Bank";
                }
                else if (checkedId == R.id.rb_addMoneyFragment_usingPaytem) {
                    checkMode="Paytm";
                }
                else if (checkedId == R.id.rb_addMoneyFragment_usingPhonePe) {
                    checkMode="PhonePe";
                }
            } });


        // The balance request and the date prefill are independent, because the request only
        // updates the balance text when its reply arrives.
        walletBalanceNetCall();
        currentDate();

        _edtDate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                datePicker();
            }
        });

    }

    /**
     * Checks amount, date, payment mode and then network, stopping at the first failure.
     * getCheckedRadioButtonId returns -1 when no button in the group is checked, and that is how
     * an unselected mode is detected. The amount is tested only for emptiness.
     */
    private boolean checkValidation() {
        String amount = _edtAmount.getText().toString();
        String date = _edtDate.getText().toString();

        if (amount.equals("")) {
            _edtAmount.setError("Please Enter the amount");
            _edtAmount.requestFocus();
            return false;
        }
        if (date.equals("")) {
            _edtDate.setError("Please select the date");
            _edtDate.requestFocus();
            return false;
        }
        if(_rgPaymentMode.getCheckedRadioButtonId() == -1) {
            Constant.toast(getActivity(), "please select the payment mode");
            return false;
        }

        if (Constant.isNetworkAvailable(getActivity())) {
            return true;
        }
        return false;
    }

    //-----------------------------------Net call For get Dashboard wallet balance----------------------------------------

    private void walletBalanceNetCall() {
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            RequestInterface apiInterface = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);

            // Reuses the dashboard endpoint, and only the fund value is read from its reply.
            mCompositeDisposable.add(apiInterface.
                    getDashboard(QuickStartPreferences.getString(getActivity(),"trackid"),
                                QuickStartPreferences.getString(getActivity(),"uid"))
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
            // Shows the rupee sign, two spaces and then the fund value exactly as returned, with
            // no number formatting.
            _tvBalance.setText("\u20b9 "+" "+dashboardDataModel.getMyFund());

        } else {
            Constant.toast(getActivity(),dashboardModel.getMessage());
        }
    }
    private void handleError(Throwable error) {

        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        Constant.toast(getActivity(),"Server Error");
    }


    /**
     * The pattern gives a zero-padded day and month separated by " / " and ending with a trailing
     * space.
     */
    public void currentDate() {

        //To show current date in the date edittext
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd / MM / yyyy ");
        String formattedDate = df.format(c.getTime());
        _edtDate.setText(formattedDate);
    }

    /**
     * Opens the picker at today's date. The selected month arrives zero-based and is written plus
     * one, and nothing is padded. For example, the fifth day of the third month is written as 5/3/
     * followed by the year.
     */
    public void datePicker() {

        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog mDatePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {

                String date = String.valueOf(selectedday) + "/" + String.valueOf(selectedmonth + 1) + "/" + String.valueOf(selectedyear);
                _edtDate.setText(date);
            }
        }, mYear, mMonth, mDay);
        mDatePicker.show();


    }

    @Override
    public void onDestroyView() {
        // Disposes the balance request if it is still pending, so handleResponse does not set text
        // on a destroyed view, then closes the dialog.
        mCompositeDisposable.clear();
        progressDialog.dismiss();
        super.onDestroyView();
    }
}
