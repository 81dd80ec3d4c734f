/*
 * Builds a screen for buying a top-up. It loads a list of booking amounts and the user's wallet
 * fund, previews the profit and GST for the chosen amount, and sends a top-up request when the
 * button is pressed. initialization starts the product and dashboard requests together. The
 * product response sets isSponser and fills the spinner. The spinner's selection listener stores
 * the chosen amount, which topupNetCall later sends after checkValidation passes. All requests
 * share one progress dialog and one CompositeDisposable, and onDestroyView clears both.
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.CheckStatusModel;
import com.bratanex.Model.DashboardDataModel;
import com.bratanex.Model.DashboardModel;
import com.bratanex.Model.ProductDataModel;
import com.bratanex.Model.ProductModel;
import com.bratanex.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UpgradeFragment extends Fragment {
    TextView _tvPackageBalance, _tvTotalProfit, _tvDailyProfit, _tvWeeklyProfit,
    _tvMonthlyProfit, _tvTotalGst;
    EditText _edtInvestmentDate, _edtNoOfDays, _edtSponserId;
    LinearLayout _llSponserId;
    Spinner _spinnerBookingAmount;
    Button _btnProcess;
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;
    /**
     * Holds the last product list in server order. A spinner position is used directly as an index
     * into this list, so the two must stay in the same order.
     */
    ArrayList<ProductDataModel> bookingAmountArrayList = new ArrayList<>();
    /**
     * Set only by the spinner selection listener. It is sent as the top-up amount and stays 0.0f
     * until an item has been selected.
     */
    float amount;

    String bookingAmount;
    /**
     * Copied from the product response and read by checkValidation and the top-up handler. It
     * stays false until that response arrives, so an early submit skips the sponsor-id check.
     */
    boolean isSponser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upgrade, container, false);
        initialization(view);
        return view;
    }

    /**
     * Views must be bound before the two network calls, because their handlers write to these
     * fields. The disposable and dialog are created first for the same reason.
     */
    public void initialization(View view) {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);
        _tvPackageBalance = (TextView)view.findViewById(R.id.tv_upgradeFragment_packageBalance);
        _tvTotalProfit = (TextView)view.findViewById(R.id.tv_upgradeFragment_totalProfit);
        _tvDailyProfit = (TextView)view.findViewById(R.id.tv_upgradeFragment_dailyProfit);
        _tvWeeklyProfit = (TextView)view.findViewById(R.id.tv_upgradeFragment_weeklyProfit);
        _tvMonthlyProfit = (TextView)view.findViewById(R.id.tv_upgradeFragment_monthlyProfit);
        _tvTotalGst = (TextView)view.findViewById(R.id.tv_upgradeFragment_totalGst);
        _edtInvestmentDate = (EditText)view.findViewById(R.id.edt_upgradeFragment_investmentDate);
        _edtNoOfDays = (EditText)view.findViewById(R.id.edt_upgradeFragment_noOfDays);
        _edtSponserId = (EditText)view.findViewById(R.id.edt_upgradeFragment_sponserId);
        _llSponserId = (LinearLayout)view.findViewById(R.id.ll_upgradeFragment_sponserId);
        _spinnerBookingAmount = (Spinner)view.findViewById(R.id.spinner_upgradeFragment_bookingAmount);
        _btnProcess = (Button)view.findViewById(R.id.btn_upgradeFragment_process);
        // The field is pre-filled, so the empty-date check in checkValidation only fails if the
        // user clears the text.
        _edtInvestmentDate.setText(currentDate());
        // Both requests run at once and show the same dialog. Whichever handler runs first
        // dismisses it, even if the other request is still pending.
        getProductNetCall();
        walletBalanceNetCall();

        _btnProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topupNetCall();
            }
        });
    }

    public String currentDate(){
        Calendar calendar = Calendar.getInstance();
        // The pattern ends with a space, so the returned text always has a trailing space.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy ");
        String strDate = simpleDateFormat.format(calendar.getTime());
        return strDate;
    }

    /**
     * With no network nothing is sent and no dialog is shown, so the spinner stays empty.
     */
    private void getProductNetCall() {
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // The trackid and uid values read from stored preferences identify the session for
            // every request in this class.
            mCompositeDisposable.add(requestInterface.getProduct(QuickStartPreferences.getString(getActivity(), "trackid"),
                    QuickStartPreferences.getString(getActivity(), "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    /**
     * Handles the product list. The sponsor flag and the field's visibility are applied before the
     * status check, so they take effect even on a failed status.
     */
    private void handleResponse(ProductModel model) {
        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();
        isSponser = model.isSponser();
        if (model.isSponser()) {
            _llSponserId.setVisibility(View.VISIBLE);
        }
        else{
            _llSponserId.setVisibility(View.GONE);
        }
        // Cleared on every response. On a failed status the list stays empty and setProductAmount
        // is not called.
        bookingAmountArrayList.clear();
        if(model.isStatus()){
            bookingAmountArrayList.addAll(model.getData());
            setProductAmount();
        }
        else{
            Constant.toast(getActivity(), model.getMessage());
        }
    }

    private void handleError(Throwable error) {
        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();
        Constant.toast(getActivity(), "Server Error");
    }

    /**
     * Builds one spinner label per product, keeping the same index as bookingAmountArrayList, and
     * wires selection to the profit preview.
     */
    public void setProductAmount(){
        ArrayList<String> arrayList = new ArrayList<>();
        for(int i = 0; i<bookingAmountArrayList.size(); i++){
            // Each label is the product's amount as text, for example 1000.0 for a float amount of
            // 1000.
            arrayList.add(String.valueOf(bookingAmountArrayList.get(i).getAmount()));
        }
        ArrayAdapter aa = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, arrayList);
        //Setting the ArrayAdapter data on the Spinner
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _spinnerBookingAmount.setAdapter(aa);
        _spinnerBookingAmount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Reads amount, growth, days and GST from the product at the same position and
            // forwards them to the preview. The chosen amount is also kept in the field for the
            // top-up call.
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                amount = bookingAmountArrayList.get(position).getAmount();
                float profit = bookingAmountArrayList.get(position).getGrowth();
                int days = bookingAmountArrayList.get(position).getDays();
                float gst = bookingAmountArrayList.get(position).getGst();
                getAllTypePorfit(amount, profit, days, gst);
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Fills the preview fields from one product. For example, amount 1000, growth 2, day 30 and
     * gst 18 give a daily profit of 20 (2 %), a total of 600 (60 %), a weekly figure of 120 (12
     * %), a monthly figure of 520 (52 %) and a GST-inclusive amount of 1180.
     */
    public void getAllTypePorfit(float amount, float growth, int day, float gst){
        // Multiplication runs before division, so 1000 * 2 / 100 gives 20. All of it is float
        // arithmetic, so results print with a decimal part, such as 20.0.
        float profitGet = amount * growth/100;
        float noOfDays=day;
        _tvDailyProfit.setText(String.valueOf(" ₹ "+ profitGet)+" ("+growth+ " %)");
        _tvTotalProfit.setText(String.valueOf(" ₹ "+ profitGet * noOfDays)+" ("+noOfDays*growth+" %)");
        // The weekly and monthly texts scale the daily figure by the fixed factors 6 and 26, not
        // by the product's day count.
        _tvWeeklyProfit.setText(String.valueOf(" ₹ "+ profitGet * 6)+" ("+6*growth+" %)");
        _tvMonthlyProfit.setText(String.valueOf(" ₹ "+ profitGet * 26)+" ("+26*growth+" %)");
        // The amount plus gst percent of itself. This value is only displayed. The top-up sends
        // the plain amount.
        float gstCharge = amount + amount*gst/100;
        _tvTotalGst.setText(String.valueOf("Amount with"+gst+"% GST("+gstCharge+")"));
        // The days field is filled from the selected product. The empty-days check in
        // checkValidation therefore passes once any item has been selected.
        _edtNoOfDays.setText(String.valueOf(day));
    }


    /**
     * Same pattern as getProductNetCall, but for the dashboard endpoint. Its DashboardModel
     * element type routes the result to the matching handleResponse overload.
     */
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
            mCompositeDisposable.add(requestInterface.getDashboard(QuickStartPreferences.getString(getActivity(), "trackid"),
                    QuickStartPreferences.getString(getActivity(), "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    /**
     * On success, shows the myFund value from the dashboard data as the package balance. Otherwise
     * it shows the server message.
     */
    private void handleResponse(DashboardModel model) {
        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();
        if(model.isStatus()){
            DashboardDataModel data = model.getData();
            _tvPackageBalance.setText("₹  "+data.getMyFund());
        }
        else{
            Constant.toast(getActivity(), model.getMessage());
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing a toast or a
     * field error and focusing that field.
     */
    private boolean checkValidation() {
        String sponserId = _edtSponserId.getText().toString();
        String investmentDate = _edtInvestmentDate.getText().toString();
        String noOfDays = _edtNoOfDays.getText().toString();
        // The two branches differ only in the sponsor-id check, which applies only when the
        // product response set isSponser.
        if(isSponser){
            if (_spinnerBookingAmount.getSelectedItem()==null) {
                Constant.toast(getActivity(), "Please select the booking amount ");
                return false;
            } else if (sponserId.equals("")) {
                _edtSponserId.setError("Please enter the sponser id");
                _edtSponserId.requestFocus();
                return false;
            } else if (investmentDate.equals("")) {
                _edtInvestmentDate.setError("Please select the current date");
                _edtInvestmentDate.requestFocus();
                return false;
            } else if (noOfDays.equals("")) {
                _edtNoOfDays.setError("Please enter the no of days");
                _edtNoOfDays.requestFocus();
                return false;
            } else if (!Constant.isNetworkAvailable(getActivity())) {
                return false;
            }
        }
        else{
            if (_spinnerBookingAmount.getSelectedItem()==null) {
                Constant.toast(getActivity(), "Please select the booking amount ");
                return false;
            } else if (investmentDate.equals("")) {
                _edtInvestmentDate.setError("Please select the current date");
                _edtInvestmentDate.requestFocus();
                return false;
            } else if (noOfDays.equals("")) {
                _edtNoOfDays.setError("Please enter the no of days");
                _edtNoOfDays.requestFocus();
                return false;
            } else if (!Constant.isNetworkAvailable(getActivity())) {
                return false;
            }
        }


        return true;
    }

    /**
     * Runs only after validation passes.
     */
    private void topupNetCall() {
        if (checkValidation()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // The amount comes from the field set by the spinner listener. The sponsor-field text
            // is sent in both modes, even when the field is hidden.
            mCompositeDisposable.add(requestInterface.topup(QuickStartPreferences.getString(getActivity(), "trackid"),
                    QuickStartPreferences.getString(getActivity(), "uid"), String.valueOf(amount), _edtSponserId.getText().toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    /**
     * Shows the server message whether the status is true or false. On success in sponsor mode, it
     * also clears the sponsor id so it is not sent again.
     */
    private void handleResponse(CheckStatusModel model) {
        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();
        if(model.isStatus()){
            if(isSponser){
                _edtSponserId.setText("");
            }
            Constant.toast(getActivity(), model.getMessage());
        }
        else{
            Constant.toast(getActivity(), model.getMessage());
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the disposables stops pending requests from calling handlers that write to
        // views that are being destroyed. The dialog is dismissed so it does not outlive the view.
        mCompositeDisposable.clear();
        progressDialog.dismiss();
        super.onDestroyView();
    }
}
