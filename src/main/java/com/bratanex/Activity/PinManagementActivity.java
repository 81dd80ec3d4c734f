/*
 * Lets the user request a number of activation pins for a chosen product. At start it loads the
 * product list into a spinner, and picking a product sets productID. Each edit of the pin count,
 * or a product change while a count is entered, asks the server for the amount, and the reply is
 * written into the amount field. Submit checks that count, amount, mobile number and product are
 * all present, then sends them with the stored "trackid". Every call shows a non-cancellable
 * progress dialog that its handler dismisses, and all subscriptions sit in one CompositeDisposable
 * that is cleared on destroy.
 */
package com.bratanex.Activity;

import com.bratanex.Network.API;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanex.Adapter.PinReportReportAdapter;
import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.CheckStatusModel;
import com.bratanex.Model.GetProductDataModel;
import com.bratanex.Model.GetProductModel;
import com.bratanex.Model.MakePinRequestModel;
import com.bratanex.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PinManagementActivity extends AppCompatActivity {
    Spinner _spinneProduct;
    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;
    private RecyclerView _recyclerView;
    private EditText edt_NoOfPin, edt_Amount, edt_MobileNo;
    private Button btn_submit;
    /**
     * Set only by the spinner listener. Until a product is selected it is "", and the amount and
     * request calls send it as "".
     */
    String productID = "";
    /**
     * Read once in init and used to prefill the mobile field. The field stays editable, so the
     * mobile number sent can differ from trackid, which makePinRequestNetCall reads from
     * preferences separately.
     */
    String trackid = "";
    /**
     * Backs the spinner: spinner position i shows entry i, and onItemSelected relies on that to
     * find the product id.
     */
    ArrayList<GetProductDataModel> getProductDataModelArrayList = new ArrayList<>();
    private PinReportReportAdapter pinReportReportAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_management);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Request Activation No");
        init();
    }

    private void init() {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(PinManagementActivity.this, R.drawable.custom_progress_layout);


        _spinneProduct = findViewById(R.id.spinner_signUpActivity_Product);
        edt_NoOfPin = findViewById(R.id.edt_NoOfPin);
        edt_Amount = findViewById(R.id.edt_Amount);
        edt_MobileNo = findViewById(R.id.edt_MobileNo);
        btn_submit = findViewById(R.id.btn_submit);
        trackid = QuickStartPreferences.getString(getApplicationContext(), "trackid");
        edt_MobileNo.setText(trackid);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless every check in checkValidation passes.
                if (checkValidation()) {
                    makePinRequestNetCall();
                }
            }
        });
        // Recalculate the amount whenever the number of pins changes
        edt_NoOfPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every keystroke, including one that empties the field, and each time
                // sends the current trimmed text. Typing "12" sends "1" and then "12", and their
                // replies set the amount field in the order they arrive.
                calculateAmountNetCall();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Requested once per creation; the spinner has no items until this reply arrives.
        getProductNetCall();
    }

    /**
     * Sends productID, the trimmed count, mobile number and amount text, plus trackid read again
     * from preferences. The amount is whatever the field holds at submit time.
     */
    private void makePinRequestNetCall() {
        if (Constant.isNetworkAvailable(PinManagementActivity.this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.MakePinRequest(
                    productID, edt_NoOfPin.getText().toString().trim()
                    , edt_MobileNo.getText().toString().trim(), edt_Amount.getText().toString().trim()
                    , QuickStartPreferences.getString(getApplicationContext(), "trackid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handlemakePinRequestResponse, this::handleError));

        }
    }


    /**
     * Both branches only toast the server message. The form is neither cleared nor closed, so a
     * second submit sends the same values again.
     */
    private void handlemakePinRequestResponse(MakePinRequestModel model) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        if (model.isStatus()) {
            Constant.toast(PinManagementActivity.this, model.getMessage());
        } else
            Constant.toast(PinManagementActivity.this, model.getMessage());

    }

    /**
     * Each keystroke shows the non-cancellable dialog again, and it closes only when a reply or
     * error arrives.
     */
    private void calculateAmountNetCall() {
        if (Constant.isNetworkAvailable(PinManagementActivity.this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.GetAmountAccToProduct(
                    productID, edt_NoOfPin.getText().toString().trim())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleCalculateAmountResponse, this::handleError));

        }
    }


    /**
     * On success the server's data value replaces the amount field's text. On failure the field
     * keeps its previous amount and the message is toasted.
     */
    private void handleCalculateAmountResponse(CheckStatusModel model) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        if (model.isStatus()) {
            edt_Amount.setText(model.getData());
        } else
            Constant.toast(PinManagementActivity.this, model.getMessage());

    }

    /**
     * Sends no arguments; the product list does not depend on the user.
     */
    private void getProductNetCall() {
        if (Constant.isNetworkAvailable(PinManagementActivity.this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.GetProducts()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleProductResponse, this::handleError));

        }
    }


    /**
     * The backing list is refilled from the reply before setProductCode rebuilds the spinner from
     * it. A false status shows only the message.
     */
    private void handleProductResponse(GetProductModel model) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        getProductDataModelArrayList.clear();
        if (model.isStatus()) {
            getProductDataModelArrayList.addAll(model.getData());

            setProductCode();
        } else
            Constant.toast(PinManagementActivity.this, model.getMessage());

    }

    /**
     * Used by all three calls here; a failure only dismisses the dialog, and no message is shown.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the spinner items from the product names in list order, so spinner positions and list
     * indexes match. Each call sets a fresh adapter and listener.
     */
    public void setProductCode() {
        final List<String> productNames = new ArrayList<String>();
        for (int i = 0; i < getProductDataModelArrayList.size(); i++) {
            productNames.add(getProductDataModelArrayList.get(i).getProductName());
        }
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, productNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _spinneProduct.setAdapter(adapter);
        _spinneProduct.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Index i is the spinner position, which is also the index into the backing list
                // because both were built in the same order.
                productID = getProductDataModelArrayList.get(i).getProductID().toString();
                // A count already entered is priced again for the newly chosen product.
                if (!edt_NoOfPin.getText().toString().trim().equals("")) calculateAmountNetCall();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });
    }

    /**
     * Checks the fields in a fixed order and stops at the first gap, focusing that field: count,
     * amount, mobile number, then a spinner selection, then the network. Empty means empty after
     * trimming, so "  " fails. The count is not checked to be numeric, so "abc" passes.
     */
    private boolean checkValidation() {
        String noOfPin = edt_NoOfPin.getText().toString().trim();
        String amount = edt_Amount.getText().toString().trim();
        String mobno = edt_MobileNo.getText().toString().trim();
        if (noOfPin.equals("")) {
            edt_NoOfPin.setError("Please enter the No Of Pin");
            edt_NoOfPin.requestFocus();
            return false;
        } else if (amount.equals("")) {
            edt_Amount.setError("Please enter the Amount");
            edt_Amount.requestFocus();
            return false;
        } else if (mobno.equals("")) {
            edt_MobileNo.setError("Please enter the Mobile no");
            edt_MobileNo.requestFocus();
            return false;
        } else if (_spinneProduct.getSelectedItem() == null) {
            Constant.toast(PinManagementActivity.this, "Please select the Package ");
            return false;
        } else if (Constant.isNetworkAvailable(this)) {
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Disposing pending calls stops late replies from writing to the fields or the dialog of a
        // destroyed screen.
        mCompositeDisposable.clear();
        super.onDestroy();
    }
}
