/*
 * Drives the activation flow as a chain of three network calls that share one CompositeDisposable,
 * one progress dialog and one error handler. On creation it loads the product list into the first
 * spinner. Each product selection then loads that product's activation numbers into the second
 * spinner. Submit posts the chosen product, activation number and member id. Each spinner position
 * indexes the model list built in the same order, so the spinner shows a model's text and the
 * request sends that same model's value.
 */
package com.bratanex.Activity;

import com.bratanex.Network.API;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.ActivatModel;
import com.bratanex.Model.ActivationDataModel;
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

/**
 * "Active": the user picks a product, one of their unused activation numbers for it, and a member
 * id, and activates that member with the number.
 */
public class ActiveActivity extends AppCompatActivity {
    /**
     * _spinnerProduct is backed by getProductDataModelArrayList and _spinnerPin by
     * activationDataModelArrayList, position for position.
     */
    Spinner _spinnerProduct, _spinnerPin;
    EditText edt_MemberId;
    Button btn_submit;
    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Stays empty until the product spinner reports a selection; both the activation-number lookup
     * and the activation request send it.
     */
    String productID = "";
    ArrayList<GetProductDataModel> getProductDataModelArrayList = new ArrayList<>();
    ArrayList<ActivationDataModel> activationDataModelArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Active");
        // Created before getProductNetCall below, which adds its subscription to it.
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(ActiveActivity.this, R.drawable.custom_progress_layout);
        _spinnerProduct = findViewById(R.id.spinner_active_product);
        _spinnerPin = findViewById(R.id.spinner_active_pin);
        edt_MemberId = findViewById(R.id.edt_active_memberId);
        btn_submit = findViewById(R.id.btn_active_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkValidation also checks the network, because makeActivationNetCall does not
                // check it itself.
                if (checkValidation()) {
                    makeActivationNetCall();
                }
            }
        });
        // Starts the chain: products, then activation numbers on selection, then activation on
        // submit.
        getProductNetCall();
    }

    private void getProductNetCall() {
        // When no network is available, this method shows no dialog and makes no request.
        if (Constant.isNetworkAvailable(this)) {
            progressDialog.show();
            // The dialog cannot be cancelled, so it stays up until handleProductResponse or
            // handleError dismisses it.
            progressDialog.setCancelable(false);
            // A new Retrofit instance is built for every call in this class, with the RxJava2
            // adapter so the interface methods return observables.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // subscribeOn moves the request to the io scheduler, and observeOn delivers the
            // handlers on the main thread, where they may touch views.
            mCompositeDisposable.add(requestInterface.GetProducts()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleProductResponse, this::handleError));
        }
    }

    private void handleProductResponse(GetProductModel model) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared on every response, so a failed status leaves the list empty.
        getProductDataModelArrayList.clear();
        if (model.isStatus()) {
            getProductDataModelArrayList.addAll(model.getData());
            List<String> names = new ArrayList<>();
            for (GetProductDataModel product : getProductDataModelArrayList) {
                names.add(product.getProductName());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            _spinnerProduct.setAdapter(adapter);
            // A Spinner normally reports its initial selection as well, so the first product's
            // activation numbers load without a tap.
            _spinnerProduct.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // i indexes the list directly because the names were added in list order, so
                    // position 2 in the spinner is list entry 2.
                    productID = getProductDataModelArrayList.get(i).getProductID();
                    activationNoNetCall();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        } else {
            Constant.toast(this, model.getMessage());
        }
    }

    /** The user's unused activation numbers for the chosen product. */
    private void activationNoNetCall() {
        if (Constant.isNetworkAvailable(this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // The user is identified by the "trackid" string kept in QuickStartPreferences.
            mCompositeDisposable.add(requestInterface.GetActivationNo(productID, QuickStartPreferences.getString(this, "trackid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleActivationNoResponse, this::handleError));
        }
    }

    private void handleActivationNoResponse(ActivatModel model) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The list is cleared and the adapter below is replaced on every response. On a failed
        // status the pin spinner becomes empty, and checkValidation then refuses to submit.
        activationDataModelArrayList.clear();
        List<String> numbers = new ArrayList<>();
        if (model.isStatus()) {
            activationDataModelArrayList.addAll(model.getData());
            for (ActivationDataModel activation : activationDataModelArrayList) {
                numbers.add(activation.getText());
            }
        } else {
            Constant.toast(this, model.getMessage());
        }
        // If the data holds three activations, the spinner shows their three getText strings, and
        // position k later maps back to entry k for getValue.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, numbers);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _spinnerPin.setAdapter(adapter);
    }

    private boolean checkValidation() {
        String memberId = edt_MemberId.getText().toString().trim();
        // getSelectedItem is null when the pin adapter is empty or not yet set, meaning no
        // product's numbers have loaded.
        if (_spinnerPin.getSelectedItem() == null) {
            Constant.toast(this, "Please select the Activation No");
            return false;
        } else if (memberId.equals("")) {
            edt_MemberId.setError("Please enter the Member Id");
            edt_MemberId.requestFocus();
            return false;
        }
        // Both fields pass but the result is false when offline, so the click does nothing more.
        return Constant.isNetworkAvailable(this);
    }

    private void makeActivationNetCall() {
        progressDialog.show();
        progressDialog.setCancelable(false);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(API.BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RequestInterface requestInterface = retrofit.create(RequestInterface.class);
        // The selected pin position picks the model whose getValue is sent, not the getText string
        // shown in the spinner.
        mCompositeDisposable.add(requestInterface.MakeActivation(productID,
                activationDataModelArrayList.get(_spinnerPin.getSelectedItemPosition()).getValue(),
                QuickStartPreferences.getString(this, "trackid"), edt_MemberId.getText().toString().trim())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::handleActivationResponse, this::handleError));
    }

    private void handleActivationResponse(MakePinRequestModel model) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The server message is shown whether the status is true or false, and the screen stays as
        // it is.
        Constant.toast(this, model.getMessage());
    }

    /**
     * Shared by all three calls; any failure dismisses the dialog and shows the same toast.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Constant.toast(this, "Server Error");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Disposes pending subscriptions so that no handler runs against views after the activity
        // is destroyed.
        mCompositeDisposable.clear();
        super.onDestroy();
    }
}
