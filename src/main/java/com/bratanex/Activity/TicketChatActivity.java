/*
 * Shows and extends the message thread of one support ticket. onCreate reads the "tokenNo" and
 * "title" extras, binds TicketChatAdapter to ticketChatArrayList and loads the thread with
 * ticketChatNetCall. The send button calls sendNetCall, which posts the typed text along with the
 * title and tokenNo. On success, handleResponseSend clears the box and calls ticketChatNetCall
 * again, so a new message appears only when the whole thread is fetched anew. Both requests share
 * mCompositeDisposable, one progress dialog and handleError.
 */
package com.bratanex.Activity;

import com.bratanex.Network.API;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanex.Adapter.TicketChatAdapter;
import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.CheckStatusModel;
import com.bratanex.Model.TicketChatDataModel;
import com.bratanex.Model.TicketChatModel;
import com.bratanex.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The messages of one support ticket ("tokenNo", titled by "title"), oldest first, and a reply box;
 * a sent reply is shown by loading the messages again.
 */
public class TicketChatActivity extends AppCompatActivity {

    /**
     * tokenNo identifies the ticket in both requests, and title is sent with every reply. Either
     * is null when its extra is missing.
     */
    String tokenNo, title;
    RecyclerView _recyclerView;
    EditText _edtMessage;
    Button _btnSend;
    TicketChatAdapter ticketChatAdapter;
    /**
     * This is shared with ticketChatAdapter, so it is replaced in place and then the adapter is
     * notified.
     */
    ArrayList<TicketChatDataModel> ticketChatArrayList = new ArrayList<>();

    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_chat);
        tokenNo = getIntent().getStringExtra("tokenNo");
        title = getIntent().getStringExtra("title");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);

        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);

        _recyclerView = findViewById(R.id.recyclerView_ticketChat);
        ticketChatAdapter = new TicketChatAdapter(this, ticketChatArrayList);
        _recyclerView.setLayoutManager(new LinearLayoutManager(this));
        _recyclerView.setAdapter(ticketChatAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());

        _edtMessage = findViewById(R.id.edt_ticketChat_message);
        _btnSend = findViewById(R.id.btn_ticketChat_send);
        _btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendNetCall();
            }
        });
        ticketChatNetCall();
    }

    /**
     * A new Retrofit instance and service are built on every call; both the load and the send go
     * through here.
     */
    private RequestInterface requestInterface() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(API.BASE_URL).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build();
        return retrofit.create(RequestInterface.class);
    }

    private void ticketChatNetCall() {
        // Without a network nothing happens, and any messages already shown stay as they are.
        if (Constant.isNetworkAvailable(this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            mCompositeDisposable.add(requestInterface().ticketChatDetails(QuickStartPreferences.getString(this, "trackid"),
                    QuickStartPreferences.getString(this, "uid"), tokenNo)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void sendNetCall() {
        // Text made only of whitespace is rejected here, but the text actually sent is untrimmed,
        // so leading and trailing spaces are kept.
        if (_edtMessage.getText().toString().trim().equals("")) {
            _edtMessage.setError("Please enter the message");
            _edtMessage.requestFocus();
        } else if (Constant.isNetworkAvailable(this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            mCompositeDisposable.add(requestInterface().addTicketChat(QuickStartPreferences.getString(this, "trackid"),
                    QuickStartPreferences.getString(this, "uid"), title,
                    _edtMessage.getText().toString(), tokenNo)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponseSend, this::handleError));
        }
    }

    private void handleResponse(TicketChatModel ticketChatModel) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Only a successful response replaces the list; a refusal keeps the messages already shown
        // and toasts.
        if (ticketChatModel.isStatus()) {
            ticketChatArrayList.clear();
            ticketChatArrayList.addAll(ticketChatModel.getData());
            ticketChatAdapter.notifyDataSetChanged();
            // The guard avoids scrolling to position -1 on an empty thread. For example, with 5
            // messages the list scrolls to position 4, the last and newest one.
            if (ticketChatArrayList.size() > 0) {
                _recyclerView.scrollToPosition(ticketChatArrayList.size() - 1);
            }
        } else {
            Constant.toast(this, ticketChatModel.getMessage());
        }
    }

    private void handleResponseSend(CheckStatusModel checkStatusModel) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The box is cleared only after the server accepts the reply, so a refused reply stays
        // editable for another try.
        if (checkStatusModel.isStatus()) {
            _edtMessage.setText("");
            // Reloading shows the progress dialog again right after it was dismissed, and the list
            // is rebuilt from the server's copy.
            ticketChatNetCall();
        } else {
            Constant.toast(this, checkStatusModel.getMessage());
        }
    }

    /**
     * Both requests share this handler, so the toast does not say whether loading or sending
     * failed.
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
        // Disposing of any pending load or send keeps their handlers from touching views after
        // destruction.
        mCompositeDisposable.clear();
        super.onDestroy();
    }
}
